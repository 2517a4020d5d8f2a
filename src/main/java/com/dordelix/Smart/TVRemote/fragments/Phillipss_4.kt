/*
 * A fragment that acts as an infrared TV remote: it inflates a remote-control layout and attaches
 * a click handler to each button. Each handler takes one of the comma-separated code strings held
 * in the fields, converts it with RemoteCommands.hexToDecimal, and hands the result to
 * RemoteCommands.transmitPhillips together with this fragment. The power and mute handlers also
 * flip the isPower and mutedd flags. The layout binding is assigned in onCreateView, so
 * listenersChannel and every handler depend on that method having run first. transmit sends a
 * decimal pulse string through either an HTC-specific compat manager or the platform
 * ConsumerIrManager, and getTransmission turns that string into the duration array those managers
 * take.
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

class Phillipss_4 : Fragment() {
    /**
     * Assigned only in onCreateView, so reading it earlier, for example by calling
     * listenersChannel first, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding //initializing view

    private var appDB: app_dbShared? =null    //App data shared db object
    private var paid: Boolean? =null            // product purchased or not checker



    /**
     * Starts false and is flipped on every mute press, whichever branch runs.
     */
    private var mutedd: Boolean = false
    private var fingerDown = true
    /**
     * Starts true, so the first power press takes the true branch of the handler in onCreateView.
     */
    private var isPower = true
    // IR codes
    private var powerOn= "0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0BCD"
    private var mute="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0BDD"
    private var buttonAV="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0020,0010,0010,0BDD"
    private var ch1="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private var ch2="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0BCD"
    private var ch3="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0BDD"
    private var ch4="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0BCD"
    private var ch5="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0BDD"
    private var ch6="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0BCD"
    private var ch7="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0BDD"
    private var ch0="0000,0073,0000,0016,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var ch9="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0BDD"
    private var ch8="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0BCD"
    private var index="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0BDD"
    private var channelList="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0BDD"
    private var volumeUp="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var volumeDown="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0020,0BDD"
    private var channelUp="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var channelDown="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0020,0BDD"
    private var menu="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0020,0020,0010,0010,0010,0010,0BDD"
    private var menuOk="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0010,0010,0020,0010,0010,0010,0BCD"
    private var menuLeft="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0020,0010,0BCD"
    private var menuRight="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0020,0010,0010,0BDD"
    private var menuUp="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0010,0010,0010,0BCD"
    private var menuDown="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0020,0010,0010,0020,0BDD"
    private var red="0000,0073,0000,0013,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0020,0020,0BDD"
    private var green="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0020,0010,0BCD"
    private var blue="0000,0073,0000,0015,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0BCD"
    private var yellow="0000,0073,0000,0014,0060,0020,0010,0020,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0BDD"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns view.root itself and the fragment
        // manager adds it to the container.
        view = ActivityMainRemoteBinding.inflate(inflater,container,false)

        // appDB is created here, and transmit later dereferences it with !!, so transmit must not
        // run before this method.
        appDB = app_dbShared(activity)
        // The purchase state is read once, each time the view is created.
        paid =  appDB!!.getproductBought()



        view.power.setOnClickListener {
            // Both branches send the same power code and flip isPower. They differ only in order:
            // false sends and then flips, while true flips and then sends, so only in the true
            // branch does the flag change even if the send throws.
            when(isPower){
                false -> {
                    val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                    // The pattern after the first comma is passed separately as well. If a code had no comma,
                    // substringAfter would return the whole string.
                    RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
                    isPower = !isPower
                }
                true -> {
                    isPower = !isPower
                    val needed = RemoteCommands.hexToDecimal(powerOn, "needed")
                    RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))

                }
            }
        }

        view.home.setOnClickListener {
            // A new Intent is built on every press, so each tap starts MainActivity through the
            // fragment's own startActivity.
            var mainActivity =
                Intent(
                    context,
                    MainActivity::class.java
                )
            startActivity(mainActivity)
        }

        view.apps.setOnClickListener {
        }

        // switches between the dialpad and the menu pad
        view.dialpada.setOnClickListener {
            // The let ignores its receiver, so the decision rests only on what
            // RemoteCommands.getDialpadVisibility returns. If the dialpad is visible, it is hidden
            // and the menu pad is shown.
            when(view.dialpad.root.let { RemoteCommands.getDialpadVisibility(view.dialpad, "view.dialpad.root") }){
                View.VISIBLE ->{
                    view.dialpad.root.visibility = View.GONE
                    view.menus.root.visibility = View.VISIBLE
                }
                else -> {
                    // The swap back happens only when the menu pad is visible, so if both pads are
                    // hidden or gone, a tap changes nothing.
                    if (RemoteCommands.getMenuVisibility(view.menus, "view.menus.root") == View.VISIBLE){
                        view.menus.root.visibility = View.GONE
                        view.dialpad.root.visibility = View.VISIBLE
                    }

                }
            }
        }

        // This handler and the ones that follow repeat the power handler's two steps: convert the
        // field with hexToDecimal, then pass the converted string, the ',' separator, this
        // fragment and the part after the first comma to transmitPhillips.
        view.channelUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelUp, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.channelDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelDown, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.volumeUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeUp, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.volumeDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(volumeDown, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.MenuOpen.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menu, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.menus.menuLeft.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuLeft, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.menus.menuRight.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuRight, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.menus.menuUp.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuUp, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.menus.menuDown.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuDown, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.menus.menuOk.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(menuOk, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.muteBtn.setOnClickListener {
            // This works like the power handler: either branch sends the same mute code and flips
            // mutedd. Only the order of the flip and the send differs between the branches.
            when(mutedd){
                false -> {
                    val needed = RemoteCommands.hexToDecimal(mute, "needed")
                    RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))

                    mutedd = !mutedd

                }
                true -> {
                    mutedd = !mutedd
                    val needed = RemoteCommands.hexToDecimal(mute, "needed")
                    RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))

                }
            }
        }

        view.buttonAv.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(buttonAV, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.channelList.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(channelList, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.greenBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(green, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.redBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(red, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.yellowBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(yellow, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.blueBtn.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(blue, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        // Called only after view has been assigned above, because listenersChannel reaches into
        // view.dialpad.
        listenersChannel()
        return view.root
    }



    /**
     * This takes a code that is already decimal plus a carrier frequency in hertz. Any exception
     * thrown while obtaining the manager, building the pattern or sending is caught and printed,
     * so a failed send is not reported to the caller.
     */
    fun transmit(code: String, CARRIER_FREQUENCY: Int) {
        // This line throws a NullPointerException if appDB has not been set by onCreateView or if
        // the stored value is null, and it does so before the try blocks below.
        var notiOn = appDB?.getIs_Vibrating()!!
        // HTC devices use their own IR API
        when (Build.MANUFACTURER.contains("HTC")) {
            true -> {
                try {
                    // activity may be null here. If the compat instance cannot be created, the
                    // safe call skips the send without any error.
                    getConsumerIrManagerCompat(activity)?.transmit(
                        CARRIER_FREQUENCY,
                        getTransmission(code,CARRIER_FREQUENCY)
                    )
                }
                catch (e :Exception){
                    e.printStackTrace()
                }
            }
            false -> {
                try {
                    // requireActivity throws IllegalStateException when the fragment is detached.
                    // Because the call sits inside the try, that exception is caught and printed
                    // too.
                    getConsumerIRService(requireActivity())?.transmit(
                        CARRIER_FREQUENCY,
                        getTransmission(code,CARRIER_FREQUENCY)
                    )
                }
                catch (e :Exception){
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Returns a non-null manager or throws. The `as` cast fails with TypeCastException or
     * ClassCastException if the service lookup gives null or some other type, so callers must
     * expect an exception rather than a null.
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
     * Each call creates a fresh instance and calls start on it before returning, so callers get a
     * started manager or null. The null path returns without calling start.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrManagerCompat: ConsumerIrManagerCompat? =
            ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat == null) {
            return null as ConsumerIrManagerCompat?
        }
        consumerIrManagerCompat.start()
        return consumerIrManagerCompat
    }

    // converts the comma separated pulse counts into durations for the given carrier frequency
    fun getTransmission(transmission: String, CARRIER_FREQUENCY: Int): IntArray {
        // Integer division truncates the period in microseconds. For example, 40000 Hz gives 25
        // and 38000 Hz gives 26 rather than 26.3, and a frequency of 0 throws ArithmeticException.
        val constFreq: Int =1000000/CARRIER_FREQUENCY

        // split keeps empty pieces, so "10,,20" gives three entries, and a trailing comma adds a
        // final empty entry.
        val count_array = transmission.split(",").toTypedArray()
        val intarray = IntArray(count_array.size)
        for (position in count_array.indices) {
            // Empty entries are skipped and keep the array's default of 0, so at 40000 Hz the
            // input "10,,20" becomes [250, 0, 500]. A non-numeric entry makes toInt throw
            // NumberFormatException.
            if (count_array[position] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", count_array[position], " ", "countArrayasd")
                intarray[position] = count_array[position].toInt() * constFreq
            }
        }

        return intarray

    }


    /**
     * This needs view to be bound already. It repeats the convert-and-send pattern for the ten
     * digit buttons, each button tied to its matching ch field.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch1, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.dialpad.btn2.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch2, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }

        view.dialpad.btn3.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch3, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn4.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch4, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn5.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch5, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn6.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch6, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn7.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch7, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn8.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch8, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn9.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch9, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
        view.dialpad.btn0.setOnClickListener {
            val needed = RemoteCommands.hexToDecimal(ch0, "needed")
            RemoteCommands.transmitPhillips(needed,',',this,needed.substringAfter(','))
        }
    }
}
