/*
 * Turns button presses on the inflated remote layout into infrared sends. onCreateView inflates
 * ActivityMainRemoteBinding into view, opens app_dbShared for the hosting activity, attaches a
 * click listener to each control, and finally calls listenersChannel for the number pad, so view
 * is set before any listener is attached. Most listeners run one of the stored code strings
 * through RemoteCommands.hexToDecimal, then pass the result, a comma separator, this fragment and
 * the index of the first comma to RemoteCommandSender.send. transmit offers a direct route: it
 * picks the platform ConsumerIrManager or ConsumerIrManagerCompat by manufacturer and sends the
 * pulse lengths that getTransmission derives from a comma-separated count list.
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

import app.clicks.RemoteCommandSender

/**
 * Fragment that binds the buttons of ActivityMainRemoteBinding to fixed IR code strings. Each
 * press runs a code through RemoteCommands.hexToDecimal and hands it to RemoteCommandSender.
 */
class Hisense2 : Fragment() {
    /**
     * Binding for the remote layout, assigned in onCreateView; listenersChannel and every listener
     * read it only after that assignment, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    /**
     * Alternates on each mute press, starting from false; the code sent is the same whichever
     * branch runs.
     */
    private var mutedd = false
    /**
     * Alternates on each power press, starting from true, so the first press sets it to false.
     */
    private var isPower = true

    private var fingerDown = true

    /**
     * Filled from appDB.getproductBought in onCreateView and stays null until then.
     */
    private var paid: Boolean? = null
    /**
     * Created in onCreateView from the hosting activity; transmit depends on it being set.
     */
    private var appDB: app_dbShared? = null

