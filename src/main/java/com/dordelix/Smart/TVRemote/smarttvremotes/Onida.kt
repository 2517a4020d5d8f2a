/*
 * Sends TV remote commands through the phone's infrared emitter. onCreate wires each button of the
 * inflated remote layout to a fixed code string. On every press that string goes through
 * MyConsumerIrManagerBase.hex2dec, and the result is split at its first comma into a frequency and
 * a count list for transmitIR. transmitIR turns the counts into microsecond durations with
 * getTransmission, sends them through ConsumerIrManagerCompat on HTC devices or the system
 * ConsumerIrManager elsewhere, and logs any failure instead of throwing. The app_dbShared instance
 * read in onCreate is shared state: it decides whether a native ad is loaded, with a shimmer
 * placeholder first and refreshAd swapping in the ad, and it supplies the vibration flag and the
 * ad unit. IRDialog is shown when no emitter is found and leads back to MainActivity.
 */
package com.dordelix.Smart.TVRemote.smarttvremotes

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.ConsumerIrManager
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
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
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

import java.util.Timer
import java.util.TimerTask

/**
 * Field initialisers run at construction, but the views exist only after onCreate inflates the
 * binding, so every click listener is attached inside onCreate or listenersChannel, which onCreate
 * calls last.
 */
class Onida : AppCompatActivity() {

    /**
     * Assigned as the first step of onCreate; any access before that throws
     * UninitializedPropertyAccessException, so nothing may touch it from a field initialiser.
     */
    lateinit var binding: ActivityMainRemoteBinding
    /**
     * Toggled by the power button only; starts true, which makes the first power press skip the
     * emitter check.
     */
    private var isPower: Boolean = true

    /**
     * Filled by the lookup in onCreate and read again by the power button; transmitIR does not use
     * it and fetches its own manager on each send.
     */
    private var mCIR: ConsumerIrManager? = null
    /**
     * Each code string below is read only by its button's listener, which passes it to hex2dec;
     * the part of that result before its first comma becomes the frequency and the rest becomes
     * the count list for getTransmission.
     */
    private var mute =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,036C,0012,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,036C"

    private var powerOn =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,003D,0013,003D,0013,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,0341,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0014,003D,0013,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,0341"

