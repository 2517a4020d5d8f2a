/*
 * Turns taps on a TV remote screen into infrared bursts. onCreateView inflates the remote layout
 * and wires each button, and listenersChannel wires the digit pad. Each listener passes one stored
 * code string through RemoteCommands.hexToDecimal, splits the result at its first comma, and hands
 * the pieces to transmit. transmit picks a manager by device maker, and getTransmission scales
 * every field by the carrier period to build the pulse array. The binding in view is shared by all
 * listeners, so it must be assigned before any of them is set.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * All state lives in fields of this fragment instance and none is saved to the Bundle, so the
 * toggle flags start over whenever the fragment is created anew.
 */
class Haier9 : Fragment() {
    

    /**
     * Toggle for the mute button, starting at false. Both of its branches send the same mute code,
     * so the flag only records whether the tap count is odd or even.
     */
    private var mutedd = false
    private var fingerDown = true
    /**
     * Starts at true, so the first power tap takes the else branch and sets it to false. The same
     * powerOn code is sent in both states.
     */
    private var isPower = true



    private var paid: Boolean? = null
    /**
     * Stays null until onCreateView builds it from the hosting activity.
     */
    private var appDB: app_dbShared?=null
    /**
     * Layout binding assigned in onCreateView. Reading it earlier, for example by calling
     * listenersChannel first, throws UninitializedPropertyAccessException because it is lateinit.
     */
    lateinit var view : ActivityMainRemoteBinding



    /**
     * Each code string from here on is passed unchanged to RemoteCommands.hexToDecimal by one
     * click handler. The text before the first comma of that result becomes the frequency, and the
     * rest becomes the pulse list.
     */
    private var powerOn = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var mute = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var buttonAV = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * ch1 through ch0 are read only by the digit pad listeners in listenersChannel. The remaining
     * codes are bound to buttons in onCreateView.
     */
    private var ch1 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch2 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch3 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch4 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch5 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch6 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch7 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch8 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch9 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch0 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var index = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0055,0015,0E40"
    private var channelList = "0000,006E,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EC,0154,0056,0015,0E41"
    private var volumeUp = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var volumeDown = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var channelUp = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var channelDown = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    private var menu = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuOk = "0000,006E,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05EB,0155,0056,0015,0E41"
    private var menuLeft = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuRight = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuUp = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuDown = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"

    /**
     * The four colour codes feed the red, green, blue and yellow buttons one to one.
     */
    private var red = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0626,0156,0055,0015,0E4C"
    private var green = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0626,0156,0055,0015,0E4C"
    private var blue = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"
    private var yellow = "0000,006D,0022,0002,0156,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0627,0156,0055,0015,0E4C"

  /**
   * The cast assumes the service exists. If getSystemService returns null, the cast throws, and
   * because transmit calls this inside its try block, the tap is only logged.
   */
  fun getConsumerIRService(context: Context): ConsumerIrManager {
    return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
  }

