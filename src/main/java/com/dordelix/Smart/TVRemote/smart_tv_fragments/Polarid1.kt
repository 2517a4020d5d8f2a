/*
 * Shows a TV remote screen and turns its button presses into infrared sends. onCreateView inflates
 * the layout binding, opens the app_dbShared store and gives each button a Polarid1ClickDispatcher
 * or RemoteButtonClicks listener with a fixed id. The companion's @JvmStatic click functions take
 * the fragment as an argument and forward to handlers. Each handler runs one stored code string
 * through RemoteCommands.hexToDecimal and passes the result to IrCodeSender.sendPolarid1Code.
 * transmit, getTransmission and the two IR-manager getters turn a comma-separated count string
 * into microsecond pulses for the platform ConsumerIrManager, or for a compat wrapper on HTC
 * devices. State kept between calls is the binding, the database handle and the power and mute
 * toggle flags.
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
import app.clicks.Polarid1ClickDispatcher
import app.clicks.RemoteButtonClicks


/**
 * The instance holds the code strings, the toggle flags and the binding. The companion functions
 * receive the instance explicitly, which lets them read its private fields and call its private
 * handlers.
 */
class Polarid1 : Fragment(){


    private var fingerDown: Boolean = true
    /**
     * Null until onCreateView builds it from the host activity. transmit dereferences its
     * vibration setting with !!, so a send that reaches transmit before onCreateView throws.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled from appDB.getproductBought() in onCreateView.
     */
    private var paid: Boolean? = null

    /**
     * Starts true, so the first power press takes handlePower's else branch and sets it to false.
     * Each later press flips it again.
     */
    private var isPower  = true
    /**
     * The code strings below are private vars that both the companion and the instance handlers
     * read through polarid_1. Each is used only after RemoteCommands.hexToDecimal, so an edited
     * code must keep the same comma-separated form.
     */
    private var powerOn =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    /**
     * handleMute sends this string in both of its branches; the mutedd flag only decides which
     * branch runs.
     */
    private var mute  =   "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0155,0055,0015,0E50"
    private var buttonAV   =   "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch1   =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch2 =   "0000,006D,0022,0002,0154,00AB,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var ch3   =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch4 =   "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch5   =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch6   =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch7   =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch8   =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var ch9   =  "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0155,0055,0015,0E50"
    private var ch0  =    "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var index =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var channelList = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var volumeUp = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var volumeDown =  "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0608,0154,0055,0015,0E50"
    private var channelUp  =    "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0015,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var channelDown =   "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var menu   =   "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"

    private var menuOk = "0000,006D,0022,0002,0155,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0607,0155,0055,0015,0E50"
    private var menuLeft = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var menuRight = "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var menuUp  =    "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"
    private var menuDown   =    "0000,006D,0022,0002,0154,00AA,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0015,0015,0040,0015,0040,0015,0040,0015,0607,0154,0055,0015,0E50"

    /**
     * The four colour-key strings go through the same hexToDecimal path as the others but have
     * different field counts; each colour handler passes its string on unchanged.
     */
    private var red = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"
      private var green = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"
      private var blue  = "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"
     private var yellow  = "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

      /**
       * Layout binding assigned in onCreateView. It is lateinit, so listenersChannel,
       * handleDialpadToggle or any other read before that assignment throws
       * UninitializedPropertyAccessException.
       */
      lateinit var view: ActivityMainRemoteBinding


