/*
 * Builds the remote screen from ActivityMainRemoteBinding and wires each key to
 * ApexModelClickListener with a fixed index; the companion's static handlers take this fragment as
 * an argument. The binding lives in a lateinit property, so companion code that reads it, such as
 * toggleDialpad, works only after onCreateView has run. transmit turns a comma-separated count
 * pattern into microsecond durations and hands them to the consumer IR service.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clicks.ApexModelClickListener
import app.clicks.DeviceClickListener
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity

/**
 * The "APEX MODEL 2" page of the Apex remote, with the members its callers use (Apex_Tv.kt,
 * ApexModelClickListener, DeviceClickListener, RemoteSender.sendToApexModel2). It holds no IR
 * codes, so its keys send nothing; home and the dialpad/menu toggle work as on the other pages.
 */
class ApexModel_2 : Fragment() {
    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it to the container.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // Indices 0 to 29 follow the numbering the other remote listeners switch on: 0 power, 1 to
        // 4 menu right, up, down and OK, 11 home, 13 dialpad, and 20 to 29 digits 1 to 9 then 0.
        view.power.setOnClickListener(ApexModelClickListener(this, 0))
        view.menus.menuRight.setOnClickListener(ApexModelClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(ApexModelClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(ApexModelClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(ApexModelClickListener(this, 4))
        view.muteBtn.setOnClickListener(ApexModelClickListener(this, 5))
        view.buttonAv.setOnClickListener(ApexModelClickListener(this, 6))
        view.channelList.setOnClickListener(ApexModelClickListener(this, 7))
        view.greenBtn.setOnClickListener(ApexModelClickListener(this, 8))
        view.redBtn.setOnClickListener(ApexModelClickListener(this, 9))
        view.yellowBtn.setOnClickListener(ApexModelClickListener(this, 10))
        view.home.setOnClickListener(ApexModelClickListener(this, 11))
        // The apps key is the only one that goes to DeviceClickListener, which gets index 0 and no
        // fragment reference.
        view.apps.setOnClickListener(DeviceClickListener(0))
        view.blueBtn.setOnClickListener(ApexModelClickListener(this, 12))
        view.dialpada.setOnClickListener(ApexModelClickListener(this, 13))
        view.channelUp.setOnClickListener(ApexModelClickListener(this, 14))
        view.channelDown.setOnClickListener(ApexModelClickListener(this, 15))
        view.volumeUp.setOnClickListener(ApexModelClickListener(this, 16))
        view.volumeDown.setOnClickListener(ApexModelClickListener(this, 17))
        view.MenuOpen.setOnClickListener(ApexModelClickListener(this, 18))
        view.menus.menuLeft.setOnClickListener(ApexModelClickListener(this, 19))
        view.dialpad.btn1.setOnClickListener(ApexModelClickListener(this, 20))
        view.dialpad.btn2.setOnClickListener(ApexModelClickListener(this, 21))
        view.dialpad.btn3.setOnClickListener(ApexModelClickListener(this, 22))
        view.dialpad.btn4.setOnClickListener(ApexModelClickListener(this, 23))
        view.dialpad.btn5.setOnClickListener(ApexModelClickListener(this, 24))
        view.dialpad.btn6.setOnClickListener(ApexModelClickListener(this, 25))
        view.dialpad.btn7.setOnClickListener(ApexModelClickListener(this, 26))
        view.dialpad.btn8.setOnClickListener(ApexModelClickListener(this, 27))
        view.dialpad.btn9.setOnClickListener(ApexModelClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(ApexModelClickListener(this, 29))
        return view.root
    }

    /** The sender's target (RemoteSender.sendToApexModel2): pattern counts times the carrier period. */
    fun transmit(code: String, frequency: Int) {
        try {
            // Integer microseconds per carrier cycle: at 38000 Hz, 1000000 / 38000 truncates to
            // 26, so the pattern "10,20" becomes 260 and 520 microseconds.
            val period = 1000000 / frequency
            (requireActivity().getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager)
                .transmit(frequency, code.split(",").map { it.toInt() * period }.toIntArray())
        } catch (e: Exception) {
            // Every failure lands here and nothing is sent. That includes a frequency of 0
            // (division by zero), a token such as " 20" whose space makes toInt fail,
            // requireActivity on a detached fragment, and a null IR service failing the cast.
            e.printStackTrace()
        }
    }

    companion object {
        // No code of this remote stands anywhere, so the IR keys send nothing.
        @JvmStatic fun togglePower(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendMenuRight(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendMenuUp(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendMenuDown(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendMenuOk(model: ApexModel_2, v: View?) {}
        @JvmStatic fun toggleMute(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendButtonAv(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendChannelList(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendGreen(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendRed(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendYellow(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendBlue(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendChannelUp(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendChannelDown(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendVolumeUp(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendVolumeDown(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendMenu(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendMenuLeft(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit1(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit2(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit3(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit4(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit5(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit6(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit7(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit8(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit9(model: ApexModel_2, v: View?) {}
        @JvmStatic fun sendDigit0(model: ApexModel_2, v: View?) {}
        /**
         * Takes only the view, unlike the handlers above, so it needs no page reference.
         */
        @JvmStatic fun ignoreClick(v: View?) {}

        @JvmStatic
        fun openMainActivity(model: ApexModel_2, v: View?) {
            // Needs the fragment attached, because Fragment.startActivity throws
            // IllegalStateException otherwise and nothing here catches it; the view argument is
            // unused.
            model.startActivity(Intent(model.context, MainActivity::class.java))
        }

        @JvmStatic
        fun toggleDialpad(model: ApexModel_2, v: View?) {
            // Swaps which of the two panels shows, so exactly one should be visible. If neither is
            // visible, both tests fail and nothing changes; if both are, the first branch hides
            // the dialpad and the menus stay up.
            if (model.view.dialpad.root.visibility == View.VISIBLE) {
                model.view.dialpad.root.visibility = View.GONE
                model.view.menus.root.visibility = View.VISIBLE
            } else if (model.view.menus.root.visibility == View.VISIBLE) {
                model.view.menus.root.visibility = View.GONE
                model.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }
}
