package com.dordelix.Smart.TVRemote.smarttvremotes

import android.util.Log

import java.util.Timer
import java.util.TimerTask

class VolumeUpTask(
    private val lik: ArceLik,
    private val needed2: String,
    private val timer: Timer
) : TimerTask() {
    /**
     * Runs on the Timer thread and sends every period while fingerDown is true; otherwise it stops
     * the timer.
     */
    override fun run() {
        Log.d("transmitasdasd", "run: ")
        if (lik.fingerDown) {
            val needed3 = needed2.substringBefore(',')
            lik.transmitIR(needed2.substringAfter(','), needed3.toInt())
        }else{
            timer.cancel()
            timer.purge()
        }
    }
}