    /**
     * Looks up the consumer IR system service through RemoteCommands.getSystemServiceChecked and
     * casts the result. The Kotlin cast throws if that result is null or is not a
     * ConsumerIrManager, so callers get either a manager or an exception.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager =
        RemoteCommands.getSystemServiceChecked(
            context = context,
            contextParamName = "context",
            consumerIrServiceName = Context.CONSUMER_IR_SERVICE,
            castErrorMessage = "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    /**
     * Calls start only when createInstance returned an instance; a null is passed straight back,
     * and transmit handles it with a safe call.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val ir = ConsumerIrManagerCompat.createInstance(context)
        ir?.start()
        return ir
    }
    // Turns the comma-separated cycle counts into pulse lengths in microseconds
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Length of one carrier cycle in whole microseconds, by integer division: a frequency of
        // 38000 gives 1000000 / 38000 = 26, and a frequency of zero throws ArithmeticException.
        val ir_time = 1000000 / frequency
        var count: String
        // split keeps empty pieces, so "10,,20" yields three entries and a trailing comma adds an
        // empty last entry.
        val countArray = transmission.split(",").toTypedArray()
        val countArrayInt = IntArray(countArray.size)
        for (i in countArray.indices) {
            count = countArray[i]
            // Empty entries are skipped and keep the array default of 0, so the output length
            // always equals the number of pieces: "10,,20" at 38000 gives [260, 0, 520].
            if (count != "") {
               RemoteCommands.logDebug("getTransmissionPulses:  ",countArray[i]," ", "countArrayasd")
                // toInt parses decimal text, so "012" becomes 12 and 12 * 26 = 312. Text that is
                // not a decimal integer throws NumberFormatException, which the catch in transmit
                // absorbs.
                countArrayInt[i] = count.toInt() * ir_time
            }
        }
        return countArrayInt
    }
    fun transmit(code: String, frequency: Int) {
       // This line runs before the try block. If onCreateView has not yet set appDB, or the stored
       // value is null, the !! throws here, and the handler below does not catch it.
       val vibrating = appDB?.is_Vibrating!!
       try {
           // MANUFACTURER is compared case-sensitively with "HTC"; any other value, including a
           // different letter case, takes the platform ConsumerIrManager path.
           if (!Build.MANUFACTURER.equals("HTC")) {
               // requireActivity throws IllegalStateException when the fragment is not attached;
               // that exception, like a failed service cast, is caught below.
               var mIrm = getConsumerIRService(requireActivity())
               // The same frequency is used both as the carrier and to scale the counts, so the
               // pulse lengths change with it.
               mIrm?.transmit(frequency, getTransmission(code, frequency))
           } else {
               // activity may be null here when the fragment is detached; if createInstance then
               // returns null, the safe call skips the send.
               var mIrm = getConsumerIrManagerCompat(activity)
               mIrm?.transmit(frequency, getTransmission(code, frequency))
           }
       } catch (e: Exception) {
           // Any failure in lookup, parsing or sending is only printed, so the press produces no
           // signal and no error reaches the caller.
           e.printStackTrace()
       }
    }
    /**
     * Each code is kept as a nullable var and passed unchanged to RemoteCommands.hexToDecimal on
     * every press.
     */
    private var powerOn:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0A40"
    private var volumeUp:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0A40"
    private var volumeDown:String? = "0000,006D,000C,0000,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0044,0022,0A40"
    private var channelUp:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var channelDown:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var menu:String? = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0022,0022,0022,0044,0A40"
    private var menuOk:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0022,0022,0022,0022,0A40"
    private var menuRight:String? = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0022,0022,0A40"
    private var menuLeft:String? = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0022,0044,0A40"
    private var menuUp:String? = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0022,0022,0044,0044,0A40"
    private var menuDown:String? = "0000,006D,000B,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0044,0044,0022,0A40"
    private var mute:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0044,0022,0A40"
    private var buttonAV:String? = "0000,006D,0022,0002,0155,00AB,0015,0015,0015,0015,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0015,0040,0015,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0015,0040,0015,05EB,0155,0056,0015,0E42"
    private var index:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0044,0044,0022,0A40"
    private var channelList:String? = "0000,006D,0022,0002,0154,00AB,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0014,0040,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,0014,0014,0014,0014,0014,0014,0040,0014,0014,0014,0014,0014,0040,0014,0014,0014,0040,0014,0040,0014,0040,0014,0014,0014,0040,0014,05FE,0154,0055,0014,0E44"
    private var ch1:String? = "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0A40"
    private var ch2:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0A40"
    private var ch3:String? = "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0A40"
    private var ch4:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0A40"
    private var ch5:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0044,0022,0A40"
    private var ch6:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0044,0A40"
    private var ch7:String? = "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0022,0022,0022,0022,0022,0A40"
    private var ch8:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0022,0022,0A40"
    private var ch9:String? = "0000,006D,000C,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0044,0044,0022,0022,0044,0022,0A40"
    private var ch0:String? = "0000,006D,000D,0000,0022,0022,0044,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0022,0A40"
    private var red:String? = "0000,006D,0000,000C,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0020,0020,0020,0900"
    private var green:String? = "0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0020,0020,0040,0900"
    private var blue:String? = "0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0040,0040,0020,0020,0900"
    private var yellow:String? = "0000,006D,0000,000B,0020,0020,0040,0020,0020,0020,0020,0020,0020,0020,0020,0020,0020,0040,0020,0020,0040,0020,0020,0040,0040,0900"
    /**
     * Attaches the ten number-pad buttons to ch0 through ch9. It reads view.dialpad, so it runs at
     * the end of onCreateView after the binding exists. Each listener converts its code again on
     * every press and caches nothing.
     */
    fun listenersChannel(){
        view.dialpad.btn1.setOnClickListener {
            // The index passed to send is the position that indexOf reports for the first ',' in
            // the converted value, computed again on each press.
            val needed = RemoteCommands.hexToDecimal(ch1)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false, so inflate does not add the layout to container; the view
        // returned below is the one the fragment shows.
        view = ActivityMainRemoteBinding
            .inflate(inflater, container, false)
        // appDB is created before any listener is attached, so it is already set when transmit
        // runs after a press.
        appDB = app_dbShared(activity)
        paid = appDB?.getproductBought()
        view.power.setOnClickListener {
            // Both branches send powerOn; they differ only in whether isPower flips before or
            // after the send. Starting from true, the first press sets it to false and sends; the
            // second press sends and sets it back to true.
            if (!isPower) {
                val needed = RemoteCommands.hexToDecimal(powerOn)
                RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
                isPower = true
            } else {
                isPower = false
                val needed = RemoteCommands.hexToDecimal(powerOn)
                RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
            }
        }
        view.home.setOnClickListener {
            // Starts MainActivity on each press, using the fragment's context.
            startActivity(Intent(context, MainActivity::class.java))
        }
        view.apps.setOnClickListener { }
        // Switches between the number pad and the navigation pad
        view.dialpada.setOnClickListener {
            // If both panes are visible, the first branch runs and only the number pad is hidden;
            // if neither is visible, no branch matches and the press does nothing.
            if (view.dialpad.root.visibility == View.VISIBLE) {
                view.dialpad.root.visibility = View.GONE
                view.menus.root.visibility = View.VISIBLE
            } else if (view.menus.root.visibility == View.VISIBLE) {
                view.menus.root.visibility = View.GONE
                view.dialpad.root.visibility = View.VISIBLE
            }
        }
        // Channel, volume and menu listeners share one shape: convert the stored code with
        // hexToDecimal, then pass the value, ',' as separator, this fragment and the first comma's
        // index to RemoteCommandSender.send.
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        // The four arrows and OK belong to the menus pane, which becomes visible once dialpada
        // hides the number pad.
        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.muteBtn.setOnClickListener {
            // Same pattern as power: mute is sent on every press and mutedd only alternates, so
            // the first press sets it to true.
            if (!mutedd) {
                val needed = RemoteCommands.hexToDecimal(mute)
                RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
                mutedd = true
            } else {
                mutedd = false
                val needed = RemoteCommands.hexToDecimal(mute)
                RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
            }
        }
        // buttonAV and channelList hold longer code strings than the other buttons but go through
        // the same hexToDecimal and send path.
        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        // Each colour listener fires only for its own button, so the order in which green, red,
        // yellow and blue are wired has no effect.
        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue)
            RemoteCommandSender.send(needed, ',', this, needed.indexOf(','))
        }
        // Called last so the number pad uses the binding assigned above; calling it again would
        // only replace these listeners with equivalent ones.
        listenersChannel()
        // The binding root becomes the fragment's view.
        return view.root
    }
}
