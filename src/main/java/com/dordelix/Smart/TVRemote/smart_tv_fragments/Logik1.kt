/*
 * Shows a TV remote screen and sends an infrared code for each remote button the user presses.
 * onCreateView inflates the view binding, reads a purchase flag from app_dbShared and attaches a
 * click listener to each remote button; listenersChannel then does the same for the ten dialpad
 * digits. Each click handler takes one of the comma-separated code strings held in this fragment's
 * fields, runs it through RemoteCommands.hexToDecimal, and hands the result to
 * IrCodeSender.sendLogik1Code together with this fragment. transmit and getTransmission turn a
 * decimal comma list into an array of pulse lengths and send it through either the HTC compat
 * manager or the platform ConsumerIrManager, chosen by device maker. Power and mute keep a flag
 * that flips on each press, and the dialpad button swaps which of two panels is on screen.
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
import app.clicks.IrCodeSender
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

@Suppress(
    "RedundantNullableReturnType",
    "ReplaceGetOrSet",
    "LocalVariableName",
    "UNUSED_PARAMETER",
    "UnusedExpression",
    "UNUSED_EXPRESSION"
)
/**
 * Remote-control fragment: it holds the code strings and toggle flags, and every handler gets the
 * fragment passed in explicitly and reads them through that reference rather than through this.
 */
class Logik1 : Fragment() {
    /**
     * Assigned in onCreateView; every handler and listenersChannel reads it, so touching it before
     * the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Null until onCreateView reads it once from appDB.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity; transmit dereferences it with !! before its
     * try block, so transmit must not run before the view has been created.
     */
    private var appDB: app_dbShared? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns binding.root and the
        // FragmentManager adds it to the container; passing true would attach the view twice.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Built from the host activity, which is attached while onCreateView runs.
        appDB = app_dbShared(
            activity
        )
        // The cast cannot fail because appDB was assigned on the line above; the flag is read only
        // here, so a value that changes later shows up only when the view is created again.
        paid = (appDB as app_dbShared).getproductBought()
        // Android passes the clicked view to the listener, so v!! only narrows View? to the
        // non-null View that each handler's signature demands; the same pattern repeats for every
        // button below.
        binding.power.setOnClickListener { v: View? ->
            powerClick(
                this,
                v!!
            )
        }
        binding.home.setOnClickListener { v: View? ->
            openMainActivityClick(
                this,
                v!!
            )
        }

        // The apps button does nothing
        binding.apps.setOnClickListener { }
        // Switches the on-screen panel between the dialpad and the menu pad; it sends no IR code.
        binding.dialpada.setOnClickListener { v: View? ->
            dialpadMenuToggleClick(
                this,
                v!!
            )
        }
        // Channel and volume keys are stateless: each press sends the same code again, so holding
        // or repeat-tapping simply repeats the send.
        binding.channelUp.setOnClickListener { v: View? ->
            channelUpClick(
                this,
                v!!
            )
        }
        binding.channelDown.setOnClickListener { v: View? ->
            channelDownClick(
                this,
                v!!
            )
        }
        binding.volumeUp.setOnClickListener { v: View? ->
            volumeUpClick(
                this,
                v!!
            )
        }
        binding.volumeDown.setOnClickListener { v: View? ->
            volumeDownClick(
                this,
                v!!
            )
        }
        // MenuOpen sends the menu code; the arrow and OK keys below live in the nested menus
        // binding, which is only clickable while that panel is visible.
        binding.MenuOpen.setOnClickListener { v: View? ->
            menuClick(
                this,
                v!!
            )
        }
        binding.menus.menuLeft.setOnClickListener { v: View? ->
            menuLeftClick(
                this,
                v!!
            )
        }
        binding.menus.menuRight.setOnClickListener { v: View? ->
            menuRightClick(
                this,
                v!!
            )
        }
        binding.menus.menuUp.setOnClickListener { v: View? ->
            menuUpClick(
                this,
                v!!
            )
        }
        binding.menus.menuDown.setOnClickListener { v: View? ->
            menuDownClick(
                this,
                v!!
            )
        }
        binding.menus.menuOk.setOnClickListener { v: View? ->
            menuOkClick(
                this,
                v!!
            )
        }
        // Mute goes through muteClick, which also flips the mutedd flag.
        binding.muteBtn.setOnClickListener { v: View? ->
            muteClick(
                this,
                v!!
            )
        }
        binding.buttonAv.setOnClickListener { v: View? ->
            buttonAvClick(
                this,
                v!!
            )
        }
        binding.channelList.setOnClickListener { v: View? ->
            channelListClick(
                this,
                v!!
            )
        }
        // The four colour keys each send their own fixed code and keep no state.
        binding.greenBtn.setOnClickListener { v: View? ->
            greenClick(
                this,
                v!!
            )
        }
        binding.redBtn.setOnClickListener { v: View? ->
            redClick(
                this,
                v!!
            )
        }
        binding.yellowBtn.setOnClickListener { v: View? ->
            yellowClick(
                this,
                v!!
            )
        }