    companion object {

         /**
          * Acts on the fragment passed in, not on a stored instance, so the caller picks which
          * Polarid1 sends the code.
          */
         @JvmStatic
         fun clickRed(polarid_1: Polarid1, view: View?) {
             polarid_1.handleRed( polarid_1,view)
         }

         /**
          * Digit click functions go to handlers inside this companion, which still read their code
          * string from polarid_1.
          */
         @JvmStatic
         fun clickChannel4(polarid_1: Polarid1, view: View?) {
             handleChannel4( polarid_1,view)
         }

         @JvmStatic
         fun clickChannel6(polarid_1: Polarid1, view: View?) {
             handleChannel6 (polarid_1,view)
         }

         @JvmStatic
         fun clickVolumeUp(polarid_1: Polarid1, view: View?) {
             polarid_1.handleVolumeUp(polarid_1,view)
         }

         /**
          * Unlike every other click function it takes no fragment argument. It forwards to
          * handleNothing, which changes no state.
          */
         @JvmStatic
         fun doNothing(view: View?) {
             handleNothing(view)
         }

        @JvmStatic
        fun clickChannel3(polarid_1: Polarid1, view: View?) {
            handleChannel3( polarid_1,view)
        }

        @JvmStatic
        fun clickMenuDown(polarid_1: Polarid1, view: View?) {
            polarid_1.handleMenuDown ( polarid_1,view)
        }

        @JvmStatic
        fun clickChannel2(polarid_1: Polarid1, view: View?) {
            handleChannel2 ( polarid_1,view)
        }

        @JvmStatic
        fun clickChannel8(polarid_1: Polarid1, view: View?) {
            handleChannel8 ( polarid_1,view)

        }

        @JvmStatic
        fun clickBlue(polarid_1: Polarid1, view: View?) {
            polarid_1.handleBlue( polarid_1, view)
        }

        @JvmStatic
        fun clickMute(polarid_1: Polarid1, view: View?) {
            polarid_1.handleMute (polarid_1, view)
        }

        @JvmStatic
        fun clickMenuRight(polarid_1: Polarid1, view: View?) {
            polarid_1.handleMenuRight(polarid_1,view)
        }

        @JvmStatic
        fun clickChannel7(polarid_1: Polarid1, view: View?) {
            handleChannel7 ( polarid_1,view)
        }

        @JvmStatic
        fun clickChannel0(polarid_1: Polarid1, view: View?) {
            handleChannel0( polarid_1,view)
        }

        @JvmStatic
        fun clickChannel9(polarid_1: Polarid1, view: View?) {
            handleChannel9 ( polarid_1,view)
        }

         /**
          * Goes through the instance handler handleAv, which sends the buttonAV string.
          */
         @JvmStatic
         fun clickAv(polarid_1: Polarid1, view: View?) {
             polarid_1.handleAv( polarid_1,view)
         }

         @JvmStatic
         fun clickChannelDown(polarid_1: Polarid1, view: View?) {
             polarid_1.handleChannelDown( polarid_1,view)
         }


        /**
         * The pattern shared by every handler: convert the stored string, then pass the converted
         * text, the ',' delimiter, this fragment and the converted text after its first comma to
         * sendPolarid1Code.
         */
        private fun handleChannel1(
            polarid_1: Polarid1,
            view: View?
        ) {
            // Every handler in this class passes the same literal as the second argument to
            // hexToDecimal.
            val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch1, "needed")
            val pattern = ',' // The pattern to check for
            // If the converted text were "a,b,c", the last argument would be "b,c". Kotlin's
            // substringAfter returns the whole string when no comma is present, so a code without
            // commas is passed twice unchanged.
            IrCodeSender.sendPolarid1Code(
                IrCode,
                pattern,
                polarid_1,
                IrCode.substringAfter(',')
            )
        }