    /**
     * Flipped on every mute press; both branches send the same mute code, so the flag records only
     * how many presses there have been and never changes what is sent.
     */
    private var isMutedd = false
    private var ch1 =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0014,003C,0014,0013,0013,0013,0013,0393,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0014,0013,0014,0013,0393"
    private var ch2 =
        "0000,006D,0012,0011,0141,00A1,0013,003E,0013,003E,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0014,0014,0013,0014,0013,003E,0013,0014,0013,0014,0013,0014,0013,003E,0013,0014,0013,0014,0014,0397,0012,003E,0013,003E,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,003E,0013,0014,0013,0014,0013,0014,0013,003E,0013,0014,0013,0014,0013,0397"
    private var ch3 =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0014,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,0369,0012,003D,0013,003D,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,0014,0013,0014,0013,003D,0013,0013,0013,0013,0013,036B"
    private var ch4 =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0014,0013,0013,003D,0013,0013,0013,0013,0013,0393,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,003D,0013,0014,0013,0014,0013,0393"
    private var ch5 =
        "0000,006D,0012,0011,0140,00A1,0013,003E,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0014,0013,0013,003D,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,036C,0012,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,0014,0013,003D,0013,0014,0013,0013,0013,003D,0013,0013,0013,0013,0013,036C"
    private var ch6 =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,0369,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,003D,0013,003D,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,036B"
    private var ch7 =
        "0000,006D,0012,0011,0141,00A1,0013,003E,0013,003E,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0014,003D,0014,003E,0013,003E,0013,0014,0013,0014,0013,003E,0013,0014,0013,0014,0013,0344,0012,003E,0013,003E,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,0014,0013,003E,0013,003E,0013,003E,0013,0014,0013,0014,0013,003E,0013,0014,0013,0014,0013,0344"
    private var ch8 =
        "0000,006D,0012,0011,0140,00A1,0013,003D,0014,003C,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0015,0013,0013,0013,003E,0013,0013,0013,003D,0013,0013,0013,0013,0013,0395,0012,003E,0013,003D,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,0014,0013,003D,0013,0013,0013,0013,0013,0395"
    private var ch9 =
        "0000,006D,0012,0011,0140,00A1,0013,003E,0013,003D,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,003E,0013,0013,0013,003D,0013,0014,0013,0013,0013,036A,0013,003E,0013,003E,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,003E,0013,0013,0013,0013,0013,003E,0013,0013,0013,003E,0013,0013,0013,0014,0013,036A"
    private var ch0 =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,03BE,0012,003D,0013,003D,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,003D,0013,0013,0013,0013,0013,03BE"
    private var volumeUp =
        "0000,006D,0012,0011,013F,00A0,0013,003D,0013,003D,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0014,0013,0013,0013,0013,033E,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,033E"
    private var volumeDown =
        "0000,006E,0012,0011,013F,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,003C,0014,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0314,0012,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0314"
    private var buttonAV =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0013,0013,0013,0013,003D,0013,0014,0013,0013,0013,0013,0013,0369,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0014,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,0013,0013,0369"
    private var index =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,003C,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,03BE,0012,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,03BE"
    private var channelList =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,003D,0013,003D,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0014,0013,0013,0013,0013,003D,0013,0316,0013,003D,0013,003D,0013,003D,0013,003D,0013,0014,0013,0014,0013,0014,0013,0014,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0013,0014,0013,0014,0013,003D,0013,0316"
    private var channelUp =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0369,0012,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,0014,0013,0013,0013,0369"
    private var channelDown =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0394,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0394"
    private var menu =
        "0000,006D,0012,0011,0140,00A1,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0316,0012,003D,0013,003D,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,0014,0013,0316"
    private var menuOk =
        "0000,006D,0012,0011,013F,00A0,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,003C,0014,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,033D,0012,003D,0013,003D,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0014,0013,0014,0013,033D"
    private var menuLeft =
        "0000,006D,0012,0011,0140,00A0,0014,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0014,0013,0013,003D,0013,003D,0013,0013,0013,003D,0013,0013,0013,0316,0012,003D,0013,003D,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,0014,0013,003D,0013,003D,0013,0014,0013,003D,0013,0014,0013,0316"
    private var menuRight =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0014,003C,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0014,0013,0013,003D,0013,003D,0013,0013,0013,003D,0013,0013,0013,033E,0012,003D,0013,003D,0013,0014,0013,0014,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,0014,0013,003D,0013,003D,0013,0014,0013,003D,0013,0014,0013,0340"
    private var menuUp =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0316,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0014,0013,0014,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0316"
    private var menuDown =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,0013,003D,0013,003D,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,02EE,0013,003D,0013,003D,0013,0014,0013,0013,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,003D,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,02EE"
    private var red =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,0014,0013,0013,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0316,0014,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,0316"
    private var green =
        "0000,006D,0012,0011,0140,00A0,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0014,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,02C3,0013,003D,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,0013,0013,0013,0013,003D,0014,003D,0014,003D,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0013,02C3"
    private var blue =
        "0000,006D,0012,0011,0140,00A1,0013,003D,0013,003E,0013,0013,0013,0013,0014,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,003E,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0014,02EC,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0014,003D,0014,0013,0013,0013,0013,0013,0013,003E,0013,003D,0013,003E,0013,003D,0013,003D,0013,0013,0013,0013,0013,02EE"
    private var yellow =
        "0000,006D,0012,0011,0140,00A1,0013,003D,0013,003E,0013,0013,0013,0013,0014,0013,0013,003D,0013,0013,0013,0013,0013,0013,0013,003D,0013,003E,0013,003D,0013,003D,0013,003D,0013,0013,0013,0013,0014,02EC,0013,003D,0013,003D,0013,0013,0013,0013,0013,0014,0014,003D,0014,0013,0013,0013,0013,0013,0013,003E,0013,003D,0013,003E,0013,003D,0013,003D,0013,0013,0013,0013,0013,02EE"

