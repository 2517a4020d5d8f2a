/*
 * Builds a TV remote-control screen. It inflates the remote layout and gives each button a
 * listener with a numeric id, and it keeps every key's infrared command as a comma-separated
 * string of hex words. Static senders in the companion object take the fragment as a parameter.
 * Each converts one of those strings with RemoteCommands.hexToDecimal and passes the result to
 * IrCodeSender.sendLogik2Code. Separately, transmit and getTransmission turn a decimal count
 * string and a carrier frequency into a microsecond pattern. They send it through
 * ConsumerIrManagerCompat on HTC devices and through the platform ConsumerIrManager on all others.
 * onCreateView must run first, because it creates binding and appDB, which the listeners, the
 * senders and transmit all read.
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

import app.util.RemoteCommands
import app.clicks.IrCodeSender
import app.clicks.Logik2ButtonListener
import app.clicks.ActionClickListener

/**
 * Kotlin lets this class's companion object read its private fields, so each companion sender
 * takes a Logik2 instance as its first parameter and reads that instance's code string or flags.
 */
class Logik2 : Fragment() {
    /**
     * Assigned only in onCreateView. transmit dereferences it with a non-null assertion, so
     * transmit must not be called before the view has been created.
     */
    private var appDB: app_dbShared? = null
    private var paid: Boolean? = null
    /**
     * lateinit. Reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException. That covers listenersChannel, toggleDialpadMenus and
     * anything else that touches a view.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Every key's command below has the same form: one string of comma-separated four-character
     * hex words, converted to decimal only at press time by the companion senders. Keep that
     * comma-separated hex form when editing or adding a code, because the senders parse nothing
     * else before handing it on.
     */
    private val powerOn = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0693"
    private var mute = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0674"
    private var buttonAV = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,067f"
    private val ch1 = "0000,0074,0000,0041,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var ch2 = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0694"
    private var ch3 = "0000,0074,0000,0027,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0184"
    private var ch4 = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0681"
    private val ch5 = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0674"
    private val ch6 = "0000,0074,0000,0024,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,01a3"
    private val ch7 = "0000,0074,0000,0041,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0676"
    private val ch8 = "0000,0074,0018,000c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4"
    private val ch9 = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c98,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0661"
    private val ch0 =
        "0000,0074,001a,000d,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0cb6"

    private var index = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0673"
    private var channelList = "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0692"
    private val volumeUp =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0681"
    private val volumeDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0675"

    private val channelUp = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0681"
    private val channelDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0662"

    private val menu =
        "0000,0074,0000,0037,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca5,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0680"
    private var menuOk = "0000,0073,0000,000b,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0cbf"

    private var menuLeft = "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0681"
    private val menuRight = "0000,0074,0016,000b,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84"
    private var menuUp = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0680"

    private var menuDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0674"
    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
    private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
    private var blue = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
    private var yellow ="0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var fingerDown = true
    /**
     * Mute state as recorded locally by toggleMute, not read back from the TV. It starts false, so
     * the first mute press records the set as muted.
     */
    private var mutedd = false
    /**
     * Power state as recorded locally by togglePower. It starts true, so the first power press
     * flips it to false.
     */
    private var isPower = true
    /**
     * Looks up the platform IR service. If getSystemService returns null, the elvis branch throws
     * NullPointerException. Inside transmit, the catch block prints it, so a device without the
     * service fails silently rather than crashing.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            ?: throw NullPointerException("null cannot be cast to non-null type android.hardware.ConsumerIrManager")
    }

    /**
     * Creates a fresh compat wrapper on every call and calls start() on it before returning it. If
     * createInstance returns null, the apply block is skipped and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        return ConsumerIrManagerCompat.createInstance(context)
            ?.apply { start() }
    }

    fun transmit(code: String, carrier: Int) {
        // This read sits outside the try block. A null appDB or a null is_Vibrating value throws
        // NullPointerException straight to the caller instead of being printed like the failures
        // below.
        val vibrating = appDB?.`is_Vibrating`!!
        if (vibrating) {
        }

        try {
            // The manufacturer string is compared ignoring case, so "htc" and "HTC" both take the
            // compat path. The compat path uses activity, which may be null when the fragment is
            // detached. The platform path uses requireActivity, which throws IllegalStateException
            // in that case; the catch below handles it.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                // With a null compat instance, the safe call skips the whole transmit call,
                // including evaluating getTransmission. Nothing is sent and no error is raised.
                consumerIrManagerCompat?.transmit(carrier, getTransmission(code, carrier))
            } else {
                val consumerIrManager = getConsumerIRService(requireActivity())
                val pattern = getTransmission(code, carrier)
                // The platform API expects the carrier in hertz and the pattern as alternating
                // on/off durations in microseconds, which is the unit getTransmission produces.
                consumerIrManager.transmit(carrier, pattern)
            }
        } catch (e: Exception) {
            // Every failure inside the try, whether a missing service, a bad number, a zero
            // frequency or a hardware error, ends here. It only prints a stack trace, and the
            // button press has no visible effect.
            e.printStackTrace()
        }
    }

    /**
     * Converts a list of carrier-cycle counts into durations by multiplying each count by one
     * carrier period in whole microseconds. Example: frequency 40000 gives 1000000 / 40000 = 25,
     * so "10,20" becomes [250, 500]. Integer division truncates, so 38000 gives a period of 26
     * instead of about 26.3, and each duration is slightly short.
     */
    fun getTransmission(transmission: String, transmitFrequency: Int): IntArray {
        // A frequency of 0 throws ArithmeticException here. When called from transmit, that
        // exception is caught and printed there.
        val pulsePeriod = 1000000 / transmitFrequency
        // Entries are later parsed with toInt, which reads base 10 only. A hex word containing a
        // letter, such as one ending in f, throws NumberFormatException, so this function needs
        // decimal input, not the raw hex fields above.
        val strArr = transmission.split(",").toTypedArray()
        // The result always has exactly as many slots as there are comma-separated pieces,
        // including empty ones.
        return IntArray(strArr.size).apply {
            for (i in strArr.indices) {
                // Empty pieces, for example from a trailing comma or ",,", are skipped and keep
                // the IntArray default of 0. They become zero-length entries in the pattern rather
                // than being removed.
                if (strArr[i] != "") {
                    // Logged once per non-empty entry, so a long code writes one debug line per
                    // number.
                    RemoteCommands.logDebug("getTransmissionPulses:  ", strArr[i], " ", "countArrayasd")
                    this[i] = strArr[i].toInt() * pulsePeriod
                }
            }
        }
    }

