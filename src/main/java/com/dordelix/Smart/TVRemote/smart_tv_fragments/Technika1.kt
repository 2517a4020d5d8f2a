/*
 * Builds an infrared remote-control screen as a fragment from two parts: a table of
 * comma-separated hex code strings, one per button, and an inflated ActivityMainRemoteBinding
 * whose buttons are wired in onCreateView and listenersChannel. Every sending button follows one
 * path: its code string goes through RemoteCommands.hexToDecimal, the text after the first comma
 * is cut off, and both pieces go to IrCodeSender2.sendTechnika1Code along with this fragment.
 * Power and mute also flip a Boolean on each press, and the dialpada button swaps which of two
 * pads is shown. A separate path, transmit, scales a code into an IntArray with getTransmission.
 * It then sends that array through ConsumerIrManagerCompat on HTC devices or through the platform
 * ConsumerIrManager elsewhere. onCreateView must run before transmit or any listener, because it
 * sets the binding and appDB that they read.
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
import app.clicks.IrCodeSender2
import app.util.RemoteCommands
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Takes no arguments and restores nothing from savedInstanceState, so every flag below starts from
 * its initializer each time a fragment object is created.
 */
class Technika1 : Fragment() {
    /**
     * Set in onCreateView from the host activity and null before that. transmit dereferences it
     * with !! outside its try block, so calling transmit earlier throws an uncaught
     * NullPointerException.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false and flips on each mute click. Both states send the same mute code, so the flag
     * only records whether the number of presses so far is odd.
     */
    private var mutedd: Boolean = false
    /**
     * Null until onCreateView stores the result of app_dbShared.getproductBought. It is read once
     * per view creation and not refreshed afterwards.
     */
    private var paid: Boolean? = null
    /**
     * Assigned first thing in onCreateView, and every listener and listenersChannel reach their
     * buttons through it, so touching it earlier throws UninitializedPropertyAccessException. Each
     * onCreateView call replaces it with a fresh binding.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Each code below is a string of comma-separated four-digit hex groups that its click listener
     * hands unchanged to RemoteCommands.hexToDecimal. The group count differs between buttons, so
     * nothing here assumes a fixed length. None of these vars is reassigned in this class.
     */
    private var powerOn: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0CC8"
    private var mute: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0CA8"
    private var buttonAV: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch1: String =
        "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"
    private var ch2: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0CC8"
    private var ch3: String =
        "0000,0073,0000,000D,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0CA8"
    private var ch4: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0CC8"
    private var ch5: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0CA8"
    private var ch6: String =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0CC8"
    private var ch7: String =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0CA8"
    private var ch8: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0CC8"

    private var ch9: String =
        "0000,0073,0000,000C,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0CA8"

    private var ch0: String =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var index: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,0CC8"
    private var channelList: String =
        "0000,0073,0000,000D,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0CA8"
    private var volumeUp: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0CC8"
    private var volumeDown: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,0CA8"
    private var channelUp: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,0CC8"
    private var channelDown: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,0CA8"

    private var menu: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0040,0CC8"


    private var menuOk: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0CC8"
    private var menuRight: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0CC8"
    private var menuLeft: String =
        "0000,0073,0000,000A,0020,0021,0020,0020,0040,0020,0020,0020,0020,0021,0020,0041,0040,0041,0040,0040,0040,0041,0020,0CA0"
    private var menuUp: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0CC8"
    private var menuDown: String =
        "0000,0073,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0040,0020,0CA8"

    private var red: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0CC8"
    private var green: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0040,0020,0020,0020,0020,0CC8"
    private var blue: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"
    private var yellow: String =
        "0000,0073,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0020,0CA8"

    private var fingerDown: Boolean = true
    /**
     * Starts true, so the first power press takes the else branch of the power listener. As with
     * mutedd, both branches send powerOn.
     */
    private var isPower: Boolean = true


