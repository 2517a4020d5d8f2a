/*
 * Builds one TV remote screen: it inflates a layout, wires each button to a handler in the
 * companion object, and each handler sends one stored code string. The handlers read the private
 * code fields through the Logik4 instance they receive, convert the field with
 * RemoteCommands.hexToDecimal, and pass the result to RemoteCommands.transmitLogik together with
 * this fragment. The only state the handlers change is isPower, mutedd and panel visibility.
 * Because the binding in view is set by onCreateView, every handler depends on it having run.
 * transmit, getTransmission and the two manager getters form a separate direct send path that
 * chooses a manager by device maker.
 */
package com.dordelix.Smart.TVRemote.fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Fragment holding the remote layout and its codes. Its button logic lives in the companion
 * object, whose functions take the instance as a parameter. They can read the private fields below
 * because a companion may access private members of its enclosing class.
 */
class Logik4 : Fragment() {
    /**
     * Comma-separated hexadecimal words sent for the power button. togglePowerAction passes this
     * same string in both of its branches, so one code serves both presses. This field and the
     * other code fields below are only read in this class, through RemoteCommands.hexToDecimal,
     * and are never reassigned.
     */
    private var powerOn =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0693"

    /**
     * Binding assigned in onCreateView. Any use before that, including from listenersChannel or
     * toggleMenuViewAction, throws UninitializedPropertyAccessException. Each onCreateView call
     * replaces it, so handlers act on the most recently inflated layout.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Code for the mute button. toggleMuteAction sends it both when setting and when clearing
     * mutedd, so the flag alone records which way the last press went.
     */
    private var mute =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0674"

    /**
     * Read only by sendButtonAvAction, which the buttonAv listener calls.
     */
    private var buttonAV =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,067f"

    /**
     * ch1 to ch9 and ch0 are read one-to-one by sendChannel1Action to sendChannel0Action, which
     * listenersChannel binds to btn1 to btn0 of the dialpad panel.
     */
    private var ch1 = "0000,0074,0000,0041,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0662"

    private var ch2 =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0694"

    private var ch3 =
        "0000,0074,0000,0027,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0184"

    private var ch4 =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0681"

    private var ch5 =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0674"

    private var ch6 =
        "0000,0074,0000,0024,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,01a3"

    private var ch7 =
        "0000,0074,0000,0041,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0676"

    private var ch8 =
        "0000,0074,0018,000c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4"

    private var ch9 =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c98,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0661"

    private var ch0 =
        "0000,0074,001a,000d,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0cb6"

    private var index =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0673"

    /**
     * Read only by sendChannelListAction, bound to the channelList button.
     */
    private var channelList =
        "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0692"

    /**
     * volumeUp and volumeDown are read by sendVolumeUpAction and sendVolumeDownAction
     * respectively, with no repeat or hold handling; each click sends the string once.
     */
    private var volumeUp =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0681"

    private var volumeDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0675"

    /**
     * channelUp and channelDown feed sendChannelUpAction and sendChannelDownAction, bound to the
     * buttons of the same names in onCreateView.
     */
    private var channelUp =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0681"

    private var channelDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0662"

    /**
     * Sent by the MenuOpen button. The arrow and OK codes that follow belong to buttons inside the
     * menus panel.
     */
    private var menu =
        "0000,0074,0000,0037,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca5,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0680"

    /**
     * Sent by the OK button of the menus panel. It goes through the same hexToDecimal and
     * transmitLogik steps as every longer code, with no special handling.
     */
    private var menuOk =
        "0000,0073,0000,000b,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0cbf"

    private var menuLeft =
        "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0681"

    private var menuRight =
        "0000,0074,0016,000b,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84"

    private var menuUp =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0680"

    private var menuDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0674"

    /**
     * red, green, blue and yellow are each read by the matching sendRedAction, sendGreenAction,
     * sendBlueAction or sendYellowAction.
     */
    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"

    private var blue = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"

    private var yellow = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var fingerDown = true
    /**
     * Mute state flipped by toggleMuteAction. It starts false, so the first press takes the branch
     * that sets it true. It lives only in this instance and is not saved, so a fresh fragment
     * always starts at false, whatever the TV is doing.
     */
    private var mutedd = false

    /**
     *  For the TV Power
     */
    private var isPower = true
    /**
     * Settings helper created in onCreateView from the host activity. transmit reads the vibration
     * flag from it with !!, so transmit throws if called before onCreateView.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from getproductBought and not refreshed afterwards.
     */
    private var paid: Boolean? = null


