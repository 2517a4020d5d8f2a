/*
 * Builds one TV remote screen as a Fragment: onCreateView inflates the shared remote layout, reads
 * the purchase flag from app_dbShared and wires every button to a handler. Each send handler takes
 * one of the fixed code strings held in fields, runs it through RemoteCommands.hexToDecimal and
 * passes the result, the ',' separator, this fragment and the first comma's position to
 * IrCodeSender2.send. The power and mute handlers also flip a Boolean on each press, and the
 * dialpad button swaps which of two panels, dialpad or navigation menu, is shown. A separate path,
 * transmit with getTransmission, turns a string of decimal pulse counts into durations and sends
 * them through either the HTC compat manager or the platform ConsumerIrManager; because it reads
 * appDB, it needs onCreateView to have run first.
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
 * Handlers reach view or appDB, which are only set in onCreateView, so no handler or transmit call
 * should run before the view is created.
 */
class Sylvania1 : Fragment() {

    /**
     * Each code field holds comma-separated four-digit hex fields kept as written and converted
     * only when its button is pressed; nothing in this class checks the format, so a mistyped
     * field shows up only when that key is used.
     */
    private val powerOn =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val mute =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CC"
    private val buttonAV =
        "0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,050D"
    private val ch1 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,04CC"
    private val ch2 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch3 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch4 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch5 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch6 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch7 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch8 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,04CC"
    private val ch9 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,04CC"
    private val ch0 =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,04CC"
    private val index =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,04CC"
    private val channelList =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,04CB"
    private val volumeUp =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CD"
    private val volumeDown =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CB"
    private val channelUp =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,04C7"
    private val channelDown =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,04C8"
    private val menu =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,04CC"
    /**
     * menuOk's leading fields and length differ from the other strings, but it goes through the
     * same hexToDecimal and send path as every other key, with no special handling.
     */
    private val menuOk =
        "0000,0070,0022,0002,014B,00A5,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,003E,0014,003E,0014,003E,0014,003E,0014,003E,0014,0014,0014,003E,0014,003E,0014,003E,0014,0014,0014,0014,0014,0014,0014,0014,0014,003E,0014,0014,0014,0014,0014,0014,0014,003E,0014,065B,014B,0052,0014,0DEC"
    private val menuLeft =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CC"
    private val menuRight =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0020,0020,04CC"
    private val menuUp =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,04CC"
    private val menuDown =
        "0000,0070,0000,001A,0081,0081,0020,0060,0020,0020,0020,0020,0020,0060,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0020,0020,0020,0020,0020,0020,0060,0020,0060,0020,0020,0020,0060,0020,0020,0020,0060,0020,0060,0020,0060,0020,0020,0020,0060,0020,0060,0020,04CC"
    /**
     * The four colour keys and buttonAV share a leading field sequence that differs from most
     * other codes; they are still sent exactly like the rest.
     */
    private val red =
        "0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,050C"
    private val green =
        "0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,050C"
    private val blue =
        "0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,050D"
    private val yellow =
        "0000,006F,0000,001A,0081,0081,0020,0061,0020,0020,0020,0020,0020,0061,0020,0020,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0020,0020,0061,0020,0061,0020,0020,0020,0061,0020,0020,0020,0061,0020,0061,0020,0020,0020,0020,0020,0061,0020,0061,0020,050D"

    /**
     * Starts true, so the first power press takes the else branch, setting false and sending
     * powerOn; the next press takes the other branch and sends the same string.
     */
    private var isPower: Boolean = true
    /**
     * Starts false, so the first mute press sends mute and sets true; each later press flips the
     * flag and sends the same string again.
     */
    private var mutedd: Boolean = false
    private var fingerDown =true
    private var paid: Boolean? = null
    private var appDB: app_dbShared? = null

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why listenersChannel is called only after the assignment below.
     */
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // attachToParent is false because the returned root is attached to container by the
        // fragment machinery, not by the inflater.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // appDB is assigned here, so transmit, which dereferences appDB with a non-null assertion,
        // only works once this line has run.
        appDB = app_dbShared(activity)
        // Read once per view creation; a later purchase is not seen until the view is recreated.
        paid = appDB!!.getproductBought()