    /**
     * Order matters here: the binding must be set before any view access, appDB before the paid
     * check and before any button can reach transmitIR, and initShimmerNative before refreshAd,
     * because the ad failure callback dereferences the shimmer layout with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the shared remote layout, whose dialpad and menus sub-layouts hold the digit
        // and navigation buttons wired below.
        binding = ActivityMainRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Toast.makeText(
            this, "Check connection by pressing Power Button",
            Toast.LENGTH_SHORT
        ).show()


        // appDB is assigned once here; transmitIR reads its vibration flag and refreshAd reads its
        // ad unit id, so both rely on this line having run.
        appDB = app_dbShared(this)
        // getproductBought decides the ad path; paid stays null until this point, and the !! on
        // the next line throws if the lookup itself returns null.
        paid = appDB!!.getproductBought()
        if (!paid!!) {
            //not premium user
            if (Constants.isNetworkAvailable(this)) {
                // Any exception from building the placeholder or starting the ad load is caught
                // and dropped, so ad problems never stop the remote buttons from being wired
                // below.
                try {
                    //ads function
                    initShimmerNative()
                    refreshAd()
                } catch (e: Exception) {
                    e.message
                }
            }
        } else { //Paid user
            // For a paid user the ad frame is hidden only when llad is non-null and currently
            // visible; otherwise nothing changes.
            if (llad != null && llad!!.visibility == View.VISIBLE) {
                llad?.visibility = View.GONE
            }
        }
        try {
            // If the service lookup gives null, mCIR?.hasIrEmitter() is null and counts as no
            // emitter, so the no-emitter dialog is shown then too, as when a manager exists and
            // reports no emitter.
            mCIR = this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
            if (mCIR?.hasIrEmitter() != true) {
                alert.showDialog(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The listener runs on the UI thread, so the transmit below blocks it until the send
        // returns.
        binding.power.setOnClickListener {
            // Both branches send the same powerOn code; the flag only decides whether the dialog may
            // come first. isPower starts true, so the first press sends and clears it. The next press
            // shows the dialog when there is no IR emitter, sends, and sets it again, and the cycle
            // repeats.
            if (!isPower) {
                if (mCIR?.hasIrEmitter() != true) alert.showDialog(this)
                val pattern = MyConsumerIrManagerBase.hex2dec(powerOn)
                // The text before the first comma must parse as a decimal Int; if hex2dec returned
                // no comma, both substring calls return the whole string. A NumberFormatException
                // from toInt is not caught here, because only the work inside transmitIR sits in
                // its try.
                transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
                isPower = true
            } else {
                isPower = false
                val pattern = MyConsumerIrManagerBase.hex2dec(powerOn)
                transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
            }
        }
        // Finishing after the start keeps this remote off the back stack, so Back from
        // MainActivity does not return here.
        binding.home.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        // Swaps the dialpad and navigation panels. Exactly one is expected to be visible; if
        // neither is, a press changes nothing, and if both are, only the dialpad is hidden.
        binding.dialpada.setOnClickListener {
            if (binding.dialpad.root.isVisible) {
                binding.dialpad.root.isVisible = false
                binding.menus.root.isVisible = true
            } else if (binding.menus.root.isVisible) {
                binding.menus.root.isVisible = false
                binding.dialpad.root.isVisible = true
            }
        }
        // Channel, menu, colour and extra-function buttons all follow the same pattern: convert,
        // split at the first comma, send once.
        binding.channelUp.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(channelUp)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.channelDown.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(channelDown)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.volumeUp.setOnClickListener {
            val needed = MyConsumerIrManagerBase.hex2dec(volumeUp)
            // Only the volume buttons trim the converted text, so whitespace around hex2dec's
            // result is dropped before the split here but not elsewhere.
            val pattern = needed.trim()
            fingerDown = true
            // A new Timer, with its own background thread, is made on every tap, so fast repeated
            // taps each get their own single send and their own cancellation.
            val timer = Timer()
            // sends the code once; the next tick finds pending cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")
                    if (pending) {
                        // This runs on the Timer thread, not the UI thread, so transmitIR and the
                        // Toast-free send path are reached off the main thread for volume only.
                        // With delay 0 and period 1000 ms the send happens at once and the cancel
                        // one second later.
                        transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())

                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    } else {
                        // cancel ends the Timer thread after the current task; purge then drops
                        // the cancelled task from the queue, so no thread outlives the tap by more
                        // than about a second.
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        binding.volumeDown.setOnClickListener {
            // Same scheme as volume up, with its own Timer per click.
            val needed = MyConsumerIrManagerBase.hex2dec(volumeDown)
            val pattern = needed.trim()
            fingerDown = true
            val timer = Timer()
            // sends the code once; the next tick finds pending cleared and stops
            timer.scheduleAtFixedRate(object : TimerTask() {
                private var pending = true
                override fun run() {
                    Log.d("transmitasdasd", "run: ")

                    if (pending) {
                        // Same timing as volume up: the send happens on the first tick at 0 ms,
                        // and the cancel follows at 1000 ms.
                        transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
                        // A tap is over by the time its click arrives: one send, then the next tick stops.
                        pending = false
                    }

                    else {
                        timer.cancel()
                        timer.purge()
                    }
                }
            }, 0, 1000)
        }
        // Sends the menu code; the on-screen panel toggle is handled separately by dialpada and is
        // not changed here.
        binding.MenuOpen.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(menu)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.menus.menuLeft.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(menuLeft)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.menus.menuRight.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(menuRight)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.menus.menuUp.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(menuUp)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.menus.menuDown.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(menuDown)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())

        }
        binding.menus.menuOk.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(menuOk)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.muteBtn.setOnClickListener {

            // Both branches send the identical mute code; only the order of the flag update and
            // the send differs, which has no effect on what is transmitted.
            if (!isMutedd) {
                val pattern = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
                isMutedd = true

            } else {
                isMutedd = false
                val pattern = MyConsumerIrManagerBase.hex2dec(mute)
                transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
            }

        }
        binding.buttonAv.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(buttonAV)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.indexItem.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(index)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.channelList.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(channelList)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())

        }
        binding.greenBtn.setOnClickListener {

            val pattern = MyConsumerIrManagerBase.hex2dec(green)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.redBtn.setOnClickListener {

            val pattern = MyConsumerIrManagerBase.hex2dec(red)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.yellowBtn.setOnClickListener {

            val pattern = MyConsumerIrManagerBase.hex2dec(yellow)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.blueBtn.setOnClickListener {

            val pattern = MyConsumerIrManagerBase.hex2dec(blue)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        // Shows a message only; no IR code is sent for this button.
        binding.apps.setOnClickListener {
            Toast.makeText(applicationContext, "Apps", Toast.LENGTH_SHORT).show()
        }
        // Digit buttons live in the dialpad sub-layout and are wired here, after the binding and
        // appDB are ready.
        listenersChannel()
    }

    /**
     * The cast is to the non-null type, so a null service throws at the cast instead of returning
     * null; transmitIR catches that, so the send is skipped.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager? {
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
    }

    /**
     * A new compat instance is created and started on every call, so each HTC transmit builds its
     * own manager. A null from createInstance is returned as is, and transmitIR's ?. then skips
     * the send.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {

        val instance = ConsumerIrManagerCompat.createInstance(context);

        if (instance != null) {
            instance.start();
        }

        return instance;
    }


    /**
     * Turns carrier-cycle counts into microsecond durations for ConsumerIrManager.transmit. period
     * is the integer microseconds per cycle, e.g. 1000000 / 38000 = 26, so a count of 10 becomes
     * 260. A frequency of 0 throws ArithmeticException. A non-numeric entry throws
     * NumberFormatException. Empty entries, such as from doubled commas, are left as 0 in the
     * result.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val period = 1000000 / frequency
        // dropLastWhile strips only trailing empty pieces, e.g. "10,20," gives ["10","20"], while
        // an empty piece in the middle, as in "10,,20", stays and its slot is left 0.
        val countArray = transmission.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        val pulses = IntArray(countArray.size)

        for (i in countArray.indices) {
            if (countArray[i] != "") {
                Log.d("countArrayasd", "getTransmissionPulses:  " + countArray[i] + " ")
                // The entries are parsed as decimal and multiplied in plain Int arithmetic, so
                // each count has to stay below Int.MAX_VALUE / period (about 82 million at period
                // 26) for the product to fit.
                pulses[i] = Integer.parseInt(countArray[i]) * period
            }
        }
        return pulses
    }

    /**
     * Set in onCreate and read by transmitIR for the vibration flag and by refreshAd for the ad
     * unit id.
     */
    private var appDB: app_dbShared? = null
    /**
     * Compared and hidden only in the paid branch of onCreate.
     */
    private var llad: FrameLayout? = null
    /**
     * Null until onCreate reads the purchase flag; it is not reread afterwards, so a purchase made
     * while this screen is open takes effect on the next onCreate.
     */
    private var paid: Boolean? = null
    /**
     * Root of the inflated shimmer placeholder; set by initShimmerNative and replaced in the ad
     * frame when an ad arrives.
     */
    private var shimmerNative: RelativeLayout? = null
    /**
     * Readable from outside but only assigned by initShimmerNative; the ad failure callback
     * assumes it is already set.
     */
    var shimmerFrameLayoutNative: ShimmerFrameLayout? = null
        private set

