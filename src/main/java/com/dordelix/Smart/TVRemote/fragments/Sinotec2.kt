/*
 * Turns on-screen remote buttons into infrared sends for one TV's code set. onCreateView inflates
 * the remote layout, opens app_dbShared and binds most buttons to a hex code string held in a
 * private field, and listenersChannel adds the digit keys. On a press the string goes through
 * hexToDecimal: the text before the first comma becomes the frequency and the rest becomes the
 * pattern, which getTransmission turns into an IntArray for transmit. transmit sends through
 * ConsumerIrManagerCompat when the manufacturer string contains HTC, and through the system
 * ConsumerIrManager otherwise. view and appDB are set in onCreateView, so transmit and
 * listenersChannel depend on it having run first.
 */
package com.dordelix.Smart.TVRemote.fragments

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
import app.util.RemoteCommands.hexToDecimal

class Sinotec2 : Fragment(){

    /**
     * Assigned at the start of onCreateView, and every listener reaches its buttons through it.
     * Reading it before then throws UninitializedPropertyAccessException, so listenersChannel must
     * not be called earlier.
     */
    lateinit var view : ActivityMainRemoteBinding



    /**
     * Stays null until onCreateView reads the purchase flag from appDB; nothing in the shown code
     * reads it back.
     */
    private var paid : Boolean? = null

    /**
     * Created from the hosting activity in onCreateView. transmit dereferences it with !!, so a
     * send attempted before onCreateView, or with a null vibration setting, throws before the try
     * block is entered.
     */
    private var appDB: app_dbShared? = null
   /**
    * Flipped by the mute handler on each press. Both branches send the same mute code, so this
    * flag only records how many presses there have been (odd or even) and does not choose what is
    * sent.
    */
   private var mutedd: Boolean = false

    /**
     * The cast is safe, so a device without the service gets null here, and transmit's ?. skips
     * the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }
    /**
     * Builds and starts a fresh compat instance on every call, and transmit calls it on each HTC
     * press, so nothing is cached between sends. A null result makes transmit skip the send
     * without an error.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val irManager: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        irManager?.start()
        return irManager
    }
    /**
     * Every code field below holds comma-separated four-digit hex fields. Handlers do not send
     * them as written: each string is first run through hexToDecimal, and the first field of the
     * result is used as the frequency.
     */
    private var powerOn = "0000,006E,002C,0002,0155,00AA,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0016,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0016,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,003D,0016,0014,0016,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0016,0014,0016,003D,0017,003D,0017,003D,0017,003D,0017,0365,0155,00AB,0017,0E0C"

  /**
   * Shared by both branches of the mute handler, so a press sends the same code whether mutedd is
   * true or false.
   */
  private var mute = "0000,006D,002C,0002,0157,00AC,0017,0013,0017,003D,0016,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003C,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003C,0017,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,0369,0156,00AC,0017,0E1C"



    /**
     * Sent unchanged by the buttonAv handler in onCreateView.
     */
    private var buttonAV = "0000,006E,002C,0002,0156,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003C,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0016,0014,0016,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003C,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,003D,0017,0368,0156,00AC,0017,0E17"
    /**
     * ch1 through ch0 back the ten dialpad keys wired in listenersChannel, one string per digit.
     */
    private var ch1 = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003C,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003C,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,003D,0017,003D,0016,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0017,003C,0017,0013,0017,003D,0017,003D,0017,003D,0017,0369,0157,00AB,0017,0E1C"
    private var ch2 = "0000,006D,002C,0002,0157,00AC,0016,0014,0016,003D,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0016,0014,0016,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0016,0013,0017,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,0013,0016,0014,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0017,0013,0017,003D,0016,003D,0017,003D,0017,0369,0156,00AC,0016,0E1F"
    private var ch3 = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0016,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0016,0014,0016,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,003D,0017,003D,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0016,0014,0016,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,0369,0156,00AC,0017,0E1B"
    private var ch4 = "0000,006D,002C,0002,0156,00AC,0016,0014,0016,003D,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0016,0014,0016,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0016,0013,0017,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,0013,0017,003D,0016,0014,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0017,0013,0017,003D,0017,0013,0017,003C,0017,003D,0017,003D,0017,0368,0156,00AC,0016,0E1A"
    private var ch5 = "0000,006E,002C,0002,0156,00AC,0017,0013,0017,003C,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0016,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0016,003D,0017,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0016,0014,0016,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,003D,0017,0366,0155,00AB,0017,0E11"
    private var ch6 = "0000,006E,002C,0002,0156,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0016,0014,0016,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0016,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0016,0014,0016,003D,0017,003D,0017,003D,0017,0367,0156,00AB,0017,0E14"
    private var ch7 = "0000,006D,002C,0002,0156,00AC,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0016,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0016,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,036B,0156,00AC,0017,0E1D"
    private var ch8 = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0016,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0016,003D,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0369,0156,00AC,0017,0E1D"
    private var ch9 = "0000,006E,002C,0002,0156,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0016,0014,0016,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0016,0014,0016,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003C,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0366,0155,00AB,0017,0E11"
    private var ch0 = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0016,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0016,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,036A,0156,00AC,0016,0E1B"

