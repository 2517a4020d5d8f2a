/*
 * An Android activity that serves as an infrared remote screen. onCreate wires each on-screen key
 * to a handler that converts that key's stored hex code and passes it to
 * RemoteButtonBinder.sendVivaxCode. transmitIR turns a comma-separated decimal string into a
 * microsecond pattern and sends it through the HTC compat manager or the platform
 * ConsumerIrManager. onCreate must run first, because it inflates binding, creates appDB and looks
 * up the IR service that the handlers and the ad code rely on. When the product is not bought and
 * a network is available, a shimmer placeholder fills the ad frame until a loaded native ad
 * replaces it; the ad is destroyed when a newer one arrives or in onDestroy. Power and mute keep
 * boolean flags that flip on each press while sending the same code either way.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs

import android.content.Context
import android.content.Intent
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dordelix.Smart.TVRemote.Constants
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_htc.MyConsumerIrManagerBase
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import app.util.RemoteCommands

import java.util.Timer
import java.util.TimerTask

import clicks.ViewHelper

import app.clicks3.RemoteButtonBinder

/**
 * Holds the IR code strings, the toggle flags and the ad state for one screen; every handler
 * receives this activity as tv and reads its fields through it, so all of them act on the same
 * instance.
 */
class VivaxTV : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Set only by initShimmerNative; refreshAd's failure callback dereferences it with !!, so the
     * shimmer must be set up before an ad load starts.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * Result of getproductBought, read once in onCreate; true skips the whole ad path.
     */
    private var paid: Boolean? = null

    /**
     * Created in onCreate; refreshAd and transmitIR dereference it with !!, so both depend on
     * onCreate having run.
     */
    private var appDB: app_dbShared? = null
    /**
     * Starts false and flips on every toggleMute press, so the first press takes the branch that
     * sends and then sets it true.
     */
    private var isMutedd = false
    private var llad: FrameLayout? = null

    /**
     * The native ad currently shown, kept so it can be destroyed when a newer ad arrives or the
     * activity ends.
     */
    private var nativeAd: NativeAd? = null

    override fun onDestroy() {
        // Pairs with onNativeAdLoaded, which destroys the previous ad whenever it replaces it, so
        // the last ad shown is released here.
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    private var shimmerNative: RelativeLayout? = null

    /**
     * Looked up in onCreate and used for the emitter checks there and in togglePower; transmitIR
     * fetches its own service on each call.
     */
    private var mCIR: ConsumerIrManager? = null

    private var powerOn = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,0060,0013,0060,0013,0095,0013,0369"
    private var mute = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,0060,0013,0039,0013,003A,0013,0095,0013,036B"
    private var buttonAV = "0000 006D 0000 0013 0072 0072 0013 0039 0014 0039 0013 0039 0013 0039 0013 0039 0013 003A 0013 005F 0013 0039 0013 0039 0013 003A 0013 0039 0013 005F 0013 0060 0013 005F 0013 0039 0013 0039 0013 0095 0013 036A"
    private var ch1 = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,003A,0013,0039,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,0095,0013,036B"
    private var ch2 = "0000,006D,0000,0013,0072,0072,0013,003A,0013,0039,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,003A,0013,003A,0013,0039,0013,003A,0013,003A,0013,0060,0013,0039,0013,0095,0013,036B"
    private var ch3 = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0039,0013,005F,0013,0039,0013,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0060,0013,0095,0013,0368"
    private var ch4 = "0000,006D,0000,0013,0072,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,0039,0013,0039,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,0095,0013,036B"
    private var ch5 = "0000,006D,0000,0013,0072,0072,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,005F,0013,0095,0013,0368"
    private var ch6 = "0000,006E,0000,0013,0072,0072,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0039,0013,005F,0013,0060,0013,0039,0013,0095,0013,0367"
    private var ch7 = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0060,0013,0060,0013,0060,0013,0095,0013,036A"
    private var ch8 = "0000,006D,0000,0013,0072,0073,0013,003A,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,0039,0013,003A,0013,0095,0013,0368"
    private var ch9 = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,005F,0013,0095,0013,0369"
    private var ch0 = "0000,006D,0000,0013,0073,0072,0013,0039,0013,0039,0014,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,003A,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,0094,0013,0368"
    private var index = "0000,006D,0000,0013,0072,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,0095,0013,036D"
    private var channelList = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0060,0013,005F,0013,003A,0013,0095,0013,0368"
    private var volumeUp = "0000,006D,0000,0013,0072,0072,0013,0039,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,005F,0013,005F,0013,0095,0013,036A"
    private var volumeDown = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,003A,0013,0039,0013,003A,0013,005F,0013,003A,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,005F,0013,003A,0013,0095,0013,036B"
    private var channelUp = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,0039,0013,0039,0013,0039,0013,0060,0013,0039,0013,0039,0013,0039,0013,003A,0013,0060,0013,0039,0013,0039,0013,0039,0013,0060,0013,0095,0013,0369"
    private var channelDown = "0000,006D,0000,0013,0072,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,003A,0013,003A,0013,0039,0013,0060,0013,003A,0013,0039,0013,003A,0013,003A,0013,0095,0013,036B"
    private var menu = "0000,006D,0000,0013,0072,0072,0013,0039,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,003A,0013,0039,0013,0039,0013,005F,0013,003A,0013,0060,0013,0039,0013,0060,0013,0095,0013,036A"
    private var menuOk = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0060,0013,005F,0013,0060,0013,005F,0013,0095,0013,0368"
    private var menuRight = "0000,006D,0000,0013,0071,0073,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0060,0013,0060,0013,0060,0013,0039,0013,0095,0013,036A"
    private var menuLeft = "0000,006D,0000,0013,0072,0073,0013,0039,0013,003A,0013,0039,0013,0039,0013,003A,0013,0039,0013,005F,0013,0039,0013,003A,0013,0039,0013,0060,0013,0039,0013,0060,0013,0060,0013,003A,0013,0060,0013,0095,0013,036A"
    private var menuUp = "0000 006D 0000 0013 0072 0073 0013 003A 0013 0039 0013 0039 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 003A 0013 0039 0013 005F 0013 003A 0013 0060 0013 0039 0013 0060 0013 0060 0013 0095 0013 0369"
    private var menuDown = "0000,006D,0000,0013,0072,0073,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,003A,0013,0060,0013,003A,0013,0039,0013,003A,0013,0060,0013,003A,0013,0060,0013,0060,0013,003A,0013,003A,0013,0095,0013,0369"
    private var red = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0060,0013,005F,0013,0060,0013,005F,0013,0095,0013,0368"
    private var green = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0060,0013,005F,0013,0060,0013,005F,0013,0095,0013,0368"
    private var blue = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0060,0013,005F,0013,0060,0013,005F,0013,0095,0013,0368"
    private var yellow = "0000,006D,0000,0013,0072,0073,0013,0039,0013,0039,0013,0039,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0039,0013,0039,0013,0060,0013,003A,0013,0060,0013,005F,0013,0060,0013,005F,0013,0095,0013,0368"
    var fingerDown = true
    private var isPower = true
    /**
     * Dialog shown from onCreate and from togglePower when the device has no IR emitter or the
     * service lookup gave null.
     */
    private var alert = AiwaTv.IRDialog()


    /**
     * Inflates the shimmer layout, puts it into the ad frame in place of any existing child, and
     * starts the animation; onNativeAdLoaded later clears the frame and adds the real ad view,
     * while a failed load hides both.
     */
    private fun initShimmerNative() {
        // The cast to RelativeLayout? throws ClassCastException if the inflated root is another
        // type; onCreate's try block then catches it, and refreshAd is not called.
        shimmerNative = ViewHelper.inflateView(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?, R.layout.shimmer_layout_native, null, "null cannot be cast to non-null type android.widget.RelativeLayout") as RelativeLayout?
        shimmerFrameLayoutNative = shimmerNative!!.findViewById(R.id.shimmer_layout)
        binding.flAdplaceholder.removeAllViews()
        // Clearing the frame first keeps a single child in it even if this runs more than once.
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    /**
     * Converts this key's hex code with RemoteCommands.hexToDecimal, then calls sendVivaxCode with
     * ',' as separator and, as last argument, the text after the first comma. For "a,b,c" that is
     * "b,c"; with no comma, substringAfter returns the whole string. The other single-press keys
     * below take the same two steps, each with its own code field.
     */
    private fun transmitCh1(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch1, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh2(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch2, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh3(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch3, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh4(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch4, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh5(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch5, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh6(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch6, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh7(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch7, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh8(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch8, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh9(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch9, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitCh0(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.ch0, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    /**
     * Same two steps as the digit keys, using the index code.
     */
    private fun transmitIndex(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.index, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }



    /**
     * Same two steps, using the channelList code.
     */
    private fun transmitChannelList(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.channelList, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }

    /**
     * isPower starts true, so the first press takes the else branch with no dialog, and the second
     * press shows the dialog when there is no IR emitter. Both branches send the same powerOn
     * code; only the flag and the dialog differ.
     */
    private fun togglePower(tv: VivaxTV, view: View) {
        if (tv.isPower.not()) {
            // The != true test treats a null mCIR, from a failed lookup in onCreate, the same as a
            // device without an emitter.
            if (tv.mCIR?.hasIrEmitter() != true) tv.alert.showDialog(tv)
            val dataLoaded = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
            RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
            tv.isPower = true
        } else {
            tv.isPower = false
            val dataLoaded = RemoteCommands.hexToDecimal(tv.powerOn, "needed")
            RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
        }
    }

    /**
     * Returns to MainActivity and finishes this screen, so Back does not lead here again.
     */
    private fun openMainActivity(tv: VivaxTV, view: View) {
        val mainActivityIntent = Intent(tv, MainActivity::class.java)
        tv.startActivity(mainActivityIntent)
        // Finishing also triggers onDestroy, which releases any native ad shown on this screen.
        tv.finish()
    }

    private fun transmitMenuUp(tv: VivaxTV, view: View) {

        val dataLoaded = RemoteCommands.hexToDecimal(tv.menuUp, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }




    private fun transmitMenuDown(tv: VivaxTV, view: View) {

        val dataLoaded = RemoteCommands.hexToDecimal(tv.menuDown, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }

    private fun transmitMenuOk(tv: VivaxTV, view: View) {

        val dataLoaded = RemoteCommands.hexToDecimal(tv.menuOk, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }
    /**
     * Both branches send the same mute code; isMutedd only alternates. From false, the first press
     * sends and then sets it true, and the second press clears it and then sends.
     */
    private fun toggleMute(tv: VivaxTV, view: View) {
        if (tv.isMutedd.not()) {
            val dataLoaded = RemoteCommands.hexToDecimal(tv.mute, "needed")
            RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
            tv.isMutedd = true
        } else {
            tv.isMutedd = false
            val dataLoaded = RemoteCommands.hexToDecimal(tv.mute, "needed")
            RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
        }
    }
    private fun transmitButtonAv(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.buttonAV, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }

    private fun transmitGreen(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.green, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }
    private fun transmitRed(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.red, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }
    private fun transmitYellow(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.yellow, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }

    /**
     * Swaps which of the two panels is shown. If the dialpad is visible, it hides it and shows the
     * menus; otherwise, if the menus are visible, it shows the dialpad. The dialpad test comes
     * first, so when both are visible only the dialpad is hidden, and when neither is, nothing
     * changes.
     */
    private fun toggleDialpad(tv: VivaxTV, view: View) {
        when {
            RemoteCommands.getDialpadVisibility(tv.binding.dialpad, "binding.dialpad.root") == View.VISIBLE -> {
                tv.binding.dialpad.root.visibility = View.GONE
                tv.binding.menus.root.visibility = View.VISIBLE
            }

            RemoteCommands.getMenuVisibility(tv.binding.menus, "binding.menus.root") == View.VISIBLE -> {
                tv.binding.menus.root.visibility = View.GONE
                tv.binding.dialpad.root.visibility = View.VISIBLE
            }
        }
    }


    private fun transmitMenu(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.menu, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }
    private fun transmitChannelUp(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.channelUp, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }
    private fun transmitChannelDown(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.channelDown, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }
    private fun transmitBlue(tv: VivaxTV, view: View) {
        val dataLoaded = RemoteCommands.hexToDecimal(tv.blue, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
    }

    /**
     * Shows a short toast only; this key sends no IR code.
     */
    private fun showApps(tv: VivaxTV, view: View) {
        Toast.makeText(tv.applicationContext, "Apps", Toast.LENGTH_SHORT).show()
    }

    // Sends the code once per tap; the next tick finds pending cleared and stops
    private fun transmitVolumeUp(tv: VivaxTV, view: View) {

        // Converts with MyConsumerIrManagerBase.hex2dec rather than RemoteCommands.hexToDecimal,
        // so the result comes from a different helper than the other keys use.
        var dataLoaded = MyConsumerIrManagerBase.hex2dec(tv.volumeUp)

        // Drops the last comma and everything after it: "a,b,c" becomes "a,b". With no comma,
        // substringBeforeLast leaves the string unchanged.
        dataLoaded = dataLoaded.substringBeforeLast(',')
        // Each tap creates its own Timer. The send happens at once (delay 0) and clears pending;
        // the next tick, 1000 ms later, stops the timer.
        var timer = Timer()
        tv.fingerDown = true
        // scheduleAtFixedRate runs the task on the Timer's own background thread, so here
        // sendVivaxCode is called off the main thread, unlike the single-press keys that call it
        // straight from the click listener.
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                // Belongs to this one task, so overlapping taps each have their own flag and Timer
                // and do not stop each other.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {

                        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel stops every later run of this Timer; purge then removes the
                        // cancelled task from its queue.
                        timer.cancel()
                        timer.purge()
                    }


                }
            }, 0, 1000
        )
    }

    // Sends the code once per tap; the next tick finds pending cleared and stops
    private fun transmitVolumeDown(tv: VivaxTV, view: View) {

        var dataLoaded = MyConsumerIrManagerBase.hex2dec(tv.volumeDown)

        // Same trimming as volume up: the last comma-separated entry is removed before sending.
        dataLoaded = dataLoaded.substringBeforeLast(',')
        // Same scheduling as volume up: a new Timer for each tap, one immediate send on the Timer
        // thread, then a stop on the next tick.
        var timer = Timer()
        tv.fingerDown = true
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                // Per-task flag, as in volume up, so each tap's Timer stops on its own.
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {

                        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // Stops this tap's Timer after its one send; other taps' Timers are
                        // unaffected.
                        timer.cancel()
                        timer.purge()
                    }


                }
            }, 0, 1000
        )
    }

    private fun transmitMenuLeft(tv: VivaxTV, view: View) {

        val dataLoaded = RemoteCommands.hexToDecimal(tv.menuLeft, "needed")
        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    private fun transmitMenuRight(tv: VivaxTV, view: View) {

        val dataLoaded = RemoteCommands.hexToDecimal(tv.menuRight, "needed")

        RemoteButtonBinder.sendVivaxCode(dataLoaded, ',', tv, dataLoaded.substringAfter(','))

    }

    /**
     * Fills an inflated NativeAdView from the loaded ad. The view lookups and the media and
     * call-to-action binding go through ViewHelper, each optional asset is then bound or hidden,
     * and setNativeAd comes last.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        val adMedia = ViewHelper.bindAdViews(adView, R.id.ad_headline, R.id.ad_advertiser, R.id.ad_body, R.id.ad_media)
        // The cast to TextView throws ClassCastException if the returned view is another type.
        val headlineView = ViewHelper.bindMediaAndCallToAction(adView, adMedia as MediaView, R.id.ad_call_to_action, "null cannot be cast to non-null type android.widget.TextView") as TextView
        // The body view's visibility follows bindHeadline's result: null hides the body, and
        // anything else binds the body text and shows it.
        if (ViewHelper.bindHeadline(nativeAd, headlineView) == null) {
            ViewHelper.setBodyVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindBodyTextAndVisibility(nativeAd, adView.bodyView as TextView, adView, View.VISIBLE)
        }
        // Each optional asset is checked for null and its view hidden with INVISIBLE, which keeps
        // the view's layout space, unlike GONE.
        if (nativeAd.advertiser == null) {
            ViewHelper.setAdvertiserVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindAdvertiser(nativeAd, adView.advertiserView as TextView, adView, View.VISIBLE)
        }
        if (nativeAd.mediaContent == null) {
            ViewHelper.setMediaVisibility(adView, View.INVISIBLE)
        } else {
            ViewHelper.bindMediaContent(adView.mediaView, "null cannot be cast to non-null type com.google.android.gms.ads.nativead.MediaView", nativeAd, adView, View.VISIBLE)
        }
        if (nativeAd.callToAction == null) {
            ViewHelper.setCallToActionVisibility(adView, View.INVISIBLE)
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        // Called after every asset view is filled, so the ad is registered with the view in its
        // final state.
        adView.setNativeAd(nativeAd)
    }


    /**
     * Builds and starts a native ad load. A loaded ad goes to onNativeAdLoaded with this activity,
     * and a failure hides the placeholder frame.
     */
    private fun refreshAd() {

        // The !! needs appDB from onCreate; admobNative supplies the ad unit id.
        val builder = AdLoader.Builder(this, appDB!!.admobNative)

        builder.forNativeAd { unifiedNativeAd -> onNativeAdLoaded(this, unifiedNativeAd) }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions: NativeAdOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        val adLoader: AdLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                // Hides both the shimmer and the whole frame, so no empty block stays on screen;
                // the !! throws if initShimmerNative has not run.
                shimmerFrameLayoutNative!!.visibility=View.GONE
                binding.flAdplaceholder.visibility=View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()

        ViewHelper.loadAdRequest(adLoader)
    }

    /**
     * Puts a loaded ad on screen and makes it the current nativeAd, destroying the one it
     * replaces.
     */
    private fun onNativeAdLoaded(tv: VivaxTV, ad: NativeAd) {
        // A load can finish after this activity is gone; the ad is then destroyed at once instead
        // of being attached to a dead view.
        if (tv.isDestroyed) {
            ad.destroy()
            return
        }
        val systemService = tv.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Destroys the previous ad before the field is overwritten; otherwise that ad would never
        // be released, because onDestroy only sees the current one.
        if (tv.nativeAd != null) {
            tv.nativeAd?.destroy()
        }

        tv.nativeAd = ad

        val adView: NativeAdView = systemService.inflate(R.layout.unified_native_yellow, null) as NativeAdView
        tv.populateNativeAdExit(ad, adView)

        // Removes the shimmer placeholder, or an earlier ad view, so the frame holds only the new
        // ad.
        tv.binding.flAdplaceholder.removeAllViews()

        tv.binding.flAdplaceholder.addView(adView)
    }

    /**
     * Looks up the platform IR service through RemoteCommands.getSystemServiceChecked and casts
     * it; a result that is not a ConsumerIrManager throws ClassCastException, which transmitIR
     * catches.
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
     * Creates the compat manager and starts it before returning it; when createInstance gives
     * null, null is returned, and the ?. in transmitIR then sends nothing.
     */
    fun getConsumerIrManagerCompat(context: Context): ConsumerIrManagerCompat? {
        val createInstance: ConsumerIrManagerCompat? = ConsumerIrManagerCompat.createInstance(context)
        if (createInstance != null) {
            createInstance.start()
        }
        return createInstance
    }

    /**
     * frequency is the carrier frequency passed to ConsumerIrManager.transmit, whose pattern is in
     * microseconds. 1000000 / frequency is the length of one carrier cycle in whole microseconds,
     * truncated by integer division.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        // Example with frequency = 38000: 1000000 / 38000 = 26, the 26.3 truncated. An entry "10"
        // then becomes 260. If frequency is 0, this throws ArithmeticException.
        val period = 1000000 / frequency
        val strArr = transmission.split(",").toTypedArray()
        val tmpArr = IntArray(strArr.size)
        for (i in strArr.indices) {
            // Empty entries are skipped and stay 0 in the result. Example: "10,20," at 38000 Hz
            // splits into three parts and gives [260, 520, 0].
            if (strArr[i] != "") {
                RemoteCommands.logDebug("getTransmissionPulses:  ", strArr[i], " ", "countArrayasd")
                // toInt throws NumberFormatException for an entry such as " 20" with a space, and
                // transmitIR's catch handles it. A large entry can overflow Int: 100000000 * 26
                // exceeds 2147483647 and wraps to a negative value without an error.
                tmpArr[i] = strArr[i].toInt() * period
            }
        }
        return tmpArr
    }

    /**
     * Wires the ten digit keys on the dialpad, each to its own transmit handler; onCreate calls it
     * last, after binding exists.
     */
    fun listenersChannel() {

        binding.dialpad.btn1.setOnClickListener { transmitCh1(this, binding.dialpad.btn1) }
        binding.dialpad.btn2.setOnClickListener { transmitCh2(this, binding.dialpad.btn2) }
        binding.dialpad.btn3.setOnClickListener { transmitCh3(this, binding.dialpad.btn3) }
        binding.dialpad.btn4.setOnClickListener { transmitCh4(this, binding.dialpad.btn4) }
        binding.dialpad.btn5.setOnClickListener { transmitCh5(this,binding.dialpad.btn5) }
        binding.dialpad.btn6.setOnClickListener { transmitCh6(this,binding.dialpad.btn6) }
        binding.dialpad.btn7.setOnClickListener { transmitCh7(this,binding.dialpad.btn7) }
        binding.dialpad.btn8.setOnClickListener { transmitCh8(this,binding.dialpad.btn8) }
        binding.dialpad.btn9.setOnClickListener { transmitCh9(this,binding.dialpad.btn9) }
        binding.dialpad.btn0.setOnClickListener { transmitCh0(this,binding.dialpad.btn0) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflating binding must come before setContentView and before any handler or ad code
        // reads it.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(this,"Check connection by pressing Power Button",Toast.LENGTH_SHORT).show()
        appDB = app_dbShared(this)
        // The !! on the next line throws a NullPointerException if this value is null.
        paid = appDB?.getproductBought()
        if (paid!!) {
            // When paid, llad is hidden only if it is non-null and visible.
            if (llad != null) {
                if (llad!!.visibility == View.VISIBLE) {
                    llad?.visibility = View.GONE
                }
            }
        } else {
            // Ads are requested only when a network is reported available; otherwise the frame
            // keeps whatever the layout gives it.
            if (Constants.isNetworkAvailable(this)) {
                // Any exception from the shimmer or ad setup is caught here, so the remote keys
                // are still wired below.
                try {
                    initShimmerNative()
                    refreshAd()
                } catch (ex: Exception) {
                    ex.message
                }
            }
        }
        try {
            // The cast to ConsumerIrManager? lets a missing service become null, and the check
            // below then treats null as having no emitter.
            mCIR = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each key handler receives this activity and the clicked view; the digit keys are wired
        // separately by listenersChannel.
        binding.power.setOnClickListener { togglePower(this, it) }
        binding.home.setOnClickListener { openMainActivity(this, it) }
        binding.dialpada.setOnClickListener { toggleDialpad(this, it) }
        binding.channelUp.setOnClickListener { transmitChannelUp(this, it) }
        binding.channelDown.setOnClickListener { transmitChannelDown(this, it) }
        binding.volumeUp.setOnClickListener { transmitVolumeUp(this, it) }
        binding.volumeDown.setOnClickListener { transmitVolumeDown(this, it) }
        binding.MenuOpen.setOnClickListener { transmitMenu(this, it) }
        binding.menus.menuLeft.setOnClickListener { transmitMenuLeft(this, it) }
        binding.menus.menuRight.setOnClickListener { transmitMenuRight(this, it) }
        binding.menus.menuUp.setOnClickListener { transmitMenuUp(this, it) }
        binding.menus.menuDown.setOnClickListener { transmitMenuDown(this, it) }
        binding.menus.menuOk.setOnClickListener { transmitMenuOk(this, it) }
        binding.muteBtn.setOnClickListener { toggleMute(this, it) }
        binding.buttonAv.setOnClickListener { transmitButtonAv(this, it) }
        binding.indexItem.setOnClickListener { transmitIndex(this, it) }
        binding.channelList.setOnClickListener { transmitChannelList(this, it) }
        binding.greenBtn.setOnClickListener { transmitGreen(this, it) }
        binding.redBtn.setOnClickListener { transmitRed(this, it) }
        binding.yellowBtn.setOnClickListener { transmitYellow(this, it) }
        binding.blueBtn.setOnClickListener { transmitBlue(this, it) }
        binding.apps.setOnClickListener { showApps(this, it) }
        listenersChannel()
    }
    /**
     * Converts a comma-separated decimal string with getTransmission and sends it at the given
     * frequency, through the HTC compat manager on HTC devices and through the platform
     * ConsumerIrManager on others.
     */
    fun transmitIR(code: String, frequency: Int) {

        // The !! and this read sit outside the try below, so appDB must already exist and
        // getIs_Vibrating must not return null.
        if (appDB?.getIs_Vibrating()!!) {
            try {
                val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {

            }
        }
        try {
            // The manufacturer match ignores case. On HTC, each call creates and starts a new
            // compat instance.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                val htcIR = getConsumerIrManagerCompat(this)
                htcIR?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // This local value shadows the mCIR field; the service is fetched again on every
                // send.
                val mCIR = getConsumerIRService(this)
                mCIR.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // Exceptions from building the pattern or from transmitting are printed and logged,
            // not rethrown, so a failed send leaves the screen running.
            e.printStackTrace()
            ViewHelper.logWithUnit("transmitIR: ", Unit, "getTransmission")
        }

}
}
