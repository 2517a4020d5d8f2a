/*
 * Drives a remote-control screen for one TV model. onCreateView inflates ActivityMainRemoteBinding
 * and ties each button to a method that converts a fixed code string with
 * RemoteCommands.hexToDecimal, then hands it to IrCodeSender2 along with the fragment itself.
 * Power and mute flip a local flag on every press, and the dialpad button swaps which of the
 * dialpad and menus panels is shown. transmit is a lower-level path: getTransmission turns a
 * comma-separated decimal string into pulse lengths, which the platform ConsumerIrManager, or on
 * HTC devices ConsumerIrManagerCompat, emits. The binding and appDB are set only in onCreateView,
 * so the listeners, toggles and transmit all need it to have run first.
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

class SonyRM_724 : Fragment() {

    /**
     * Binding for the whole remote layout, assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why every listener is attached after the
     * assignment. Because it is named view, the click lambdas' own view parameter hides it, so a
     * method that takes a View parameter must write this.view to reach the binding.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the hosting activity and null before that. transmit
     * dereferences it with !! outside its try block, so transmit must not run before onCreateView.
     */
    private var appDB: app_dbShared? = null
    /**
     * Filled once in onCreateView from appDB.getproductBought(). It stays null until then, and
     * also stays null if appDB is null.
     */
    private var paid: Boolean? = null

    /**
     * Each code field below holds one button's code as comma-separated four-digit groups. In the
     * shown code they are only read, by the matching send method, and are never reassigned even
     * though they are declared var.
     */
    private var powerOn = "0000,006D,0022,0002,0156,00AD,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0015,0040,0015,0041,0015,0041,0015,0041,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0041,0015,0040,0015,0041,0015,05FD,0156,0056,0016,05FD"
    private var mute = "0000,006D,0022,0002,0157,00AC,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FA,0156,0055,0015,0E49"
    private var buttonAV = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0016,0016,0016,0016,0015,0015,0015,0016,0015,0016,0040,0016,003F,0016,0040,0016,0040,0016,0040,0016,0040,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,0040,0016,0015,0015,0016,0016,0015,0016,0015,0015,0015,0016,0015,0016,0016,0015,0016,0015,0041,0015,0040,0015,0041,0015,003F,0016,05FB,0157,0056,0016,05FB"
    private var ch1 = "0000,006D,0022,0002,0157,00AC,0015,0016,0016,0016,0016,0016,0015,0016,0016,0016,0016,0016,0015,0017,0015,0016,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0016,0016,0040,0016,0016,0015,0041,0015,0016,0016,0016,0016,0016,0015,0016,0016,0040,0016,0016,0016,0040,0016,0016,0015,0041,0015,0041,0015,0041,0015,0041,0015,05FE,0156,0055,0015,0E4F"
    private var ch2 = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0016,0016,0015,0015,0016,0016,0015,0016,0016,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0015,0016,0016,0016,0040,0016,0016,0015,0017,0015,0016,0016,0015,0016,0016,0015,0041,0015,0041,0015,0015,0016,0040,0016,003F,0016,0040,0016,0040,0016,05FB,0156,0056,0015,0E4C"
    private var ch3 = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0040,0016,0040,0016,0040,0016,0040,0016,003F,0016,0040,0016,0015,0015,0015,0016,0015,0016,0040,0016,0015,0015,0015,0016,0016,0016,0015,0016,0040,0015,0040,0015,0041,0015,0016,0015,0040,0015,0040,0015,0040,0016,003F,0016,05FA,0156,0056,0015,0E4B"
    private var ch4 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E47"
    private var ch5 = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0015,0E48"
    private var ch6 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private var ch7 = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F8,0156,0055,0015,0E46"
    private var ch8 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,05F7,0155,0055,0015,0E44"
    private var ch9 = "0000,006D,0022,0002,0157,00AC,0016,0015,0015,0015,0016,0015,0016,0016,0015,0017,0015,0016,0016,0016,0016,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0016,0016,0016,0016,0015,0016,0016,0016,0016,0015,0015,0016,0016,0015,0016,0040,0016,0040,0016,0040,0016,003F,0016,0040,0016,0040,0016,0040,0016,0040,0016,05FB,0156,0056,0015,0E4D"
    private var ch0 = "0000,006D,0022,0002,0157,00AC,0016,0016,0015,0016,0016,0016,0016,0016,0016,0016,0015,0016,0016,0015,0016,0016,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0015,0016,0015,0016,0015,0015,0016,0016,0040,0016,0015,0016,0015,0015,0016,0015,0041,0015,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,05FB,0156,0056,0015,0E4C"
    private var index = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0016,0016,0015,0016,0015,0015,0015,0016,0015,0016,0016,0015,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0040,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0040,0016,0015,0016,003F,0016,05FA,0156,0055,0015,0E49"
    private var channelList = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0041,0015,0040,0015,0040,0015,0016,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0041,0015,0015,0016,003F,0016,003F,0016,0040,0016,05FA,0156,0055,0015,0E49"
    private var volumeUp = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,05FB,0156,0055,0015,0E47"
    private var volumeDown = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0015,0E48"
    private var channelUp = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0015,0040,0015,05FB,0156,0055,0015,0E48"
    private var channelDown = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0015,0016,0016,0016,0015,0015,0015,0016,0015,0016,0015,0016,0040,0016,003F,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0015,0041,0015,0017,0015,0041,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0040,0016,0015,0016,0015,0015,0015,0016,003F,0016,0040,0016,003F,0016,0040,0016,05FA,0156,0055,0015,0E4A"
    private var menu = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0016,0016,0015,0015,0016,0016,0015,0016,0016,0015,0015,0016,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,0040,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0016,0016,0015,0016,0015,0015,0040,0015,0041,0015,0040,0015,0041,0015,0040,0015,05FA,0156,0055,0015,0E4A"
    private var menuOk = "0000,006D,0022,0002,0156,00AC,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0015,0016,0015,0040,0015,05FA,0156,0055,0015,0E49"
    private var menuLeft = "0000,006D,0022,0002,0156,00AC,0015,0015,0016,0015,0016,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0041,0015,05FA,0156,0055,0015,0E4A"
    private var menuRight = "0000,006D,0022,0002,0156,00AC,0016,0015,0015,0016,0015,0016,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0041,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0041,0015,0040,0015,0041,0015,0015,0016,003F,0016,0016,0016,0040,0016,0015,0015,0015,0016,0016,0016,0016,0016,003F,0016,0016,0015,0041,0015,0015,0016,003F,0016,05FA,0156,0056,0015,0E4A"
    private var menuUp = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0016,0015,0015,0016,0016,0016,0015,0015,0016,0016,0015,0016,003F,0016,0040,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0040,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0041,0015,0041,0015,0041,0015,05FA,0156,0055,0015,0E49"
    private var menuDown = "0000,006D,0022,0002,0157,00AC,0016,0015,0015,0016,0016,0015,0016,0016,0015,0017,0015,0016,0016,0015,0016,0015,0015,0041,0015,0041,0015,0041,0015,0041,0015,0040,0015,0041,0015,0041,0015,0041,0015,0041,0015,0015,0016,0016,0016,0015,0015,0015,0016,0015,0016,0040,0016,0016,0015,0015,0016,0040,0016,0040,0016,0040,0016,0040,0016,0040,0016,0015,0016,0040,0016,05FB,0156,0056,0015,0E4D"
    private var red = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0157,0055,0015,05F9"
    private var green = "0000,006D,0022,0002,0157,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,05F9,0157,0054,0016,05F9"
    private var blue = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,05F9"
    private var yellow = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,05F9,0156,0055,0016,05F9"

    /**
     * Starts true, so the first press of the power button takes the else branch of togglePower.
     */
    private var isPower = true
    private var fingerDown = true
    /**
     * Every send method below follows the same three steps with its own code string. The code is
     * passed through RemoteCommands.hexToDecimal. The pattern argument is derived from that result
     * with ',' as the separator. Both, plus this fragment, are handed to IrCodeSender2.
     */
    private fun sendGreen(view: View) {
        // The second argument is passed exactly as written to RemoteCommands.hexToDecimal. Every
        // send method uses the same value.
        val code = RemoteCommands.hexToDecimal(green, "needed")
        // substringAfter keeps only the text after the first comma. For example, "a,b,c" gives
        // "b,c", and a result with no comma comes back whole. So pattern is always code minus its
        // first group.
        val pattern =code.substringAfter(',')
        // Bound to view.greenBtn in onCreateView. The fragment is passed as this, so the sender
        // receives the live fragment, not just its context.
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * Bound to view.redBtn.
     */
    private fun sendRed(view: View) {
        val code = RemoteCommands.hexToDecimal(red, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * The four arrow methods and sendMenuOk are wired to buttons inside view.menus. Those buttons
     * can be pressed only while toggleDialpadMenus has left the menus panel visible.
     */
    private fun sendMenuDown(view: View) {
        val code = RemoteCommands.hexToDecimal(menuDown, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendMenuLeft(view: View) {
        val code = RemoteCommands.hexToDecimal(menuLeft, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendMenuOk(view: View) {
        val code = RemoteCommands.hexToDecimal(menuOk, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendMenuRight(view: View) {
        val code = RemoteCommands.hexToDecimal(menuRight, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }

    private fun sendMenuUp(view: View) {
        val code = RemoteCommands.hexToDecimal(menuUp, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * Bound to view.MenuOpen, which sits outside both the dialpad and menus panels, so it works
     * whichever panel is showing.
     */
    private fun sendMenu(view: View) {
        val code = RemoteCommands.hexToDecimal(menu, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }

    /**
     * Bound to view.home. It starts MainActivity from this fragment's context and does not finish
     * or pop the current screen.
     */
    private fun openMainActivity(view: View) {
        startActivity(Intent(context, MainActivity::class.java))
    }

    /**
     * Bound to view.yellowBtn; sendBlue below is bound to view.blueBtn.
     */
    private fun sendYellow(view: View) {
        val code = RemoteCommands.hexToDecimal(yellow, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendBlue(view: View) {
        val code = RemoteCommands.hexToDecimal(blue, "needed")
        val pattern =code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)

    }
    /**
     * Bound to view.channelList in onCreateView.
     */
    private fun sendChannelList(view: View) {
        val code = RemoteCommands.hexToDecimal(channelList, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * The ten digit methods (sendCh0 to sendCh9) are reached only through listenersChannel, from
     * buttons inside view.dialpad. They are therefore live only after onCreateView has called
     * listenersChannel.
     */
    private fun sendCh7(view: View) {
        val code = RemoteCommands.hexToDecimal(ch7, "needed")
        val pattern=code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }

    private fun sendCh1(view: View) {
        val code = RemoteCommands.hexToDecimal(ch1, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh9(view: View) {
        val code = RemoteCommands.hexToDecimal(ch9, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * Bound to view.channelUp; sendChannelDown is bound to view.channelDown. Both sit outside the
     * swapped panels.
     */
    private fun sendChannelUp(view: View) {
        val code = RemoteCommands.hexToDecimal(channelUp, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh5(view: View) {
        val code = RemoteCommands.hexToDecimal(ch5, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh3(view: View) {
        val code = RemoteCommands.hexToDecimal(ch3, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendChannelDown(view: View) {
        val code = RemoteCommands.hexToDecimal(channelDown, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh4(view: View) {
        val code = RemoteCommands.hexToDecimal(ch4, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh2(view:View) {
        val code = RemoteCommands.hexToDecimal(ch2, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh6(view: View) {
        val code = RemoteCommands.hexToDecimal(ch6, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh0(view: View) {
        val code = RemoteCommands.hexToDecimal(ch0, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendCh8(view: View) {
        val code = RemoteCommands.hexToDecimal(ch8, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }

    /**
     * Bound to view.volumeDown, and sendVolumeUp to view.volumeUp. Each press sends one code, with
     * no repeat while the button is held.
     */
    private fun sendVolumeDown(view: View) {
        val code = RemoteCommands.hexToDecimal(volumeDown, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    private fun sendVolumeUp(view: View) {
        val code = RemoteCommands.hexToDecimal(volumeUp, "needed")
        val pattern =code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * Bound to view.buttonAv and sends the buttonAV string.
     */
    private fun sendAv(view: View) {
        val code = RemoteCommands.hexToDecimal(buttonAV, "needed")
        val pattern = code.substringAfter(',')
        IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
    }
    /**
     * Changed only by toggleMute and starts false. onCreateView never reads savedInstanceState, so
     * a new fragment instance always begins unmuted, whatever the TV's actual state.
     */
    private var mutedd = false
    /**
     * Both branches send the identical mute code, so the TV sees the same signal each time. The
     * flag only records which press this was. Trace: first press sends and sets true, second sends
     * and sets false.
     */
    private fun toggleMute(view: View) {
        if (!mutedd) {
            // it is not mutedd, we need to send the "mute"
            val code = RemoteCommands.hexToDecimal(mute, "needed")
            val pattern =code.substringAfter(',')
            IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
            // then we change the state mutedd variable to mutedd
            mutedd = true
        } else {
            // it is mutedd, then is needed to send mute again to get out of mutedd mode
            mutedd = false
            // The flag is cleared before sending here, while the other branch sets it after
            // sending. If the send throws, the flag has therefore already changed in this branch
            // but not in the other.
            val code = RemoteCommands.hexToDecimal(mute, "needed")
            val pattern =code.substringAfter(',')
            IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)

        }
    }

    /**
     * Like toggleMute, both branches send powerOn, and only isPower changes. Because isPower
     * starts true, the first press sets it false and then sends, and the second press sends and
     * sets it true.
     */
    private fun togglePower(view: View) {
        if (!isPower) {
            val code = RemoteCommands.hexToDecimal(powerOn, "needed")
            val pattern = code.substringAfter(',')
            IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)
            isPower = true
        } else {
            // The flag is updated before the send here and after it in the other branch. An
            // exception from the sender therefore leaves isPower changed only on this path.
            isPower = false
            val code = RemoteCommands.hexToDecimal(powerOn, "needed")
            val pattern = code.substringAfter(',')
            IrCodeSender2.sendSonyRM724Code(code, ',', this, pattern)

        }
    }
    /**
     * Bound to view.dialpada. It shows exactly one of the two panels by swapping them, for example
     * dialpad visible and menus gone becomes dialpad gone and menus visible.
     */
    private fun toggleDialpadMenus(view: View) {
        // Both string arguments here and at the menus check are passed exactly as written. Only
        // the returned Int is used, compared against View.VISIBLE.
        val a: Int = RemoteCommands.getDialpadVisibility(this.view.dialpad, "view.dialpad.root")
        if (a == View.VISIBLE) { // if visible
            this.view.dialpad.root.visibility = View.GONE
            this.view.menus.root.visibility = View.VISIBLE

        } else {
            // Reached only when the dialpad is not visible. If the menus panel is not visible
            // either, nothing changes, so a layout starting with both hidden stays that way.
            val b: Int = RemoteCommands.getMenuVisibility(this.view.menus, "view.menus.root")
            if (b == View.VISIBLE) {
                this.view.menus.root.visibility = View.GONE
                this.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Looks up the system IR service through RemoteCommands.getSystemServiceChecked and casts the
     * result. A null or non-ConsumerIrManager result makes the cast throw. Inside transmit, that
     * exception is caught by its catch block.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        return RemoteCommands.getSystemServiceChecked(
            context, "context", Context.CONSUMER_IR_SERVICE, "null cannot be cast to non-null type android.hardware.ConsumerIrManager") as ConsumerIrManager
    }
    /**
     * Builds a new compat wrapper on every call and starts it before returning. createInstance may
     * return null, in which case start is skipped and null is returned, so callers must handle
     * null.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)

        consumerIrManagerCompat?.start()
        return consumerIrManagerCompat
    }
    /**
     * Turns a comma-separated list of decimal counts into durations for
     * ConsumerIrManager.transmit. Each count is multiplied by the length of one carrier cycle, and
     * each output slot lines up with the input entry at the same index.
     */
    fun getTransmission(transmission: String, carrierFrequency: Int): IntArray {
        // microseconds for calculating the pulse
        val t = 1000000 / carrierFrequency
        // Kotlin's split keeps empty pieces, including a trailing one. For example, "5,,7," yields
        // four entries: "5", "", "7" and "".
        val convertResult = transmission.split(",").toTypedArray()
        // Slots start at 0, so an empty entry skipped below stays 0 in the result instead of being
        // removed. "5,,7," at 38000 Hz gives [130, 0, 182, 0].
        val countArray = IntArray(convertResult.size)
        for (i in convertResult.indices) {
            if (convertResult[i] != "") {
                // Logs each non-empty entry through RemoteCommands.logDebug before it is parsed,
                // so the last logged value is the one that failed if parsing throws.
                RemoteCommands.logDebug("getTransmissionPulses:  ", convertResult[i], " ", "countArrayasd")
                // parseInt reads decimal only: "22" gives 22, while an entry with hex letters such
                // as "6D" throws NumberFormatException. Worked example: "22,21" at 38000 Hz gives
                // [572, 546]. The product is an Int, so very large counts wrap around without an
                // error.
                countArray[i] = Integer.parseInt(convertResult[i]) * t
            }
        }
        return countArray
    }
    /**
     * Wires the ten digit buttons of view.dialpad to their send methods. It reads the lateinit
     * binding, so it must run after onCreateView assigns view; onCreateView calls it last.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener({ view -> sendCh1(view) })
        view.dialpad.btn2.setOnClickListener({ view -> sendCh2(view) })
        view.dialpad.btn3.setOnClickListener({ view -> sendCh3(view) })
        view.dialpad.btn4.setOnClickListener({ view -> sendCh4(view) })
        view.dialpad.btn5.setOnClickListener({ view -> sendCh5(view) })
        view.dialpad.btn6.setOnClickListener({ view -> sendCh6(view) })
        view.dialpad.btn7.setOnClickListener({ view -> sendCh7(view) })
        view.dialpad.btn8.setOnClickListener({ view -> sendCh8(view) })
        view.dialpad.btn9.setOnClickListener({ view -> sendCh9(view) })
        view.dialpad.btn0.setOnClickListener({ view -> sendCh0(view) })
    }

    /**
     * Each inflation creates a new binding and rewires every listener. Only savedInstanceState is
     * ignored, so the mute and power flags survive only while the same fragment instance does.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Requires the fragment to be attached, since activity supplies the storage context. appDB
        // must be set here before transmit can run.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        // Inside these lambdas, view is the clicked View, not the binding. The methods receive it
        // but only toggleDialpadMenus goes on to touch the binding, through this.view.
        view.power.setOnClickListener({ view -> togglePower(view) })
        view.home.setOnClickListener({ view -> openMainActivity(view) })
        view.apps.setOnClickListener({ })
        // clicklistener for dpad
        view.dialpada.setOnClickListener({ view -> toggleDialpadMenus(view) })

        // The following listeners each connect one button to one send method. The arrow and OK
        // buttons live inside view.menus, the rest on the main layout.
        view.channelUp.setOnClickListener({ view -> sendChannelUp(view) })
        view.channelDown.setOnClickListener({ view -> sendChannelDown(view) })
        view.volumeUp.setOnClickListener({ view -> sendVolumeUp(view) })
        view.volumeDown.setOnClickListener({ view -> sendVolumeDown(view) })
        view.MenuOpen.setOnClickListener({ view -> sendMenu(view) })
        view.menus.menuLeft.setOnClickListener({ view -> sendMenuLeft(view) })
        view.menus.menuRight.setOnClickListener({ view -> sendMenuRight(view) })
        view.menus.menuUp.setOnClickListener({ view -> sendMenuUp(view) })
        view.menus.menuDown.setOnClickListener({ view -> sendMenuDown(view) })
        view.menus.menuOk.setOnClickListener({ view -> sendMenuOk(view) })
        view.muteBtn.setOnClickListener({ view -> toggleMute(view) })
        view.buttonAv.setOnClickListener({ view -> sendAv(view) })
        view.channelList.setOnClickListener({ view -> sendChannelList(view) })
        view.greenBtn.setOnClickListener({ view -> sendGreen(view) })
        view.redBtn.setOnClickListener({ view -> sendRed(view) })
        view.yellowBtn.setOnClickListener({ view -> sendYellow(view) })
        view.blueBtn.setOnClickListener({ view -> sendBlue(view) })
        // Runs after all other wiring, once the binding is certain to exist.
        listenersChannel()
        // The root of the freshly inflated binding becomes the fragment's view.
        return view.root
    }

    /**
     * Sends a code string directly through the device's IR hardware. code must be comma-separated
     * decimal counts, since getTransmission parses them as such, and appDB must already be set by
     * onCreateView. Any failure inside the try block is printed, not thrown.
     */
    fun transmit(code: String, carrierFrequency: Int) {

        if (appDB?.is_Vibrating!!) {
        }
        try {
            // When Build.MANUFACTURER.equals("HTC", ignoreCase = true) is true the compat wrapper is used;
            // otherwise the platform ConsumerIrManager is used.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // On HTC devices a new wrapper is created and started for each call. If
                // createInstance returns null, the safe call skips sending and nothing is emitted.
                val mCIR2: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity)
                mCIR2?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))

            } else {
                // requireActivity throws IllegalStateException when the fragment is detached. That
                // happens inside the try block, so the send is simply skipped after the stack
                // trace is printed.
                val mCIR: ConsumerIrManager? = getConsumerIRService(
                    requireActivity()
                )
                mCIR?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }
        } catch (e: Exception) {
            // Catches every Exception raised here, such as NumberFormatException from parsing,
            // ArithmeticException for a zero frequency, cast failures and detached-fragment
            // errors. Callers get no return value or rethrow to tell them the code was not sent.
            e.printStackTrace()
        }
    }
}