  /**
   * Returns whatever ConsumerIrManagerCompat.createInstance yields, which may be null. A non-null
   * instance is started before it is handed back.
   */
  fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
    val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
    if (consumerIrManagerCompat != null) {
      // start runs before the caller can transmit through the instance. transmit builds a fresh
      // instance this way on every HTC tap.
      consumerIrManagerCompat.start()
    }
    return consumerIrManagerCompat
  }


  /**
   * Sends the given code through the IR blaster; HTC devices use their own IR API.
   * @param code comma-separated pulse values
   * @param frequency carrier frequency
   */
  fun transmit(code: String, frequency: Int) {
    appDB?.getIs_Vibrating()!!
    // Every step that can throw sits inside this block: the manager lookup, requireActivity,
    // number parsing in getTransmission, and the send itself. Any failure is printed, and the tap
    // sends nothing with no signal to the caller.
    try {
      // The maker name is compared ignoring case, so "htc" and "HTC" both take the compat path.
      if (Build.MANUFACTURER.equals(
          "HTC",
          ignoreCase = true
        )
      ) {
        // activity is null when the fragment is not attached. It is passed as is, so the outcome
        // then depends on createInstance.
        val consumerIrManager = getConsumerIrManagerCompat(activity)
        consumerIrManager?.transmit(
          frequency,
          getTransmission(code, frequency)
        )
      } else {
        // requireActivity throws IllegalStateException when the fragment is detached. The catch
        // below absorbs that.
        val consumerIrManager = getConsumerIRService(requireActivity())
        // getTransmission is evaluated as an argument here, inside the try, so its
        // NumberFormatException or ArithmeticException ends up in the same catch.
        consumerIrManager?.transmit(
          frequency,
          getTransmission(code, frequency)
        )
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    }
  }



  /**
   * Converts the comma-separated transmission into pulse lengths for the given frequency.
   */
  fun getTransmission(transmission: String, hertz: Int): IntArray {
    // The period is found by integer division, so it is truncated. For example, hertz 38000 gives
    // 1000000 / 38000 = 26, not 26.3. A hertz of 0 throws ArithmeticException, which transmit
    // catches.
    val period = 1000000 / hertz
    // split keeps empty fields between commas. For example, "10,,20" yields three entries and
    // "10,20," yields an empty last entry, so the array length always equals the field count.
    val arr = transmission.split(",").toTypedArray()
    val intArr = IntArray(arr.size)
    for (i in intArr.indices) {
      // Empty fields are skipped and keep the 0 that IntArray starts with. Any other field must be
      // plain decimal text, or toInt throws NumberFormatException.
      if (!arr[i].equals("", ignoreCase = true)) {
        Log.d("getTransmissionPulses:  ", arr[i] + " " + "countArrayasd")
        // Each field becomes its count times the period. With period 26, field "21" becomes 546.
        // Very large products wrap around silently, because Int multiplication does not check for
        // overflow.
        intArr[i] = arr[i].toInt() * period
      }
    }
    return intArr
  }

  /**
   * Binds the ten digit buttons, btn0 to btn9, to ch0 to ch9. It reads view, so it may run only
   * after onCreateView has assigned the binding, as the call at the end of onCreateView does.
   */
  fun listenersChannel() {
    // The leading field of a code is taken as the frequency, the rest is transmitted
    view.dialpad.btn1.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch1, "needed")
      // Worked case: if needed were "38000,10,20", the frequency is 38000 and the code passed on
      // is "10,20". If needed held no comma, indexOf returns -1 and substring(0, -1) throws here,
      // outside transmit's try block.
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn2.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch2, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn3.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch3, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn4.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch4, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn5.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch5, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn6.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch6, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn7.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch7, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn8.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch8, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn9.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch9, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.dialpad.btn0.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(ch0, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // attachToRoot is false because the fragment manager attaches the returned root itself.
    // Attaching here as well would add the view twice.
    view = ActivityMainRemoteBinding.inflate(inflater, container, false)

    // Built from activity, which is non-null while onCreateView runs for an attached fragment.
    appDB = app_dbShared(activity)
    // Read once per view creation. A later change in the stored value is not seen until the view
    // is built again.
    paid = appDB?.getproductBought()


    view.power.setOnClickListener {
      // Either branch sends powerOn. Only the order differs: the flag is set after the send when
      // it was false, and before the send when it was true.
      if (!isPower) {
        val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
        transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        isPower = true
      } else {
        isPower = false
        val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
        transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
      }
    }
    view.home.setOnClickListener {
      // Launches MainActivity as a new activity using the fragment's context. The fragment is not
      // finished or removed here.
      val intent = Intent(context, MainActivity::class.java)
      startActivity(intent)
    }
    // The empty listener makes the apps button respond to taps without doing anything.
    view.apps.setOnClickListener { }
    // Swaps the dial pad and menu panels. When the dial pad is showing, it is hidden and the menu
    // panel is shown.
    view.dialpada.setOnClickListener {
      val dialpadVisibility = (view.dialpad.root).visibility
      if (dialpadVisibility == View.VISIBLE) {
        view.dialpad.root.visibility = View.GONE
        view.menus.root.visibility = View.VISIBLE
      } else {
        // If neither panel is visible, for example both GONE, the button does nothing, so it
        // cannot bring either back.
        val menuVisibility = (view.menus.root).visibility
        if (menuVisibility == View.VISIBLE) {
          view.menus.root.visibility = View.GONE
          view.dialpad.root.visibility = View.VISIBLE
        }
      }
    }
    // Channel, volume and menu buttons follow the same pattern: convert the stored code, split at
    // the first comma, then call transmit with the pulse list and frequency.
    view.channelUp.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.channelDown.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.volumeUp.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.volumeDown.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    // The menu button sends the menu code. It does not change panel visibility, which only
    // dialpada controls.
    view.MenuOpen.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(menu, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.menus.menuLeft.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.menus.menuRight.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.menus.menuUp.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.menus.menuDown.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    // menuOk and the four arrow keys live inside the menus panel. They can only be tapped while
    // that panel is visible.
    view.menus.menuOk.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.muteBtn.setOnClickListener {
      // As with power, both branches send the same mute code. Only the order of the send and the
      // flag change differs between them.
      if (!mutedd) {
        val needed = RemoteCommands.hexToDecimal(mute, "needed")
        transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        mutedd = true
      } else {
        mutedd = false
        val needed = RemoteCommands.hexToDecimal(mute, "needed")
        transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
      }
    }
    // The AV and channel list buttons each send a single code and keep no state.
    view.buttonAv.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.channelList.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(channelList, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    // Each colour button sends its own code. The listeners are independent, so their order here
    // does not matter.
    view.greenBtn.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(green, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.redBtn.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(red, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.yellowBtn.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(yellow, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }
    view.blueBtn.setOnClickListener {
      val needed = RemoteCommands.hexToDecimal(blue, "needed")
      transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
    }

    // Wires the digit pad last, after view is assigned. Moving this call above the inflate would
    // fail on the lateinit binding.
    listenersChannel()
    // Returns the inflated root so the fragment manager can attach it to the container.
    return view.root
  }
}
