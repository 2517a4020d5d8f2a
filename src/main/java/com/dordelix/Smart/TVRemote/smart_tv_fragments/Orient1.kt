/*
 * Turns taps on a remote-control screen into infrared sends. onCreateView inflates the
 * ActivityMainRemoteBinding layout, opens the app_dbShared store and binds each button to a
 * handler. Every IR handler passes one fixed IntArray pattern and the shared frequency to
 * transmit. transmit sends through ConsumerIrManagerCompat when the manufacturer string contains
 * "HTC" and through the platform ConsumerIrManager otherwise, dropping exceptions raised inside
 * its try block. One handler swaps the dialpad and menus panels and one opens MainActivity, so
 * onCreateView must run before any handler because it sets the binding and the store.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Holds every pattern as a private array; companion handlers read them through the instance they
 * are given. The fragment's toggle flags never decide which pattern is sent.
 */
class Orient1 : Fragment() {
    /**
     * togglePower sends this same array whichever way isPower points. Like every pattern here it
     * goes to transmit unchanged, and ConsumerIrManager reads it as alternating on and off
     * durations in microseconds, starting with on.
     */
    private val powerOn = intArrayOf(
        9000, 4550, 500, 600, 500, 1700, 500, 1700,
        500, 600, 500, 600, 450, 650, 450, 650, 450,
        1700, 500, 1700, 500, 600, 500, 1700, 500, 600,
        500, 600, 500, 600, 500, 600, 500, 600, 450, 1750,
        500, 1650, 500, 1700, 500, 1700, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 600, 500, 600, 500,
        600, 450, 650, 450, 1700, 500, 1700, 500, 1700, 500,
        1700, 500
    )
    /**
     * A member function, yet it acts only on the fragment argument and not on this.
     * listenersChannel passes this, so both are the same instance.
     */
    fun pressDigit9(fragment: Orient1, view: View) {
        fragment.transmit(fragment.ch9, fragment.frequency)

    }
    /**
     * Sent only by pressVolumeUp. Nothing checks or alters the array before the send, so a changed
     * value here goes straight to the IR hardware at the shared frequency.
     */
    private val volumeUp = intArrayOf(9000, 4550, 550, 600, 500, 1700, 500, 1750, 500, 600, 500, 600, 500, 650, 500, 600, 500, 1750, 500, 1700, 500, 650, 500, 1700, 500, 600, 500, 650, 500, 600, 500, 650, 500, 600,
        500, 650, 450, 650, 500, 1700, 500, 1750, 500, 600, 500, 650, 500, 600, 500, 650, 450, 1750, 500, 1700, 500, 650, 450, 650, 500, 1750, 500, 1700, 500, 1700, 550, 1700, 500)
    /**
     * Bound to the MenuOpen button in onCreateView. It sends the menu array, which no other
     * handler uses.
     */
    fun pressMenu(fragment: Orient1, view: View) {
        fragment.transmit(fragment.menu, fragment.frequency)

    }
    /**
     * Sent only by pressVolumeDown, on the same path as every other pattern.
     */
    private val volumeDown = intArrayOf(9000, 4600, 500, 600, 500, 1700, 500, 1700, 500, 600, 550, 550, 500, 600,
        500, 600, 500, 1750, 500, 1700, 500, 600, 500, 1700, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1750,
        500, 1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450,
        1750, 500, 600, 500, 600, 500, 1700, 550, 1700, 450, 1750, 500, 1700, 500)
    /**
     * The apps button is bound here, so tapping it sends nothing and changes no state.
     */
    fun doNothing(view: View) {

    }
    /**
     * Sent only by pressChannelUp.
     */
    private val channelUp = intArrayOf(9050, 4550, 500, 600, 500, 1700, 500,
        1750, 500, 600, 450, 650, 450, 650, 450, 600, 500, 1750, 500, 1700, 550,
        550, 500, 1750, 450, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500,
        600, 500, 1700, 550, 550, 550, 1700, 500, 600, 500, 600, 450, 650, 450,
        650, 450, 1750, 500, 600, 500, 1700, 500, 600, 500, 1750, 450, 1750, 500, 1700, 550, 1700, 450)
    /**
     * Reached from dialpad button 7 through listenersChannel. It sends ch7.
     */
    fun pressDigit7(fragment: Orient1, view: View) {
        fragment.transmit(fragment.ch7, fragment.frequency)

    }
    /**
     * Sent only by pressChannelDown.
     */
    private val channelDown = intArrayOf(9000, 4600, 450, 650, 450, 1750, 500, 1700, 500, 600, 550, 550, 500, 600, 500, 600, 500, 1700, 500, 1750, 500, 600, 500,
        1700, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1750, 450, 650, 450, 1750, 500, 600, 500, 600, 500, 600, 450, 650, 450, 650, 450,
        600, 500, 1750, 500, 600, 500, 1700, 500, 1750, 450, 1750, 500, 1700, 500)
    /**
     * Bound to indexItem in onCreateView. It reaches transmit the same way as the companion
     * handlers.
     */
    fun pressIndex(fragment: Orient1, view: View) {
        fragment.transmit(fragment.index, fragment.frequency)

    }
    /**
     * Sent only by pressMenu.
     */
    private val menu = intArrayOf(9000, 4550, 500, 600, 500, 1750, 450, 1750,
        500, 600, 500, 600, 500, 600, 500, 600, 450, 1750, 500, 1700, 550,
        550, 500, 1750, 500, 600, 450, 650, 450, 650, 450, 600, 500, 600, 500, 600, 500, 600, 500, 1750, 450, 650, 450, 1750, 500, 600,
        500, 600, 500, 600, 500, 1700, 500, 1700, 500, 600, 500, 1750, 500, 600, 500,
        1700, 500, 1750, 450, 1750, 500)

