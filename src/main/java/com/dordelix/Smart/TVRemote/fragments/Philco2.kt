/*
 * Shows a TV remote screen as a Fragment and sends infrared codes when its buttons are pressed.
 * onCreateView inflates the layout binding, opens app_dbShared and attaches click listeners that
 * carry this fragment and an integer. The companion's public static functions take a Philco2 and a
 * View; most pick one of the fragment's code strings, run it through RemoteCommands.hexToDecimal
 * and pass the result to RemoteCommands.transmitCode with the fragment. The other public functions
 * toggle power or mute state, swap the dialpad and menu panels, or open MainActivity. The
 * fragment's own transmit method turns a comma-separated count string into an IntArray and sends
 * it through either ConsumerIrManagerCompat or the platform ConsumerIrManager.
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

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands
import app.clicklisteners.IntClickListener
import app.clicklisteners.PhilcoClickListener

class Philco2 : Fragment() {
    /**
     * The binding for the whole remote layout, assigned only in onCreateView. listenersChannel and
     * pressDialpadMenus read it, so calling either before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Starts true and is flipped by pressPower on every call. The powerOn code is sent whether the
     * flag was true or false.
     */
    private var isPower: Boolean = true
    private var fingerDown = true
    /**
     * Starts false and is flipped by pressMute on every call. Both branches of pressMute send the
     * same mute code.
     */
    private var muted: Boolean = false
    /**
     * Each code field is a comma-separated list of four-digit hex groups. Code in this file only
     * reads these fields, each in exactly one press function. An edit must keep the commas,
     * because the press functions pass transmitCode the index of the first comma.
     */
    private var powerOn = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var mute =  "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var buttonAV ="0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0016,05F8"
    private var ch1 = "0000,006D,0022,0002,0157,00AC,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0016,0016,003F,0016,0016,0016,0040,0016,003F,0016,0040,0016,003F,0016,0015,0015,0040,0015,0016,0016,003F,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0041,0015,0015,0016,0016,0016,0040,0016,0040,0016,003F,0016,0040,0016,05FA,0156,0056,0015,0E4B"
    private var ch2 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0157,0054,0016,05F9"
    private var ch3 = "0000,006D,0022,0002,0157,00AC,0015,0017,0015,0016,0016,0015,0016,0015,0015,0041,0015,0016,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0015,0041,0015,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0015,0015,0016,0016,0016,0016,0015,0016,0015,0015,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,05FC,0156,0056,0015,0E4E"
    private var ch4 = "0000,006D,0022,0002,0157,00AC,0016,0016,0015,0015,0016,0016,0016,0015,0015,0041,0015,0017,0015,0041,0015,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0040,0016,0015,0015,0041,0015,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,0015,0015,0016,0016,0016,0016,0040,0016,0040,0016,0016,0015,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,05FC,0157,0056,0015,05FC"
    private var ch5 ="0000,006D,0022,0002,0158,00AC,0016,0015,0015,0016,0016,0016,0016,0015,0015,0041,0015,0016,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0015,0041,0015,0015,0016,0040,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0015,0015,0017,0015,0016,0016,0016,0016,0040,0016,0015,0015,0016,0016,0016,0016,0040,0016,0040,0016,0040,0016,05FC,0157,0056,0016,05FC"
    private var ch6 ="0000,006D,0022,0002,0157,00AC,0015,0016,0016,0016,0016,0015,0016,0015,0015,0041,0015,0016,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0015,0041,0015,0016,0016,0040,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0015,0015,0016,0016,0016,0040,0016,0015,0015,0017,0015,0016,0016,0015,0016,0040,0016,0040,0016,0040,0016,05FC,0156,0056,0016,05FC"
    private var ch7 ="0000,006D,0022,0002,0157,00AD,0015,0016,0016,0015,0016,0015,0015,0016,0016,0040,0016,0016,0016,0040,0016,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0015,0016,0016,0016,0016,0016,0016,0016,0015,0016,0016,0016,0016,0015,0015,0041,0015,0041,0015,0041,0015,05FE,0156,0056,0016,05FE"
    private var ch8 ="0000,006D,0022,0002,0157,00AC,0016,0016,0016,0015,0016,0015,0015,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0016,0040,0016,0015,0016,0040,0016,0016,0015,0016,0016,0040,0016,0016,0016,0015,0015,0017,0015,0015,0016,0016,0016,0040,0016,0040,0016,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,05FE,0157,0056,0016,05FE"
    private var ch9 ="0000,006D,0022,0002,0157,00AC,0016,0016,0016,0016,0015,0016,0016,0016,0016,0040,0016,0016,0016,0040,0016,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,0016,0016,0040,0016,0016,0016,0040,0016,0040,0016,0015,0015,0041,0015,0015,0016,0016,0016,0016,0015,0016,0016,0016,0016,0015,0015,0041,0015,0017,0015,0041,0015,0041,0015,0040,0016,0040,0016,0040,0016,05FC,0158,0056,0016,05FC"
    private var ch0 ="0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F7,0156,0055,0016,05F7"
    private var index = "0000,006D,0022,0002,0156,00AC,0016,0016,0016,0016,0015,0016,0016,0015,0016,0040,0016,0015,0015,0041,0015,0015,0016,0040,0016,003F,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0015,0016,0015,0016,0016,0015,0016,0016,0015,0041,0015,0015,0016,0015,0016,0016,0015,0040,0015,0041,0015,0041,0015,0041,0015,0015,0016,0040,0016,0040,0016,0040,0016,05FB,0157,0056,0015,05FB"
    private var channelList = "0000,006D,0022,0002,0157,00AC,0016,0016,0016,0015,0015,0016,0016,0015,0016,0040,0016,0015,0015,0041,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,0015,0015,0041,0015,0015,0016,0016,0016,0015,0015,0041,0015,0017,0015,0015,0016,0015,0016,0016,0015,0041,0015,0041,0015,0041,0015,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,05FC,0157,0056,0015,05FC"
    private var volumeUp = "0000,006D,0022,0002,0157,00AC,0015,0015,0016,0016,0016,0016,0015,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0041,0015,0041,0015,0040,0015,0041,0015,0015,0016,0040,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0015,0016,0040,0016,0015,0016,0015,0015,0015,0016,0040,0016,0015,0016,0040,0016,0040,0016,0015,0015,0041,0015,0041,0015,0041,0015,05FD,0156,0056,0016,05FD"
    private var volumeDown ="0000,006D,0022,0002,0156,00AC,0016,0016,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0040,0016,0015,0015,0040,0015,0041,0015,0041,0015,0040,0015,0015,0016,003F,0016,0015,0016,0040,0016,0040,0016,0015,0015,0040,0015,0016,0016,003F,0016,0016,0016,0016,0016,0015,0015,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0041,0015,0040,0015,0041,0015,05FD,0156,0056,0016,05FD"
    private var channelUp = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0016,05FB"
    private var channelDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0016,05FB"
    private var menu = "0000,006D,0022,0002,0157,00AC,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0015,0016,003F,0016,0015,0016,0040,0016,003F,0016,003F,0016,0040,0016,0015,0015,0041,0015,0016,0015,0040,0015,0040,0015,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0041,0015,0040,0015,0016,0016,003F,0016,0015,0016,003F,0016,05FA,0156,0055,0015,0E4B"
    private var menuOk = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,05FA,0156,0055,0016,05FA"
    private var menuLeft = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,05F9,0156,0055,0016,05F9"
    private var menuRight = "0000,006D,0022,0002,0156,00AC,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,0015,0016,003F,0016,05FA,0157,0056,0015,05FA"
    private var menuUp = "0000,006D,0022,0002,0156,00AC,0016,0016,0016,0015,0015,0015,0016,0016,0016,003F,0016,0015,0015,0040,0015,0016,0016,003F,0016,0040,0016,0040,0016,003F,0016,0015,0016,0040,0016,0015,0016,0040,0016,0015,0015,0015,0016,0016,0016,0015,0015,0041,0015,0041,0015,0040,0015,0015,0016,0040,0016,003F,0016,0040,0016,0040,0016,0015,0016,0015,0015,0015,0016,0040,0016,05FA,0157,0056,0015,05FA"
    private var menuDown = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0016,0015,0015,0016,0015,0016,0040,0016,0015,0015,0041,0015,0015,0016,0040,0016,0040,0016,003F,0016,0040,0016,0015,0016,0040,0016,0015,0015,0041,0015,0041,0015,0015,0016,0015,0016,0015,0016,0040,0015,0040,0015,0041,0015,0016,0015,0016,0016,0040,0016,0040,0016,0040,0016,0015,0016,0015,0015,0015,0016,0040,0016,05FB,0157,0056,0015,05FB"
    private var red = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,05F7,0155,0055,0016,05F7"
    private var green = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0016,0015,0040,0015,0040,0015,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,05F8,0157,0055,0016,05F8"
    private var blue = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,05F9,0157,0055,0015,05F9"
    private var yellow = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,05F9,0156,0055,0016,05F9"


    companion object{
        @JvmStatic
        fun toggleMute(obj: Philco2, v: View){
            pressMute(obj,v)
        }
        @JvmStatic
        fun sendButtonAv(obj: Philco2, v: View){
            pressButtonAv(obj,v)
        }
        /**
         * The body is empty, and unlike the other functions it takes no fragment, so calling it
         * has no effect.
         */
        @JvmStatic
        fun doNothing(v: View){
        }
        @JvmStatic
        fun sendChannelList(obj: Philco2, v: View){
            pressChannelList(obj,v)
        }
        @JvmStatic
        fun sendGreen(obj: Philco2, v: View){
            pressGreen(obj,v)
        }
        @JvmStatic
        fun sendRed(obj: Philco2, v: View){
            pressRed(obj,v)
        }
        @JvmStatic
        fun sendYellow(obj: Philco2, v: View){
            pressYellow(obj,v)
        }
        @JvmStatic
        fun sendBlue(obj: Philco2, v: View){
            pressBlue(obj,v)
        }
        /**
         * Forwards to pressPower, which flips isPower as well as sending the code.
         */
        @JvmStatic
        fun togglePower(obj: Philco2, v: View){
            pressPower(obj,v)
        }
        /**
         * Sends no infrared code; it only starts MainActivity through the fragment passed in.
         */
        @JvmStatic
        fun openMainActivity(obj: Philco2, v: View){
            pressOpenMain(obj,v)
        }
        @JvmStatic
        fun sendMenuRight(obj: Philco2, v: View){
            pressMenuRight(obj,v)
        }
        @JvmStatic
        fun sendMenuUp(obj: Philco2, v: View){
            pressMenuUp(obj,v)
        }
        @JvmStatic
        fun sendMenuDown(obj: Philco2, v: View){
            pressMenuDown(obj,v)
        }
        @JvmStatic
        fun sendMenuLeft(obj: Philco2, v: View){
            pressMenuLeft(obj,v)
        }
        @JvmStatic
        fun sendMenuOk(obj: Philco2, v: View){
            pressMenuOk(obj,v)
        }
        /**
         * Sends no infrared code; it swaps which of the dialpad and menus panels is shown.
         */
        @JvmStatic
        fun toggleDialpadMenus(obj: Philco2, v: View){
            pressDialpadMenus(obj,v)
        }
        @JvmStatic
        fun sendChannelUp(obj: Philco2, v: View){
            pressChannelUp(obj,v)
        }
        @JvmStatic
        fun sendChannelDown(obj: Philco2, v: View){
            pressChannelDown(obj,v)
        }
        @JvmStatic
        fun sendVolumeUp(obj: Philco2, v: View){
            pressVolumeUp(obj,v)
        }
        @JvmStatic
        fun sendVolumeDown(obj: Philco2, v: View){
            pressVolumeDown(obj,v)
        }
        @JvmStatic
        fun sendMenu(obj: Philco2, v: View){
            pressMenu(obj,v)
        }
        @JvmStatic
        fun sendCh0(obj: Philco2, v: View){
            pressCh0(obj,v)
        }
        @JvmStatic
        fun sendCh1(obj: Philco2, v: View){
            pressCh1(obj,v)
        }
        @JvmStatic
        fun sendCh2(obj: Philco2, v: View){
            pressCh2(obj,v)
        }
        @JvmStatic
        fun sendCh3(obj: Philco2, v: View){
            pressCh3(obj,v)
        }
        @JvmStatic
        fun sendCh4(obj: Philco2, v: View){
            pressCh4(obj,v)
        }
        @JvmStatic
        fun sendCh5(obj: Philco2, v: View){
            pressCh5(obj,v)
        }
        @JvmStatic
        fun sendCh6(obj: Philco2, v: View){
            pressCh6(obj,v)
        }
        @JvmStatic
        fun sendCh7(obj: Philco2, v: View){
            pressCh7(obj,v)
        }
        @JvmStatic
        fun sendCh8(obj: Philco2, v: View){
            pressCh8(obj,v)
        }
        @JvmStatic
        fun sendCh9(obj: Philco2, v: View){
            pressCh9(obj,v)
        }

        /**
         * Every press function below follows the same pattern: convert the field with
         * hexToDecimal, then hand it to transmitCode. The last argument is the index of the code's
         * first comma, or -1 when the code has none, so every code field must keep at least one
         * comma. The View argument is not used.
         */
        private fun pressCh1(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch1)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh2(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch2)
            RemoteCommands.transmitCode(commands,    ',', obj, commands.indexOf(','))
        }
        private fun pressCh3(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch3)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh4(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch4)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh5(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch5)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh6(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch6)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh7(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch7)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh8(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch8)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh9(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch9)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressCh0(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.ch0)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressPower(obj: Philco2, v: View) {
            // The first press after creation finds isPower true and takes the else branch, so it
            // sets the flag to false and then sends. The next press sends and sets it back to
            // true. The code is the same in both branches; only the order of flag update and send
            // differs.
            if (!obj.isPower){
                val commands = RemoteCommands.hexToDecimal(obj.powerOn)
                RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
                obj.isPower = true
            }else{
                obj.isPower = false
                val commands = RemoteCommands.hexToDecimal(obj.powerOn)
                RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
            }
        }

        private fun pressOpenMain(obj: Philco2, v: View) {
            // Fragment.startActivity needs the fragment to be attached to a host. Calling this on
            // a detached fragment throws IllegalStateException, which nothing here catches.
            obj.startActivity(Intent(obj.context, MainActivity::class.java))
        }
        private fun pressMenuRight(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.menuRight)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressMenuUp(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.menuUp)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressMenuDown(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.menuDown)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressMenuOk(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.menuOk)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressMute(obj: Philco2, v: View) {
            // Works like pressPower: muted alternates false, true, false on successive presses,
            // and the same mute code is sent each time.
            if (!obj.muted) {
                val commands = RemoteCommands.hexToDecimal(obj.mute)
                RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
                obj.muted = true
            }else{
                obj.muted = false
                val commands = RemoteCommands.hexToDecimal(obj.mute)
                RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
            }

        }
        private fun pressButtonAv(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.buttonAV)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressChannelList(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.channelList)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressGreen(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.green)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressRed(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.red)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressYellow(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.yellow)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressBlue(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.blue)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressDialpadMenus(obj: Philco2, v: View) {

            // The two panels are handled as alternatives. When the dialpad is visible, this hides
            // it with GONE and shows the menus. GONE, unlike INVISIBLE, also frees the layout
            // space the dialpad used.
            if (RemoteCommands.getDialpadVisibility(
                    obj.view.dialpad,
                    "view.dialpad.root"
                ) == View.VISIBLE
            ) {
                obj.view.dialpad.root.visibility = View.GONE
                obj.view.menus.root.visibility = View.VISIBLE
            } else {
                // Reached only when the dialpad is not visible. If the menus are also not visible,
                // neither branch runs, so a state with both panels hidden is left unchanged by
                // this toggle.
                if (RemoteCommands.getMenuVisibility(
                        obj.view.menus,
                        "view.menus.root"
                    ) == View.VISIBLE
                ) {
                    obj.view.menus.root.visibility = View.GONE
                    obj.view.dialpad.root.visibility = View.VISIBLE
                }

            }
        }
        private fun pressChannelUp(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.channelUp)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressChannelDown(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.channelDown)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressVolumeUp(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.volumeUp)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressVolumeDown(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.volumeDown)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressMenu(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.menu)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
        private fun pressMenuLeft(obj: Philco2, v: View) {
            val commands = RemoteCommands.hexToDecimal(obj.menuLeft)
            RemoteCommands.transmitCode(commands,     ',', obj, commands.indexOf(','))
        }
    }


    /**
     * The string "consumer_ir" is the platform's name for the consumer infrared service, the value
     * of Context.CONSUMER_IR_SERVICE. The result of getSystemServiceChecked is cast with as, so a
     * value that is not a ConsumerIrManager fails the cast and throws.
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
     * createInstance may return null. start is called only on a non-null instance, and the
     * nullable result is returned as is. transmit calls it with ?., so a null manager makes the
     * send a silent no-op.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val mIrManager = ConsumerIrManagerCompat.createInstance(context)
        if (mIrManager != null) {
            mIrManager.start()
        }
        return mIrManager
    }


    // Converts the comma-separated pulse counts into durations for the given carrier frequency.
    fun getTransmission(
        transmission: String,
        frequency: Int,
    ): IntArray {
        // Integer division gives whole microseconds per carrier cycle. For 38000 Hz, 1000000 /
        // 38000 is 26 (26.3 truncated), so "10,20" becomes [260, 520]. A frequency of 0 throws
        // ArithmeticException here. Inside transmit this happens within the try, so it is caught
        // there.
        val constant = 1000000 / frequency
        // The array size follows the number of comma-separated pieces, empty ones included. For
        // example, "10,,20" gives three entries, the middle one empty.
        val array = transmission.split(",").toTypedArray()

        val intArray = IntArray(array.size)
        for (i in array.indices) {
            // Empty pieces are skipped, so their slots keep the IntArray default of 0. "10,,20" at
            // 38000 Hz therefore gives [260, 0, 520].
            if (array[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", array[i], " ", "countArrayasd")
                // toInt parses base-10 only. A piece with spaces or non-decimal characters throws
                // NumberFormatException, which transmit's catch block receives when the call comes
                // from there.
                intArray[i] = array[i].toInt() * constant
            }
        }


        return intArray
    }
    /**
     * Created in onCreateView from the host activity and null before that. transmit reads the
     * vibrate setting through it.
     */
    private var appDB: app_dbShared? = null
    /**
     * Set once in onCreateView from appDB. It stays null if appDB is null.
     */
    private var paid: Boolean? = null
    /**
     * Codes 19 to 28 go to btn1 through btn9 and then btn0, so btn0 takes the last code, 28, not
     * 19. This reads view, so it may only run after the binding is inflated.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(PhilcoClickListener(this, 19))
        view.dialpad.btn2.setOnClickListener(PhilcoClickListener(this, 20))
        view.dialpad.btn3.setOnClickListener(PhilcoClickListener(this, 21))
        view.dialpad.btn4.setOnClickListener(PhilcoClickListener(this, 22))
        view.dialpad.btn5.setOnClickListener(PhilcoClickListener(this, 23))
        view.dialpad.btn6.setOnClickListener(PhilcoClickListener(this, 24))
        view.dialpad.btn7.setOnClickListener(PhilcoClickListener(this, 25))
        view.dialpad.btn8.setOnClickListener(PhilcoClickListener(this, 26))
        view.dialpad.btn9.setOnClickListener(PhilcoClickListener(this, 27))
        view.dialpad.btn0.setOnClickListener(PhilcoClickListener(this, 28))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?{
        // attachToParent is false because the fragment returns view.root and the framework
        // attaches it to container. Attaching it here as well would add the same view to a parent
        // twice, which throws IllegalStateException.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Needs activity, which is non-null here because onCreateView runs while the fragment is
        // attached.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Each PhilcoClickListener receives this fragment and an integer. The integers in this
        // file run from 0 to 29, and each PhilcoClickListener gets a different one. What each
        // integer triggers is decided inside the listener class, not here.
        view.power.setOnClickListener(PhilcoClickListener(this, 0))
        view.home.setOnClickListener(PhilcoClickListener(this, 18));
        // The apps button uses IntClickListener, which gets only the integer 14 and no fragment
        // reference. The 14 passed to menuLeft below goes to PhilcoClickListener, a different
        // class.
        view.apps.setOnClickListener(IntClickListener(14))
        // Code 29 is assigned to the dialpada view, the control that sits next to the dialpad
        // buttons wired in listenersChannel.
        view.dialpada.setOnClickListener(PhilcoClickListener(this, 29))
        view.channelUp.setOnClickListener(PhilcoClickListener(this, 1))
        view.channelDown.setOnClickListener(PhilcoClickListener(this, 2))
        view.volumeUp.setOnClickListener(PhilcoClickListener(this, 3))
        view.volumeDown.setOnClickListener(PhilcoClickListener(this, 4))
        view.MenuOpen.setOnClickListener(PhilcoClickListener(this, 12))
        view.menus.menuLeft.setOnClickListener(PhilcoClickListener(this, 14))
        view.menus.menuRight.setOnClickListener(PhilcoClickListener(this, 16))
        view.menus.menuUp.setOnClickListener(PhilcoClickListener(this, 13))
        view.menus.menuDown.setOnClickListener(PhilcoClickListener(this, 17))
        view.menus.menuOk.setOnClickListener(PhilcoClickListener(this, 15))
        view.muteBtn.setOnClickListener(PhilcoClickListener(this, 5))
        view.buttonAv.setOnClickListener(PhilcoClickListener(this, 11))
        view.channelList.setOnClickListener(PhilcoClickListener(this, 10))
        view.greenBtn.setOnClickListener(PhilcoClickListener(this, 7))
        view.redBtn.setOnClickListener(PhilcoClickListener(this, 6))
        view.yellowBtn.setOnClickListener(PhilcoClickListener(this, 8))
        view.blueBtn.setOnClickListener(PhilcoClickListener(this, 9))
        // Must come after the inflate call, because listenersChannel reads view.dialpad.
        this.listenersChannel()
        // The root of the binding becomes this fragment's view, so the same binding object stays
        // valid for the press functions that read obj.view.
        return view.root
    }

    /**
     * Sends one code string at the given carrier frequency. The code string must be
     * comma-separated decimal counts, as getTransmission requires. Every failure inside the try is
     * printed and swallowed, so callers get no return value or exception to tell success from
     * failure.
     */
    fun transmit(code: String, freq: Int) {
        val vibrator = appDB?.getIs_Vibrating()

        val mIsVibrating = vibrator!!
        try {
            // On devices whose Build.MANUFACTURER matches this string, case ignored, the compat
            // manager is used instead of the platform service. The return ends the method, so the
            // code is never sent a second time through getConsumerIRService.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val mIrManager = getConsumerIrManagerCompat(activity)
                // With a null manager, ?. skips the call, so nothing is sent and no error is
                // raised.
                mIrManager?.transmit(freq, getTransmission(code, freq))
                return
            }
            // requireActivity throws IllegalStateException when the fragment is detached. That
            // exception, and any thrown by the service's transmit, lands in the catch below.
            getConsumerIRService(requireActivity()).transmit(
                freq,
                getTransmission(code, freq)
            )
        } catch (e: java.lang.Exception) {
            // All Exceptions are caught here: parse errors, division by zero, detachment and
            // failures from the service. Each is printed and the method returns normally.
            e.printStackTrace()
            return
        }
    }

}
