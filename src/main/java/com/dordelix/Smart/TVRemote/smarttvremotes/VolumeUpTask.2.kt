package com.dordelix.Smart.TVRemote.smarttvremotes

import android.util.Log

import java.util.Timer
import java.util.TimerTask

import app.text.StringsKt

import app.clicks2.RemoteButtonBinder

class VolumeUpTask(val tv: LG_TV, val needed: String, val timer: Timer): TimerTask() {
    /**
     * Runs on the Timer thread. It repeats the send until fingerDown reads false, then cancels and
     * purges its own timer.
     */
    override fun run() {
        Log.d("transmitasdasd", "run: ")
        if (tv.fingerDown){
            val correctcount_ = StringsKt.l(needed, ',')
            RemoteButtonBinder.transmitLgTv(needed, ',', tv, correctcount_)
        } else{
            timer.cancel()
            timer.purge()
        }
    }
}