    /**
     * Gives the dial-pad digits Logik2ButtonListener ids 20 to 29, in the order 1 through 9 and
     * then 0, so btn0 gets 29, not 20. It reads binding, so it is only valid after onCreateView
     * has inflated the layout.
     */
    fun listenersChannel() {
        with(binding.dialpad) {
            btn1.setOnClickListener(Logik2ButtonListener(this@Logik2, 20))
            btn2.setOnClickListener(Logik2ButtonListener(this@Logik2, 21))
            btn3.setOnClickListener(Logik2ButtonListener(this@Logik2, 22))
            btn4.setOnClickListener(Logik2ButtonListener(this@Logik2, 23))
            btn5.setOnClickListener(Logik2ButtonListener(this@Logik2, 24))
            btn6.setOnClickListener(Logik2ButtonListener(this@Logik2, 25))
            btn7.setOnClickListener(Logik2ButtonListener(this@Logik2, 26))
            btn8.setOnClickListener(Logik2ButtonListener(this@Logik2, 27))
            btn9.setOnClickListener(Logik2ButtonListener(this@Logik2, 28))
            btn0.setOnClickListener(Logik2ButtonListener(this@Logik2, 29))
        }
    }

    companion object {
        /**
         * Both branches convert and send the same powerOn code, so the TV receives the identical
         * signal whatever isPower holds. The only differences are that the flag alternates on
         * every call, and whether it is updated before or after the send.
         */
        @JvmStatic
        fun togglePower(fragment: Logik2, view: View?) {
            if (!fragment.isPower)
            {
                val pulsesndec = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
                fragment.isPower = true
            }
            else {

                fragment.isPower = false
                val pulsesndec = RemoteCommands.hexToDecimal(fragment.powerOn, "needed")
                IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
            }
        }

        /**
         * Works like togglePower but on mutedd. The same mute code is sent in both branches, and
         * the flag alternates false, true, false starting from false.
         */
        @JvmStatic
        fun toggleMute(fragment: Logik2, view: View?) {
            if (!fragment.mutedd)
            {

                val pulsesndec = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
                fragment.mutedd = true
            }
            else {

                fragment.mutedd = false
                val pulsesndec = RemoteCommands.hexToDecimal(fragment.mute, "needed")
                IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
            }

        }

        /**
         * Each single-code sender follows this shape. It converts the stored hex string with
         * RemoteCommands.hexToDecimal and the "needed" argument. Then it passes the converted
         * string, the ',' separator, the fragment and the index of the first comma to
         * IrCodeSender.sendLogik2Code. The index would be -1 if the converted string contained no
         * comma. Conversion runs again on every press, and nothing here catches an exception from
         * either call.
         */
        @JvmStatic
        fun sendButtonAv(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.buttonAV, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannelList(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.channelList, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        /**
         * sendChannel1 through sendChannel0 differ only in which chN field they read. There is no
         * shared digit table, so changing one digit's signal means editing only that digit's
         * field.
         */
        @JvmStatic
        fun sendChannel1(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch1, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel2(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch2, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel3(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch3, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel4(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch4, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel5(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch5, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel6(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch6, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel7(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch7, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel8(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch8, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel9(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch9, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannel0(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.ch0, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        /**
         * Channel and volume steps send one code per call and never loop. Repeating a step
         * requires the caller to invoke the function again.
         */
        @JvmStatic
        fun sendChannelUp(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.channelUp, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendChannelDown(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.channelDown, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendVolumeUp(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.volumeUp, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendVolumeDown(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.volumeDown, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendMenu(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.menu, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendMenuOk(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.menuOk, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendMenuLeft(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.menuLeft, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendMenuRight(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.menuRight, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendMenuUp(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.menuUp, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendMenuDown(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.menuDown, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendRed(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.red, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendGreen(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.green, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendYellow(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.yellow, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        @JvmStatic
        fun sendBlue(fragment: Logik2, view: View?) {
            val pulsesndec = RemoteCommands.hexToDecimal(fragment.blue, "needed")
            IrCodeSender.sendLogik2Code(pulsesndec,',',fragment,pulsesndec.indexOf(','))
        }

        /**
         * Swaps the dial pad and the menus panel, checking the dial pad first. If the dial pad is
         * VISIBLE, it becomes GONE and the menus become VISIBLE; otherwise, if the menus are
         * VISIBLE, the reverse happens. When neither reports VISIBLE, for example both GONE,
         * neither branch runs and both panels stay hidden.
         */
        @JvmStatic
        fun toggleDialpadMenus(fragment: Logik2, view: View?) {
            if (RemoteCommands.getDialpadVisibility(fragment.binding.dialpad, "view.dialpad.root") == View.VISIBLE) {
                fragment.binding.dialpad.root.visibility = View.GONE
                fragment.binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.binding.menus, "view.menus.root") == View.VISIBLE) {
                fragment.binding.menus.root.visibility = View.GONE
                fragment.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Fragment.startActivity throws IllegalStateException when the fragment is not attached to
         * a host, so this only works while the fragment is on screen.
         */
        @JvmStatic
        fun openMainActivity(fragment: Logik2, view: View?) {
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        /**
         * The only companion function without a fragment parameter. It accepts the view and does
         * nothing with it.
         */
        @JvmStatic
        fun noOp(view: View?) {
            // No operation
        }
    }

    /**
     * Builds the view and wires every button before returning the root. Each Logik2ButtonListener
     * gets this fragment and a numeric id. Across this method and listenersChannel, ids 0 to 29
     * are each used exactly once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to container itself. Attaching here as well would give the view a parent twice and fail.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Created from activity on every view creation. transmit depends on this assignment having
        // happened.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // The ids below are not in layout order: power is 0, menuRight 1, menuUp 2, menuDown 3,
        // menuOk 4 and home 11. Look up the id when moving or adding a button, and avoid reusing
        // one of 0 to 29.
        binding.power.setOnClickListener(Logik2ButtonListener(this, 0))
        binding.home.setOnClickListener(Logik2ButtonListener(this, 11))
        // apps uses a different listener class that is not given this fragment. Its 23 is a
        // separate number from the 23 that listenersChannel gives btn4's Logik2ButtonListener.
        binding.apps.setOnClickListener(ActionClickListener(23))
        binding.dialpada.setOnClickListener(Logik2ButtonListener(this, 13))
        binding.channelUp.setOnClickListener(Logik2ButtonListener(this, 14))
        binding.channelDown.setOnClickListener(Logik2ButtonListener(this, 15))
        binding.volumeUp.setOnClickListener(Logik2ButtonListener(this, 16))
        binding.volumeDown.setOnClickListener(Logik2ButtonListener(this, 17))
        binding.MenuOpen.setOnClickListener(Logik2ButtonListener(this, 18))
        binding.menus.menuLeft.setOnClickListener(Logik2ButtonListener(this, 19))
        binding.menus.menuRight.setOnClickListener(Logik2ButtonListener(this, 1))
        binding.menus.menuUp.setOnClickListener(Logik2ButtonListener(this, 2))
        binding.menus.menuDown.setOnClickListener(Logik2ButtonListener(this, 3))
        binding.menus.menuOk.setOnClickListener(Logik2ButtonListener(this, 4))
        binding.muteBtn.setOnClickListener(Logik2ButtonListener(this, 5))
        binding.buttonAv.setOnClickListener(Logik2ButtonListener(this, 6))
        binding.channelList.setOnClickListener(Logik2ButtonListener(this, 7))
        binding.greenBtn.setOnClickListener(Logik2ButtonListener(this, 8))
        binding.redBtn.setOnClickListener(Logik2ButtonListener(this, 9))
        binding.yellowBtn.setOnClickListener(Logik2ButtonListener(this, 10))
        binding.blueBtn.setOnClickListener(Logik2ButtonListener(this, 12))

        // Called after binding has been assigned, because it reads binding.dialpad. Moving it
        // above the inflate call would throw UninitializedPropertyAccessException.
        listenersChannel()

        return binding.root
    }
}