    /**
     * Reached from dialpad button 3 through listenersChannel. It sends ch3.
     */
    fun pressDigit3(fragment: Orient1, view: View) {
        fragment.transmit(fragment.ch3, fragment.frequency)

    }
    /**
     * Sent only by pressMenuOk.
     */
    private val menuOk = intArrayOf(9000, 4600, 550, 550, 500, 1750, 500, 1700, 500, 600, 500, 600, 500, 600, 500,
        600, 500, 1700, 500, 1750, 450, 650, 450, 1750, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 650, 450, 600, 500,
        600, 500, 1750, 500, 1700, 500, 600, 500, 600, 500, 600, 500, 1700, 500,
        1750, 500, 1700, 500, 600, 500, 600, 500, 1700, 550, 1700, 500, 1700, 500)
    /**
     * Both branches send powerOn; only isPower changes. isPower starts true, so the first press
     * takes the else branch and leaves it false, and the second press sets it true again. Nothing
     * else reads the flag, so it tracks the number of presses, not the set's real state.
     */
    fun togglePower(fragment: Orient1, view: View) {
        if (!fragment.isPower) {
            fragment.transmit(fragment.powerOn, fragment.frequency)
            // Set after the send. transmit drops failures raised inside its try, so the flag flips
            // even when that send failed.
            fragment.isPower = true
        } else {
            // Identical to the send in the if branch. The two branches differ only in the flag
            // value they leave behind.
            fragment.transmit(fragment.powerOn, fragment.frequency)
            fragment.isPower = false
        }

    }


    /**
     * The four direction patterns below are bound through the menus panel, which
     * toggleDialpadMenus shows or hides. While that panel is GONE its buttons receive no taps, so
     * these patterns cannot be sent.
     */
    private val menuRight = intArrayOf(9000, 4550, 550, 550, 500, 1750, 450, 1750, 500, 600, 500, 600, 500, 600, 500, 600, 450, 1750,
        500, 1700, 500, 600, 500, 1750, 500, 600, 450, 650, 450, 650, 450, 600, 550, 550,
        500, 1750, 500, 600, 450, 1750, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 600,
        500, 600, 500, 1700, 550, 550, 500, 1750, 500, 600, 500, 1700, 500, 1700, 500, 1750, 500)