    private var index = "0000,006E,002C,0002,0156,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0016,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0016,0014,0016,003D,0017,003D,0017,003D,0017,003D,0017,003D,0017,003D,0017,0366,0156,00AB,0017,0E12"

   /**
    * This string and the colour-key strings have fewer fields than most codes, but they go through
    * the same comma split. transmit does not check the field count, so any length that
    * hexToDecimal and toInt accept is sent.
    */
   private var channelList = "0000,006D,0000,0011,0014,003D,0014,003D,0014,003D,0014,0014,0014,0014,0014,0014,0014,003D,0014,0014,0014,0014,0014,0015,0014,003C,0014,0015,0014,003C,0014,0015,0014,0015,0014,0014,0013,0306"
    private var volumeUp = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0016,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0016,0014,0016,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0016,0013,0017,003D,0017,003D,0017,003D,0017,003D,0017,003D,0017,0369,0157,00AC,0017,0E1B"
    private var volumeDown = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0016,0014,0016,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0017,0013,0017,0013,0016,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0016,0014,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0369,0156,00AC,0017,0E1D"
    private var channelUp = "0000,006D,002C,0002,0156,00AC,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0016,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,0013,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0016,036B,0156,00AC,0017,0E1C"
    private var channelDown = "0000,006D,002C,0002,014E,00A7,0015,0015,0015,003F,0015,0015,0015,003F,0015,003F,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,0015,0015,003F,0015,0015,0015,0015,0015,003F,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,003F,0015,0015,0015,0015,0015,003F,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,003F,0015,003F,0015,0015,0015,003F,0015,003F,0015,003F,0015,003F,0015,036E,014E,00A7,0015,0D79"
    private var menu = "0000,006E,002C,0002,0156,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003C,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0016,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,003D,0016,0368,0155,00AB,0017,0E11"



    /**
     * Bound to the OK key inside the menus panel, which is only visible after dialpada swaps it
     * in.
     */
    private var menuOk = "0000,006E,0000,0011,0013,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,0015,0014,0015,0013,003C,0014,0014,0014,0015,0014,0015,0014,0014,0014,0014,0014,0305"

