/*
 * Builds a remote-control screen whose buttons send infrared codes kept as string fields.
 * onCreateView inflates the ActivityMainRemoteBinding layout, reads settings from app_dbShared and
 * attaches click listeners. The press, toggle and digit handlers each pass a code field through
 * RemoteCommands.hexToDecimal. They then hand the result, the ',' separator, this fragment and the
 * index of the first comma to IrCodeSender.sendPioneerElite2Code. A second path, transmit with
 * getTransmission, turns a comma-separated decimal string into microsecond pulses and sends it
 * through ConsumerIrManager or, on HTC devices, ConsumerIrManagerCompat. The binding and appDB are
 * set only in onCreateView, so handlers that touch them need that call to have run first.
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
import app.clicks.IrCodeSender
import app.clicks.PioneerElite2Clicks
import app.clicks.RemoteButtonClicks
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

class PioneerElite2 : Fragment() {


    /**
     * Each code field is one comma-separated string of four-character groups, and the fields hold
     * different numbers of groups, so nothing here assumes a fixed length. Because the fields are
     * private, they are read only by the handlers in this class. Each handler passes its field
     * unchanged to RemoteCommands.hexToDecimal.
     */
    private var powerOn = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0693"

    private var mute = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0674"
    private var buttonAV = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,067f"
    private var ch1 = "0000,0074,0000,0041,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var ch2 = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,0694"
    private var ch3  = "0000,0074,0000,0027,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,0184"
    private var ch4  = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,0681"

    private var ch5 = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,0674"

    private var ch6 = "0000,0074,0000,0024,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,01a3"
    private var ch7 = "0000,0074,0000,0041,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0021,0676"
    private var ch8 = "0000,0074,0018,000c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,0ca4"
    private var ch9 = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c98,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,003e,0021,0661"
    private var ch0 = "0000,0074,001a,000d,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,0cb6"
    private var index = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0021,001f,0021,0673"
    private var channelList = "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0692"

    private var volumeUp = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0681"

    private var volumeDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0675"

    private var channelUp = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0681"

    private var channelDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0662"
    private var menu = "0000,0074,0000,0037,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca5,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0680"

    private var menuOk = "0000,0073,0000,000b,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0cbf"
    private var menuLeft = "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0041,001f,0021,0681"
    private var menuRight = "0000,0074,0016,000b,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0041,003e,0021,001f,0021,0c84"

    private var menuUp = "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,0680"

    private var menuDown = "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0c84,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,003e,0021,0674"

    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"

    private var blue = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"

    private var yellow = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var fingerDown = true



    /**
     * Turns a comma-separated list of carrier cycle counts into pulse durations
     * in microseconds for the given carrier frequency.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val pattern: IntArray
        val kRMDivider = 1000
        // 1000 * 1000 is one million microseconds per second, so period is the length of one
        // carrier cycle in microseconds. Integer division drops the fraction: at 38000 Hz, 1000000
        // / 38000 gives 26. A frequency of 0 throws ArithmeticException here.
        val period = kRMDivider * kRMDivider / frequency
        // split keeps empty pieces, so a trailing or doubled comma yields an entry of "", and the
        // output array gets one slot per piece.
        val codePattern = transmission.split(",").toTypedArray()
        val count = codePattern.size
        pattern = IntArray(count)
        for (i in 0..<count) {
            // Empty pieces are skipped, and their slot keeps the 0 that IntArray starts with, so
            // output positions stay aligned with input positions.
            if (codePattern[i] != "") {
                // One debug line goes through RemoteCommands.logDebug for each non-empty piece,
                // before that piece is parsed.
                RemoteCommands.logDebug("getTransmissionPulses:  ", codePattern[i], " ", "countArrayasd")
                // parseInt reads base 10 only and throws NumberFormatException on anything else,
                // including letters or surrounding spaces. This local count shadows the array size
                // declared above.
                val count = Integer.parseInt(codePattern[i])
                // Worked example: the piece "33" at 38000 Hz becomes 33 * 26 = 858 microseconds.
                // The multiplication is unchecked, so a very large count wraps around Int without
                // an error.
                pattern[i] = count * period
            }
        }


        // The result has as many slots as the split input; a blank input string splits into one
        // empty piece and so gives an array holding a single 0.
        return pattern
    }

    /**
     * Sends a decimal cycle-count string at the given frequency. It uses the compat manager when
     * Build.MANUFACTURER equals HTC in any letter case, and the platform ConsumerIrManager
     * otherwise.
     */
    fun transmit(code: String, frequency: Int) {
        // appDB is assigned only in onCreateView. Before that, or if getIs_Vibrating returns null,
        // the !! on the next line throws a NullPointerException, which the try block further down
        // does not cover.
        val isVibreating: Boolean? = appDB?.getIs_Vibrating()
        if (isVibreating!!) {
        }

        // Failures inside this block are printed and swallowed, so the caller never sees them.
        // These include requireActivity on a detached fragment and parse or division errors from
        // getTransmission.
        try {
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // A new compat instance is created and started on every call through
                // getConsumerIrManagerCompat. getActivity() can be null here and is passed on as
                // it is.
                val mIrManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(getActivity())
                // With the safe call, a null manager means neither getTransmission nor transmit
                // runs, and nothing is sent.
                mIrManager?.transmit(frequency, getTransmission(code, frequency))
            } else {

                // requireActivity throws IllegalStateException when the fragment is not attached;
                // the catch below handles that.
                val mIrManager = getConsumerIRService(requireActivity())
                mIrManager?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Only the stack trace is printed; no result or flag tells the caller that sending
            // failed.
            e.printStackTrace()
        }
    }


    companion object {
        @JvmStatic
        fun doNothing(clickedView: View?) {}
    }

    /**
     * Both branches send the same powerOn code; the branch only decides which way isPower flips.
     * Since isPower starts true, the first press takes the else branch and leaves it false, and
     * the second press sets it true again. The flag therefore records presses, not the device's
     * real state.
     */
    fun togglePower(clickedView: View?){
        if(!isPower){
                // indexOf gives the position of the first comma in the converted string, or -1 if
                // there is none. That index goes to IrCodeSender together with the ',' separator
                // and this fragment.
                val codeToDecimal = RemoteCommands.hexToDecimal(powerOn, "needed")
                IrCodeSender.sendPioneerElite2Code(
                    codeToDecimal,
                    ',',
                    this,
                    codeToDecimal.indexOf(',')
                )
                isPower  = true

        }else{
            // This branch clears the flag before sending, while the other branch sets it after
            // sending. If sendPioneerElite2Code throws, isPower is therefore already cleared here
            // but stays false in the other branch.
            isPower = false
            val codeToDecimal = RemoteCommands.hexToDecimal(powerOn, "needed")
            IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))
        }
    }
    /**
     * Although it is declared after togglePower, it is initialised when the instance is
     * constructed, so it is true before any handler runs.
     */
    private var isPower = true

    /**
     * Asks RemoteCommands.getSystemServiceChecked for the consumer IR system service and applies a
     * nullable cast. A null result passes through as null, while an object of any other type
     * throws ClassCastException.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? = RemoteCommands.getSystemServiceChecked(
        context,
        "context",
        Context.CONSUMER_IR_SERVICE,
        "null cannot be cast to non-null type android.hardware.ConsumerIrManager",
    ) as ConsumerIrManager?

    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        // createInstance may return null. start() is called only on a non-null instance, and the
        // started instance, or null, is returned to the caller.
        val mIrManager = ConsumerIrManagerCompat.createInstance(context)
        if (mIrManager != null) {
            mIrManager.start()
        }
        return mIrManager
    }



    /**
     * The volume, channel, colour, AV, channel-list, menu, digit and menu-navigation handlers
     * below all follow this shape: convert one fixed field, then send it with ',' and the index of
     * its first comma. None of them reads clickedView.
     */
    fun pressVolumeUp(clickedView: View?){
        val codeToDecimal = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    /**
     * Each handler reconverts its field on every press; no converted code is cached between calls.
     */
    fun pressVolumeDown(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(volumeDown, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))
    }

    fun pressChannelUp(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))
    }

    fun pressChannelDown(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))
    }

    /**
     * The colour handlers take a nullable View like the handlers above, so they can also be called
     * with null from code rather than from a click.
     */
    fun pressRed(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(red, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

    }

    fun pressGreen(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(green, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

    }

    fun pressYellow(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(yellow, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))
    }

    fun pressBlue(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(blue, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

    }

    fun pressAv(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(buttonAV, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

    }

    fun pressChannelList(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(channelList, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

    }

    fun pressMenu(clickedView: View?){
        var codeToDecimal = RemoteCommands.hexToDecimal(menu, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

    }

    /**
     * As with togglePower, both branches send the identical mute code and only flip mutedd.
     * Starting from false, the first press sends and sets the flag true; the second clears it and
     * sends again. The flag follows presses and is never read back from the device.
     */
    fun toggleMute(clickedView: View?){

        if(!mutedd){
            var codeToDecimal = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))

            mutedd = true

        }else{
            mutedd = false
            var codeToDecimal = RemoteCommands.hexToDecimal(mute, "needed")
            IrCodeSender.sendPioneerElite2Code(codeToDecimal,',', this, codeToDecimal.indexOf(','))
        }
    }
    /**
     * Starts false and is changed only by toggleMute.
     */
    private var mutedd = false

    /**
     * Fragment.startActivity throws IllegalStateException when the fragment is not attached to an
     * activity, so this must run while the fragment is attached.
     */
    fun openMainActivity(clickedView: View?){
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Swaps which of the two panels, dialpad or menus, is shown. If the dialpad reports VISIBLE,
     * it is hidden and the menus are shown. Otherwise the swap happens only if the menus report
     * VISIBLE, and when neither does, nothing changes.
     */
    fun toggleDialpadMenus(clickedView: View?){
        // view here is the lateinit binding field, so calling this before onCreateView throws
        // UninitializedPropertyAccessException.
        if(RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") == View.VISIBLE){
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        }else{
            if(RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE){
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Unlike the handlers above, the digit handlers take a non-null View, so Kotlin callers cannot
     * pass null. pressDigit1 through pressDigit0 send ch1 through ch0 respectively.
     */
    fun pressDigit1(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch1, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit2(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch2, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit3(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch3, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit4(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch4, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit5(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch5, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit6(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch6, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit7(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch7, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit8(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch8, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit9(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch9, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }

    fun pressDigit0(clickedView: View){
        val codeToDecimal = RemoteCommands.hexToDecimal(ch0, "needed")
        IrCodeSender.sendPioneerElite2Code(codeToDecimal, ',', this, codeToDecimal.indexOf(','))
    }



    /**
     * The menu-navigation handlers send menuOk, menuUp, menuDown, menuRight and menuLeft. Like the
     * digit handlers, they require a non-null View.
     */
    fun pressMenuOk(clickedView: View) {
        var codeToDecimal = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender.sendPioneerElite2Code(
            codeToDecimal,
            ',', this, codeToDecimal.indexOf(',')
        )

    }

    fun pressMenuUp(clickedView: View) {
        var codeToDecimal = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender.sendPioneerElite2Code(
            codeToDecimal,
            ',', this, codeToDecimal.indexOf(',')
        )

    }

    fun pressMenuDown(clickedView: View) {
        var codeToDecimal = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender.sendPioneerElite2Code(
            codeToDecimal, ',',
            this, codeToDecimal.indexOf(',')
        )


    }

    /**
     * A new converted string and a new comma index are computed on every press, exactly as in the
     * other handlers.
     */
    fun pressMenuRight(clickedView: View){
        var codeToDecimal = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender.sendPioneerElite2Code(
            codeToDecimal, ',',
            this,
            codeToDecimal.indexOf(',')
        )
    }

    fun pressMenuLeft(clickedView: View){
        var codeToDecimal = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender.sendPioneerElite2Code(
            codeToDecimal, ',',
            this, codeToDecimal.indexOf(',')
        )
    }

    /**
     * Wires the ten dialpad buttons to PioneerElite2Clicks with the numbers 20 to 29, in the order
     * 1 to 9 and then 0. Together with the numbers given in onCreateView, each number from 0 to 29
     * is used exactly once. This method reads the binding, so it is called at the end of
     * onCreateView.
     */
    fun listenersChannel(){

       // Each button gets its own listener instance, built with this fragment and that button's
       // number.
       view.dialpad.btn1.setOnClickListener(PioneerElite2Clicks(this, 20))
       view.dialpad.btn2.setOnClickListener(PioneerElite2Clicks(this, 21))
       view.dialpad.btn3.setOnClickListener(PioneerElite2Clicks(this, 22))
       view.dialpad.btn4.setOnClickListener(PioneerElite2Clicks(this, 23))
       view.dialpad.btn5.setOnClickListener(PioneerElite2Clicks(this, 24))
       view.dialpad.btn6.setOnClickListener(PioneerElite2Clicks(this, 25))
       view.dialpad.btn7.setOnClickListener(PioneerElite2Clicks(this, 26))
       view.dialpad.btn8.setOnClickListener(PioneerElite2Clicks(this, 27))
       view.dialpad.btn9.setOnClickListener(PioneerElite2Clicks(this, 28))
       view.dialpad.btn0.setOnClickListener(PioneerElite2Clicks(this, 29))


   }

    /**
     * Created in onCreateView and read by transmit; it stays null until onCreateView runs.
     */
    private  var appDB: app_dbShared? = null
    /**
     * Holds the value of getproductBought, read once in onCreateView.
     */
    private  var paid: Boolean? = null
    /**
     * Binding for the remote layout, including the nested dialpad and menus bindings. Because it
     * is lateinit, any access before onCreateView throws.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Order matters here: the binding is inflated first, then appDB and paid are set, then the
     * listeners are attached to views of that binding.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View?  {
        // attachToParent is false, so the root is not added to container here; the fragment
        // machinery attaches the returned view.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // appDB is built from activity, the hosting activity once the fragment is creating its
        // view.
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so the !! cannot fail here.
        paid = appDB!!.getproductBought()
        // Each listener receives this fragment and a number. The numbers 0 to 19 are spread over
        // the buttons below in no sequential order, each used once.
        view.power.setOnClickListener(PioneerElite2Clicks(this, 0))
        view.home.setOnClickListener(PioneerElite2Clicks(this, 11))
        // The apps button is the only one that uses RemoteButtonClicks, which is built with just
        // the number 21 and no fragment reference.
        view.apps.setOnClickListener(RemoteButtonClicks(21))
        view.dialpada.setOnClickListener(PioneerElite2Clicks(this, 13))
        view.channelUp.setOnClickListener(PioneerElite2Clicks(this, 14))
        view.channelDown.setOnClickListener(PioneerElite2Clicks(this, 15))
        view.volumeUp.setOnClickListener(PioneerElite2Clicks(this, 16))
        view.volumeDown.setOnClickListener(PioneerElite2Clicks(this, 17))
        view.MenuOpen.setOnClickListener(PioneerElite2Clicks(this, 18))
        view.menus.menuLeft.setOnClickListener(PioneerElite2Clicks(this, 19))
        view.menus.menuRight.setOnClickListener(PioneerElite2Clicks(this, 1))
        view.menus.menuUp.setOnClickListener(PioneerElite2Clicks(this, 2))
        view.menus.menuDown.setOnClickListener(PioneerElite2Clicks(this, 3))
        view.menus.menuOk.setOnClickListener(PioneerElite2Clicks(this, 4))
        view.muteBtn.setOnClickListener(PioneerElite2Clicks(this, 5))
        view.buttonAv.setOnClickListener(PioneerElite2Clicks(this, 6))
        view.channelList.setOnClickListener(PioneerElite2Clicks(this, 7))
        view.greenBtn.setOnClickListener(PioneerElite2Clicks(this, 8))
        view.redBtn.setOnClickListener(PioneerElite2Clicks(this, 9))
        view.yellowBtn.setOnClickListener(PioneerElite2Clicks(this, 10))
        view.blueBtn.setOnClickListener(PioneerElite2Clicks(this, 12))
        // The dialpad listeners are attached only after view has been assigned above, because
        // listenersChannel reads it.
        listenersChannel()


        // The binding root becomes the fragment's view, while the view field keeps the binding for
        // later handler calls.
        return view.root
    }





}
