package app.transport.dispatch

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

/**
 * Passes null as the second argument to the two-argument startWork.
 */
fun WorkLauncher.startWork(workSpecId: StartStopToken) {
    startWork(workSpecId, null)
}

/**
 * Uses STOP_REASON_UNKNOWN when the caller has no specific stop reason.
 */
fun WorkLauncher.stopWorkDefault(workSpecId: StartStopToken) {
    stopWorkForSpec(workSpecId, WorkInfo.STOP_REASON_UNKNOWN)
}

fun WorkLauncher.stopWorkForSpec(workSpecId: StartStopToken, stopReason: Int) {
    stopWork(workSpecId, stopReason)
}