    /**
     * The four arrow codes below belong to buttons in view.menus, not to the top-level layout.
     */
    private var menuLeft = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0017,003D,0016,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003D,0016,0014,0016,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,0013,0016,0014,0016,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0369,0156,00AC,0017,0E1D"
    private var menuRight = "0000,006D,002C,0002,0157,00AC,0017,0013,0017,003D,0016,0013,0017,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003C,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003C,0017,003D,0017,003D,0017,003D,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0016,0014,0016,0013,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0017,003D,0016,003D,0017,0369,0156,00AC,0017,0E1C"
    private var menuUp = "0000,006D,002C,0002,0157,00AB,0017,0013,0017,003D,0017,0013,0017,003D,0016,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,003C,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0016,0014,0016,0013,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0016,036B,0156,00AC,0016,0E1C"
    private var menuDown = "0000,006D,002C,0002,0156,00AC,0017,0013,0017,003D,0017,0013,0016,003D,0017,003D,0017,0013,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0017,0013,0017,0013,0017,003D,0016,0014,0016,003D,0017,0013,0017,0013,0017,003D,0017,003D,0017,003D,0017,0013,0017,003D,0016,003D,0017,003D,0017,003D,0017,003D,0017,0013,0017,0013,0017,003D,0017,0013,0017,0013,0016,0014,0016,0013,0017,0013,0017,003D,0017,003D,0017,0013,0017,003D,0017,003D,0017,003D,0016,003D,0017,036B,0157,00AB,0017,0E1D"
    /**
     * The four colour-key codes are each sent by their own button with no state attached.
     */
    private var red = "0000,006D,0000,0011,0013,003C,0013,003D,0014,003C,0014,0015,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,003C,0014,003C,0014,0014,0014,0015,0014,0015,0014,0014,0014,0307"
    private var green = "0000,006D,0000,0011,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,0014,0014,003C,0014,0014,0014,0014,0014,0014,0014,0304"
    private var blue = "0000,006D,0000,0011,0014,003C,0014,003C,0014,003C,0014,0014,0014,0014,0014,0014,0014,003C,0014,0014,0014,003C,0014,003C,0014,0014,0014,003C,0014,0014,0014,003C,0014,0014,0014,003C,0014,0305"



    /**
     * Starts true, so the first power press takes the else branch and sets it false. Both branches
     * send powerOn, so the flag alternates without changing the code.
     */
    private var isPower : Boolean = true
    private var yellow = "0000,006D,0000,0011,0013,003C,0013,003D,0014,003C,0014,0015,0014,0015,0014,0014,0014,003C,0014,0014,0014,0014,0014,0015,0014,003C,0014,003C,0014,0014,0014,0015,0014,0015,0014,0014,0014,0307"
    private var fingerDown = true

    /**
     * Events listener for Channel Key Press
     * */
    fun listenersChannel() {

        // Each digit key repeats one pattern. It converts its string, takes the text before the
        // first comma as an Int frequency and sends everything after that comma as the pattern.
        view.dialpad.btn1.setOnClickListener {
            val needed = ch1.hexToDecimal()
            // Worked example: if the converted string were "38000,10,20", the frequency would be
            // 38000 and the code "10,20". The split needs at least one comma, because indexOf
            // returns -1 otherwise and substring(0, -1) throws in the click handler before
            // transmit's try is reached.
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = ch2.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = ch3.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = ch4.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = ch5.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = ch6.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = ch7.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = ch8.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = ch9.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = ch0.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
    }

    /**
     * Converts the comma-separated count string into the IntArray that both transmit paths
     * receive. Each entry is multiplied by the same per-cycle factor derived from the frequency.
     */
    fun getTransmission(transmission : String, frequency: Int) : IntArray{

        // Integer division truncates, so for 38000 the factor is 1000000 / 38000 = 26, and a count
        // of 10 becomes 260. A frequency of 0 throws ArithmeticException, which the catch in
        // transmit absorbs.
        val sirCarrierFrequencyHz = 1000000 / frequency
        // A trailing or doubled comma produces empty entries here. They keep their slot in the
        // array, so its length equals the number of fields.
        val countArray = transmission.split(",").toTypedArray()
        val transmitPulse = IntArray(countArray.size)

        for (i in countArray.indices) {
            // Empty entries are skipped and stay 0 in transmitPulse, because IntArray starts
            // zero-filled.
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // toInt throws NumberFormatException on anything that is not a decimal integer,
                // for example text that hexToDecimal left unconverted. The exception ends the send
                // inside transmit's catch.
                transmitPulse[i] = countArray[i].toInt() * sirCarrierFrequencyHz
            }
        }
        return transmitPulse
    }

