/*
 * Shows a remote-control screen whose buttons each send a fixed infrared code through the device's
 * IR emitter. onCreateView inflates the binding, opens app_dbShared and wires every button to a
 * static handler in the companion object, passing the fragment itself. Each handler takes one hex
 * code string, converts it with RemoteCommands.hexToDecimal, splits off the carrier frequency and
 * calls transmit. transmit scales the remaining fields with getTransmission and sends them through
 * the compat manager on HTC devices or the platform ConsumerIrManager elsewhere. The binding and
 * appDB are shared by all handlers and set only in onCreateView, so no handler may run before it.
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
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * Holds the per-button code strings and the toggle flags that the companion handlers read and
 * write through the fragment instance they receive, so all state lives on the instance and not in
 * the companion.
 */
class Loewe1 : Fragment(){
    /**
     * Assigned only in onCreateView; listenersChannel and every companion handler reach views
     * through it, so touching it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding

    /**
     * Created in onCreateView from the host activity; transmit force-unwraps a value read from it,
     * so it must be set before any button can send.
     */
    private var appDB: app_dbShared? = null
    /**
     * Read once from app_dbShared.getproductBought when the view is created; later changes in
     * storage are not seen until the view is recreated.
     */
    private var paid: Boolean? = null

    /**
     * Each code is a comma-separated list of hex fields. It is never sent as it stands:
     * RemoteCommands.hexToDecimal converts it first, then the first field of the converted string
     * is read as the carrier frequency and the rest is the pattern. Field counts differ between codes, so nothing here may
     * assume a fixed length.
     */
    private val powerOn:String =    "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,09b7"
    private val mute:String =       "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,09b7"
    private val buttonAV:String =   "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,09b7"
    private val ch1:String =        "0000,0073,000D,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,09b7"
    private val ch2:String =        "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,09b7"
    private val ch3:String =        "0000,0073,000D,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,09b7"
    private val ch4:String =        "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,09b7"
    private val ch5:String =        "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,09b7"
    private val ch6:String =        "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,09b7"
    private val ch7:String =        "0000,0073,000D,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,09b7"
    private val ch8:String =        "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,09b7"
    private val ch9:String =        "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,09b7"
    private val ch0:String =        "0000,0073,000D,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,09b7"

    private val index:String =       "0000,0073,000D,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,09B7"
    private val channelList:String = "0000,0073,000D,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,09b7"
    private val volumeUp:String =    "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,09B7"
    private val volumeDown:String =  "0000,0073,000B,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,09B7"
    private val channelUp:String =   "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0020,0020,09B7"
    private val channelDown:String = "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,0020,0020,09B7"
    private val menu:String =        "0000,0073,000C,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0020,0020,0020,09b7"
    private val menuOk:String =      "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0040,0020,0020,0040,09B7"
    private val menuLeft:String =    "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0040,0020,09b7"
    private val menuRight:String =   "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,09b7"
    private val menuUp:String =      "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0020,0020,09b7"
    private val menuDown:String =    "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0020,0020,0020,0020,0020,0020,0040,0020,09B7"
    private val red:String =         "0000,0073,000C,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,09B7"
    private val green:String =       "0000,0073,000B,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,09B7"
    private val blue:String =        "0000,0073,000B,0000,0020,0020,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0020,0020,0020,0020,09B7"
    private val yellow:String =      "0000,0073,000B,0000,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0040,0040,0040,0040,0020,0020,0020,09B7"


    /**
     * Local mute flag, starting false; toggleMute flips it on each press, but the same mute code
     * is sent either way, so it only counts presses and does not reflect the TV's real state.
     */
    private var mutedd = false
    /**
     * Starts true, so the first power press takes the else branch in togglePower. Like mutedd it
     * alternates per press and the same powerOn code is sent in both states.
     */
    private var isPower = true
    private var fingerDown = true

