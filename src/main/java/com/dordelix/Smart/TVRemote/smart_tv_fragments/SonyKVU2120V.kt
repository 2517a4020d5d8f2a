package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.annotation.SuppressLint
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
import app.clicks.IrCodeSender2
import app.clicks.SonyKvu2120vClickDispatcher
import app.clicks.StaticClickListener


class SonyKVU2120V : Fragment() {
    /**
     * Set from appDB.getproductBought() in onCreateView; it stays null until that runs.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the host activity; transmit reaches it with a safe call, so it
     * is null before the view exists.
     */
    private var appDB: app_dbShared? = null
    /**
     * Flipped by onMuteToggled on every mute press; it starts false, so the first press takes the
     * not-muted branch.
     */
    private var mutedd = false
    /**
     * Assigned in onCreateView; lateinit means any handler or listenersChannel call made before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * If getSystemService yields null, the safe cast returns null, and transmit's ?. skips the
     * send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * A new compat instance is created and started on every call, and transmit calls this once per
     * HTC send; when createInstance gives null, start is skipped and null is returned.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val manager = ConsumerIrManagerCompat.createInstance(context)
        manager?.let { it.start() }
        return manager
    }

    /**
     * Codes are kept as comma-separated four-character tokens and are only read by the companion
     * handlers, which pass them to RemoteCommands.hexToDecimal before sending; none of these
     * fields is reassigned in this file.
     */
    private var powerOn = "0000,0067,0000,000d,0060,0017,0030,0017,0018,0017,0030,0017,0018,0017,0030,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,03ef"
    private var mute = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"
    private var buttonAV = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f0"
    private var ch1 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0437"
    private var ch2 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var ch3 = "0000,0067,0000,000d,0060,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,041f"
    private var ch4 = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var ch5 = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041f"
    private var ch6 = "0000,0067,0000,000d,0060,0017,0030,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0407"
    private var ch7 = "0000,0067,0000,000d,0060,0017,0018,0017,0030,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0407"
    private var ch8 = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03ef"
    private var ch9 = "0000,0067,0000,000d,0060,0017,0018,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,041f"
    private var ch0 = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var index = "0000,0067,0000,000d,0060,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03d8"
    private var channelList = "0000,0067,0000,000d,0060,0017,0018,0017,0030,0017,0030,0017,0030,0017,0018,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,03ef"
    private var volumeUp = "0000,0067,0000,000d,0060,0017,0018,0017,0030,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0407"
    private var volumeDown = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f0"
    private var channelUp = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0420"
    private var channelDown = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0407"

    /**
     * Navigation codes used by the menu pad's arrow and OK buttons and by the menu-open button.
     */
    private var menu = "0000,0067,0000,000d,0060,0017,0018,0017,0018,0017,0018,0017,0018,0017,0018,0017,0030,0017,0030,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,0407"
    private var menuOk = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03d7"
    private var menuLeft = "0000,0068,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,040b"
    private var menuRight = "0000,0068,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f5"
    private var menuUp = "0000,0067,0000,000d,0060,0017,0018,0017,0018,0017,0030,0017,0018,0017,0030,0017,0030,0017,0030,0017,0030,0017,0018,0017,0018,0017,0018,0017,0018,03d7"
    private var menuDown = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03c0"

    /**
     * Colour-button codes, stored in the same comma-separated token form as the others.
     */
    private var red = "0000,0068,0000,0010,0060,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var green = "0000,0068,0000,0010,0060,0017,0017,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,031C"
    private var blue = "0000,0068,0000,0010,0060,0017,0017,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0334"
    private var yellow = "0000,0068,0000,0010,0060,0017,002F,0017,002F,0017,002F,0017,0017,0017,0017,0017,002F,0017,0017,0017,002F,0017,002F,0017,002F,0017,0017,0017,002F,0017,0017,0017,0017,0017,002F,0304"

    private var fingerDown: Boolean = true

    /**
     * Starts true, so the first power press takes the else branch of onPowerToggled and sets it
     * false.
     */
    private var isPower = true