    private val menuLeft = intArrayOf(9000, 4600, 500, 600, 500, 1750, 500, 1750, 500, 650, 450,
        650, 500, 600, 550, 600, 500, 1750, 500, 1750, 500, 600, 500, 1750, 500,
        650, 450, 650, 500, 600, 500, 650, 500, 600, 500, 650, 500, 1750, 450,
        1800, 500, 600, 500, 1750, 500, 600, 500, 650, 500, 600, 550, 1700, 500,
        650, 450, 650, 500, 1750, 500, 600, 550, 1700, 500, 1750, 550, 1700, 500)

    private val menuUp = intArrayOf(9000, 4550, 500, 600, 500, 1750, 500, 1700, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 1700, 500, 1750, 500, 550, 500, 1750, 500, 600,
        500, 600, 500, 600, 450, 650, 450, 650, 450, 1750, 500, 600, 500, 1700, 550,
        550, 500, 1750, 450, 600, 500, 600, 500, 600, 500, 600, 500, 1750, 450, 650,
        450, 1750, 500, 600, 500, 1700, 500, 1750, 500, 1700, 500)

    private val menuDown = intArrayOf(9000, 4650, 500, 600, 450, 1750, 500, 1700, 500, 600, 500,
        600, 500, 600, 550, 550, 500, 1700, 500, 1750, 500, 600, 500, 1700, 500, 600,
        500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 1700, 500, 600,
        500, 1750, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 600, 500, 1700,
        550, 550, 550, 1700, 450, 1750, 500, 1700, 500)

    private val mute = intArrayOf(9000, 4600, 550, 550, 500, 1750, 500, 1700, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 1700, 500, 1750, 500, 600, 450, 1750, 500, 600,
        500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 550, 1700, 500, 1700, 500,
        1750, 450, 650, 450, 600, 550, 550, 500, 600, 500, 1750, 500, 600, 450, 650,
        450, 650, 450, 1750, 500, 1700, 500, 1750, 500, 1700, 500)