    /**
     * The cast is safe, so it returns null if getSystemService returns null, for example on a
     * device without an IR service. transmit's ?. then skips the send.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as? ConsumerIrManager
    }

    /**
     * Each call creates and starts a new compat instance, so every HTC send builds a fresh one. If
     * createInstance returns null, start is skipped and null is returned, and transmit's ?. then
     * sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val m: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        if (null != m) {
            m.start()
        }
        return m
    }

    /**
     * Turns the comma-separated decimal pattern into the IntArray the IR APIs expect by
     * multiplying each field by the length of one carrier cycle. For a frequency of 40000, the
     * unit is 1000000 / 40000 = 25, so a field of 10 becomes 250. The return type is nullable, but
     * this code always returns an array.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray? {
        /* Duration of one carrier cycle in microseconds */

        val frequencyUnit = 1000000 / frequency

        /* Construct pattern array */
        val stringArray = transmission.split(",")
        // The array has one slot per split field, including empty ones, so an empty field (for
        // example from a trailing comma) is not dropped but stays 0 in the output.
        val count = stringArray.size
        val countArray = IntArray(count)
        var counter = 0
        // Walks the fields in order, so the output keeps the on/off alternation of the input, slot
        // for slot.
        while (counter < count) {
            /* Get tuple value */if(!stringArray[counter].equals("")){
            // Logs each raw field before it is parsed, which shows the last field reached if
            // parsing throws.
            RemoteCommands.logDebug("getTransmissionPulses:  ", stringArray[counter], " ", "countArrayasd")
                // Parses base 10 only. Text that is not a decimal integer throws
                // NumberFormatException; when called from transmit this lands in its catch, so the
                // whole press sends nothing.
                val sv = stringArray[counter].toInt()
                /* Multiply with time unit for valid pulse/pause value */
                val iv = sv * frequencyUnit
                countArray[counter] = iv
            }
            counter = counter + 1
        }
        return countArray
    }
    /**
     * ConsumerIrManager exists from KitKat on; the annotation is a lint check and does not stop a
     * call on older devices at runtime.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun transmit(code: String,frequency :Int) {
        // Evaluated before the try, so a null appDB, or a null from getIs_Vibrating, throws
        // NullPointerException that the catch below does not see and that propagates to the click
        // handler.
        val IS_VIBRATING: Boolean = appDB?.getIs_Vibrating()!!
        try {
            val manufacturer = Build.MANUFACTURER
                // Chooses the path by the manufacturer string alone: any value containing HTC uses
                // the compat manager, every other device uses the platform service.
                if (manufacturer.contains("HTC")) {
                    // Passes the nullable activity here, while the other branch uses
                    // requireActivity, which throws IllegalStateException when the fragment is
                    // detached; that exception is caught below.
                    val consumerIrManager: ConsumerIrManagerCompat? = getConsumerIrManagerCompat(activity);
                    // Frequency and pattern go to the compat manager unchanged; if the manager is
                    // null, the ?. skips the call with no error.
                    consumerIrManager?.transmit(frequency ,getTransmission(code,frequency));
                }else {
                    val consumerIrManager: ConsumerIrManager? = getConsumerIRService(requireActivity());
                    // The platform transmit takes the carrier in hertz and a pattern of
                    // alternating on and off durations in microseconds, which is why
                    // getTransmission scales each field by the cycle length.
                    consumerIrManager?.transmit(frequency ,getTransmission(code,frequency));

                }

        }
        catch (e:Exception) {
            // Every exception raised inside the try, including parse and divide-by-zero errors
            // from getTransmission, is only printed, so the press silently has no effect.
            e.printStackTrace()
        }
    }

    /**
     * Binds each digit key of the dialpad include to its own sender. Digits are not buffered here:
     * each press transmits one code at once, so a two-digit channel is two separate sends.
     */
    fun listenersChannel() {//Numerical keypad inside channel
        // Inside these lambdas this is the fragment, not the clicked view, which arrives as it;
        // the handlers need the fragment to reach codes, flags and transmit.
        binding.dialpad.btn1.setOnClickListener { sendChannel1(this, it) }
        binding.dialpad.btn2.setOnClickListener { sendChannel2(this, it) }
        binding.dialpad.btn3.setOnClickListener { sendChannel3(this, it) }
        binding.dialpad.btn4.setOnClickListener { sendChannel4(this, it) }
        binding.dialpad.btn5.setOnClickListener { sendChannel5(this, it) }
        binding.dialpad.btn6.setOnClickListener { sendChannel6(this, it) }
        binding.dialpad.btn7.setOnClickListener { sendChannel7(this, it) }
        binding.dialpad.btn8.setOnClickListener { sendChannel8(this, it) }
        binding.dialpad.btn9.setOnClickListener { sendChannel9(this, it) }
        binding.dialpad.btn0.setOnClickListener { sendChannel0(this, it) }
    }


    /**
     * Order matters: the binding is inflated first because every listener below reads it, and
     * appDB is created before any listener is set, so a click can never reach transmit with appDB
     * still null.
     */
    override  fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        val view: View = binding.root
        // Uses the nullable activity; onCreateView runs while the fragment is attached, so a host
        // is present at this point.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()

        // Power, home, apps and the dialpad/menu switch do not all send IR: home starts
        // MainActivity, apps does nothing, and dialpada only changes which panel is visible.
        binding.power.setOnClickListener { togglePower(this, it) }
        binding.home.setOnClickListener { openMainActivity(this, it) }
        binding.apps.setOnClickListener { doNothing(it) }
        binding.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }

        binding.channelUp.setOnClickListener { sendChannelUp(this, it) }
        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }
        binding.volumeUp.setOnClickListener { sendVolumeUp(this, it) }
        binding.volumeDown.setOnClickListener { sendVolumeDown(this, it) }
        binding.MenuOpen.setOnClickListener { sendMenu(this, it) }

        // These controls sit in the menus include, which toggleDialpadMenus shows and hides in
        // turn with the dialpad, so they can be tapped only while that panel is visible.
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }
        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

        // Mute, AV, channel list and the four colour keys each send one fixed code; only mute also
        // flips a flag.
        binding.muteBtn.setOnClickListener { toggleMute(this, it) }
        binding.buttonAv.setOnClickListener { sendButtonAv(this, it) }
        binding.channelList.setOnClickListener { sendChannelList(this, it) }
        binding.greenBtn.setOnClickListener { sendGreen(this, it) }
        binding.redBtn.setOnClickListener { sendRed(this, it) }
        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }
        binding.blueBtn.setOnClickListener { sendBlue(this, it) }




        // Called after the binding exists, since it reads binding.dialpad.
        listenersChannel()
       return view
    }
    /**
     * Handlers are static and take the fragment as a parameter, so they hold no state of their own
     * and act only on the instance passed in.
     */
    companion object {
        // The apps button has no action
        fun doNothing(view: View?) {}

        ///POWER
        @JvmStatic
        fun togglePower(loewe1: Loewe1, view: View?) {
            // Trace from the initial isPower = true: the first press goes to else, sets false and
            // sends powerOn; the second sends powerOn and then sets true. In this branch the flag
            // changes after the send, so a parse exception here leaves it unchanged.
            if (!loewe1.isPower) {
                val hexCode: String = loewe1.powerOn
                val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
                val frequency: Int = decimalStringArray.substringBefore(',').toInt()
                loewe1.transmit(
                    decimalStringArray.substringAfter(','),
                    frequency
                );
                loewe1.isPower= true
           }else{
                // In this branch the flag flips before the code is parsed, so a parse exception
                // below still leaves isPower false.
                loewe1.isPower = false
                val hexCode: String = loewe1.powerOn
                val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
                val frequency: Int = decimalStringArray.substringBefore(',').toInt()
                loewe1.transmit(
                    decimalStringArray.substringAfter(','),
                    frequency
                );

            }
        }

        /// DIALPAD MENU
        @JvmStatic
        fun toggleDialpadMenus(loewe1: Loewe1, view: View?) {
            // Swaps the dialpad and menus panels. If the dialpad is visible it is hidden and menus
            // shown; otherwise menus are hidden and the dialpad shown, but only when menus are
            // visible. When neither is visible nothing changes.
            val dialpadVisiblity: Int =  loewe1.binding.dialpad.root.visibility;
           if (dialpadVisiblity == View.VISIBLE){// == 0 visible
               loewe1.binding.dialpad.root.visibility = View.GONE
               loewe1.binding.menus.root.visibility = View.VISIBLE
           }else{
               val menuVisibility: Int =  loewe1.binding.menus.root.visibility;
               if(menuVisibility == View.VISIBLE) {// == 0 visible
                   loewe1.binding.menus.root.visibility = View.GONE
                   loewe1.binding.dialpad.root.visibility = View.VISIBLE
               }
           }
        }

        ///HOME BUTTON
        @JvmStatic
        fun openMainActivity(loewe1: Loewe1, view: View?) {
            // Starts MainActivity on top of the host; startActivity on a detached fragment throws
            // IllegalStateException, which nothing here catches.
            val intent = Intent(loewe1.context, MainActivity::class.java)
            loewe1.startActivity(intent)
        }


        ///VOLUME UP
        @JvmStatic
        fun sendVolumeUp(loewe1: Loewe1, view: View?) {
            val hexCode: String = loewe1.volumeUp
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            // The frequency is whatever precedes the first comma of the converted string, the
            // pattern what follows it. With no comma, the whole string is used. A non-numeric value throws NumberFormatException
            // here, before transmit's try, so it is not caught. Every send* handler below repeats
            // this same convert, parse and transmit sequence.
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );
               }

        ///VOLUME DOWN
        @JvmStatic
        fun sendVolumeDown(loewe1: Loewe1, view: View?) {
            // Same sequence as sendVolumeUp with the volumeDown code.
            val hexCode: String = loewe1.volumeDown
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );
        }

        ///CHANNEL UP
        @JvmStatic
        fun sendChannelUp(loewe1: Loewe1, view: View?) {
            // Same sequence with the channelUp code; each press sends exactly one code.
            val hexCode: String = loewe1.channelUp
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );
        }

        ///CHANNEL DOWN
        @JvmStatic
        fun sendChannelDown(loewe1: Loewe1, view: View?) {
            // Same sequence with the channelDown code.
            val hexCode: String = loewe1.channelDown
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );
        }

        @JvmStatic
        fun sendMenu(loewe1: Loewe1, view: View?) {
            // Sends the menu code through the same convert, parse and transmit steps; it does not
            // switch the on-screen panels, which only toggleDialpadMenus does.
            val hexCode: String = loewe1.menu
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

       }


        /////MUTE SYSTEM///
        @JvmStatic
        fun toggleMute(loewe1: Loewe1, view: View?) {
            // Trace from mutedd = false: the first press sends mute and then sets true; the second
            // sets false first and then sends. A parse exception in this branch leaves the flag
            // unchanged.
            if (!loewe1.mutedd){
                val hexCode: String = loewe1.mute
                val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
                val frequency: Int = decimalStringArray.substringBefore(',').toInt()
                loewe1.transmit(
                    decimalStringArray.substringAfter(','),
                    frequency
                );
                loewe1.mutedd = true
            }else{
                // The flag flips before parsing here, so a parse failure below still leaves mutedd
                // false.
                loewe1.mutedd = false
                val hexCode: String = loewe1.mute
                val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
                val frequency: Int = decimalStringArray.substringBefore(',').toInt()
                loewe1.transmit(
                    decimalStringArray.substringAfter(','),
                    frequency
                );
            }
       }

        ///MENU OK
        @JvmStatic
        fun sendMenuOk(loewe1: Loewe1, view: View?) {
            // Sends the confirm code from the menus panel through the shared sequence.
            val hexCode: String = loewe1.menuOk
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///MENU LEFT
        @JvmStatic
        fun sendMenuLeft(loewe1: Loewe1, view: View?) {
            // Sends the menuLeft code; no cursor position is tracked locally, so each press is
            // independent.
            val hexCode: String = loewe1.menuLeft
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///MENU UP
        @JvmStatic
        fun sendMenuUp(loewe1: Loewe1, view: View?) {
            // Sends the menuUp code through the shared sequence.
            val hexCode: String = loewe1.menuUp
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///MENU RIGHT
        @JvmStatic
        fun sendMenuRight(loewe1: Loewe1, view: View?) {
            // Sends the menuRight code through the shared sequence.
            val hexCode: String = loewe1.menuRight
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///MENU DOWN
        @JvmStatic
        fun sendMenuDown(loewe1: Loewe1, view: View?) {
            // Sends the menuDown code through the shared sequence.
            val hexCode: String = loewe1.menuDown
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }


        ///BUTTON AV
        @JvmStatic
        fun sendButtonAv(loewe1: Loewe1, view: View?) {
            // Sends the buttonAV code; it has fewer fields than most codes, which getTransmission
            // handles because it sizes its array from the split.
            val hexCode: String = loewe1.buttonAV
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///CHANNEL LIST
        @JvmStatic
        fun sendChannelList(loewe1: Loewe1, view: View?) {
            // Sends the channelList code through the shared sequence.
            val hexCode: String = loewe1.channelList
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///GREEN BUTTON
        @JvmStatic
        fun sendGreen(loewe1: Loewe1, view: View?) {
            // Sends the green code; the colour handlers differ only in which field they read.
            val hexCode: String = loewe1.green
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///RED BUTTON
        @JvmStatic
        fun sendRed(loewe1: Loewe1, view: View?) {
            // Sends the red code through the shared sequence.
            val hexCode: String = loewe1.red
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///YELLOW BUTTON
        @JvmStatic
        fun sendYellow(loewe1: Loewe1, view: View?) {
            // Sends the yellow code through the shared sequence.
            val hexCode: String = loewe1.yellow
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///BLUE BUTTON
        @JvmStatic
        fun sendBlue(loewe1: Loewe1, view: View?) {
            // Sends the blue code through the shared sequence.
            val hexCode: String = loewe1.blue
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }


        ///============NUMBERS=============///
        ///ONE BUTTON
        @JvmStatic
        fun sendChannel1(loewe1: Loewe1, view: View?) {
            // Sends the code for digit one; the digit handlers below differ only in the field
            // read.
            val hexCode: String = loewe1.ch1
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///TWO BUTTON
        @JvmStatic
        fun sendChannel2(loewe1: Loewe1, view: View?) {
            // Sends the code for digit two.
            val hexCode: String = loewe1.ch2
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///THREE BUTTON
        @JvmStatic
        fun sendChannel3(loewe1: Loewe1, view: View?) {
            // Sends the code for digit three.
            val hexCode: String = loewe1.ch3
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///FOUR BUTTON
        @JvmStatic
        fun sendChannel4(loewe1: Loewe1, view: View?) {
            // Sends the code for digit four.
            val hexCode: String = loewe1.ch4
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///FIVE BUTTON
        @JvmStatic
        fun sendChannel5(loewe1: Loewe1, view: View?) {
            // Sends the code for digit five.
            val hexCode: String = loewe1.ch5
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///SIX BUTTON
        @JvmStatic
        fun sendChannel6(loewe1: Loewe1, view: View?) {
            // Sends the code for digit six.
            val hexCode: String = loewe1.ch6
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///SEVEN BUTTON
        @JvmStatic
        fun sendChannel7(loewe1: Loewe1, view: View?) {
            // Sends the code for digit seven.
            val hexCode: String = loewe1.ch7
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///EIGHT BUTTON
        @JvmStatic
        fun sendChannel8(loewe1: Loewe1, view: View?) {
            // Sends the code for digit eight.
            val hexCode: String = loewe1.ch8
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///NINE BUTTON
        @JvmStatic
        fun sendChannel9(loewe1: Loewe1, view: View?) {
            // Sends the code for digit nine.
            val hexCode: String = loewe1.ch9
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }

        ///ZERO BUTTON
        @JvmStatic
        fun sendChannel0(loewe1: Loewe1, view: View?) {
            // Sends the code for digit zero, bound to btn0 in listenersChannel.
            val hexCode: String = loewe1.ch0
            val decimalStringArray: String =  RemoteCommands.hexToDecimal(hexCode,   "needed");
            val frequency: Int = decimalStringArray.substringBefore(',').toInt()
            loewe1.transmit(
                decimalStringArray.substringAfter(','),
                frequency
            );

        }
    }
}