    /**
     * Turns a comma-separated list of whole numbers into per-token durations. Each token is
     * multiplied by the length of one carrier cycle in microseconds, and the output array has
     * exactly one slot per token.
     */
    fun getTransmission(transmission: String, frequencyModulation: Int): IntArray {
        // Integer division gives the carrier period in microseconds, truncated: 40000 Hz gives 25
        // and 38000 Hz gives 26. A frequency of 0 throws ArithmeticException, which transmit's
        // catch absorbs.
        val irDuration: Int = 1000000 / frequencyModulation
        // Kotlin's split keeps empty tokens, including a trailing one, so "10,20," yields three
        // entries: "10", "20" and "".
        val commandDecimal = transmission.split(",").toTypedArray()
        val array_length = commandDecimal.size
        val transPulses = IntArray(array_length)
        for (j in 0 until  array_length) {
            // Empty tokens are skipped and their slot keeps the IntArray default of 0, so "10,20,"
            // at 40000 Hz gives [250, 500, 0].
            if (commandDecimal[j] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ",commandDecimal[j], " ", "countArrayasd")
                // toInt parses base 10 only, so a token containing letters throws
                // NumberFormatException; through transmit that exception is caught and nothing is
                // sent.
                transPulses[j] = commandDecimal[j].toInt() * irDuration
            }
        }
        return transPulses
    }