    /**
     * Looks up the platform IR service through RemoteCommands.getSystemServiceChecked. It passes
     * consumer_ir, the value of Context.CONSUMER_IR_SERVICE, plus a message string. The result is
     * force-cast, so a null or differently typed result makes the cast throw; transmit catches
     * that.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates a new ConsumerIrManagerCompat for the given context on every call, with no reuse. It
     * calls start on the object before returning it. A null from createInstance is returned
     * unchanged, and start is skipped in that case.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }

    /**
     * Splits a comma-separated list of decimal counts and multiplies each by the whole-number
     * factor 1000000 / frequency. For example, with frequency 38000 the factor is 26 after integer
     * division, so "10,20" yields [260, 520]. A frequency of 0 throws ArithmeticException. Any
     * frequency above 1000000 gives a factor of 0, so every output is 0.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val frequencyInKhz = 1000000 / frequency
        val strPulses =
            transmission.split(",").toTypedArray()
        // The array is sized to the field count and starts zeroed. An empty field, as in "10,,20",
        // therefore leaves a 0 at its index instead of shifting later values.
        return IntArray(strPulses.size).apply {
            strPulses.forEachIndexed { i, pulse ->
                if (pulse != "") {
                    // Logs each non-empty field before conversion, so a long code writes one debug
                    // line per field.
                    RemoteCommands.logDebug("getTransmissionPulses:  ", pulse, " ", "countArrayasd")
                    // toInt parses base 10 and throws NumberFormatException on any other text.
                    // Nothing here catches it, so it reaches the caller; within transmit, the
                    // catch block absorbs it.
                    this[i] = pulse.toInt() * frequencyInKhz
                }
            }

        }
    }

    /**
     * Binds the ten digit buttons of the dialpad panel to the companion's channel senders. It
     * reads view, so it must run after the binding is inflated, which onCreateView ensures by
     * calling it last.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to container because the fragment manager adds the returned
        // root itself. view must be assigned here, before any listener below reads it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // activity is the host while onCreateView runs. The helper is rebuilt each time the view
        // is created, and paid is read from it once here.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()

        // Each listener passes this fragment and the clicked View to a companion function. The
        // handler reads codes and flags from that fragment instance.
        view.power.setOnClickListener { togglePower(this, it) }
        view.home.setOnClickListener { openMainActivity(this, it) }

        // The apps button is wired to a handler with an empty body, so taps on it have no effect.
        view.apps.setOnClickListener { doNothing(it) }

        // Swaps which of the dialpad and menus panels is shown; the cases are listed on
        // toggleMenuViewAction.
        view.dialpada.setOnClickListener { toggleMenuView(this, it) }

        view.channelUp.setOnClickListener {
            sendChannelUp(this, it)
        }

        view.channelDown.setOnClickListener {
            sendChannelDown(this, it)
        }

        view.volumeUp.setOnClickListener {
            sendVolumeUp(this, it)
        }

        view.volumeDown.setOnClickListener {
            sendVolumeDown(this, it)
        }

        view.MenuOpen.setOnClickListener {
            sendMenu(this, it)
        }

        // The four arrows and OK live inside the menus panel binding. They only receive taps while
        // toggleMenuViewAction has made that panel visible.
        view.menus.menuLeft.setOnClickListener {
            sendMenuLeft(this, it)
        }

        view.menus.menuRight.setOnClickListener {
            sendMenuRight(this, it)
        }

        view.menus.menuUp.setOnClickListener {
            sendMenuUp(this, it)
        }

        view.menus.menuDown.setOnClickListener {
            sendMenuDown(this, it)
        }

        view.menus.menuOk.setOnClickListener {
            sendMenuOk(this, it)
        }

        // Mute alternates the mutedd flag on each tap but sends the same code every time.
        view.muteBtn.setOnClickListener {
            toggleMute(this, it)
        }

        view.buttonAv.setOnClickListener {
            sendButtonAv(this, it)
        }

        view.channelList.setOnClickListener {
            sendChannelList(this, it)
        }

        view.greenBtn.setOnClickListener {
            sendGreen(this, it)
        }

        view.redBtn.setOnClickListener {
            sendRed(this, it)
        }

        view.yellowBtn.setOnClickListener {
            sendYellow(this, it)
        }

        // The colour keys each send one fixed code and change no state.
        view.blueBtn.setOnClickListener{
            sendBlue(this, it)
        }

        // The digit buttons are wired last, once view is assigned.
        listenersChannel()

        // The binding root is the view the fragment displays.
        return view.root
    }

    /**
     * Sends one code directly, choosing the IR path by device maker. On both paths the string is
     * first turned into durations by getTransmission, using the same frequency that is passed to
     * the manager.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration setting is read but not acted upon
        val isVibrating = appDB?.getIs_Vibrating()!!
        // The vibration read above sits outside this try. A null appDB (before onCreateView) or a
        // null flag therefore throws to the caller before any send is attempted.
        try {
            // The match on Build.MANUFACTURER ignores case, so HTC, htc and Htc all take the
            // compat path. Every other maker uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null once the fragment is detached and is passed through unchanged.
                // A null manager makes the safe call below skip the send without any error.
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment has no host. The
                // catch below absorbs that, so the send quietly does nothing.
                val consumerIRService = getConsumerIRService(requireActivity())
                consumerIRService?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Every failure, whether from parsing, the service lookup or the transmit call, is
            // only printed. Nothing is returned or shown to the user.
            e.printStackTrace()
        }
    }

    /**
     * Button handlers. Each public function forwards to a private ...Action twin that does the
     * work. Every code-sending twin follows three steps: convert the instance's code field with
     * hexToDecimal, find the first comma in the result, and pass both to transmitLogik along with
     * the fragment.
     */
    companion object {
        /**
         * Target of the apps button; leaving it empty keeps that tap inert.
         */
        private fun doNothing(view: View) {
            // Do nothing
        }

        /**
         * Reads ch1 through the instance. needed is the index of the first comma in the converted
         * result, or -1 if there is none. transmitLogik receives that index together with the
         * separator and the fragment.
         */
        private fun sendChannel1Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch1, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        /**
         * Public entry point bound to btn1 in listenersChannel. Changing btn1's code only requires
         * editing ch1.
         */
        fun sendChannel1(logik: Logik4, view: View) = sendChannel1Action(logik, view)

        /**
         * Same three steps as sendChannel1Action, applied to ch2.
         */
        private fun sendChannel2Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch2, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel2(logik: Logik4, view: View) = sendChannel2Action(logik, view)

        private fun sendChannel3Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch3, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel3(logik: Logik4, view: View) = sendChannel3Action(logik, view)

        private fun sendChannel4Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch4, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel4(logik: Logik4, view: View) = sendChannel4Action(logik, view)

        /**
         * Reads ch5; like the other digits, it shares no state with neighbouring presses, so
         * pressing digits in sequence sends independent codes.
         */
        private fun sendChannel5Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch5, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel5(logik: Logik4, view: View) = sendChannel5Action(logik, view)

        private fun sendChannel6Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch6, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel6(logik: Logik4, view: View) = sendChannel6Action(logik, view)

        private fun sendChannel7Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch7, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel7(logik: Logik4, view: View) = sendChannel7Action(logik, view)

        private fun sendChannel8Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch8, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel8(logik: Logik4, view: View) = sendChannel8Action(logik, view)

        private fun sendChannel9Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch9, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel9(logik: Logik4, view: View) = sendChannel9Action(logik, view)

        /**
         * Reads ch0, bound to btn0 in listenersChannel.
         */
        private fun sendChannel0Action(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.ch0, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannel0(logik: Logik4, view: View) = sendChannel0Action(logik, view)

        /**
         * Both branches send powerOn and differ only in when isPower changes. isPower starts true,
         * so press 1 takes the else branch and clears it, and press 2 sends and sets it again. The
         * else branch clears the flag before sending, so a throwing transmitLogik still leaves it
         * false. The first branch sets it after sending, so a throw there also leaves it false,
         * and the next press repeats that branch.
         */
        private fun togglePowerAction(logik: Logik4, view: View) {
            if (!logik.isPower) {
                val pulses = RemoteCommands.hexToDecimal(logik.powerOn, "needed")
                val needed = pulses.indexOf(',')
                RemoteCommands.transmitLogik(pulses, ',', logik, needed)
                logik.isPower = true
            } else {
                logik.isPower = false
                val pulses = RemoteCommands.hexToDecimal(logik.powerOn, "needed")
                val needed = pulses.indexOf(',')
                RemoteCommands.transmitLogik(pulses, ',', logik, needed)
            }
        }

        fun togglePower(logik: Logik4, view: View) = togglePowerAction(logik, view)

        /**
         * Starts MainActivity from the fragment's context, on top of the current screen.
         * Fragment.startActivity throws IllegalStateException when the fragment is not attached to
         * an activity.
         */
        private fun openMainActivityAction(logik: Logik4, view: View) {
            logik.apply {
                startActivity(Intent(context, MainActivity::class.java))
            }
        }

        fun openMainActivity(logik: Logik4, view: View) = openMainActivityAction(logik, view)

        /**
         * Reads menuRight. It is reachable only while the menus panel is visible.
         */
        private fun sendMenuRightAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.menuRight, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendMenuRight(logik: Logik4, view: View) = sendMenuRightAction(logik, view)

        private fun sendMenuUpAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.menuUp, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendMenuUp(logik: Logik4, view: View) = sendMenuUpAction(logik, view)

        private fun sendMenuDownAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.menuDown, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendMenuDown(logik: Logik4, view: View) = sendMenuDownAction(logik, view)

        /**
         * Reads menuOk and follows the same steps as the arrow keys.
         */
        private fun sendMenuOkAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.menuOk, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendMenuOk(logik: Logik4, view: View) = sendMenuOkAction(logik, view)

        /**
         * Same shape as togglePowerAction, using mute and mutedd. Starting from false, press 1
         * sends and then sets true, and press 2 sets false and then sends. Either way the same
         * string goes out.
         */
        private fun toggleMuteAction(logik: Logik4, view: View) {
            if (!logik.mutedd) {
                val pulses = RemoteCommands.hexToDecimal(logik.mute, "needed")
                val needed = pulses.indexOf(',')
                RemoteCommands.transmitLogik(pulses, ',', logik, needed)
                logik.mutedd = true
            } else {
                logik.mutedd = false
                val pulses = RemoteCommands.hexToDecimal(logik.mute, "needed")
                val needed = pulses.indexOf(',')
                RemoteCommands.transmitLogik(pulses, ',', logik, needed)
            }
        }

        fun toggleMute(logik: Logik4, view: View) = toggleMuteAction(logik, view)

        /**
         * Reads buttonAV for the AV button.
         */
        private fun sendButtonAvAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.buttonAV, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendButtonAv(logik: Logik4, view: View) = sendButtonAvAction(logik, view)

        /**
         * Reads channelList for the channelList button.
         */
        private fun sendChannelListAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.channelList, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannelList(logik: Logik4, view: View) = sendChannelListAction(logik, view)

        /**
         * Reads green. The red, yellow and blue actions below follow the same steps with their own
         * fields.
         */
        private fun sendGreenAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.green, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendGreen(logik: Logik4, view: View) = sendGreenAction(logik, view)

        private fun sendRedAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.red, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendRed(logik: Logik4, view: View) = sendRedAction(logik, view)

        private fun sendYellowAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.yellow, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendYellow(logik: Logik4, view: View) = sendYellowAction(logik, view)

        private fun sendBlueAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.blue, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendBlue(logik: Logik4, view: View) = sendBlueAction(logik, view)

        /**
         * If the dialpad is visible, it is hidden and menus is shown. Otherwise, if menus is
         * visible, menus is hidden and the dialpad is shown. If neither is visible, nothing
         * changes. The dialpad is checked first, so when both are visible the dialpad is hidden
         * and menus stays. INVISIBLE counts as not visible here. Visibility is read through
         * RemoteCommands helpers but written directly on each root.
         */
        private fun toggleMenuViewAction(logik: Logik4, view: View) {
            if (RemoteCommands.getDialpadVisibility(
                    logik.view.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                logik.view.dialpad.root.visibility = View.GONE
                logik.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(
                    logik.view.menus,
                    "view.menus.root"
                ) == View.VISIBLE
            ) {
                logik.view.menus.root.visibility = View.GONE
                logik.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        fun toggleMenuView(logik: Logik4, view: View) = toggleMenuViewAction(logik, view)

        /**
         * Reads channelUp. No channel number is tracked, so repeated presses just resend the same
         * code.
         */
        private fun sendChannelUpAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.channelUp, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannelUp(logik: Logik4, view: View) = sendChannelUpAction(logik, view)

        private fun sendChannelDownAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.channelDown, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendChannelDown(logik: Logik4, view: View) = sendChannelDownAction(logik, view)

        /**
         * Reads volumeUp. Volume level is not tracked anywhere in this class.
         */
        private fun sendVolumeUpAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.volumeUp, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendVolumeUp(logik: Logik4, view: View) = sendVolumeUpAction(logik, view)

        /**
         * Reads volumeDown; like volume up, it changes no state.
         */
        private fun sendVolumeDownAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.volumeDown, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendVolumeDown(logik: Logik4, view: View) = sendVolumeDownAction(logik, view)

        /**
         * Reads menu for the MenuOpen button. It does not switch panels; only the dialpada button
         * does that.
         */
        private fun sendMenuAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.menu, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendMenu(logik: Logik4, view: View) = sendMenuAction(logik, view)

        /**
         * Reads menuLeft, the last of the arrow handlers. Like every sender here, it takes its
         * code from the instance it is given rather than from any shared copy.
         */
        private fun sendMenuLeftAction(logik: Logik4, view: View) {
            val pulses = RemoteCommands.hexToDecimal(logik.menuLeft, "needed")
            val needed = pulses.indexOf(',')
            RemoteCommands.transmitLogik(pulses, ',', logik, needed)
        }

        fun sendMenuLeft(logik: Logik4, view: View) = sendMenuLeftAction(logik, view)
    }
}
