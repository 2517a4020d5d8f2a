package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clicks.OrientAltClickListener
import app.clicks.OrientClickListener
import app.clicks.RemoteButtonClicks
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity

/**
 * The "ORIENT 4" page of the Orient remote, with the members its callers use (Orient.kt,
 * OrientClickListener, OrientAltClickListener, RemoteButtonClicks). It holds no IR codes, so its
 * keys send nothing; home and the dialpad/menu toggle work as on the other pages.
 */
class Orient4 : Fragment() {
    lateinit var view: ActivityMainRemoteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)
        view.power.setOnClickListener(OrientClickListener(this, 0))
        view.menus.menuRight.setOnClickListener(OrientClickListener(this, 1))
        view.menus.menuUp.setOnClickListener(OrientClickListener(this, 2))
        view.menus.menuDown.setOnClickListener(OrientClickListener(this, 3))
        view.menus.menuOk.setOnClickListener(OrientClickListener(this, 4))
        view.muteBtn.setOnClickListener(OrientClickListener(this, 5))
        view.buttonAv.setOnClickListener(OrientClickListener(this, 6))
        view.indexItem.setOnClickListener(OrientClickListener(this, 7))
        view.channelList.setOnClickListener(OrientClickListener(this, 8))
        view.greenBtn.setOnClickListener(OrientClickListener(this, 9))
        view.redBtn.setOnClickListener(OrientClickListener(this, 10))
        view.home.setOnClickListener(OrientClickListener(this, 11))
        view.apps.setOnClickListener(RemoteButtonClicks(7))
        view.yellowBtn.setOnClickListener(OrientClickListener(this, 12))
        view.blueBtn.setOnClickListener(OrientClickListener(this, 13))
        view.dialpada.setOnClickListener(OrientClickListener(this, 14))
        view.channelUp.setOnClickListener(OrientClickListener(this, 15))
        view.channelDown.setOnClickListener(OrientClickListener(this, 16))
        view.volumeUp.setOnClickListener(OrientClickListener(this, 17))
        view.volumeDown.setOnClickListener(OrientClickListener(this, 18))
        view.MenuOpen.setOnClickListener(OrientClickListener(this, 19))
        view.menus.menuLeft.setOnClickListener(OrientClickListener(this, 20))
        view.dialpad.btn1.setOnClickListener(OrientClickListener(this, 21))
        view.dialpad.btn2.setOnClickListener(OrientClickListener(this, 22))
        view.dialpad.btn3.setOnClickListener(OrientClickListener(this, 23))
        view.dialpad.btn4.setOnClickListener(OrientClickListener(this, 24))
        view.dialpad.btn5.setOnClickListener(OrientClickListener(this, 25))
        view.dialpad.btn6.setOnClickListener(OrientClickListener(this, 26))
        view.dialpad.btn7.setOnClickListener(OrientClickListener(this, 27))
        view.dialpad.btn8.setOnClickListener(OrientClickListener(this, 28))
        view.dialpad.btn0.setOnClickListener(OrientAltClickListener(this, 0))
        view.dialpad.btn9.setOnClickListener(OrientAltClickListener(this, 1))
        return view.root
    }

    companion object {
        @JvmStatic
        fun onButtonClick0(orient4: Orient4, v: View?) {
            // power: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick1(orient4: Orient4, v: View?) {
            // menus.menuRight: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick2(orient4: Orient4, v: View?) {
            // menus.menuUp: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick3(orient4: Orient4, v: View?) {
            // menus.menuDown: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick4(orient4: Orient4, v: View?) {
            // menus.menuOk: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick5(orient4: Orient4, v: View?) {
            // muteBtn: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick6(orient4: Orient4, v: View?) {
            // buttonAv: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick7(orient4: Orient4, v: View?) {
            // indexItem: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick8(orient4: Orient4, v: View?) {
            // channelList: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick9(orient4: Orient4, v: View?) {
            // greenBtn: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick10(orient4: Orient4, v: View?) {
            // redBtn: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick11(orient4: Orient4, v: View?) {
            orient4.startActivity(Intent(orient4.context, MainActivity::class.java))
        }

        @JvmStatic
        fun onButtonClick12(orient4: Orient4, v: View?) {
            // yellowBtn: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick13(orient4: Orient4, v: View?) {
            // blueBtn: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick14(orient4: Orient4, v: View?) {
            if (orient4.view.dialpad.root.visibility == View.VISIBLE) {
                orient4.view.dialpad.root.visibility = View.GONE
                orient4.view.menus.root.visibility = View.VISIBLE
            } else if (orient4.view.menus.root.visibility == View.VISIBLE) {
                orient4.view.menus.root.visibility = View.GONE
                orient4.view.dialpad.root.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun onButtonClick15(orient4: Orient4, v: View?) {
            // channelUp: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick16(orient4: Orient4, v: View?) {
            // channelDown: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick17(orient4: Orient4, v: View?) {
            // volumeUp: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick18(orient4: Orient4, v: View?) {
            // volumeDown: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick19(orient4: Orient4, v: View?) {
            // MenuOpen: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick20(orient4: Orient4, v: View?) {
            // menus.menuLeft: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick21(orient4: Orient4, v: View?) {
            // dialpad.btn1: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick22(orient4: Orient4, v: View?) {
            // dialpad.btn2: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick23(orient4: Orient4, v: View?) {
            // dialpad.btn3: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick24(orient4: Orient4, v: View?) {
            // dialpad.btn4: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick25(orient4: Orient4, v: View?) {
            // dialpad.btn5: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick26(orient4: Orient4, v: View?) {
            // dialpad.btn6: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick27(orient4: Orient4, v: View?) {
            // dialpad.btn7: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onButtonClick28(orient4: Orient4, v: View?) {
            // dialpad.btn8: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onExtraButtonClick0(orient4: Orient4, v: View?) {
            // dialpad.btn0: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun onExtraButtonClick1(orient4: Orient4, v: View?) {
            // dialpad.btn9: no code of this remote stands anywhere, so nothing is sent.
        }

        @JvmStatic
        fun doNothing(v: View?) {
        }
    }
}