    /**
     * Chooses the infrared path by manufacturer and sends one pattern at the given frequency. Any
     * exception raised inside the try, whether from conversion or from the IR service, is
     * swallowed after a stack trace.
     */
    fun transmit(code: String, frequency: Int){

        // The vibration setting is read (and must be present) but not acted on
        val sharedTheme = appDB?.getIs_Vibrating()!!
        try {

            // contains is case-sensitive, so only manufacturer strings with upper-case HTC take
            // the compat path.
            if (Build.MANUFACTURER.contains("HTC")) {
                // activity is null while the fragment is detached. That null goes straight to
                // ConsumerIrManagerCompat.createInstance, and the ?. on the next line covers a
                // null return.
                var mIRManagerCompat = getConsumerIrManagerCompat(activity)

                mIRManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment has no activity.
                // The catch below absorbs it, so a late press sends nothing.
                val cir = getConsumerIRService(requireActivity())
                // The Android API reads the IntArray as alternating on and off durations and takes
                // the frequency in hertz. Exceptions it raises land in the catch below.
                cir?.transmit(frequency, getTransmission(code, frequency))
            }

        } catch (ex2: Exception) {
            // A failed send is only printed, so the user gets no feedback that nothing was
            // transmitted.
            ex2.printStackTrace()
        }
    }

    /**
     * Order matters: the binding and appDB are assigned before any listener is attached, and
     * listenersChannel runs last so its dialpad buttons already exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         // attachToParent is false because the fragment framework adds the returned root to the
         // container itself.
         view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // The purchase flag is read once per view creation and is not refreshed while the view
        // lives.
        paid = appDB?.getproductBought()

        view.power.setOnClickListener {
            // Both branches send powerOn. The only difference is whether isPower is flipped before
            // or after the send.
            if (isPower == false) {
                val needed = powerOn.hexToDecimal()
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                isPower = true
            } else {
                isPower = false
                val needed = powerOn.hexToDecimal()
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        // Opens MainActivity on top of the current stack through a plain Intent built from the
        // fragment's context.
        view.home.setOnClickListener {
            val intent = Intent(context, MainActivity::class.java)
            startActivity(intent)
        }
        // The apps button has no action
        view.apps.setOnClickListener { }
        // Swaps which of the two panels is shown, the dialpad or the menus. If neither is visible,
        // neither branch matches and the press does nothing.
        view.dialpada.setOnClickListener {
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE

            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // The channel and volume keys each send one fixed code per press and keep no state.
        view.channelUp.setOnClickListener {
            val needed = channelUp.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelDown.setOnClickListener {
            val needed = channelDown.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeUp.setOnClickListener {
            val needed = volumeUp.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.volumeDown.setOnClickListener {
            val needed = volumeDown.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        // The button is named MenuOpen, but it only transmits the menu code. It does not change
        // which panel is visible; only dialpada does that.
        view.MenuOpen.setOnClickListener {
            val needed = menu.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        // These arrow handlers live on buttons inside view.menus, so they can only be pressed
        // after dialpada makes that panel visible.
        view.menus.menuLeft.setOnClickListener {
            val needed = menuLeft.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuRight.setOnClickListener {
            val needed = menuRight.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuUp.setOnClickListener {
            val needed = menuUp.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuDown.setOnClickListener {
            val needed = menuDown.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.menus.menuOk.setOnClickListener {
            val needed = menuOk.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }


        // Mirrors the power toggle: mute is sent either way, and mutedd only records the press
        // parity.
        view.muteBtn.setOnClickListener {
            if (mutedd == false) {
                val needed = mute.hexToDecimal()
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
                mutedd = true
            } else {
                mutedd = false
                val needed = mute.hexToDecimal()
                transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
            }
        }
        // The AV, channel-list and four colour buttons below are stateless one-code sends that
        // follow the same convert-and-split pattern.
        view.buttonAv.setOnClickListener {
            val needed = buttonAV.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.channelList.setOnClickListener {
            val needed = channelList.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.greenBtn.setOnClickListener {
            val needed = green.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.redBtn.setOnClickListener {
            val needed = red.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.yellowBtn.setOnClickListener {
            val needed = yellow.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }
        view.blueBtn.setOnClickListener {
            val needed = blue.hexToDecimal()
            transmit(needed.substring(needed.indexOf(',') + 1), needed.substring(0, needed.indexOf(',')).toInt())
        }

        // Called after the binding exists, because listenersChannel reads view.dialpad directly.
        listenersChannel()

        // Returns the inflated root, and the framework attaches it to the container.
        return view.root
    }

}