    /**
     * Can be reached from the UI thread (most buttons) or from a Timer thread (volume buttons),
     * and it holds no state of its own between calls.
     */
    fun transmitIR(code: String, frequency: Int) {
        // The vibration flag is read on every send, so a change saved in appDB takes effect on the
        // next press.
        if (appDB?.is_Vibrating!!) {
            try {
                val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            } catch (e: NullPointerException) {
            }
        }
        try {
            // The manufacturer string is compared ignoring case, so "htc" and "HTC" both take the
            // compat path; every other device uses the platform ConsumerIrManager.
            if (Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                getConsumerIrManagerCompat(this)
                    ?.transmit(frequency, getTransmission(code, frequency))
            } else {
                getConsumerIRService(this)?.transmit(
                    frequency,
                    getTransmission(code, frequency)
                )
            }
        } catch (e: Exception) {
            // Any exception from creating the manager, converting the counts or transmitting ends
            // here and is only logged, so a failed send leaves the screen as it was.
            Log.d("getTransmission", "transmitIR: " + e.printStackTrace())


        }
    }

    /**
     * Keeps the ad currently on screen so that it can be destroyed when a newer ad replaces it or
     * when the activity is destroyed.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Releases the held native ad before the superclass teardown, and clears the reference so a
     * late callback cannot destroy it twice.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroy()
    }

    /**
     * Fills the ad frame with an animated placeholder while refreshAd waits for an ad. It must run
     * first, because the failure callback in refreshAd hides shimmerFrameLayoutNative with !!.
     */
    private fun initShimmerNative() {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        shimmerNative =
            inflater?.inflate(
                R.layout.shimmer_layout_native,
                null
            ) as RelativeLayout
        shimmerFrameLayoutNative =
            shimmerNative!!.findViewById(R.id.shimmer_layout)

        // Clearing the frame first keeps at most one placeholder in it if this runs more than
        // once.
        binding.flAdplaceholder.removeAllViews()
        binding.flAdplaceholder.addView(shimmerNative)
        shimmerFrameLayoutNative!!.startShimmer()
    }

