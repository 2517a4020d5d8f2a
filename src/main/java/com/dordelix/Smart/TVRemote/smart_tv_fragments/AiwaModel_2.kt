/*
 * Turns taps on a remote-control screen into infrared sends. onCreateView inflates the binding,
 * reads the purchase flag from app_dbShared and attaches one click listener per button, and
 * listenersChannel then adds the digit keys. Every listener converts one hex code string with
 * RemoteCommands.hexToDecimal and passes the result to RemoteSender.sendToAiwaModel2. transmit
 * turns a comma-separated decimal string into microsecond durations through getTransmission, then
 * emits them through ConsumerIrManagerCompat on HTC devices or through the platform
 * ConsumerIrManager elsewhere. The binding and appDB are set only in onCreateView, so
 * listenersChannel and transmit must run after it.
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
import app.clicklisteners.RemoteSender
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * Fragment that inflates the shared remote layout and binds each button to one of the code strings
 * below. Every press converts the string with RemoteCommands.hexToDecimal and hands the result to
 * RemoteSender.sendToAiwaModel2, with this fragment as the third argument.
 */
class AiwaModel_2 : Fragment() {
    /**
     * Set in onCreateView. Reading it before that, including from listenersChannel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Flipped on each mute press. Both branches send the same mute code, so the flag records only
     * whether the press count is odd or even.
     */
    private var mutedd: Boolean = false
    /**
     * Stays null until onCreateView reads it through appDB.
     */
    private var paid: Boolean? = null
    /**
     * Starts true, so the first power press takes the else branch. After that it alternates on
     * each press, while the same powerOn code is sent either way.
     */
    private var isPower = true

    // Aiwa specific commands
    private var powerOn = "0000, 006D, 002C, 0002, 014F, 00A7, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 0015 ,0015 ,0015, 0015, 0015, 0015, 003F, 0015 ,0015, 0015, 003F, 0015, 003F ,0015 ,0015 ,0015 ,003F ,0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    /**
     * Each code string is a comma-separated list of four-digit hex fields with uneven spacing
     * around the commas. The strings reach RemoteCommands.hexToDecimal exactly as written, so an
     * edit must keep the comma as the separator between fields.
     */
    private var mute = "0000, 006D, 002C, 0002, 014F, 00A7, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015 ,0015 ,0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015 ,0015 ,0015 ,0015, 0015 ,0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var buttonAV = "0000, 006D, 002C, 0002, 014F, 00A7, 0015, 0015, 0015, 0015 ,0015, 003F ,0015 ,003F ,0015 ,003F ,0015 ,0015 ,0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015 ,003F ,0015 ,0015 ,0015 ,0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015 ,0015 ,0015 ,0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015 ,0015 ,0015, 0015, 0015, 0015 ,003F ,0015, 003F, 0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch1 = "0000, 006D, 002C, 0002 ,014F, 00A7 ,0015 ,0015 ,0015 ,0015 ,0015 ,003F ,0015 ,003F ,0015 ,003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F ,0015, 003F, 0015, 003F, 0015, 003F ,0015 ,003F, 0015 ,003F ,0015 ,003F, 0015, 0015 ,0015 ,0015 ,0015, 0015, 0015, 003F, 0015, 003F, 0015 ,003F, 0015, 0015, 0015, 0015 ,0015 ,0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F ,0015 ,003F ,0015 ,003F ,0015 ,003F ,0015 ,003F ,0015 ,003F ,0015 ,003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch2 = "0000 ,006D, 002C, 0002, 014F ,00A7 ,0015 ,0015, 0015, 0015 ,0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015 ,0015 ,0015 ,003F ,0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015 ,003F ,0015, 003F, 0015, 0015, 0015, 0015, 0015 ,0015, 0015, 003F, 0015, 003F, 0015 ,003F ,0015 ,0015 ,0015 ,0015 ,0015, 0015, 0015 ,0015 ,0015, 0015, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015 ,003F, 0015, 003F, 0015, 003F, 0015 ,003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch3 = "0000 ,006D, 002C, 0002, 014F, 00A7, 0015, 0015, 0015, 0015, 0015 ,003F, 0015, 003F, 0015, 003F, 0015, 0015 ,0015 ,0015, 0015, 0015, 0015, 003F, 0015, 003F ,0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015 ,0015 ,003F, 0015 ,0015, 0015 ,0015 ,0015 ,0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 0015, 0015, 003F, 0015, 003F ,0015, 003F, 0015, 003F, 0015, 003F, 0015 ,003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch4 = "0000, 006D, 002C, 0002, 014F, 00A7, 0015, 0015 ,0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015 ,0015 ,003F ,0015, 003F ,0015, 003F ,0015 ,0015 ,0015 ,0015 ,0015 ,0015 ,0015 ,0015 ,0015, 0015 ,0015 ,003F, 0015, 003F ,0015, 0015, 0015, 0015, 0015 ,0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch5 = "0000, 006D, 002C, 0002, 014F, 00A7, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015 ,0015 ,0015 ,0015, 003F, 0015, 003F ,0015, 003F, 0015, 0015, 0015, 0015, 0015 ,0015, 0015 ,0015, 0015 ,0015 ,0015 ,0015 ,0015 ,0015, 0015, 003F, 0015, 0015, 0015, 0015 ,0015, 0015 ,0015 ,0015 ,0015 ,0015 ,0015 ,003F ,0015 ,003F ,0015 ,0015, 0015 ,003F ,0015 ,003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch6 = "0000, 006D ,002C, 0002, 014F, 00A7, 0015, 0015, 0015 ,0015, 0015, 003F, 0015, 003F, 0015 ,003F, 0015, 0015 ,0015, 0015, 0015, 0015, 0015, 003F, 0015, 003F ,0015 ,003F ,0015 ,003F, 0015 ,003F ,0015 ,003F, 0015, 003F, 0015, 0015, 0015 ,0015, 0015, 0015, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 0015, 0015, 0015, 0015, 0015 ,0015, 0015, 0015, 0015, 0015, 003F, 0015, 0015, 0015, 003F, 0015, 0015 ,0015 ,0015 ,0015, 0015, 0015, 0015, 0015, 0015 ,0015 ,0015, 0015, 003F, 0015, 0015, 0015 ,003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 003F, 0015, 036E, 014F, 00A7, 0015, 0D7B"
    private var ch7 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch8 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch9 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var ch0 = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var index = "0000,006D,0000,000B,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0044,0043,0044,0D78"
    /**
     * channelList, like menuOk, is much shorter than the power, digit and menu codes, and it
     * differs from them from the third field on. A code's length therefore cannot be assumed from
     * another code's length.
     */
    private var channelList = "0000, 006D, 0000 ,000C, 0022, 0022, 0022, 0022, 0044, 0021, 0022, 0022, 0022, 0022, 0022, 0022, 0022, 0043, 0022, 0022, 0044, 0021, 0022, 0043, 0022, 0022, 0022, 0D56"
    private var volumeUp = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var volumeDown = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var channelUp = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var channelDown = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menu = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuOk = "0000,006D,0000,000C,0022,0022,0022,0022,0044,0021,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0043,0022,0022,0022,0022,0044,0D78"
    private var menuLeft = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuRight  = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuUp = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    private var menuDown = "0000,006D,002C,0002,014F,00A7,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,036E,014F,00A7,0015,0D7B"
    /**
     * The four color-key codes share one layout that differs from the menu and digit codes after
     * the second field. The color codes differ from each other only in the middle fields, so
     * copying one as a template means editing only that middle part.
     */
    private var red = "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var green = "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var blue = "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var yellow = "0000,006D,0000,0022,0157,00AC,0015,0016,0015,0041,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0041,0015,0016,0015,0016,0015,0016,0015,0016,0015,0041,0015,0041,0015,0041,0015,0016,0015,0041,0015,0041,0015,0041,0015,0689"
    private var fingerDown = true