        // Every key forwards to one handler; all send handlers except power and mute keep no state
        // between presses.
        view.power.setOnClickListener { sendPower(it) }
        view.home.setOnClickListener { openMainActivity(it) }
        // the apps button has no action on this remote
        view.apps.setOnClickListener { }
        view.dialpada.setOnClickListener { toggleDialpadMenus(it) }
        view.channelUp.setOnClickListener { sendChannelUp(it) }
        view.channelDown.setOnClickListener { sendChannelDown(it) }
        view.volumeUp.setOnClickListener { sendVolumeUp(it) }
        view.volumeDown.setOnClickListener { sendVolumeDown(it) }
        view.MenuOpen.setOnClickListener { sendMenu(it) }
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(it) }
        view.menus.menuRight.setOnClickListener { sendMenuRight(it) }
        view.menus.menuUp.setOnClickListener { sendMenuUp(it) }
        view.menus.menuDown.setOnClickListener { sendMenuDown(it) }
        view.menus.menuOk.setOnClickListener { sendMenuOk(it) }
        view.muteBtn.setOnClickListener { sendMute(it) }
        view.buttonAv.setOnClickListener { sendButtonAv(it) }
        view.channelList.setOnClickListener { sendChannelList(it) }
        view.greenBtn.setOnClickListener { sendGreen(it) }
        view.redBtn.setOnClickListener { sendRed(it) }
        view.yellowBtn.setOnClickListener { sendYellow(it) }
        view.blueBtn.setOnClickListener { sendBlue(it) }

        // The dialpad digit buttons live in a nested binding and are wired in a separate method
        // after view is set.
        listenersChannel()

        return view.root
    }


    /**
     * Each call replaces the ten digit listeners, so calling it again after onCreateView is
     * harmless but not needed.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener { sendChannel1(it) }
        view.dialpad.btn2.setOnClickListener { sendChannel2(it) }
        view.dialpad.btn3.setOnClickListener { sendChannel3(it) }
        view.dialpad.btn4.setOnClickListener { sendChannel4(it) }
        view.dialpad.btn5.setOnClickListener { sendChannel5(it) }
        view.dialpad.btn6.setOnClickListener { sendChannel6(it) }
        view.dialpad.btn7.setOnClickListener { sendChannel7(it) }
        view.dialpad.btn8.setOnClickListener { sendChannel8(it) }
        view.dialpad.btn9.setOnClickListener { sendChannel9(it) }
        view.dialpad.btn0.setOnClickListener { sendChannel0(it) }
    }

    /**
     * Pattern shared by every send handler: convert the stored string, then pass the separator and
     * the index of the first comma in the converted text; if the converted text has no comma,
     * indexOf gives -1 and that value is passed on unchanged.
     */
    private fun sendVolumeUp(v: View?) {
        val code = RemoteCommands.hexToDecimal(volumeUp, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendVolumeDown(v: View?) {
        val code = RemoteCommands.hexToDecimal(volumeDown, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    /**
     * Same pattern as sendVolumeUp; only the field read differs, so adding a key means one field,
     * one handler and one listener line in onCreateView.
     */
    private fun sendChannelUp(v: View?) {
        val code = RemoteCommands.hexToDecimal(channelUp, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannelDown(v: View?) {
        val code = RemoteCommands.hexToDecimal(channelDown, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendMenuUp(v: View?) {
        val code = RemoteCommands.hexToDecimal(menuUp, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }
    private fun sendMenuDown(v: View?) {
        val code = RemoteCommands.hexToDecimal(menuDown, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendMenuLeft(v: View?) {
        val code = RemoteCommands.hexToDecimal(menuLeft, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }
    private fun sendMenuRight(v: View?) {
        val code = RemoteCommands.hexToDecimal(menuRight, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendMenuOk(v: View?) {
        val code = RemoteCommands.hexToDecimal(menuOk, "needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendMenu(v: View?) {
        val code = RemoteCommands.hexToDecimal(menu,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    /**
     * Digit handlers map button N to field chN only through the wiring in listenersChannel, so
     * renaming or reordering them needs both places changed together.
     */
    private fun sendChannel9(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch9,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel8(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch8,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel7(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch7,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }
    private fun sendChannel6(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch6,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel5(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch5,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel4(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch4,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel3(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch3,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))

    }

    private fun sendChannel2(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch2,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel1(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch1,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannel0(v: View?) {
        val code = RemoteCommands.hexToDecimal(ch0,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendRed(v: View?) {
        val code = RemoteCommands.hexToDecimal(red,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendBlue(v: View?) {
        val code = RemoteCommands.hexToDecimal(blue,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendYellow(v: View?) {
        val code = RemoteCommands.hexToDecimal(yellow,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendGreen(v: View?) {
        val code = RemoteCommands.hexToDecimal(green,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    private fun sendChannelList(v: View?) {
        val code = RemoteCommands.hexToDecimal(channelList,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    /**
     * No intent flags are set, so whether an existing MainActivity is reused or a new one is
     * stacked depends on that activity's declared launch mode.
     */
    private fun openMainActivity(v: View?) {
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
    }

    private fun sendButtonAv(v: View?) {
        val code = RemoteCommands.hexToDecimal(buttonAV,"needed")
        IrCodeSender2.send(code, ',', this, code.indexOf(','))
    }

    /**
     * Both branches send the identical mute string; the flag only records which branch ran last,
     * and it is written after sending in one branch and before in the other.
     */
    private fun sendMute(v: View?) {

        if(!mutedd){
            val code = RemoteCommands.hexToDecimal(mute,"needed")
            IrCodeSender2.send(code, ',', this, code.indexOf(','))
            mutedd=true
        }else{
            mutedd = false
            val code = RemoteCommands.hexToDecimal(mute,"needed")
            IrCodeSender2.send(code, ',', this, code.indexOf(','))
        }

    }



    /**
     * Same shape as sendMute: both branches send powerOn, and isPower only tracks alternation,
     * starting from true.
     */
    private fun sendPower(v: View?) {

       if(!isPower){
           val code = RemoteCommands.hexToDecimal(powerOn,"needed")
           IrCodeSender2.send(code, ',', this, code.indexOf(','))
           isPower =true
       }else{

           isPower =false
           val code = RemoteCommands.hexToDecimal(powerOn,"needed")
           IrCodeSender2.send(code, ',', this, code.indexOf(','))

       }


    }

    /**
     * Swaps between the dialpad and the menu panel; if neither reports VISIBLE, both branches are
     * skipped and nothing changes, so at least one panel must start visible in the layout.
     */
    private fun toggleDialpadMenus(v: View?) {
        // Visibility is read through RemoteCommands with the nested binding and a label string,
        // while it is written directly on each binding's root.
        if (RemoteCommands.getDialpadVisibility(view.dialpad,"view.dialpad.root") == View.VISIBLE) {
            view.dialpad.root.visibility = View.GONE
            view.menus.root.visibility = View.VISIBLE
        } else {
            // Reached only when the dialpad is not VISIBLE; an INVISIBLE dialpad with a hidden
            // menu therefore stays as it is.
            if (RemoteCommands.getMenuVisibility(view.menus,"view.menus.root") == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Looks up CONSUMER_IR_SERVICE through RemoteCommands, passing the context, a label and the
     * cast message, then casts the result to ConsumerIrManager.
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
     * Creates and starts a new compat instance on every call; a null from createInstance is
     * returned as null, and transmit's safe call then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val instance = ConsumerIrManagerCompat.createInstance(context)
        instance?.start()
        return instance
    }

    /**
     * Converts a comma-separated string of decimal cycle counts into durations for
     * ConsumerIrManager.transmit, which expects alternating on and off times in microseconds.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer microseconds per carrier cycle, truncated: 38000 Hz gives 1000000 / 38000 = 26,
        // not 26.3; a frequency of 0 throws ArithmeticException.
        val time = 1000000 / frequency
        // Split string into array
        val countArray = transmission.split( ",").toTypedArray()
        val transmissionArray = IntArray(countArray.size)

        // Convert each pulse count into an int duration
        for (j in countArray.indices) {
            // Empty pieces are skipped and their slots stay 0, so the output array always has one
            // slot per piece.
            if (countArray[j] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArray[j], " ", "countArrayasd")
                // toInt parses base 10, so the input must already be decimal; a hex field such as
                // 04CC throws NumberFormatException. Example: "32,96" at 38000 Hz gives [832,
                // 2496].
                transmissionArray[j] = countArray[j].toInt() * time
            }
        }



        return transmissionArray
    }

    /**
     * Sends one code directly through the device emitter; no button handler in this class calls
     * it.
     */
    fun transmit(code: String, frequency: Int) {
            // Evaluated before the try, so a null appDB or a null result here throws out of
            // transmit instead of being caught below.
            val vibrating: Boolean = appDB?.getIs_Vibrating()!!
            try {
                // Matches the manufacturer name ignoring case, so "htc" and "HTC" both take the
                // compat branch.
                if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                    val mConsumerIrManager =
                        getConsumerIrManagerCompat(activity)
                    // The frequency is used twice: as the carrier passed to transmit, and as the
                    // divisor inside getTransmission.
                    mConsumerIrManager?.transmit(frequency, getTransmission(code, frequency))
                }else{
                    // requireActivity throws IllegalStateException when the fragment is detached;
                    // that exception is caught below.
                    val consumerIrManager =
                        getConsumerIRService(requireActivity())
                    consumerIrManager.transmit(frequency, getTransmission(code, frequency))
                }

            } catch (e: Exception) {
                // Parse, divide-by-zero, detached-fragment and emitter errors all end here and are
                // only printed, so the caller gets no signal that nothing was sent.
                e.printStackTrace()
            }

    }


}