    private fun refreshAd() {
        // The ad unit id comes from appDB, so appDB must already be assigned when this runs.
        val builder = AdLoader.Builder(this, appDB!!.admobNative)
        builder.forNativeAd { unifiedNativeAd ->
            if (isDestroyed) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Destroys any ad already shown before storing the new one, so only one loaded ad is
            // held at a time.
            if (nativeAd != null) {
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd
            val adView: NativeAdView =
                inflater.inflate(
                    R.layout.unified_native_yellow,
                    null
                ) as NativeAdView
            populateNativeAdExit(nativeAd!!, adView)
            // Removing all views drops the shimmer placeholder, so the ad view becomes the frame's
            // only child.
            binding.flAdplaceholder.removeAllViews()
            binding.flAdplaceholder.addView(adView)
        }

        // Video ads start muted.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // On failure both the shimmer and the whole ad frame are hidden, so no empty ad
                // space remains on screen.
                shimmerFrameLayoutNative!!.visibility = View.GONE
                binding.flAdplaceholder.visibility = View.GONE
                super.onAdFailedToLoad(loadAdError)
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Binds each asset view by id and hides the ones the ad lacks with INVISIBLE, which keeps
     * their space in the layout. setNativeAd is called last, after every asset view is registered.
     */
    private fun populateNativeAdExit(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        (adView.headlineView as TextView).text = nativeAd.headline

        if (nativeAd.body == null) {
            // The layout must contain every id looked up above; a missing id leaves the view null
            // and the !! here throws.
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            val advertiserView: TextView = adView.advertiserView as TextView
            advertiserView.text = nativeAd.advertiser
            adView.advertiserView!!.visibility = View.VISIBLE
        }

        if (nativeAd.mediaContent == null) {
            adView.mediaView!!.visibility = View.INVISIBLE
        } else {
            (adView.mediaView as MediaView).setMediaContent(nativeAd.mediaContent!!)
            adView.mediaView!!.visibility = View.VISIBLE
        }

        // When a call to action is present, its text is set but its visibility is left as the
        // layout defines it.
        if (nativeAd.callToAction == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Wires the ten digit buttons, each sending its own code once per press by the same convert,
     * split and send steps as the other buttons.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch1)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn2.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch2)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn3.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch3)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn4.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch4)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn5.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch5)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn6.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch6)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn7.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch7)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn8.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch8)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn9.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch9)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }
        binding.dialpad.btn0.setOnClickListener {
            val pattern = MyConsumerIrManagerBase.hex2dec(ch0)
            transmitIR(pattern.substringAfter(','), pattern.substringBefore(',').toInt())
        }

    }

    /**
     * Set by a volume tap; the volume repeat tasks keep their own pending flag. Its setter is
     * private to this class.
     */
    var fingerDown = true
        private set
    /**
     * A single IRDialog serves both the no-emitter check in onCreate and the power button.
     */
    private var alert = IRDialog()

    /**
     * Holds no state: each showDialog call builds a new dialog, so repeated calls can stack
     * several dialogs on top of each other.
     */
    class IRDialog {
        fun showDialog(context: Context?) {
            // A null context throws here before any dialog is created.
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back and outside taps cannot close it; the continue button is the only way out.
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_noir_dialog)
            // A transparent window background lets the custom layout's own shape show without the
            // default frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val btnContinue = dialog.findViewById<Button>(R.id.btnContinue)
            // Dismisses the dialog and starts MainActivity from the given context without
            // finishing the calling activity.
            btnContinue.setOnClickListener {
                dialog.dismiss()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            dialog.show()
        }
        // The handler IrDialogClickListener/IRDialogClickListener call for this screen's continue button.
        companion object {
            /**
             * JvmStatic exposes the method as a static member of IRDialog, so Java callers need no
             * Companion reference.
             */
            @JvmStatic
            fun dismissAndOpenMain(context: android.content.Context, dialog: android.app.Dialog, view: android.view.View) {
                // All the work is done by ViewHelper.dismissAndStartActivity, which receives the
                // dialog, the literal text "$dialog" (the backslash keeps it from being
                // interpolated), the context and MainActivity as the target class. The view
                // parameter is not used.
                clicks.ViewHelper.dismissAndStartActivity(dialog, "\$dialog", context, com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity::class.java)
            }
        }
    }

}
