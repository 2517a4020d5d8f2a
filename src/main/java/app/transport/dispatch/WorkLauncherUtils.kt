/*
 * Thin WorkLauncher extensions: startWork passes null as the second argument, and stopWorkDefault
 * goes through stopWorkForSpec with WorkInfo.STOP_REASON_UNKNOWN.
 */
package app.transport.dispatch

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher

fun WorkLauncher.startWork(token: StartStopToken) {
    startWork(token, null)
}

fun WorkLauncher.stopWorkDefault(token: StartStopToken) {
    stopWorkForSpec(token, WorkInfo.STOP_REASON_UNKNOWN)
}

fun WorkLauncher.stopWorkForSpec(token: StartStopToken, stopReason: Int) {
    stopWork(token, stopReason)
}