    /**
     * Wires the ten dialpad digits to dispatcher integers 20 to 29, in the order btn1 to btn9 and
     * then btn0. It must run after `view` is assigned, which onCreateView does before calling it.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(SonyKvu2120vClickDispatcher(this,20))
        view.dialpad.btn2.setOnClickListener(SonyKvu2120vClickDispatcher(this,21))
        view.dialpad.btn3.setOnClickListener(SonyKvu2120vClickDispatcher(this,22))
        view.dialpad.btn4.setOnClickListener(SonyKvu2120vClickDispatcher(this,23))
        view.dialpad.btn5.setOnClickListener(SonyKvu2120vClickDispatcher(this,24))
        view.dialpad.btn6.setOnClickListener(SonyKvu2120vClickDispatcher(this,25))
        view.dialpad.btn7.setOnClickListener(SonyKvu2120vClickDispatcher(this,26))
        view.dialpad.btn8.setOnClickListener(SonyKvu2120vClickDispatcher(this,27))
        view.dialpad.btn9.setOnClickListener(SonyKvu2120vClickDispatcher(this,28))
        view.dialpad.btn0.setOnClickListener(SonyKvu2120vClickDispatcher(this,29))
    }

    /**
     * Across this method and listenersChannel, the dispatcher integers 0 to 29 are each given to
     * exactly one button, so a button's behaviour is fixed by that integer alone and reusing one
     * would make two buttons act the same.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // `activity` is the hosting activity at this point in the lifecycle and is passed straight
        // to the app_dbShared constructor.
        appDB = app_dbShared(activity)
        // The purchase flag is read once per view creation; later changes in storage are not seen
        // until the view is recreated.
        paid = appDB!!.getproductBought()
        view.power.setOnClickListener(SonyKvu2120vClickDispatcher(this,0))
        view.home.setOnClickListener(SonyKvu2120vClickDispatcher(this,11))
        // The apps button uses StaticClickListener rather than the dispatcher, so its 3 is a
        // separate value from the dispatcher integer 3 given to menuDown.
        view.apps.setOnClickListener(StaticClickListener(3))
        view.dialpada.setOnClickListener(SonyKvu2120vClickDispatcher(this,13))
        view.channelUp.setOnClickListener(SonyKvu2120vClickDispatcher(this,14))
        view.channelDown.setOnClickListener(SonyKvu2120vClickDispatcher(this,15))
        view.volumeUp.setOnClickListener(SonyKvu2120vClickDispatcher(this,16))
        view.volumeDown.setOnClickListener(SonyKvu2120vClickDispatcher(this,17))
        view.MenuOpen.setOnClickListener(SonyKvu2120vClickDispatcher(this,18))
        view.menus.menuLeft.setOnClickListener(SonyKvu2120vClickDispatcher(this,19))
        view.menus.menuRight.setOnClickListener(SonyKvu2120vClickDispatcher(this,1))
        view.menus.menuUp.setOnClickListener(SonyKvu2120vClickDispatcher(this,2))
        view.menus.menuDown.setOnClickListener(SonyKvu2120vClickDispatcher(this,3))
        view.menus.menuOk.setOnClickListener(SonyKvu2120vClickDispatcher(this,4))
        view.muteBtn.setOnClickListener(SonyKvu2120vClickDispatcher(this,5))
        view.buttonAv.setOnClickListener(SonyKvu2120vClickDispatcher(this,6))
        view.channelList.setOnClickListener(SonyKvu2120vClickDispatcher(this,7))
        view.greenBtn.setOnClickListener(SonyKvu2120vClickDispatcher(this,8))
        view.redBtn.setOnClickListener(SonyKvu2120vClickDispatcher(this,9))
        view.yellowBtn.setOnClickListener(SonyKvu2120vClickDispatcher(this,10))
        view.blueBtn.setOnClickListener(SonyKvu2120vClickDispatcher(this,12))
        // Digit listeners are attached last, after `view` has been assigned above.
        listenersChannel()
        return view.root
    }

    /**
     * The lint suppression covers the platform ConsumerIrManager use on API levels where it may be
     * absent.
     */
    @SuppressLint("NewApi")
    fun transmit(code: String, carrierFrequency: Int) {
        // The value read here is discarded. This line runs before the try block, so a null appDB
        // makes !! throw to the caller instead of reaching the catch.
        appDB?.getIs_Vibrating()!!
        try {
            // When equals(ignoreCase = true) holds for the manufacturer and "HTC", the compat manager is used;
            // every other device gets the platform service.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // `activity` may be null here, and that null is passed to createInstance; the safe
                // call skips transmit when no manager comes back.
                val mCIR = getConsumerIrManagerCompat(activity)
                // The carrier frequency is used twice: as the transmit frequency and as the
                // divisor that turns tokens into microsecond durations.
                mCIR?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs it and no code is sent.
                val mCIR = getConsumerIRService(requireActivity())
                mCIR?.transmit(carrierFrequency, getTransmission(code, carrierFrequency))
            }
        } catch (e: Exception) {
            // Any failure from parsing, division or the IR service only prints a stack trace, and
            // the button press then produces no signal and no error shown to the user.
            e.printStackTrace()
        }
    }

    /**
     * Handlers live in the companion and take the fragment as a parameter. Because the companion
     * is nested in the class, they can read the fragment's private code fields and toggles.
     */
    companion object {
        /**
         * Accepts a view and does nothing, giving callers a no-op action with the same view-taking
         * shape.
         */
        fun doNothing(v: View?) {}
        /**
         * Each public wrapper below forwards the fragment and view unchanged to one private
         * handler, so callers outside the class reach the handlers only through these names.
         */
        fun sendMenuLeft(fragment: SonyKVU2120V,v: View){
            onMenuLeftClicked(fragment,v)
        }
        fun sendCh0(fragment: SonyKVU2120V,v: View){
            onCh0Clicked(fragment,v)
        }fun sendCh1(fragment: SonyKVU2120V,v: View){
            onCh1Clicked(fragment,v)
        }fun sendCh9(fragment: SonyKVU2120V,v: View){
            onCh9Clicked(fragment,v)
        }fun sendCh8(fragment: SonyKVU2120V,v: View){
            onCh8Clicked(fragment,v)
        }fun sendCh7(fragment: SonyKVU2120V,v: View){
            onCh7Clicked(fragment,v)
        }fun toggleDialpadMenus(fragment: SonyKVU2120V,v: View){
            onDialpadMenuToggled(fragment,v)
        }fun sendButtonAV(fragment: SonyKVU2120V,v: View){
            onButtonAvClicked(fragment,v)
        }fun toggleMute(fragment: SonyKVU2120V,v: View){
            onMuteToggled(fragment,v)
        }fun sendCh2(fragment: SonyKVU2120V,v: View){
            onCh2Clicked(fragment,v)
        }fun sendCh6(fragment: SonyKVU2120V,v: View){
            onCh6Clicked(fragment,v)
        }fun sendCh5(fragment: SonyKVU2120V,v: View){
            onCh5Clicked(fragment,v)
        }fun sendChannelUp(fragment: SonyKVU2120V,v: View){
            onChannelUpClicked(fragment,v)
        }fun sendChannelDown(fragment: SonyKVU2120V,v: View){
            onChannelDownClicked(fragment,v)
        }fun sendCh4(fragment: SonyKVU2120V,v: View){
            onCh4Clicked(fragment,v)
        }fun sendCh3(fragment: SonyKVU2120V,v: View){
            onCh3Clicked(fragment,v)
        }fun sendYellow(fragment: SonyKVU2120V,v: View){
            onYellowClicked(fragment,v)
        }fun sendRed(fragment: SonyKVU2120V,v: View){
            onRedClicked(fragment,v)
        }fun sendGreen(fragment: SonyKVU2120V,v: View){
            onGreenClicked(fragment,v)
        }fun sendBlue(fragment: SonyKVU2120V,v: View){
            onBlueClicked(fragment,v)
        }fun sendMenuUp(fragment: SonyKVU2120V,v: View){
            onMenuUpClicked(fragment,v)
        }fun sendMenuDown(fragment: SonyKVU2120V,v: View){
            onMenuDownClicked(fragment,v)
        }fun sendMenuOk(fragment: SonyKVU2120V,v: View){
            onMenuOkClicked(fragment,v)
        }fun sendMenuRight(fragment: SonyKVU2120V,v: View){
            onMenuRightClicked(fragment,v)
        }fun sendChannelList(fragment: SonyKVU2120V,v: View){
            onChannelListClicked(fragment,v)
        }fun sendMenu(fragment: SonyKVU2120V,v: View){
            onMenuClicked(fragment,v)
        }fun openMainActivity(fragment: SonyKVU2120V,v: View){
            onHomeClicked(fragment,v)
        }fun sendVolumeUp(fragment:SonyKVU2120V,v: View){
            onVolumeUpClicked(fragment,v)
        }fun sendVolumeDown(fragment:SonyKVU2120V,v: View){
            onVolumeDownClicked(fragment,v)
        }fun togglePower(fragment: SonyKVU2120V,v: View){
            onPowerToggled(fragment,v)
        }

        /**
         * The digit, menu, colour, volume and channel handlers all follow this shape. Read the
         * fragment's code string, convert it with RemoteCommands.hexToDecimal(sendHex, "needed"),
         * then send it with ',' as the separator along with substringAfter of the converted text.
         */
        private fun onCh1Clicked(fragment:SonyKVU2120V, v: View) {
            val sendHex = fragment.ch1;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            // substringAfter(',') returns the text after the first comma, or the whole string when
            // there is no comma, and that text goes out as the fourth argument alongside the full
            // converted code.
            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh2Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch2;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh3Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch3;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh4Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch4;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh5Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch5;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh6Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch6;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh7Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch7;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh8Clicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.ch8;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh9Clicked(fragment:SonyKVU2120V, v: View) {
            val sendHex = fragment.ch9;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onCh0Clicked(fragment:SonyKVU2120V, v: View){
            val sendHex = fragment.ch0;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onPowerToggled(fragment:SonyKVU2120V, v: View){
            // Both branches send the same powerOn code; only the order of the flag update differs.
            // Here the flag is set true after the send, and in the else branch it is set false
            // before the send.
            if (!fragment.isPower) {
                val sendHex = fragment.powerOn;
                val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")
                IrCodeSender2.sendSonyKVU2120VCode(
                    decimalCode,
                    ',',
                    fragment,
                    decimalCode.substringAfter(',')
                )
                fragment.isPower = true
            } else {
                // isPower only records the last press on this fragment instance and is not read
                // back from the TV, so it resets to true whenever a new fragment is created.
                fragment.isPower = false
                val sendHex = fragment.powerOn;
                val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")
                IrCodeSender2.sendSonyKVU2120VCode(
                    decimalCode,
                    ',',
                    fragment,
                    decimalCode.substringAfter(',')
                )
            }
        }

        private fun onHomeClicked(fragment:SonyKVU2120V, v: View) {
            // Starts MainActivity from the fragment's current context; no IR code is involved and
            // the fragment is not finished.
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))
        }

        private fun onMenuRightClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.menuRight;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        private fun onMenuUpClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.menuUp;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }



        private fun onMenuDownClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.menuDown;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }



        private fun onMenuOkClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.menuOk;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        private fun onMuteToggled(fragment: SonyKVU2120V, v: View) {
            // Like the power toggle, mute sends the same code in both branches and only flips
            // mutedd, which starts false on every new fragment instance.
            if (!fragment.mutedd) {
                val sendHex = fragment.mute;
                val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

                IrCodeSender2.sendSonyKVU2120VCode(
                    decimalCode,
                    ',',
                    fragment,
                    decimalCode.substringAfter(',')
                )
                fragment.mutedd = true
            } else {
                // In this branch the flag is cleared before the send, while the branch above sets
                // it after the send.
                fragment.mutedd = false
                val sendHex = fragment.mute;
                val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

                IrCodeSender2.sendSonyKVU2120VCode(
                    decimalCode,
                    ',',
                    fragment,
                    decimalCode.substringAfter(',')
                )
            }
        }

        private fun onButtonAvClicked(fragment:SonyKVU2120V, v: View) {
            val sendHex = fragment.buttonAV;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        private fun onChannelListClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.channelList;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }



        private fun onGreenClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.green;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        private fun onRedClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.red;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        private fun onYellowClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.yellow;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onBlueClicked(fragment:SonyKVU2120V, v: View) {
            val sendHex = fragment.blue;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }
        // Shows the menu pad when the dialpad is visible, and the dialpad when the menu pad is visible
        private fun onDialpadMenuToggled(fragment:SonyKVU2120V, v: View) {
            // The dialpad is checked first, so when both panels report VISIBLE only the dialpad is
            // hidden; when neither is visible, nothing changes.
            if (RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                fragment.view.dialpad.root.visibility = View.GONE
                fragment.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root") == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }

                /**
                 * Channel up and down follow the same read, convert and send shape as the digit
                 * handlers, using the channelUp and channelDown fields.
                 */
                private fun onChannelUpClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.channelUp;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        private fun onChannelDownClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.channelDown;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        /**
         * Volume up and down also follow the shared read, convert and send shape. No local volume
         * state is kept, so each press sends exactly one code.
         */
        private fun onVolumeUpClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.volumeUp;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        private fun onVolumeDownClicked(fragment:SonyKVU2120V, v: View) {
            val sendHex = fragment.volumeDown;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }

        /**
         * Sends the menu field's code; this is the code the MenuOpen button's dispatcher path
         * reaches through sendMenu.
         */
        private fun onMenuClicked(fragment:SonyKVU2120V, v: View) {
            val sendHex = fragment.menu;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }


        /**
         * Menu left is reached only through sendMenuLeft; like every other handler here, it
         * ignores the view argument and uses just the fragment's stored code.
         */
        private fun onMenuLeftClicked(fragment:SonyKVU2120V, v: View)  {
            val sendHex = fragment.menuLeft;
            val decimalCode = RemoteCommands.hexToDecimal(sendHex, "needed")

            IrCodeSender2.sendSonyKVU2120VCode(
                decimalCode,
                ',',
                fragment,
                decimalCode.substringAfter(',')
            )
        }
    }
}