    /**
     * Same steps as handleChannel1, reading ch2 instead.
     */
    private fun handleChannel2(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch2, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    private fun handleChannel3(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch3, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    private fun handleChannel4(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch4, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    private fun handleChannel5(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch5, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Same steps as handleChannel1, reading ch6; clickChannel6 reaches it.
     */
    private fun handleChannel6(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch6, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    private fun handleChannel7(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch7, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    private fun handleChannel8(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch8, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    private fun handleChannel9(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch9, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Same steps as handleChannel1, reading ch0; clickChannel0 reaches it.
     */
    private fun handleChannel0(
        polarid_1: Polarid1,
        view: View?
    ) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.ch0, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    // Intentionally does nothing
    private fun handleNothing(view: View?) {
    }

         @JvmStatic
         fun clickMenuUp(polarid_1: Polarid1, view: View?) {
             polarid_1.handleMenuUp(polarid_1,view)
         }


         /**
          * Goes to handlePower, whose branch depends on the fragment's isPower flag, so repeated
          * presses alternate between branches.
          */
         @JvmStatic
         fun clickPower(polarid_1: Polarid1, view: View?) {
         polarid_1.handlePower(polarid_1, view)
        }

         @JvmStatic
         fun clickVolumeDown(polarid_1: Polarid1, view: View?) {
             polarid_1.handleVolumeDown(polarid_1, view)
         }

         @JvmStatic
         fun clickChannelList(polarid_1: Polarid1, view: View?) {
             polarid_1.handleChannelList(polarid_1, view)
         }

         @JvmStatic
         fun clickChannel5(polarid_1: Polarid1, view: View?) {
             handleChannel5(polarid_1, view)
         }

         @JvmStatic
         fun clickChannel1(polarid_1: Polarid1, view: View?) {
             handleChannel1(polarid_1, view)
         }

         @JvmStatic
         fun clickGreen(polarid_1: Polarid1, view: View?) {
             polarid_1.handleGreen(polarid_1, view)
         }

         @JvmStatic
         fun clickYellow(polarid_1: Polarid1, view: View?) {
             polarid_1.handleYellow(polarid_1, view)
         }

         @JvmStatic
         fun clickChannelUp(polarid_1: Polarid1, view: View?) {
             polarid_1.handleChannelUp(polarid_1, view)
         }

         @JvmStatic
         fun clickMenuOk(polarid_1: Polarid1, view: View?) {
             polarid_1.handleMenuOk(polarid_1, view)
         }

         /**
          * Sends no IR code; it starts MainActivity from the fragment's context.
          */
         @JvmStatic
         fun clickHome(polarid_1: Polarid1, view: View?) {
             polarid_1.handleMainActivity(polarid_1, view)
         }

         @JvmStatic
         fun clickMenu(polarid_1: Polarid1, view: View?) {
             polarid_1.handleMenu(polarid_1, view)
         }

         @JvmStatic
         fun clickMenuLeft(polarid_1: Polarid1, view: View?) {
             polarid_1.handleMenuLeft(polarid_1, view)
         }

         /**
          * Changes panel visibility only; no code is sent.
          */
         @JvmStatic
         fun clickDialpadToggle(polarid_1: Polarid1, view: View?) {
             polarid_1.handleDialpadToggle(polarid_1, view)
         }
    }


    /**
     * Both branches send the powerOn string; the flag only records which branch ran. The first
     * branch sets the flag after sending and the second clears it before sending. If
     * sendPolarid1Code throws, the first branch leaves isPower false and the second has already
     * cleared it, so either way the next press takes the first branch.
     */
    private fun handlePower(polarid_1: Polarid1, view: View?) {
        if (!isPower ){
            val IrCodeon = RemoteCommands.hexToDecimal(polarid_1.powerOn, "needed")
            val pattern = ',' // The pattern to check for
            IrCodeSender.sendPolarid1Code(
                IrCodeon,
                pattern,
                polarid_1,
                IrCodeon.substringAfter(',')
            )

            isPower = true

        } else {
            isPower = false
            val IrCodeof = RemoteCommands.hexToDecimal(polarid_1.powerOn, "needed")
            val pattern = ',' // The pattern to check for
            IrCodeSender.sendPolarid1Code(
                IrCodeof,
                pattern,
                polarid_1,
                IrCodeof.substringAfter(',')
            )
        }
    }

    /**
     * Fragment.startActivity throws IllegalStateException when the fragment is not attached to a
     * host, and polarid_1.context is null in that state. Each press starts a new MainActivity with
     * no intent flags.
     */
    private fun handleMainActivity(polarid_1: Polarid1, view: View?) {
        val intent = Intent(polarid_1.context, MainActivity::class.java)
        polarid_1.startActivity(intent)
    }

    /**
     * Sends menuLeft through the shared convert-and-send steps.
     */
    private fun handleMenuLeft( polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.menuLeft, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Same steps, using menuRight.
     */
    private fun handleMenuRight(polarid_1: Polarid1,view: View?) {

        val IrCode = RemoteCommands.hexToDecimal(polarid_1.menuRight, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Same steps, using menuUp.
     */
    private fun handleMenuUp(polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.menuUp, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Same steps, using menuDown.
     */
    private fun handleMenuDown(polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.menuDown, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Same steps, using menuOk.
     */
    private fun handleMenuOk( polarid_1: Polarid1,view: View?) {

        val IrCode = RemoteCommands.hexToDecimal(polarid_1.menuOk, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Starts false and flips on each handleMute call. Like isPower it lives only in this instance,
     * so a new Polarid1 starts unmuted whatever the TV's state.
     */
    private var mutedd: Boolean = false
    /**
     * Both branches send the same mute string. The first sets the flag after sending and the
     * second clears it before, so a throwing send leaves mutedd false in either case.
     */
    private fun handleMute( polarid_1: Polarid1,view: View?) {

        if (!mutedd) {
            val IrCodeon = RemoteCommands.hexToDecimal(polarid_1.mute, "needed")
            val pattern = ',' // The pattern to check for
            IrCodeSender.sendPolarid1Code(
                IrCodeon,
                pattern,
                polarid_1,
                IrCodeon.substringAfter(',')
            )

            mutedd = true
        } else {
            mutedd = false
            val IrCodeof = RemoteCommands.hexToDecimal(polarid_1.mute, "needed")
            val pattern = ',' // The pattern to check for
            IrCodeSender.sendPolarid1Code(
                IrCodeof,
                pattern,
                polarid_1,
                IrCodeof.substringAfter(',')
            )
        }
    }

    /**
     * Sends buttonAV through the shared steps.
     */
    private fun handleAv( polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.buttonAV, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Sends channelList through the shared steps.
     */
    private fun handleChannelList( polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.channelList, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Sends green through the shared steps.
     */
    private fun handleGreen( polarid_1: Polarid1, view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.green, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Sends red through the shared steps.
     */
    private fun handleRed( polarid_1: Polarid1,view: View?) {

        val IrCodeon = RemoteCommands.hexToDecimal(polarid_1.red, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCodeon,
            pattern,
            polarid_1,
            IrCodeon.substringAfter(',')
        )

    }

    /**
     * Sends yellow through the shared steps.
     */
    private fun handleYellow( polarid_1: Polarid1,view: View?) {

        val IrCodeof = RemoteCommands.hexToDecimal(polarid_1.yellow, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCodeof,
            pattern,
            polarid_1,
            IrCodeof.substringAfter(',')
        )

    }

    /**
     * Sends blue through the shared steps.
     */
    private fun handleBlue(polarid_1: Polarid1, view: View?) {

        val IrCode = RemoteCommands.hexToDecimal(polarid_1.blue, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }


    /**
     * Swaps the dialpad and menus panels. Any returned value other than View.VISIBLE, INVISIBLE as
     * well as GONE, counts as hidden. If the dialpad shows, it is hidden and the menus are shown.
     * Otherwise the menus are swapped for the dialpad only if they were visible, so with both
     * panels hidden a press changes nothing.
     */
    private fun handleDialpadToggle( polarid_1: Polarid1,view: View?) {
        val isDialpadVisible =
            RemoteCommands.getDialpadVisibility(polarid_1.view.dialpad, "view.dialpad.root") == View.VISIBLE
        if (isDialpadVisible) {
            polarid_1.view.dialpad.root.visibility = View.GONE
            polarid_1.view.menus.root.visibility = View.VISIBLE
        } else {
            val isMenuVisible =
                RemoteCommands.getMenuVisibility(polarid_1.view.menus, "view.menus.root") == View.VISIBLE
            if (isMenuVisible) {
                polarid_1.view.menus.root.visibility = View.GONE
                polarid_1.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Sends channelUp through the shared steps.
     */
    private fun handleChannelUp( polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.channelUp, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Sends channelDown through the shared steps.
     */
    private fun handleChannelDown( polarid_1: Polarid1,view: View?) {
        val IrCode = RemoteCommands.hexToDecimal(polarid_1.channelDown, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )
    }

    /**
     * Sends volumeUp through the shared steps.
     */
    private fun handleVolumeUp( polarid_1: Polarid1,view: View?) {

        val IrCode = RemoteCommands.hexToDecimal(polarid_1.volumeUp, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Sends volumeDown through the shared steps.
     */
    private fun handleVolumeDown( polarid_1: Polarid1,view: View?) {

        val IrCode = RemoteCommands.hexToDecimal(polarid_1.volumeDown, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * Sends menu through the shared steps.
     */
    private fun handleMenu( polarid_1: Polarid1,view: View?) {

        val IrCode = RemoteCommands.hexToDecimal(polarid_1.menu, "needed")
        val pattern = ',' // The pattern to check for
        IrCodeSender.sendPolarid1Code(
            IrCode,
            pattern,
            polarid_1,
            IrCode.substringAfter(',')
        )

    }

    /**
     * The cast is safe, so a missing service returns null. "consumer_ir" is the value of
     * Context.CONSUMER_IR_SERVICE.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        // The service is looked up again on every call; transmit calls this once per send on
        // non-HTC devices.
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            "consumer_ir",
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as? ConsumerIrManager
    }
    /**
     * Creates and starts a new compat instance on every call. When createInstance returns null,
     * start is skipped and null is returned, and transmit's ?. then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }


    /**
     * Scales each comma-separated count by the carrier period in whole microseconds. Integer
     * division truncates: at 38000 Hz the period is 1000000 / 38000 = 26, not 26.3, so a count of
     * 100 gives 2600. A frequency of 0 throws ArithmeticException, and any frequency above 1000000
     * gives a period of 0 and an all-zero result.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val period = 1000000 / frequency

        // Entries are parsed with toInt as decimal, so the string must already hold decimal text.
        // An entry such as "00AA" or " 12" throws NumberFormatException out of this method.
        val transmissionData = transmission.split(",").toTypedArray()
        val countArray = IntArray(transmissionData.size)

        for(i in transmissionData.indices) {
            // Empty entries, such as those from a trailing or doubled comma, are skipped and stay
            // 0 in countArray, so the output always has one slot per split entry.
            if (transmissionData[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", transmissionData[i], " ", "countArrayasd")

                // The product uses Int arithmetic and wraps silently on overflow; with a period of
                // 26 that takes a count above about 82.6 million.
                countArray[i] = transmissionData[i].toInt() * period
            }
        }
        return countArray
    }

    /**
     * frequency is the carrier frequency in hertz. It goes to
     * ConsumerIrManager.transmit as carrierFrequency and to getTransmission, which turns
     * carrier-cycle counts into microseconds at that rate.
     */
    fun transmit(hex: String, frequency: Int) {
         // The !! below sits outside the try, so its NullPointerException is not caught here and
         // reaches the caller. appDB is null until onCreateView runs.
         val
                isVibrating = appDB?.getIs_Vibrating()
            // Fails when the vibration setting is unavailable
            isVibrating!!
            // Anything thrown inside is caught as Exception and only printed, so requireActivity's
            // IllegalStateException on a detached fragment and any transmit failure end silently
            // for the caller.
            try {
                // The manufacturer check ignores case. This path passes activity, which may be
                // null, while the other path uses requireActivity.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    getConsumerIrManagerCompat(activity)?.transmit(
                        frequency,
                        getTransmission(hex, frequency)
                    )
                } else {
                    val irManager = getConsumerIRService(requireActivity())
                    // getConsumerIRService returns null without a service, and the ?. here then
                    // skips the send.
                    irManager?.transmit(frequency, getTransmission(hex, frequency))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }
    /**
     * Wires the ten dialpad buttons to Polarid1ClickDispatcher with ids 20 to 29, btn1 through
     * btn9 and then btn0. It reads view, so it must run after the binding is inflated, as
     * onCreateView does.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener(Polarid1ClickDispatcher(this,20))
        view.dialpad.btn2.setOnClickListener(Polarid1ClickDispatcher(this,21))
        view.dialpad.btn3.setOnClickListener(Polarid1ClickDispatcher(this,22))
        view.dialpad.btn4.setOnClickListener(Polarid1ClickDispatcher(this,23))
        view.dialpad.btn5.setOnClickListener(Polarid1ClickDispatcher(this,24))
        view.dialpad.btn6.setOnClickListener(Polarid1ClickDispatcher(this,25))
        view.dialpad.btn7.setOnClickListener(Polarid1ClickDispatcher(this,26))
        view.dialpad.btn8.setOnClickListener(Polarid1ClickDispatcher(this,27))
        view.dialpad.btn9.setOnClickListener(Polarid1ClickDispatcher(this,28))
        view.dialpad.btn0.setOnClickListener(Polarid1ClickDispatcher(this,29))
    }



    /**
     * attachToParent is false because the fragment machinery adds the returned root to container
     * itself. Order matters here: view must be set before any listener line touches it, and appDB
     * before any send reaches transmit.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Created here because activity is null before the fragment is attached.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // The ids passed here cover 0 to 19 once each, and listenersChannel uses 20 to 29, so no
        // id repeats across the two lists.
        view.power.setOnClickListener(Polarid1ClickDispatcher(this,0))
        view.buttonAv.setOnClickListener(Polarid1ClickDispatcher(this,6))
        view.channelList.setOnClickListener(Polarid1ClickDispatcher(this,7))
        // apps is the one button whose listener gets no reference to this fragment:
        // RemoteButtonClicks receives only an id.
        view.apps.setOnClickListener(RemoteButtonClicks(22))
        view.greenBtn.setOnClickListener(Polarid1ClickDispatcher(this,8))
        view.redBtn.setOnClickListener(Polarid1ClickDispatcher(this,9))
        view.blueBtn.setOnClickListener(Polarid1ClickDispatcher(this,12))
        view.yellowBtn.setOnClickListener(Polarid1ClickDispatcher(this,10))
        view.channelUp.setOnClickListener(Polarid1ClickDispatcher(this,14))
        view.channelDown.setOnClickListener(Polarid1ClickDispatcher(this,15))
        view.home.setOnClickListener(Polarid1ClickDispatcher(this,11))
        view.dialpada.setOnClickListener(Polarid1ClickDispatcher(this,13))
        view.volumeUp.setOnClickListener(Polarid1ClickDispatcher(this,16))
        view.volumeDown.setOnClickListener(Polarid1ClickDispatcher(this,17))
        view.MenuOpen.setOnClickListener(Polarid1ClickDispatcher(this,18))
        view.muteBtn.setOnClickListener(Polarid1ClickDispatcher(this,5))
        view.menus.menuOk.setOnClickListener(Polarid1ClickDispatcher(this,4))
        view.menus.menuDown.setOnClickListener(Polarid1ClickDispatcher(this,3))
        view.menus.menuLeft.setOnClickListener(Polarid1ClickDispatcher(this,19))
        view.menus.menuRight.setOnClickListener(Polarid1ClickDispatcher(this,1))
        view.menus.menuUp.setOnClickListener(Polarid1ClickDispatcher(this,2))

       // Dialpad wiring runs after the main buttons and before the return, while view is set.
       listenersChannel();

        // The binding's root becomes the fragment's view; the binding itself stays in the view
        // field for later visibility changes.
        return view.root



    }
}