    /**
     * Sent by pressAv from the buttonAv view.
     */
    private val buttonAV = intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650,
        500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 1700, 500,
        1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500,
        650, 500, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 600, 550, 600,
        500, 1700, 550, 600, 550, 1650, 550, 600, 550, 1700, 500, 650, 500, 1700, 500)

    /**
     * Sent by pressChannelList from the channelList view.
     */
    private val channelList = intArrayOf(8950, 4500, 550, 600, 550, 600, 550,
        600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1650,
        550, 1650, 550, 1700, 550, 600, 500, 1700, 500, 1700, 500, 650, 500, 650, 500, 1700,
        500, 650, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 1700, 550, 1650, 550, 600, 550,
        1700, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550)

    /**
     * Sent only by pressIndex.
     */
    private val index = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600,
        500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500,
        1700, 550, 1700, 500, 1700, 550, 600, 500, 1700, 500, 1700, 550, 1650, 550,
        1700, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650,
        500, 650, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550)

    /**
     * ch0 to ch9 are sent by the dialpad buttons wired in listenersChannel, one pattern per digit.
     * The dialpad panel must be visible for those taps to arrive.
     */
    private val ch1 = intArrayOf(9000, 4600, 500, 600, 500, 1750, 500, 1750, 450, 650, 450,
        650, 450, 650, 500, 550, 500, 1750, 500, 1750, 500, 600, 500, 1750, 500, 600,
        500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 600, 550,
        550, 500, 600, 550, 550, 500, 600, 500, 600, 500, 1750, 500, 1750, 500,
        1750, 500, 1750, 500, 1750, 450, 1800, 500, 1700, 550, 1700, 550)

    private val ch2 = intArrayOf(9000, 4600, 500, 600, 450, 1750, 500, 1700, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 1700, 550, 1700, 500, 600, 500, 1700, 500,
        600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 550, 550, 500, 600,
        500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 600, 450, 1750, 500, 1700,
        550, 1700, 500, 1700, 500, 1700, 500, 1750, 500, 1700, 500)

    private val ch3 = intArrayOf(9050, 4600, 450, 650, 500, 1700, 500, 1750, 450, 600, 550,
        550, 500, 600, 500, 600, 550, 1700, 450, 1750, 500, 600, 500, 1700, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 550, 550, 500, 600,
        500, 600, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 1750, 450, 1750, 500, 1700, 500,
        1750, 500, 1700, 500, 1700, 500)

    private val ch4 = intArrayOf(9000, 4600, 500, 600, 550, 1700, 500, 1750, 500,
        650, 450, 650, 500, 600, 500, 650, 500,1750, 500, 1750, 500, 600, 500, 1750,
        500, 600, 550, 600, 500, 600, 500, 650, 500, 600, 500, 1750, 550, 1700, 500,
        650, 450, 650, 500, 600, 500, 650, 500, 600, 500, 650, 500, 600, 500, 650,
        500, 1750, 450, 1800, 500, 1700, 500, 1750, 500, 1750, 500, 1750, 500)

    private val ch5 = intArrayOf(9000, 4550, 550, 600, 500, 1750, 500,
        1700, 500, 600, 500, 650, 500, 600, 500, 650, 500, 1700, 550,
        1700, 450, 650, 500, 1700, 550, 600, 500, 600, 550, 600, 500,
        600, 500, 650, 450, 650, 500, 650, 450, 1750, 500, 600, 500, 650,
        500, 600, 500, 650, 500, 600, 500, 1750, 450, 1750, 500, 600, 500, 1750,
        500, 1700, 500, 1700, 550, 1700, 500, 1700, 500)

    private val ch6 = intArrayOf(9000, 4600, 500, 600, 500, 1750, 500, 1700, 500, 650, 500, 600, 500, 650, 450, 650, 500, 1700, 500, 1750, 500, 600, 500, 1750, 450, 650, 500, 650, 450, 650, 500, 600,
        500, 650, 500, 1650, 550, 650, 500, 1700, 500, 650, 450, 650, 500, 600, 500, 650, 500, 600, 500,
        650, 500, 1700, 550, 600, 450, 1750, 500, 1700, 500, 1750, 500, 1700, 500, 1750, 500)

    private val ch7 = intArrayOf(9000, 4600, 500, 600, 500,
        1750, 500, 1750, 500,600, 500, 600, 500, 600,
        450, 650, 450, 1750, 550, 1700, 550, 550, 500,
        1750, 550, 550, 500, 600, 500, 600, 500, 600, 500,
        600, 500, 600, 500, 1750, 500, 1750, 450, 650, 450,
        600, 550, 550, 500, 600, 500, 600, 500, 1750, 500, 600,
        500, 600, 500, 1750, 500, 1750, 500, 1750, 500, 1750, 450, 1800, 500)

    private val ch8 = intArrayOf(9000, 4550, 500, 600, 500, 1750, 500, 1700,
        550, 550, 500, 600, 500, 600, 500, 600, 500, 1700, 550, 1700, 450,
        650, 450, 1750, 500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450, 1750,
        500, 1700, 550, 1700, 500, 600, 500, 600, 450, 650, 450, 600, 500, 600, 500,
        600, 500, 600, 500, 600, 500, 1750, 450, 1750, 500, 1700, 500, 1750, 500, 1700, 500)

    private val ch9 = intArrayOf(9000, 4550, 550, 600, 500,
        1750, 500, 1750, 450, 650, 500,
        650, 450, 650,
        500, 600, 500, 1750, 500, 1750, 500, 650, 450, 1800, 450,
        650, 500, 600, 500, 650, 500, 600, 500, 650, 500, 600,
        500, 650, 500,600,550, 1700, 500, 650, 450,650,500,600,
        500,650,500,1750, 500,
        1750, 500, 1750, 450, 650, 500, 1750, 500, 1750,
        500, 1750, 500, 1750, 450)
    private val ch0 = intArrayOf(8950, 4650, 550, 550, 500,
        1750, 500, 1700, 500, 600, 500, 600, 500,
        600, 500, 600, 500, 1700, 500, 1750, 450, 650, 500, 1700,
        500, 600, 500, 600, 500, 600, 500, 600, 450, 650, 450,
        1750, 500, 600, 500, 600, 500, 1700, 500, 600, 500, 600,
        500, 600, 500, 600, 500, 600, 500, 1700, 500, 1750, 450,
        650, 450, 1750, 500, 1700, 550, 1700, 500, 1700, 500)
    /**
     * The colour patterns are bound directly on the binding, not inside the dialpad or menus
     * panels. Their buttons therefore stay reachable whichever panel toggleDialpadMenus has left
     * showing.
     */
    private val red = intArrayOf(9000, 4600, 550, 550, 500, 1700, 550, 1700, 500, 600, 500, 600, 500,
        600, 450, 650, 450, 1750, 500, 1700, 500, 600, 500, 1750, 450, 650, 450, 600, 500, 600, 500, 600, 500,
        600, 500, 600, 500, 1750, 450, 650, 450, 600, 500, 1750, 500, 600, 500, 600, 500, 600, 450, 1750, 500,
        600, 500, 1700, 500, 1750, 500, 600, 450, 1750, 500, 1700, 500, 1750, 500)
    private val green = intArrayOf(9000, 4550, 550, 600, 500, 1750, 500, 1750, 500, 600, 500, 650, 450,
        650, 500, 600, 500, 1750, 550, 1700, 500, 650, 500, 1750, 450, 650, 500, 650, 450, 650, 500, 600, 500, 650,
        500, 1750, 500, 600, 500, 650, 500, 600, 500, 1750, 500, 650, 450, 650, 500, 600, 500, 650, 500, 1750, 500,
        1750, 500, 1750, 450, 650, 500, 1750, 500, 1750, 500, 1750, 500)
    private val blue = intArrayOf(9000, 4550, 550, 600, 500, 1750, 500, 1750, 500, 600, 500,
        650, 450, 650, 500, 600, 500, 1750, 550, 1700, 500, 650, 500, 1750, 450, 650, 500, 650, 450,
        650, 500, 600, 500, 650, 500, 1750, 500, 600, 500, 650, 500, 600, 500, 1750, 500, 650, 450,
        650, 500, 600, 500, 650, 500, 1750, 500, 1750, 500, 1750, 450, 650, 500, 1750, 500, 1750,
        500, 1750, 500)
    private val yellow = intArrayOf(9000, 4550, 550, 600, 500, 1750, 500, 1750, 500, 600, 500, 650, 450,
        650, 500, 600, 500, 1750, 550, 1700, 500, 650, 500, 1750, 450, 650, 500, 650, 450, 650, 500, 600, 500,
        650, 500, 1750, 500, 600, 500, 650, 500, 600, 500, 1750, 500, 650, 450, 650, 500, 600, 500, 650, 500,
        1750, 500, 1750, 500, 1750, 450, 650, 500, 1750, 500, 1750, 500, 1750, 500)
    private var fingerDown: Boolean = true
    /**
     * Starts true and is flipped only by togglePower; that method shows the sequence.
     */
    private var isPower: Boolean = true
    /**
     * Carrier frequency in hertz, the unit ConsumerIrManager.transmit expects. Every handler
     * passes this one value, so the HTC path and the platform path both receive it.
     */
    private val frequency = 38400
    /**
     * The binding, not the root View, is kept under this name. onCreateView assigns it and returns
     * view.root. toggleDialpadMenus reads it through fragment.view. Being lateinit, it throws
     * UninitializedPropertyAccessException if read before onCreateView.
     */
    lateinit var view: ActivityMainRemoteBinding


    /**
     * The safe cast yields null when no IR service is returned, and transmit's safe call then
     * skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Builds a new compat instance on every call and calls start on it before returning, so
     * transmit's HTC branch gets a started object whenever one is created. A null from
     * createInstance is passed through, and the safe call in transmit then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }

    /**
     * Created in onCreateView from the host activity. transmit reads it with !! before its try
     * block, so it must be set before any press.
     */
    private var tinyDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from getproductBought.
     */
    private var paid: Boolean? = null
    /**
     * Binds the ten dialpad buttons, each to the handler for its digit's pattern. onCreateView
     * calls it only after the binding is assigned, because every line reads the lateinit view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { pressDigit1(this, it) }
        view.dialpad.btn2.setOnClickListener { pressDigit2(this, it) }
        view.dialpad.btn3.setOnClickListener { pressDigit3(this, it) }
        view.dialpad.btn4.setOnClickListener { pressDigit4(this, it) }
        view.dialpad.btn5.setOnClickListener { pressDigit5(this, it) }
        view.dialpad.btn6.setOnClickListener { pressDigit6(this, it) }
        view.dialpad.btn7.setOnClickListener { pressDigit7(this, it) }
        view.dialpad.btn8.setOnClickListener { pressDigit8(this, it) }
        view.dialpad.btn9.setOnClickListener { pressDigit9(this, it) }
        view.dialpad.btn0.setOnClickListener { pressDigit0(this, it) }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // A new store is built on each onCreateView, so a recreated view gets a fresh instance
        // from the current host activity.
        tinyDB = app_dbShared(activity)
        // The !! relies on the assignment just above.
        paid = tinyDB!!.getproductBought()
        // Each listener passes this and the tapped view. The handlers ignore the view argument and
        // act only through the fragment.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }
        view.apps.setOnClickListener { doNothing(it) }
        // dialpada switches between the dialpad and menus panels instead of sending IR.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }
        view.channelUp.setOnClickListener { pressChannelUp(this, it) }
        view.channelDown.setOnClickListener { pressChannelDown(this, it) }
        view.volumeUp.setOnClickListener { pressVolumeUp(this, it) }
        view.volumeDown.setOnClickListener { pressVolumeDown(this, it) }
        view.MenuOpen.setOnClickListener { pressMenu(this, it) }
        view.menus.menuLeft.setOnClickListener { pressMenuLeft(this, it) }
        view.menus.menuRight.setOnClickListener { pressMenuRight(this, it) }
        view.menus.menuUp.setOnClickListener { pressMenuUp(this, it) }
        view.menus.menuDown.setOnClickListener { pressMenuDown(this, it) }
        view.menus.menuOk.setOnClickListener { pressMenuOk(this, it) }
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        view.buttonAv.setOnClickListener { pressAv(this, it) }
        view.indexItem.setOnClickListener { pressIndex(this, it) }
        view.channelList.setOnClickListener { pressChannelList(this, it) }
        view.greenBtn.setOnClickListener { pressGreen(this, it) }
        view.redBtn.setOnClickListener { pressRed(this, it) }
        view.yellowBtn.setOnClickListener { pressYellow(this, it) }
        view.blueBtn.setOnClickListener { pressBlue(this, it) }
        // Called last, after the binding is set. No listener can fire before onCreateView returns,
        // so the order of these bindings does not matter.
        listenersChannel()
        // Only the root goes to the framework. The binding stays in view for the handlers.
        return view.root
    }
    /**
     * Starts false and is flipped only by toggleMute. Like isPower, it never chooses the pattern.
     */
    private var mutedd = false
    /**
     * Sends mute on every press. The first press takes the if branch and sets mutedd true; the
     * next takes the else branch and clears it. The else branch clears the flag before sending
     * rather than after, which changes nothing because transmit does not read the flag.
     */
    fun toggleMute(fragment: Orient1, view: View) {
        if (!fragment.mutedd) {
            fragment.transmit(fragment.mute, fragment.frequency)
            fragment.mutedd = true
        } else {
            fragment.mutedd = false
            fragment.transmit(fragment.mute, fragment.frequency)
        }

    }
    /**
     * Sends one pattern at the given frequency through the device's IR path. It returns nothing
     * and gives the caller no sign of success; a failure inside the try just means no signal.
     */
    fun transmit(code: IntArray, frequency: Int) {
        // Read before the try. If the store is unset or the setting comes back null, the !! throws
        // out of transmit to the click handler instead of being dropped.
        val isVibrating = tinyDB?.getIs_Vibrating()!!
        // Everything that can fail here is caught below: a detached fragment in requireActivity or
        // the platform rejecting the pattern. A press then sends nothing and shows no error.
        try {
            // A case-sensitive substring test on Build.MANUFACTURER. "HTC" anywhere in it selects
            // the compat path; every other maker uses the platform service.
            if(Build.MANUFACTURER.contains("HTC")) {
                // A new compat manager is created and started for every press. It is given
                // activity, which may be null.
                val irManager =
                    getConsumerIrManagerCompat(activity)

                // The argument order matches the platform call: frequency first, then the pattern.
                irManager?.transmit(
                    frequency,
                    code
                )
            }else{
                // Retrieve the consumerIR service from the hosting activity
                val irService = getConsumerIRService(requireActivity())

                // Check if the service is available
                irService?.transmit(frequency, code)

            }

        } catch (e: Exception) {
            // IR transmission failures are ignored
        }


    }
    /**
     * These handlers are static, so each takes the fragment as a parameter and reads its private
     * patterns and frequency through it. Every press sends exactly one pattern at the shared
     * frequency.
     */
    companion object {
        @JvmStatic
        fun pressDigit6(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch6, fragment.frequency)

        }
        /**
         * Bound to menus.menuUp, so it fires only while the menus panel is visible.
         */
        @JvmStatic
        fun pressMenuUp(fragment: Orient1, view: View) {
            fragment.transmit(fragment.menuUp, fragment.frequency)

        }
        @JvmStatic
        fun pressBlue(fragment: Orient1, view: View) {
            fragment.transmit(fragment.blue, fragment.frequency)

        }
        /**
         * Bound to the channelDown view in onCreateView.
         */
        @JvmStatic
        fun pressChannelDown(fragment: Orient1, view: View) {
            fragment.transmit(fragment.channelDown, fragment.frequency)

        }


        /**
         * transmit runs at once on the calling thread.
         */
        @JvmStatic
        fun pressVolumeDown(fragment: Orient1, view: View) {
            fragment.transmit(fragment.volumeDown, fragment.frequency)
        }

        @JvmStatic
        fun pressDigit5(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch5, fragment.frequency)

        }
        @JvmStatic
        fun pressDigit0(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch0, fragment.frequency)

        }
        @JvmStatic
        fun pressMenuDown(fragment: Orient1, view: View) {
            fragment.transmit(fragment.menuDown, fragment.frequency)
        }
        /**
         * Swaps which panel is shown. If the dialpad is VISIBLE, it becomes GONE and menus become
         * VISIBLE. Otherwise, if menus are VISIBLE, the reverse happens. If neither is VISIBLE,
         * nothing changes and every later tap does nothing too, so the layout must start with one
         * panel visible.
         */
        @JvmStatic
        fun toggleDialpadMenus(fragment: Orient1, view: View) {

            // INVISIBLE counts the same as GONE here, because only VISIBLE takes the first branch.
            val dialpadVisibility = fragment.view.dialpad.root.visibility

            // Toggle the visibility based on the current state
            when (dialpadVisibility) {
                View.VISIBLE -> {
                    fragment.view.dialpad.root.visibility = View.GONE
                    fragment.view.menus.root.visibility = View.VISIBLE
                }

                else -> {
                    // Reached only when the dialpad is not VISIBLE. The menus state then decides
                    // whether anything changes.
                    val menuVisibility = fragment.view.menus.root.visibility
                    if (menuVisibility == View.VISIBLE) {
                        fragment.view.menus.root.visibility = View.GONE
                        fragment.view.dialpad.root.visibility = View.VISIBLE
                    }
                }
            }
        }
        /**
         * Bound to the channelUp view in onCreateView.
         */
        @JvmStatic
        fun pressChannelUp(fragment: Orient1, view: View) {
            fragment.transmit(fragment.channelUp, fragment.frequency)

        }

        @JvmStatic
        fun pressAv(fragment: Orient1, view: View) {
            fragment.transmit(fragment.buttonAV, fragment.frequency)
        }

        /**
         * Starts MainActivity with a plain explicit intent and no flags. Nothing here finishes the
         * host.
         */
        @JvmStatic
        fun openMainActivity(fragment: Orient1, view: View) {
            // fragment.context is the host while the fragment is attached, and a tap can only
            // reach here through its bound view.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        /**
         * Bound to yellowBtn, which lies outside both toggled panels.
         */
        @JvmStatic
        fun pressYellow(fragment: Orient1, view: View) {
            fragment.transmit(fragment.yellow, fragment.frequency)
        }

        @JvmStatic
        fun pressChannelList(fragment: Orient1, view: View) {
            fragment.transmit(fragment.channelList, fragment.frequency)
        }
        /**
         * Bound to greenBtn, which lies outside both toggled panels.
         */
        @JvmStatic
        fun pressGreen(fragment: Orient1, view: View) {
            fragment.transmit(fragment.green, fragment.frequency)
        }

        @JvmStatic
        fun pressRed(fragment: Orient1, view: View) {
            fragment.transmit(fragment.red, fragment.frequency)

        }
        /**
         * Dialpad button 4 maps to ch4. Each digit handler keeps this one-to-one mapping from 0 to
         * 9.
         */
        @JvmStatic
        fun pressDigit4(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch4, fragment.frequency)
        }

        /**
         * Bound to the volumeUp view. Each press sends the pattern exactly once; holding the
         * button does not repeat it.
         */
        @JvmStatic
        fun pressVolumeUp(fragment: Orient1, view: View) {
            fragment.transmit(fragment.volumeUp, fragment.frequency)

        }

        @JvmStatic
        fun pressDigit8(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch8, fragment.frequency)
        }
        @JvmStatic
        fun pressDigit2(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch2, fragment.frequency)
        }
        /**
         * Dialpad button 1 maps to ch1.
         */
        @JvmStatic
        fun pressDigit1(fragment: Orient1, view: View) {
            fragment.transmit(fragment.ch1, fragment.frequency)
        }
        /**
         * Bound to menus.menuLeft, so it fires only while the menus panel is visible.
         */
        @JvmStatic
        fun pressMenuLeft(fragment: Orient1, view: View) {
            fragment.transmit(fragment.menuLeft, fragment.frequency)
        }
        @JvmStatic
        fun pressMenuRight(fragment: Orient1, view: View) {
            fragment.transmit(fragment.menuRight, fragment.frequency)
        }

        /**
         * Bound to menus.menuOk. Like the four direction handlers, it fires only while the menus
         * panel is visible.
         */
        @JvmStatic
        fun pressMenuOk(fragment: Orient1, view: View) {
            fragment.transmit(fragment.menuOk, fragment.frequency)
        }
    }
}
