/*
 * Drives an infrared remote-control screen. onCreateView inflates ActivityMainRemoteBinding and
 * gives most buttons a SonyRMY128AClickListener that carries this fragment and a number. Most
 * static handlers in the companion object read one private comma-separated code string, pass it
 * through RemoteCommands.hexToDecimal, and hand the result to RemoteSender.send together with the
 * fragment. transmit converts a comma-separated string into durations with getTransmission and
 * sends them through ConsumerIrManagerCompat or the platform ConsumerIrManager, depending on the
 * device manufacturer. onCreateView must run before transmit or any handler, because those read
 * view and appDB, which are only set there.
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
import app.clicklisteners.IntClickListener
import app.clicklisteners.RemoteSender
import app.clicklisteners.SonyRMY128AClickListener
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared
import app.util.RemoteCommands

/**
 * The companion handlers receive an instance of this fragment and read or change its private
 * fields directly, so the fragment is both the holder of the code strings and the holder of the
 * toggle state.
 */
class SonyRM_Y128A : Fragment() {
    /**
     * Filled from app_dbShared.getproductBought in onCreateView; until then it stays null.
     */
    private var paid: Boolean? = null
    /**
     * Assigned in onCreateView; reading it earlier, for example from listenersChannel or
     * toggleDialpadMenus, throws UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Created in onCreateView from the hosting activity; transmit dereferences it with !!, so it
     * throws if called before the view is created.
     */
    private var appDB: app_dbShared? = null
    /**
     * The companion handlers read these code fields through RemoteCommands.hexToDecimal. The
     * fields are private, so only code inside this class, companion included, can reach them.
     */
    private var powerOn: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    private var mute: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var buttonAV: String? = "0000,0067,0000,000d,0060,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var ch1: String? = "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0444"
    private var ch2: String? = "0000,0067,0000,000d,0060,0018,0031,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,042c"
    private var ch3: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch4: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var ch5: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch6: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var ch7: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var ch8: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    private var ch9: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var ch0: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var index: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03d4"
    private var channelList: String? = "0000,0067,0000,0010,0061,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,02fc"
    private var volumeUp: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var volumeDown: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    private var channelUp: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0432"
    private var channelDown: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var menu: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,041b"
    private var menuOk: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    private var menuLeft: String? = "0000,0067,0000,000d,0060,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0408"
    private var menuRight: String? = "0000,0067,0000,000d,0060,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0030,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03f0"
    private var menuUp: String? = "0000,0067,0000,000d,0061,0018,0018,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03ec"
    private var menuDown: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0018,0018,0030,0018,0018,0018,0030,0018,0030,0018,0030,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,03d4"
    private var red: String? = "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0444"
    private var green: String? = "0000,0067,0000,000d,0060,0018,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0019,0017,0031,0017,0019,0017,0019,0017,0019,0017,0019,0444"
    private var blue: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    private var yellow: String? = "0000,0067,0000,000d,0061,0018,0030,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0030,0018,0018,0018,0018,0018,0018,0018,0018,0403"
    /**
     * Mute toggle state, false at creation; toggleMute flips it on every press, so it is true
     * after an odd number of presses.
     */
    private var mutedd = false
    /**
     * Power toggle state, true at creation. The first togglePower call therefore takes the branch
     * that sets it to false before sending.
     */
    private var isPower = true
    /**
     * The result is cast to a nullable type, and the elvis then throws NullPointerException when
     * the system has no consumer IR service. Any value this function returns is therefore
     * non-null, despite the declared type.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
                ?: throw NullPointerException("null cannot be cast to non-null type android.hardware.ConsumerIrManager")
    }

    /**
     * Creates a compat wrapper for the given context and calls start() on it before returning it.
     * A null from createInstance is passed through, and transmit's safe call then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val consumerIrCompat: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        consumerIrCompat?.start()
        return consumerIrCompat
    }

    /**
     * Parses each comma-separated entry as a decimal Int and multiplies it by the integer carrier
     * period in microseconds. For example, "10,24" at 40000 Hz gives a period of 25 and the array
     * [250, 600]. The output array has one slot per entry.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Integer division truncates, so 38000 Hz gives 26, not 26.3. A frequency of zero throws
        // ArithmeticException here.
        val timing = 1000000 / frequency // carrier period in microseconds
        // split keeps empty pieces, so a doubled or trailing comma yields an empty entry rather
        // than being dropped.
        val countArrayasd = transmission.split(",").toTypedArray()
        val timingrem = IntArray(countArrayasd.size)
        for (i in countArrayasd.indices) {
            // Empty entries are skipped and leave 0 at their index, so output positions stay
            // aligned with input positions. Non-numeric or space-padded entries are not skipped:
            // toInt throws NumberFormatException for them.
            if (countArrayasd[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", countArrayasd[i], " ", "countArrayasd")
                timingrem[i] = countArrayasd[i].toInt() * timing
            }
        }
        return timingrem
    }

    /**
     * Wires the ten dialpad digits to listener numbers 20 through 29, with btn1 at 20 and btn0 at
     * 29. It reads the binding, so it may only be called after onCreateView has assigned view.
     */
    fun listenersChannel() {
        view.dialpad.btn1.setOnClickListener(SonyRMY128AClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(SonyRMY128AClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(SonyRMY128AClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(SonyRMY128AClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(SonyRMY128AClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(SonyRMY128AClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(SonyRMY128AClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(SonyRMY128AClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(SonyRMY128AClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(SonyRMY128AClickListener(this, 29))
    }

    private var fingerDown = true

    /**
     * function to register the remote configuration and the buttons functionalities
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding must be assigned before any setOnClickListener call below, since every
        // listener line reaches into it.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The settings store is built from the hosting activity, so this fragment must be attached
        // when the view is created.
        appDB = app_dbShared(activity)
        paid = appDB!!.getproductBought()
        // Each listener gets this fragment plus a distinct number. The dialpad digits use 20 to
        // 29, so 0 to 19 are spread across the remaining buttons here in no screen order.
        view.power.setOnClickListener(SonyRMY128AClickListener(this, 0))
        view.home.setOnClickListener(SonyRMY128AClickListener(this, 11))
        // Unlike every other button, apps gets an IntClickListener that carries only a number and
        // no reference to this fragment.
        view.apps.setOnClickListener(IntClickListener(22))
        view.dialpada.setOnClickListener(SonyRMY128AClickListener(this, 13))
        view.channelUp.setOnClickListener(SonyRMY128AClickListener(this, 14))
        view.channelDown.setOnClickListener(SonyRMY128AClickListener(this, 15))
        view.volumeUp.setOnClickListener(SonyRMY128AClickListener(this, 16))
        view.volumeDown.setOnClickListener(SonyRMY128AClickListener(this, 17))
        view.MenuOpen.setOnClickListener(SonyRMY128AClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(SonyRMY128AClickListener(this, 19))
        view.menus.menuRight.setOnClickListener(SonyRMY128AClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(SonyRMY128AClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(SonyRMY128AClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(SonyRMY128AClickListener(this, 4))
        view.muteBtn.setOnClickListener(SonyRMY128AClickListener(this, 5))
        view.buttonAv.setOnClickListener(SonyRMY128AClickListener(this, 6))
        view.channelList.setOnClickListener(SonyRMY128AClickListener(this, 7))
        view.greenBtn.setOnClickListener(SonyRMY128AClickListener(this, 8))
        view.redBtn.setOnClickListener(SonyRMY128AClickListener(this, 9))
        view.yellowBtn.setOnClickListener(SonyRMY128AClickListener(this, 10))
        view.blueBtn.setOnClickListener(SonyRMY128AClickListener(this, 12))
        // Registered last so the dialpad buttons are wired once the binding exists, in the same
        // pass as the main buttons.
        listenersChannel()
        return view.root
    }

    /**
     * sends the commands to the television device
     */
    fun transmit(code: String, frequency: Int) {
        // This read happens outside the try block, so a null from getIs_Vibrating or a null appDB
        // throws to the caller instead of being caught below.
        val isVibrating = appDB!!.getIs_Vibrating()!!
        try {
            // Compared case-insensitively against Build.MANUFACTURER. A match routes through the
            // compat wrapper, and every other device uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val consumerIrManager = getConsumerIrManagerCompat(activity)
                consumerIrManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is detached; the
                // catch below absorbs that.
                val activity1 = requireActivity()
                val mCIR = getConsumerIRService(activity1)
                mCIR?.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun onEmptyClick(v: View?) {}
        /**
         * Both branches send the same powerOn code and differ only in the flag value and in
         * whether the flag changes before or after sending. For example, starting from true, the
         * first press sets false then sends, and the second press sends then sets true.
         */
        @JvmStatic
        fun togglePower(remote: SonyRM_Y128A, v: View?) { //region Power On
            if (!remote.isPower) {
                val code = RemoteCommands.hexToDecimal(remote.powerOn)
                // substringAfter(',') returns everything after the first comma, and the whole
                // string when there is none. For example, "0,103,0,13" becomes "103,0,13".
                RemoteSender.send(code, ',', remote, code.substringAfter(','))
                remote.isPower = true
            } else if (remote.isPower) {
                remote.isPower = false
                val code = RemoteCommands.hexToDecimal(remote.powerOn)
                RemoteSender.send(code, ',', remote, code.substringAfter(','))
            } //endregion
        }

        /**
         * Swaps which panel is shown. If the dialpad is visible, it hides it and shows the menus;
         * otherwise, if the menus are visible, it does the reverse. When neither is visible,
         * nothing changes.
         */
        @JvmStatic
        fun toggleDialpadMenus(remote: SonyRM_Y128A, v: View?) {
            // The dialpad check runs first, so when both panels are visible the dialpad is hidden
            // and the menus are left showing.
            if (RemoteCommands.getDialpadVisibility(remote.view.dialpad, "view.dialpad.root") == View.VISIBLE) {
                remote.view.dialpad.root.visibility = View.GONE
                remote.view.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(remote.view.menus, "view.menus.root") == View.VISIBLE) {
                remote.view.menus.root.visibility = View.GONE
                remote.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Starts MainActivity from this fragment's context. startActivity requires the fragment to
         * be attached to a host, so calling it while detached throws.
         */
        @JvmStatic
        fun openMainActivity(remote: SonyRM_Y128A, v: View?) {
            val intent = Intent(remote.context, MainActivity::class.java)
            remote.startActivity(intent)
        }

        /**
         * Same pattern as every code handler below: convert the chosen field with hexToDecimal,
         * then pass the full result, the comma separator, the fragment and the text after the
         * first comma to RemoteSender.send.
         */
        @JvmStatic
        fun sendMenuUp(remote: SonyRM_Y128A, v: View?) { //region Menu Up
            val code = RemoteCommands.hexToDecimal(remote.menuUp)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendMenuDown(remote: SonyRM_Y128A, v: View?) { //region Menu Down
            val code = RemoteCommands.hexToDecimal(remote.menuDown)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Sends the menu field. menuUp, menuDown, menuLeft, menuRight and menuOk each have their
         * own handler and field.
         */
        @JvmStatic
        fun sendMenu(remote: SonyRM_Y128A, v: View?) { //region Menu button
            val code = RemoteCommands.hexToDecimal(remote.menu)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendMenuLeft(remote: SonyRM_Y128A, v: View?) { //region Menu Left
            val code = RemoteCommands.hexToDecimal(remote.menuLeft)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendMenuOk(remote: SonyRM_Y128A, v: View?) { //region Menu OK
            val code = RemoteCommands.hexToDecimal(remote.menuOk)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendMenuRight(remote: SonyRM_Y128A, v: View?) { //region Menu Right
            val code = RemoteCommands.hexToDecimal(remote.menuRight)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Channel stepping reads channelUp here and channelDown in the next handler; neither
         * tracks a current channel number.
         */
        @JvmStatic
        fun sendChannelUp(remote: SonyRM_Y128A, v: View?) { //region Channel Up
            val code = RemoteCommands.hexToDecimal(remote.channelUp)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendChannelDown(remote: SonyRM_Y128A, v: View?) { //region  Channel Down
            val code = RemoteCommands.hexToDecimal(remote.channelDown)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Volume changes are sent one press at a time; no level is stored in the fragment.
         */
        @JvmStatic
        fun sendVolumeUp(remote: SonyRM_Y128A, v: View?) { //region Volume Up
            val code = RemoteCommands.hexToDecimal(remote.volumeUp)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendVolumeDown(remote: SonyRM_Y128A, v: View?) { //region Volume Down
            val code = RemoteCommands.hexToDecimal(remote.volumeDown)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Like togglePower, both branches send the identical mute code; the branches differ only
         * in whether mutedd is flipped before or after the send.
         */
        @JvmStatic
        fun toggleMute(remote: SonyRM_Y128A, v: View?) { //region Mute button
            // mutedd starts false, so the first press sends and then sets it true, and the second
            // press sets false and then sends.
            if (!remote.mutedd) {
                val code = RemoteCommands.hexToDecimal(remote.mute)
                RemoteSender.send(code, ',', remote, code.substringAfter(','))
                remote.mutedd = true
            } else {
                remote.mutedd = false
                val code = RemoteCommands.hexToDecimal(remote.mute)
                RemoteSender.send(code, ',', remote, code.substringAfter(','))
            } //endregion
        }

        /**
         * Sends the buttonAV field through the shared hexToDecimal and RemoteSender.send path.
         */
        @JvmStatic
        fun sendButtonAv(remote: SonyRM_Y128A, v: View?) { //region AV button
            val code = RemoteCommands.hexToDecimal(remote.buttonAV)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * The channelList string has more comma-separated entries than most other fields, so the
         * text after its first comma is correspondingly longer.
         */
        @JvmStatic
        fun sendChannelList(remote: SonyRM_Y128A, v: View?) { //region Channels list
            val code = RemoteCommands.hexToDecimal(remote.channelList)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Each of the four colour handlers reads its own field by name, so changing one colour's
         * code means editing only that field.
         */
        @JvmStatic
        fun sendGreen(remote: SonyRM_Y128A, v: View?) { //region Green Button
            val code = RemoteCommands.hexToDecimal(remote.green)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendRed(remote: SonyRM_Y128A, v: View?) { //region Red Button
            val code = RemoteCommands.hexToDecimal(remote.red)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendYellow(remote: SonyRM_Y128A, v: View?) { //region Yellow Button
            val code = RemoteCommands.hexToDecimal(remote.yellow)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendBlue(remote: SonyRM_Y128A, v: View?) { //region Blue Button
            val code = RemoteCommands.hexToDecimal(remote.blue)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * The digit handlers sendCh1 to sendCh9 and sendCh0 each read the matching ch field. The
         * text after the first comma is computed from that one converted string.
         */
        @JvmStatic
        fun sendCh1(remote: SonyRM_Y128A, v: View?) { //region Channel 1
            val code = RemoteCommands.hexToDecimal(remote.ch1)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh2(remote: SonyRM_Y128A, v: View?) { //region Channel 2
            val code = RemoteCommands.hexToDecimal(remote.ch2)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh3(remote: SonyRM_Y128A, v: View?) { //region Channel 3
            val code = RemoteCommands.hexToDecimal(remote.ch3)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh4(remote: SonyRM_Y128A, v: View?) { //region Channel 4
            val code = RemoteCommands.hexToDecimal(remote.ch4)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Sends ch5 using the same conversion and send sequence as the other digit handlers.
         */
        @JvmStatic
        fun sendCh5(remote: SonyRM_Y128A, v: View?) { //region Channel 5
            val code = RemoteCommands.hexToDecimal(remote.ch5)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh6(remote: SonyRM_Y128A, v: View?) { //region Channel 6
            val code = RemoteCommands.hexToDecimal(remote.ch6)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh7(remote: SonyRM_Y128A, v: View?) { //region Channel 7
            val code = RemoteCommands.hexToDecimal(remote.ch7)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh8(remote: SonyRM_Y128A, v: View?) { //region Channel 8
            val code = RemoteCommands.hexToDecimal(remote.ch8)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        @JvmStatic
        fun sendCh9(remote: SonyRM_Y128A, v: View?) { //region Channel 9
            val code = RemoteCommands.hexToDecimal(remote.ch9)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }

        /**
         * Sends ch0. In listenersChannel, btn0 carries listener number 29, the last of the 20 to
         * 29 block, while its field is ch0.
         */
        @JvmStatic
        fun sendCh0(remote: SonyRM_Y128A, v: View?) { //region Channel 0
            val code = RemoteCommands.hexToDecimal(remote.ch0)
            RemoteSender.send(code, ',', remote, code.substringAfter(','))
            //endregion
        }
    }
}