    /**
     * Delegates the lookup of Context.CONSUMER_IR_SERVICE to
     * RemoteCommands.getSystemServiceChecked, passing a label and a message string along, then
     * casts the result. Because the cast is to a non-null type, a null result throws instead of
     * returning null; inside transmit that exception lands in its catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context,
            "context",
            Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }



    /**
     * Returns whatever ConsumerIrManagerCompat.createInstance yields for the context, calling
     * start on it first when it is not null. A null result is returned as is, and the caller must
     * check it. transmit calls this on every HTC send, so start runs before each transmission.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)

        if (consumerIrManagerCompat != null) {
            consumerIrManagerCompat.start()
        }

        return consumerIrManagerCompat
    }

    // Converts the comma separated code into pulse durations for the given frequency
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // f is the length of one carrier cycle in whole microseconds, computed by integer
        // division: 38000 gives 26, not 26.3. A frequency of 0 throws ArithmeticException here,
        // which transmit's catch absorbs. Any frequency above 1000000 gives 0, so every output
        // value becomes 0.
        val f = 1000000 / frequency
        // split keeps empty pieces, so "10,,3" yields three tokens, and the array below keeps one
        // slot per token, including the empty ones.
        val countArrayasd = transmission.split(",").toTypedArray()
        val x = IntArray(countArrayasd.size)

        for (x1 in countArrayasd.indices) {
            // Empty tokens are skipped and leave their slot at 0. Worked example: "10,,3" at 40000
            // Hz gives f = 25 and the array [250, 0, 75].
            if (countArrayasd[x1] != "") {

                // Logs each non-empty token before it is converted, so a token that fails to parse
                // is the last one logged before the exception.
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArrayasd[x1], " ", "countArrayasd")


                // toInt parses the token in base 10 and throws NumberFormatException for any token
                // that is not a plain decimal integer, such as one with spaces. The Int product is
                // not checked for overflow.
                x[x1] = f * countArrayasd[x1].toInt()
            }
        }
        return x
    }

    /**
     * Wires the ten digit buttons inside the dialpad binding, each to its own chN code. It reads
     * view, so it must run after the binding is inflated, as onCreateView does at its end. Calling
     * it again replaces the listeners rather than adding more, since setOnClickListener keeps only
     * one listener per view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener {
            // hexToDecimal receives the digit's table string plus the fixed text "needed". The
            // next line treats its result as comma-separated text.
            val ch1Decimal = RemoteCommands.hexToDecimal(ch1, "needed")
            val digit1Decimal = ch1Decimal.substringAfter(',')
            // Inside this lambda, `this` is the Technika1 fragment, not the button, because
            // setOnClickListener takes a Kotlin lambda here. The pattern after the first comma
            // is passed separately. If the converted text had no comma, substringAfter would return the
            // whole string.
            IrCodeSender2.sendTechnika1Code(ch1Decimal, ',', this, digit1Decimal)
        }

        // Same shape as btn1: convert, take the text after the first comma, then send with this
        // fragment and ',' as the separator. Only the code field differs, and the same holds for
        // btn3 through btn0.
        view.dialpad.btn2.setOnClickListener {
            val ch2Decimal = RemoteCommands.hexToDecimal(ch2, "needed")
            val digit2Decimal = ch2Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch2Decimal, ',', this, digit2Decimal)
        }

        view.dialpad.btn3.setOnClickListener {
            val ch3Decimal = RemoteCommands.hexToDecimal(ch3, "needed")
            val digit3Decimal = ch3Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch3Decimal, ',', this, digit3Decimal)
        }
        view.dialpad.btn4.setOnClickListener {
            val ch4Decimal = RemoteCommands.hexToDecimal(ch4, "needed")
            val digit4Decimal = ch4Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch4Decimal, ',', this, digit4Decimal)
        }
        view.dialpad.btn5.setOnClickListener {
            val ch5Decimal = RemoteCommands.hexToDecimal(ch5, "needed")
            val digit5Decimal = ch5Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch5Decimal, ',', this, digit5Decimal)
        }
        view.dialpad.btn6.setOnClickListener {
            val ch6Decimal = RemoteCommands.hexToDecimal(ch6, "needed")
            val digit6Decimal = ch6Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch6Decimal, ',', this, digit6Decimal)
        }
        view.dialpad.btn7.setOnClickListener {
            val ch7Decimal = RemoteCommands.hexToDecimal(ch7, "needed")
            val digit7Decimal = ch7Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch7Decimal, ',', this, digit7Decimal)
        }
        view.dialpad.btn8.setOnClickListener {
            val ch8Decimal = RemoteCommands.hexToDecimal(ch8, "needed")
            val digit8Decimal = ch8Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch8Decimal, ',', this, digit8Decimal)
        }
        view.dialpad.btn9.setOnClickListener {
            val ch9Decimal = RemoteCommands.hexToDecimal(ch9, "needed")
            val digit9Decimal = ch9Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch9Decimal, ',', this, digit9Decimal)
        }
        // Field names match button names one to one, so btn0 sends ch0. Pairing a button with the
        // wrong field would send another digit's code without any error.
        view.dialpad.btn0.setOnClickListener {
            val ch0Decimal = RemoteCommands.hexToDecimal(ch0, "needed")
            val digit0Decimal = ch0Decimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(ch0Decimal, ',', this, digit0Decimal)
        }


    }

    /**
     * Inflates the binding with attachToParent false, because the framework attaches the returned
     * root itself. It then reads the purchase flag, wires every button and returns view.root. Each
     * call rebuilds all listeners on the new binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned a newly constructed object on the line above, so this !! cannot
        // throw.
        paid = appDB!!.getproductBought()


        // isPower starts true, so the first press runs the else branch, clears the flag and sends
        // powerOn. The second press runs the if branch, sends powerOn and sets the flag. The same
        // code goes out either way; only the flag alternates.
        view.power.setOnClickListener {
            if (!isPower) {
                val powerDecimal = RemoteCommands.hexToDecimal(powerOn, "needed")

                val powerTail = powerDecimal.substringAfter(',')
                IrCodeSender2.sendTechnika1Code(
                    powerDecimal,
                    ',',
                    this,
                    powerTail
                )
                // In this branch the flag is set after the send, while the else branch clears it
                // before sending. If sendTechnika1Code throws, this branch leaves isPower
                // unchanged, but the other branch has already flipped it.
                isPower = true
            } else {
                isPower = false
                val powerDecimal2 = RemoteCommands.hexToDecimal(powerOn, "needed")

                val powerTail2 = powerDecimal2.substringAfter(',')
                IrCodeSender2.sendTechnika1Code(
                    powerDecimal2,
                    ',',
                    this,
                    powerTail2
                )
            }
        }







        view.home.setOnClickListener {
            // Starts MainActivity from the fragment's context. Nothing here finishes the current
            // activity, so it stays on the back stack beneath the new one.
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
        }
        view.apps.setOnClickListener { }
        // Switches between the dialpad and the menu pad
        view.dialpada.setOnClickListener {
            // Each helper takes an included binding plus a label string and returns a visibility
            // constant that is compared with View.VISIBLE. If the dialpad is shown, it is hidden
            // and the menu pad is shown. If only the menu pad is shown, they swap back. If neither
            // is visible, the click changes nothing.
            val dpVis = RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root")
            if (dpVis == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        view.channelUp.setOnClickListener {
            // The channel, volume, menu and colour keys below all share one pattern: convert the
            // field, cut the part after the first comma, and send both with this fragment and ','
            // as the separator. None of them keeps state between presses.
            val channelUpDecimal = RemoteCommands.hexToDecimal(channelUp, "needed")

            val channelUpTail = channelUpDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                channelUpDecimal,
                ',',
                this,
                channelUpTail
            )
        }

        view.channelDown.setOnClickListener {
            val channelDownDecimal = RemoteCommands.hexToDecimal(channelDown, "needed")

            val channelDownTail = channelDownDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                channelDownDecimal,
                ',',
                this,
                channelDownTail
            )
        }

        view.volumeUp.setOnClickListener {
            val volumeUpDecimal = RemoteCommands.hexToDecimal(volumeUp, "needed")

            val volumeUpTail = volumeUpDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                volumeUpDecimal,
                ',',
                this,
                volumeUpTail
            )
        }
        view.volumeDown.setOnClickListener {
            val volumeDownDecimal = RemoteCommands.hexToDecimal(volumeDown, "needed")

            val volumeDownTail = volumeDownDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                volumeDownDecimal,
                ',',
                this,
                volumeDownTail
            )
        }
        // MenuOpen sends the menu field. The navigation keys below live in the menus included
        // layout, and a GONE view takes no clicks, so they respond only after the dialpada toggle
        // has shown that pad.
        view.MenuOpen.setOnClickListener {
            val menuDecimal = RemoteCommands.hexToDecimal(menu, "needed")

            val menuTail = menuDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                menuDecimal,
                ',',
                this,
                menuTail
            )
        }

        view.menus.menuLeft.setOnClickListener {
            val menuLeftDecimal = RemoteCommands.hexToDecimal(menuLeft, "needed")

            val menuLeftTail = menuLeftDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                menuLeftDecimal,
                ',',
                this,
                menuLeftTail
            )
        }

        view.menus.menuRight.setOnClickListener {
            val menuRightDecimal = RemoteCommands.hexToDecimal(menuRight, "needed")


            val menuRightTail = menuRightDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                menuRightDecimal,
                ',',
                this,
                menuRightTail
            )
        }
        view.menus.menuUp.setOnClickListener {
            val menuUpDecimal = RemoteCommands.hexToDecimal(menuUp, "needed")


            val menuUpTail = menuUpDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                menuUpDecimal,
                ',',
                this,
                menuUpTail
            )
        }
        view.menus.menuDown.setOnClickListener {
            val menuDownDecimal = RemoteCommands.hexToDecimal(menuDown, "needed")


            val menuDownTail = menuDownDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                menuDownDecimal,
                ',',
                this,
                menuDownTail
            )
        }

        // The OK key sends menuOk, not menu. Those two fields differ only in their later groups,
        // so swapping them would silently send the wrong key.
        view.menus.menuOk.setOnClickListener {
            val menuOkDecimal = RemoteCommands.hexToDecimal(menuOk, "needed")


            val menuOkTail = menuOkDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                menuOkDecimal,
                ',',
                this,
                menuOkTail
            )
        }

        // Works like power but starts false. The first press takes the if branch, sends mute and
        // sets mutedd true. The second press clears the flag first, then sends the same code.
        view.muteBtn.setOnClickListener {
            if (!mutedd) {
                val muteDecimal = RemoteCommands.hexToDecimal(mute, "needed")


                val muteTail = muteDecimal.substringAfter(',')
                IrCodeSender2.sendTechnika1Code(
                    muteDecimal,
                    ',',
                    this,
                    muteTail
                )
                mutedd = true
            } else {
                mutedd = false
                val muteDecimal2 = RemoteCommands.hexToDecimal(mute, "needed")

                val muteTail2 = muteDecimal2.substringAfter(',')
                IrCodeSender2.sendTechnika1Code(
                    muteDecimal2,
                    ',',
                    this,
                    muteTail2
                )
            }
        }
        view.buttonAv.setOnClickListener {
            val buttonAvDecimal = RemoteCommands.hexToDecimal(buttonAV, "needed")


            val buttonAVTail = buttonAvDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                buttonAvDecimal,
                ',',
                this,
                buttonAVTail
            )
        }
        // view.channelList is the button in the binding, while the bare channelList is this
        // class's code string. Both carry the same name, so the view prefix is what tells them
        // apart.
        view.channelList.setOnClickListener {
            val channelListDecimal = RemoteCommands.hexToDecimal(channelList, "needed")

            val channelListTail = channelListDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                channelListDecimal,
                ',',
                this,
                channelListTail
            )
        }
        // Each colour key has its own listener and its own field (green, red, yellow, blue), so
        // the order in which they are wired here has no effect.
        view.greenBtn.setOnClickListener {
            val greenDecimal = RemoteCommands.hexToDecimal(green, "needed")

            val greenTail = greenDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                greenDecimal,
                ',',
                this,
                greenTail
            )
        }
        view.redBtn.setOnClickListener {
            val redDecimal = RemoteCommands.hexToDecimal(red, "needed")

            val redTail = redDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                redDecimal,
                ',',
                this,
                redTail
            )
        }
        view.yellowBtn.setOnClickListener {
            val yellowDecimal = RemoteCommands.hexToDecimal(yellow, "needed")

            val yellowTail = yellowDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                yellowDecimal,
                ',',
                this,
                yellowTail
            )
        }

        view.blueBtn.setOnClickListener {
            val blueDecimal = RemoteCommands.hexToDecimal(blue, "needed")

            val blueTail = blueDecimal.substringAfter(',')
            IrCodeSender2.sendTechnika1Code(
                blueDecimal,
                ',',
                this,
                blueTail
            )
        }


        // Called last, on the same binding the other buttons use. It must stay after the inflate
        // at the top of this method.
        listenersChannel()


        return view.root
    }

    /**
     * Sends one code through the device's IR hardware, choosing the interface by
     * Build.MANUFACTURER. The code goes through getTransmission, not hexToDecimal, so it must
     * already hold comma-separated decimal counts. Any exception inside the try, such as a bad
     * token or a zero frequency, is printed and swallowed, so callers get no signal of failure.
     */
    fun transmit(code: String, frequency: Int) {
        // Read before the try block, so a null appDB or a null is_Vibrating throws out of transmit
        // instead of being caught.
        val vibrating: Boolean = appDB?.is_Vibrating!!
        try {
            // HTC devices need their own IR interface
            if (android.os.Build.MANUFACTURER.contains("HTC")) {
                var mService = getConsumerIrManagerCompat(activity)
                if (mService != null) {
                    // frequency is used twice: as the carrier frequency for the hardware and as the
                    // divisor in getTransmission. A null compat instance means nothing is sent and
                    // nothing is reported.
                    mService.transmit(frequency, getTransmission(code, frequency))
                }
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // happens inside the try, so the exception is printed and nothing is sent.
                val nd = requireActivity()
                val mcir = getConsumerIRService(nd)
                if (mcir!=null) {
                    mcir.transmit(frequency, getTransmission(code, frequency))
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }


}
