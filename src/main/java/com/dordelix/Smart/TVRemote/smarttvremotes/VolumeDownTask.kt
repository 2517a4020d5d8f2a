package com.dordelix.Smart.TVRemote.smarttvremotes

import android.util.Log

import java.util.Timer
import java.util.TimerTask


import app.clicks2.RemoteButtonBinder

// One task for the volume key of both screens: ArceLik (lik) and LG_TV (tv).
class VolumeDownTask private constructor(
    private val lik: ArceLik?,
    val tv: LG_TV?,
    private val needed2: String,
    val timer: Timer
) : TimerTask() {
    constructor(lik: ArceLik, needed2: String, timer: Timer) : this(lik, null, needed2, timer)
    constructor(tv: LG_TV, needed: String, timer: Timer) : this(null, tv, needed, timer)
    val needed: String get() = needed2
    private var pending = true

    /**
     * Runs on the Timer thread. A run that sees pending true sends the code and clears it, and
     * the first run that sees pending false cancels and purges the timer.
     */
    override fun run() {
        Log.d("transmitasdasd", "run: ")
        if (tv != null) {
            if (pending){
                val pattern = needed.substringAfter(',')
                RemoteButtonBinder.transmitLgTv(needed, ',', tv, pattern)
                // A tap is over by the time its click arrives: one send, then the next tick stops.
                pending = false
            } else{
                timer.cancel()
                timer.purge()
            }
        } else if (pending) {
            val frequency = needed2.substringBefore(',')
            lik!!.transmitIR(needed2.substringAfter(','), frequency.toInt())
            // A tap is over by the time its click arrives: one send, then the next tick stops.
            pending = false
        }else{
            timer.cancel()
            timer.purge()
        }
    }
}