        binding.blueBtn.setOnClickListener { v: View? ->
            blueClick(
                this,
                v!!
            )
        }
        // Must stay after the inflate above, since it reads binding.dialpad to attach the digit
        // listeners.
        listenersChannel()
        return binding.root
    }

    /**
     * Every code string from here down is stored as written and is converted by
     * RemoteCommands.hexToDecimal inside its click handler before being sent; tokens are separated
     * by commas, which is why each handler passes ',' and the index of the first comma.
     */
    private var powerOn =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,001f,0021,0693"

    private var mute =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c97,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0c85,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0041,003e,0021,0674"

    private var buttonAV =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,001f,0021,001f,0041,001f,0021,001f,0021,067f"
    /**
     * Digit codes ch0 to ch9 are sent by the matching chNClick handlers, which listenersChannel
     * attaches to the dialpad buttons.
     */
    private var ch1 =
        "0000,0074,0000,0041,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0021,0662"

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

    private var channelList =
        "0000,0074,0000,0037,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0041,0692"

    private var volumeUp =
        "0000,0074,0000,003c,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0ca5,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,0681"

    private var volumeDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,003e,0021,0675"

    private var channelUp =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb7,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,001f,0021,0681"

    private var channelDown =
        "0000,0074,0000,003c,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c85,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0c97,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,001f,0021,001f,0021,001f,0021,003e,0021,0662"

    /**
     * Sent by menuClick from the MenuOpen button; the direction and OK codes that follow belong to
     * the buttons in the menus panel.
     */
    private var menu =
        "0000,0074,0000,0037,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca4,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0cb6,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0ca5,0021,001f,0021,001f,0041,001f,0021,001f,0021,001f,0021,001f,0021,003e,0041,003e,0021,001f,0021,001f,0041,0680"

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
     * Red, green, blue and yellow each feed one colour handler; none of them touches a toggle
     * flag.
     */
    private var red =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0020,0020,0010,09b7"

    private var green =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,09b7"

    private var blue =
        "0000,0073,000A,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0040,0040,09B7"

    private var yellow =
        "0000,0073,0013,0000,0060,0020,0010,0020,0010,0010,0010,0010,0030,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,09b7"

    /**
     * Starts true, so the first power press sets it to false; powerClick inverts it on each press.
     */
    private var isPower = true

    /**
     * Starts false, so the first mute press sets it to true; muteClick inverts it on each press.
     */
    private var mutedd = false
    private var fingerDown = true

    /**
     * Sends a decimal comma list as IR pulses at the given carrier frequency. Any exception thrown
     * inside the try, from the service lookup, requireActivity, the number parsing in
     * getTransmission or the transmit call itself, is caught and printed, so a failed send does
     * not crash the screen; the appDB line above the try is not covered by that catch.
     */
    @Suppress("SameParameterValue")
    fun transmit(code: String, frequency: Int) {
        if (appDB?.getIs_Vibrating()!!) {
        }
        try {
            // contains is case-sensitive, so a maker string with "HTC" takes the compat path while
            // one spelled "htc" falls through to the platform service.
            @Suppress("DEPRECATION") val manufacturer: String = Build.MANUFACTURER
            if (manufacturer.contains("HTC")) {
                // The compat manager may be null; the safe call then skips the send without any
                // error.
                val irManager = getConsumerIrManagerCompat(activity)
                // The same frequency is used for the carrier and for pulse conversion, so the
                // durations match the carrier actually sent.
                irManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                irManager?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the platform IR service. If getSystemService gives null, the non-null cast throws,
     * and when reached from transmit that exception is caught there.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * Calls createInstance and start on every invocation, so the HTC path in transmit creates and
     * starts a manager for each send; start is skipped and null returned when createInstance
     * yields null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        irManagerCompat?.start()
        return irManagerCompat
    }

    /**
     * Converts a comma list of counts into durations by multiplying each token by one carrier
     * period in whole microseconds. Example at 38000 Hz: off = 1000000 / 38000 = 26 (integer
     * division drops the 0.3), so token "10" becomes 260. The output array always has one slot per
     * token.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Frequency 0 throws ArithmeticException, and any frequency above 1000000 makes off 0, so
        // every pulse becomes 0.
        val off = 1000000 / frequency
        val stringArray: Array<String> =
            transmission.split(",").toTypedArray()
        val countArray = IntArray(stringArray.size)
        for (i in stringArray.indices) {
            // Empty tokens are skipped and keep the array's default 0, so the count of entries
            // still matches the number of tokens.
            if (stringArray[i] != "") {
                // Logs every token at debug level, so one long code produces one log line per
                // entry.
                Log.d(
                    "getTransmissionPulses:  ",
                    "${stringArray[i]} ${"countArrayasd"}"
                )
                // toInt parses base 10 only, so a token with letters or spaces throws
                // NumberFormatException. With off = 26, a token above 82595524 overflows Int and
                // wraps to a wrong value.
                countArray[i] = (stringArray[i].toInt() * off)
            }
        }

        return countArray
    }

    /**
     * The same powerOn code goes out on every press; the isPower flag only records whether the
     * press count is odd or even.
     */
    private fun powerClick(logik1: Logik1, view: View) {
        if (!logik1.isPower) {
            // hexToDecimal's result goes to sendLogik1Code with ',' as the separator and the first
            // comma's position, which indexOf reports as -1 when the string has no comma.
            val code = RemoteCommands.hexToDecimal(logik1.powerOn, "needed")
            IrCodeSender.sendLogik1Code(
                code,
                ',',
                logik1,
                code.indexOf(',')
            )
            // Flag is set after the send here, but before the send in the else branch; either way
            // it ends inverted.
            logik1.isPower = true

        } else {
            logik1.isPower = false
            val code = RemoteCommands.hexToDecimal(logik1.powerOn, "needed")
            IrCodeSender.sendLogik1Code(
                code,
                ',',
                logik1,
                code.indexOf(',')
            )
        }
    }


    /**
     * Starts MainActivity from the fragment's context; no intent flags are set and nothing here
     * finishes the host activity.
     */
    private fun openMainActivityClick(logik1: Logik1, view: View) {
        val i = Intent(logik1.context, MainActivity::class.java)
        logik1.startActivity(i)
    }


    /**
     * Both branches send the identical mute code; mutedd only alternates, starting false so the
     * first press sets it true.
     */
    private fun muteClick(logik1: Logik1, view: View) {

        if (!logik1.mutedd) {
            val code = RemoteCommands.hexToDecimal(logik1.mute, "needed")
            IrCodeSender.sendLogik1Code(
                code,
                ',',
                logik1,
                code.indexOf(',')
            )
            logik1.mutedd = true

        } else {
            logik1.mutedd = false
            val code = RemoteCommands.hexToDecimal(logik1.mute, "needed")
            IrCodeSender.sendLogik1Code(
                code,
                ',',
                logik1,
                code.indexOf(',')
            )
        }
    }


    /**
     * No flag is kept: every press sends buttonAV again.
     */
    private fun buttonAvClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.buttonAV, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends the channelList code on each press with no state change.
     */
    private fun channelListClick(logik1: Logik1, view: View) {

        val code = RemoteCommands.hexToDecimal(logik1.channelList, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.greenBtn in onCreateView.
     */
    private fun greenClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.green, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.redBtn in onCreateView.
     */
    private fun redClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.red, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.yellowBtn in onCreateView.
     */
    private fun yellowClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.yellow, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.blueBtn in onCreateView.
     */
    private fun blueClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.blue, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Swaps the dialpad and menu panels. The dialpad is checked first: if it is visible it is
     * hidden and the menus shown; otherwise, if the menus are visible, the opposite swap happens.
     * When neither panel reports VISIBLE, nothing changes.
     */
    private fun dialpadMenuToggleClick(logik1: Logik1, view: View) {
        val visibleDialpad: Int = RemoteCommands.getDialpadVisibility(
            logik1.binding.dialpad,
            "view.dialpad.root"
        )
        if (visibleDialpad == View.VISIBLE) {
            // GONE also frees the panel's space and stops its buttons from getting clicks, so only
            // the shown panel's keys can send codes.
            logik1.binding.dialpad.root.visibility = View.GONE
            logik1.binding.menus.root.visibility = View.VISIBLE
        } else if (RemoteCommands.getMenuVisibility(logik1.binding.menus, "view.menus.root") == View.VISIBLE) {
            logik1.binding.menus.root.visibility = View.GONE
            logik1.binding.dialpad.root.visibility = View.VISIBLE
        }


    }


    /**
     * Wired to binding.channelUp; sends the same code each time.
     */
    private fun channelUpClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.channelUp, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.channelDown; sends the same code each time.
     */
    private fun channelDownClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.channelDown, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.volumeUp; sends the same code each time.
     */
    private fun volumeUpClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.volumeUp, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Wired to binding.volumeDown; sends the same code each time.
     */
    private fun volumeDownClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.volumeDown, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sent from the MenuOpen button, which stays active whichever panel is shown.
     */
    private fun menuClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.menu, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Reached from binding.menus.menuLeft, so it fires only while the menus panel is visible.
     */
    private fun menuLeftClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.menuLeft, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Reached from binding.menus.menuRight, clickable only while the menus panel is shown.
     */
    private fun menuRightClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.menuRight, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Reached from binding.menus.menuUp, clickable only while the menus panel is shown.
     */
    private fun menuUpClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.menuUp, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }

    /**
     * Reached from binding.menus.menuDown, clickable only while the menus panel is shown.
     */
    private fun menuDownClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.menuDown, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }

    /**
     * Reached from binding.menus.menuOk, clickable only while the menus panel is shown.
     */
    private fun menuOkClick(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.menuOk, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }

    /**
     * Reached only through listenersChannel from dialpad.btn1, so it fires only while the dialpad
     * panel is visible; the other digit handlers follow the same path.
     */
    private fun ch1Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch1, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )


    }

    /**
     * Sends ch2 for dialpad.btn2.
     */
    private fun ch2Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch2, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch3 for dialpad.btn3.
     */
    private fun ch3Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch3, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch4 for dialpad.btn4.
     */
    private fun ch4Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch4, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch5 for dialpad.btn5.
     */
    private fun ch5Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch5, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch6 for dialpad.btn6.
     */
    private fun ch6Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch6, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch7 for dialpad.btn7.
     */
    private fun ch7Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch7, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch8 for dialpad.btn8.
     */
    private fun ch8Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch8, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch9 for dialpad.btn9.
     */
    private fun ch9Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch9, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }


    /**
     * Sends ch0 for dialpad.btn0.
     */
    private fun ch0Click(logik1: Logik1, view: View) {
        val code = RemoteCommands.hexToDecimal(logik1.ch0, "needed")
        IrCodeSender.sendLogik1Code(
            code,
            ',',
            logik1,
            code.indexOf(',')
        )
    }

    /**
     * Attaches the ten digit handlers to the dialpad buttons; it needs binding assigned first.
     * Here the lambda's it is already a non-null View, so no !! is needed, and calling this again
     * replaces the listeners rather than adding second ones, since setOnClickListener keeps only
     * one.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            ch1Click(
                this,
                it
            )
        }
        binding.dialpad.btn2.setOnClickListener {
            ch2Click(
                this,
                it
            )
        }
        binding.dialpad.btn3.setOnClickListener {
            ch3Click(
                this,
                it
            )
        }
        binding.dialpad.btn4.setOnClickListener {
            ch4Click(
                this,
                it
            )
        }
        binding.dialpad.btn5.setOnClickListener {
            ch5Click(
                this,
                it
            )
        }
        binding.dialpad.btn6.setOnClickListener {
            ch6Click(
                this,
                it
            )
        }
        binding.dialpad.btn7.setOnClickListener {
            ch7Click(
                this,
                it
            )
        }
        binding.dialpad.btn8.setOnClickListener {
            ch8Click(
                this,
                it
            )
        }
        binding.dialpad.btn9.setOnClickListener {
            ch9Click(
                this,
                it
            )
        }
        binding.dialpad.btn0.setOnClickListener {
            ch0Click(
                this,
                it
            )
        }


    }

}