    /**
     * Declared nullable but dereferenced with !! in onCreateView and in transmit. Both therefore
     * require the app_dbShared instance to have been created here first.
     */
    private var appDB: app_dbShared? = null

    /**
     * Registers every listener synchronously before returning the root. attachToRoot is false
     * because the fragment manager adds the returned view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // appDB must be assigned before transmit runs, because transmit reads the vibration flag
        // from it with !!.
        appDB = app_dbShared(activity)
        // Read once per view creation. A later change to the stored purchase state is seen only
        // after the view is recreated.
        paid = appDB!!.getproductBought()

        // Each power press sends powerOn exactly once. The two branches differ only in whether
        // isPower is flipped before or after the send.
        view.power.setOnClickListener {
            if (!isPower) {
                val decimalSignal = RemoteCommands.hexToDecimal(powerOn)
                // The fourth argument is the position of the first comma in the converted string,
                // or -1 if it has none. For example, a converted string "12,34" gives 2.
                RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val decimalSignal = RemoteCommands.hexToDecimal(powerOn)
                RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
            }
        }
        // Starts MainActivity on top of the current host. This fragment's activity is not
        // finished, so Back can return to it.
        view.home.setOnClickListener {
            startActivity(Intent(context, MainActivity::class.java))
        }
        // The apps button has no action
        view.apps.setOnClickListener { }
        // Swaps the two panels. If the dialpad is VISIBLE, it is hidden and the menus are shown.
        // Otherwise the dialpad is shown only when the menus are VISIBLE. If neither reports
        // VISIBLE (for example, both are GONE), the press changes nothing.
        view.dialpada.setOnClickListener {
            // Visibility is read through RemoteCommands.getDialpadVisibility instead of directly
            // from view.dialpad.root. The string argument is passed as written.
            if (RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else {
                // The nested check keeps the swap one-way per press, so exactly one panel is made
                // visible when this branch runs.
                if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                    view.menus.root.visibility = View.GONE
                    view.dialpad.root.visibility = View.VISIBLE
                }
            }
        }
        // Channel and volume keys send their code once per tap through a click listener. Holding
        // the button does not resend, so each step needs a separate tap.
        view.channelUp.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(channelUp)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(channelDown)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(volumeUp)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(volumeDown)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        // Sends only the menu code. It does not change view.menus visibility; in this file only
        // the dialpada handler changes it.
        view.MenuOpen.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(menu)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        // The directional and OK keys sit inside the included menus layout. A GONE view receives
        // no touches, so these keys respond only while view.menus.root is visible.
        view.menus.menuLeft.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(menuLeft)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(menuRight)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(menuUp)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(menuDown)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        // menuOk uses the shorter code layout, unlike the four directional codes around it, which
        // share the long layout with the power and digit keys.
        view.menus.menuOk.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(menuOk)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        // Like power, both branches send the same mute code and differ only in when mutedd is
        // flipped relative to the send.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val decimalSignal = RemoteCommands.hexToDecimal(mute)
                RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val decimalSignal = RemoteCommands.hexToDecimal(mute)
                RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
            }
        }
        // The AV and channel-list keys send a fixed code on every press and keep no state.
        view.buttonAv.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(buttonAV)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(channelList)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        // The color keys are wired in the order green, red, yellow, blue. Each sends only its own
        // field, so the wiring order has no effect on what is sent.
        view.greenBtn.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(green)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(red)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(yellow)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(blue)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }

        // Must come after the binding is inflated, because listenersChannel reads view.dialpad.
        // Calling it earlier would throw UninitializedPropertyAccessException.
        listenersChannel()
        return view.root
    }

    // Dialpad
    fun listenersChannel() {
        // Maps btnN to chN one-to-one for the digits 0 to 9. Each tap sends a single digit code,
        // so a multi-digit channel takes one tap per digit, in order.
        view.dialpad.btn1.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch1)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch2)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch3)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch4)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch5)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch6)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch7)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch8)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch9)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
        // btn0 is wired last but is independent of the others. Reordering these blocks does not
        // change behaviour.
        view.dialpad.btn0.setOnClickListener {
            val decimalSignal = RemoteCommands.hexToDecimal(ch0)
            RemoteSender.sendToAiwaModel2(decimalSignal, ',', this, decimalSignal.indexOf(','))
        }
    }

    /**
     * Fetches the platform IR service through RemoteCommands.getSystemServiceChecked and casts it.
     * If the result is not a ConsumerIrManager the cast throws, and when this is called from
     * transmit that exception is absorbed by transmit's catch.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates a fresh compat manager on every call and starts it before returning. createInstance
     * can yield null, in which case start is skipped and null is returned, so transmit sends
     * nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.start()
        return manager
    }

    /**
     * Converts a decimal count list into durations. marker_length is the carrier period in whole
     * microseconds, found by integer division, and each count is multiplied by it. For example,
     * frequency 38000 gives 1000000 / 38000 = 26, so "21,63" becomes [546, 1638].
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // A frequency of 0 throws ArithmeticException here. Any frequency above 1000000 yields 0,
        // which makes every duration 0.
        val marker_length = 1000000 / frequency
        // Kotlin's split keeps empty pieces. So "21,,63" yields three entries, and the empty
        // middle one stays 0 in the output; a trailing comma adds a trailing 0.
        val countArray = transmission.split(",").toTypedArray()
        val irSignal = IntArray(countArray.size)

        for (j in countArray.indices) {
            // Skipping empty entries leaves the default 0 in irSignal, so the output length always
            // equals the number of comma-separated pieces.
            if (countArray[j] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[j], " ", "countArrayasd")
                // toInt does not trim, so an entry such as " 63" throws NumberFormatException. The
                // input must therefore be bare comma-joined integers. A very large count times
                // marker_length can overflow Int without any error.
                irSignal[j] = countArray[j].toInt() * marker_length
            }
        }

        return irSignal
    }

    fun transmit(code: String, frequency: Int) {
        // Read before the try block, so a null appDB throws NullPointerException to the caller
        // instead of being caught below.
        val is_Vibrating: Boolean = appDB?.getIs_Vibrating()!!
        try {
            // The manufacturer check ignores case, so "htc" and "HTC" both take the compat path.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val mCIR = getConsumerIrManagerCompat(activity)
                // The compat manager is created and started on every send, and a null manager
                // means the send is skipped.
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // That exception, like parse errors from getTransmission, lands in the catch
                // below, and the send is dropped.
                val mCIR: ConsumerIrManager? = getConsumerIRService(requireActivity())
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (ex: Exception) {
            // Failure is only printed. The caller gets no return value or exception showing that
            // nothing was sent.
            ex.printStackTrace()
        }
    }
}
