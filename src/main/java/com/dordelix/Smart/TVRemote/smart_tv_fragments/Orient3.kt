/*
 * Turns a Fragment into an infrared TV remote: onCreateView inflates the remote layout, then gives
 * each button a click listener that calls a matching handler in the companion object. Every
 * handler except the home, apps and panel-switch ones passes one fixed IntArray pattern, plus the
 * shared frequency, to transmit. transmit then chooses between the HTC compat manager and the
 * system ConsumerIrManager by manufacturer. The power and mute handlers also flip in-memory flags,
 * and switchDialpadMenus swaps which of two included panels is shown. binding and tinyDB are only
 * set in onCreateView, so every click path relies on that having run first.
 */
package com.dordelix.Smart.TVRemote.smart_tv_fragments

import android.annotation.TargetApi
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

/**
 * Holds one pattern array per remote key as a field; the companion handlers read those fields
 * through the fragment passed to them and hand them to transmit.
 */
class Orient3 : Fragment() { //تعريف الفراجمنت الاوريانت الثالث 
    /**
     * Assigned in onCreateView; being lateinit, any read before that, such as calling
     * listenersChannel or switchDialpadMenus early, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainRemoteBinding  // ربط الفيوبايند المعرف لكل تصميم على حود
    /**
     * Created in onCreateView from the host activity; transmit reads the vibration setting through
     * it, so it must be set before any key is pressed.
     */
    private var tinyDB: app_dbShared? = null //تعريف الدي بي
    /**
     * Starts true, so the first power press takes the else branch in togglePower and records the
     * screen as off; the value lives only in this fragment instance and is not saved anywhere.
     */
    private var isPower = true // حالة ما اذ كنت تم على تشغيل الشاشة ام ايقاف
    /**
     * Filled from tinyDB in onCreateView; null before that, or whenever tinyDB itself is null.
     */
    private var paid: Boolean? = null // هل تم شراء النسخة المدفوعة
    private var fingerDown = true

    /**
     * Carrier frequency in hertz that every handler passes to transmit, so all keys below share
     * one carrier.
     */
    private val frequency = 38400 //تردد الإشارة
    
    /**
     * Each key pattern is a list of alternating on and off durations in microseconds, starting
     * with an on burst, as ConsumerIrManager.transmit expects; ch1 to ch9 and ch0 are sent
     * unchanged by sendChannel1 to sendChannel9 and sendChannel0.
     */
    private val ch1 = intArrayOf(8900, 4550, 550, 600, 550, 600, 500, 650, 550, 600, 500, 650, 500, 600, 550, 600, 550, 600, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 1700, 500, 1700, 550, 600, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 600, 500, 1700, 500, 650, 500, 1700, 550, 1650, 550, 600, 550, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 500)
    private val ch2 = intArrayOf(8900, 4550, 550, 600, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1650, 550, 1700, 550, 1650, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 600, 550, 1700, 500, 1700, 500, 650, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 1700, 550, 600, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500)
    private val ch3 = intArrayOf(8900, 4550, 550, 600, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 1650, 550, 1700, 500, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 1700, 550)
    private val ch4 = intArrayOf(8950, 4500, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 600, 550, 1700, 500, 1700, 500, 650, 550, 600, 500, 650, 500, 600, 550, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 650, 500, 1700, 500, 650, 550, 1650, 500)
    private val ch5 = intArrayOf(8900, 4450, 650, 600, 500, 650, 550, 600, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 1700, 500, 1700, 550, 600, 500, 1700, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 1650, 550, 600, 550, 1650, 550, 1700, 500, 1700, 500)
    private val ch6 = intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500)
    private val ch7 = intArrayOf(8950, 4500, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 1700, 550, 1700, 500, 600, 550, 600, 550, 1700, 500, 1700, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 600, 500, 650, 500, 1700, 550, 1650, 550, 600, 550, 1700, 500)
    private val ch8 = intArrayOf(8950, 4550, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 500, 650, 550, 1650, 550, 1700, 500, 600, 550, 1700, 500, 1700, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500)
    private val ch9 = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 550, 600, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500, 600, 550, 1700, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 650, 500, 600, 550, 1700, 500, 650, 500, 600, 550, 1700, 500, 1700, 550, 1650, 550, 1650, 550)
    private val ch0 = intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 650, 500, 600, 550, 1700, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500)

    /**
     * Sent by sendIndex when the index item is clicked.
     */
    private val index = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 550, 600, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550)
    /**
     * Sent by sendChannelList when the channel list button is clicked.
     */
    private val channelList = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 1650, 550, 1700, 550, 600, 500, 1700, 500, 1700, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 1700, 550, 1650, 550, 600, 550, 1700, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550)

    /**
     * Records whether the last mute press is taken to have muted the TV; starts false, is flipped
     * on each press, and is read only by toggleMute.
     */
    private var mutedd = false
    /**
     * toggleMute sends this same array in both states, so one code serves for muting and unmuting.
     */
    private val mute = intArrayOf(8950, 4500, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 650, 500, 1700, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 1700, 500, 1700, 550, 1650, 550, 1650, 550)

    private val buttonAV =intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 550, 600, 550, 600, 500, 1700, 550, 600, 550, 1650, 550, 600, 550, 1700, 500, 650, 500, 1700, 500)
    /**
     * togglePower sends this array whether isPower is true or false.
     */
    private val powerOn = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 550, 600, 500, 1700, 500, 1700, 550, 600, 500, 650, 500, 1700, 550, 1700, 500, 1700, 500, 650, 500, 650, 500, 600, 550, 1700, 500, 1700, 500, 650, 500, 650, 550, 600, 500, 1700, 500, 1700, 500, 1700, 550)
    private val volumeUp = intArrayOf(8950, 4550, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 1700, 550, 600, 500, 650, 500, 1700, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 650, 500, 1700, 500)

    private val volumeDown = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 650, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 600, 550, 1650, 550)

    /**
     * channelUp and channelDown below are sent by the channel rocker handlers of the same names.
     */
    private val channelUp = intArrayOf(8950, 4500, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 550, 1650, 550, 1650, 550, 1700, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 600, 550, 600, 500, 1700, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 600, 550, 1700, 500, 1700, 500, 1700, 550, 1650, 550)

    private val channelDown = intArrayOf(8900, 4550, 500, 650, 550, 600, 500, 650, 550, 600, 500, 600, 550, 600, 550, 600, 550, 600, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 500, 650, 500, 650, 500, 650, 550, 600, 500, 650, 500, 650, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 550)

    /**
     * Sent by sendMenu when the MenuOpen button is clicked.
     */
    private val menu = intArrayOf(8950, 4550, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 550, 1650, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 1700, 550, 1650, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 650, 500, 600, 550, 600, 550, 1700, 500, 1700, 500, 1700, 550, 600, 500, 650, 500, 1700, 500, 1700, 550, 1700, 500)

    private val menuOk = intArrayOf(0)
    /**
     * The four arrow patterns below are sent by the handlers wired to the arrow keys of the
     * included menus layout.
     */
    private val menuRight = intArrayOf(9000, 4500, 550, 600, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 600, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 1700, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 650, 550, 600, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 550, 1650, 500)

    private val menuLeft = intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 600, 550, 600, 500, 650, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500, 650, 500, 1700, 500)

    private val menuUp = intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 550, 600, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 600, 550, 1650, 550, 1650, 550, 650, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 600, 500, 650, 500, 650, 500, 1700, 550, 600, 500, 1700, 550, 600, 550, 600, 500, 1700, 550, 1700, 500, 1700, 500)

    private val menuDown = intArrayOf(8900, 4550, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 600, 550, 600, 550, 600, 550, 1700, 500, 600, 550, 600, 550, 1700, 500, 650, 500, 1700, 500, 1700, 500, 1700, 550, 600, 500, 1700, 550, 1700, 500, 650, 500, 1700, 500)

    /**
     * The four colour key patterns are each sent by the handler named after the colour.
     */
    private val red = intArrayOf(8950, 4500, 550, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 650, 550, 600, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 1700, 500, 650, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 1650, 550, 600, 550, 1700, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 1700, 550, 600, 550, 1650, 550)

    private val green = intArrayOf(8900, 4550, 550, 600, 500, 650, 500, 600, 550, 600, 550, 600, 550, 600, 500, 650, 500, 650, 500, 1700, 500, 1700, 550, 1700, 500, 1700, 500, 1700, 500, 650, 500, 1700, 550, 1700, 500, 1700, 550, 1650, 500, 650, 500, 1700, 500, 1700, 550, 600, 550, 1650, 550, 600, 550, 600, 550, 600, 550, 1650, 550, 600, 550, 600, 550, 1650, 550, 600, 550, 1700, 500)

    private val blue = intArrayOf(8950, 4500, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 650, 500, 600, 550, 600, 550, 1700, 500, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 600, 550, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 500, 650, 500, 650, 500, 650, 500, 650, 500, 1700, 550, 600, 500, 1700, 500, 650, 500, 1700, 500)

    private val yellow = intArrayOf(8900, 4550, 550, 600, 500, 650, 500, 650, 550, 600, 500, 650, 500, 600, 550, 600, 550, 600, 550, 1650, 550, 1700, 500, 1700, 550, 1650, 550, 1650, 550, 600, 550, 1700, 500, 1700, 500, 1700, 550, 1650, 550, 600, 550, 600, 500, 1700, 550, 600, 550, 1650, 550, 600, 550, 600, 550, 600, 550, 1650, 550, 1700, 500, 650, 500, 1700, 500, 650, 500, 1700, 500)


    /**
     * Setup order matters: binding is inflated first because every listener line below reaches its
     * view through binding, and tinyDB is created before any key can be pressed because transmit
     * reads from it.
     */
    override fun onCreateView(//اش كرييت كيو وظيفتها تحديد الفيوابتشايلد و تشغيل على كل تصميم على حودش 
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // container itself.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        // The host activity is passed as the context; the instance is kept for the vibration
        // lookup in transmit.
        tinyDB = app_dbShared(activity)
        paid = tinyDB?.getproductBought()


        // Each lambda passes this fragment and the clicked view to a companion handler, since the
        // companion has no fragment of its own from which to read the pattern fields.
        binding.power.setOnClickListener { togglePower(this, it) }


        binding.home.setOnClickListener { launchMainActivity(this, it) }

        binding.apps.setOnClickListener { doNothing(it) }


        // Swaps the number pad and the arrow menu; switchDialpadMenus describes which states
        // change.
        binding.dialpada.setOnClickListener { switchDialpadMenus(this, it) }

       binding.channelUp.setOnClickListener { sendChannelUp(this, it) }

        binding.channelDown.setOnClickListener { sendChannelDown(this, it) }

        binding.volumeUp.setOnClickListener { sendVolumeUp(this, it) }

        binding.volumeDown.setOnClickListener { sendVolumeDown(this, it) }


       binding.MenuOpen.setOnClickListener { sendMenu(this, it) }

        // The arrow keys sit inside the included menus layout, so they are reached through
        // binding.menus.
        binding.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }

        binding.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }

        binding.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }

        binding.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }

       binding.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }

      binding.muteBtn.setOnClickListener { toggleMute(this, it) }

      binding.buttonAv.setOnClickListener { sendAv(this, it) }

       binding.indexItem.setOnClickListener { sendIndex(this, it) }

      binding.channelList.setOnClickListener { sendChannelList(this, it) }

       binding.greenBtn.setOnClickListener { sendGreen(this, it) }

      binding.redBtn.setOnClickListener { sendRed(this, it) }

        binding.yellowBtn.setOnClickListener { sendYellow(this, it) }

       binding.blueBtn.setOnClickListener { sendBlue(this, it) }

        // The digit keys are wired separately; this call has to stay after binding is assigned.
        listenersChannel()
        // Returning the root hands the inflated layout to the fragment framework to display.
        return binding.root
    }


    /**
     * Wires digits 1 to 9 and 0 of the included dialpad layout to the ten sendChannel handlers; it
     * reads binding, so calling it before onCreateView throws.
     */
    fun listenersChannel() {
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
     * Handlers are private companion functions that take the fragment explicitly; as members of
     * this class's companion they may read its private pattern fields and flags.
     */
    companion object {// دوال الاستجابة لأزرار الريموت


        /**
         * Sends the digit 1 pattern; sendChannel2 to sendChannel0 below do the same with their own
         * arrays.
         */
        private fun sendChannel1(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch1, fragment.frequency)
        }


        private fun sendChannel2(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch2, fragment.frequency)
        }


        private fun sendChannel3(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch3, fragment.frequency)
        }


        private fun sendChannel4(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch4, fragment.frequency)
        }


        private fun sendChannel5(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch5, fragment.frequency)
        }


        private fun sendChannel6(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch6, fragment.frequency)
        }


        private fun sendChannel7(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch7, fragment.frequency)
        }


        private fun sendChannel8(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch8, fragment.frequency)
        }


        private fun sendChannel9(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch9, fragment.frequency)
        }


        private fun sendChannel0(fragment: Orient3, v: View) {
            fragment.transmit(fragment.ch0, fragment.frequency)
        }

        private fun doNothing(v: View) {

        }

        /**
         * Both branches send powerOn and differ only in the flag they store. Starting from true,
         * the first press stores false and the second stores true again, so the flag records the
         * assumed screen state without changing what is sent.
         */
        private fun togglePower(fragment: Orient3, v: View) {//ترسل إشارة التشغيل وتقلب حالة الشاشة

            if (!fragment.isPower) {
         
                fragment.transmit(fragment.powerOn, fragment.frequency)//الجزء الذي يقوم فيه بارسال اشارة الى الشاشة
                fragment.isPower = true
            } else {

                fragment.transmit(fragment.powerOn, fragment.frequency)
                fragment.isPower = false
            }
        }

        /**
         * Builds an explicit Intent from the fragment's context, which is null when the fragment
         * is not attached.
         */
        private fun launchMainActivity(fragment: Orient3, v: View) {//لفتح المناو اكتيفيتي بعد الضغط على الزر
            fragment.startActivity(Intent(fragment.context, MainActivity::class.java))

        }

        private fun sendMenuRight(fragment: Orient3, v: View) {
            fragment.transmit(fragment.menuRight, fragment.frequency)
        }

        private fun sendMenuUp(fragment: Orient3, v: View) {

            fragment.transmit(fragment.menuUp, fragment.frequency)
        }

        private fun sendMenuDown(fragment: Orient3, v: View) {
            fragment.transmit(fragment.menuDown, fragment.frequency)

        }

        private fun sendMenuOk(fragment: Orient3, v: View) {
            fragment.transmit(fragment.menuOk, fragment.frequency)
        }


        /**
         * Both branches send the mute pattern. Starting from false, press one sends and then
         * stores true, and press two stores false and then sends. The differing order has no
         * effect because transmit never reads mutedd.
         */
        private fun toggleMute(
            fragment: Orient3,
            v: View
        ) { //مع كل ضغطه على زر الصوت يتغير الى زر الكلام او نحالة الصمط 
            if (!fragment.mutedd) {
                fragment.transmit(fragment.mute, fragment.frequency)
                fragment.mutedd = true
            } else {
                fragment.mutedd = false
                fragment.transmit(fragment.mute, fragment.frequency)
            }
        }


        private fun sendAv(fragment: Orient3, v: View) {
            fragment.transmit(fragment.buttonAV, fragment.frequency)
        }


        private fun sendIndex(fragment: Orient3, v: View) {//ترسل إشارة زر الفهرس
            fragment.transmit(fragment.index, fragment.frequency)
        }





        private fun sendChannelList(fragment: Orient3, v: View) {
            fragment.transmit(fragment.channelList, fragment.frequency)
        }

        private fun sendGreen(fragment: Orient3, v: View) {
            fragment.transmit(fragment.green, fragment.frequency)
        }

        private fun sendRed(fragment: Orient3, v: View) {
            fragment.transmit(fragment.red, fragment.frequency)
        }


        private fun sendYellow(fragment: Orient3, v: View) {
            fragment.transmit(fragment.yellow, fragment.frequency)
        }

        private fun sendBlue(fragment: Orient3, v: View) {
            fragment.transmit(fragment.blue, fragment.frequency)
        }

        // التبديل بين لوحة الأرقام وقائمة الأسهم
        private fun switchDialpadMenus(
            fragment: Orient3,
            v: View
        ) {
            // Cases: if the dialpad is VISIBLE, it becomes GONE and the menus become VISIBLE.
            // Otherwise, if the menus are VISIBLE, they swap back. If neither is VISIBLE, for
            // example both GONE, a click changes nothing.
            val viewDialPadVisibility = fragment.binding.dialpad.root.visibility

            if (viewDialPadVisibility == View.VISIBLE) {
                fragment.binding.dialpad.root.visibility = View.GONE
                fragment.binding.menus.root.visibility = View.VISIBLE
                // Without this return, the menus just made VISIBLE would be hidden again by the
                // check below, and the click would appear to do nothing.
                return
            }

            val viewDMenusPadVisibility = fragment.binding.menus.root.visibility

            if (viewDMenusPadVisibility == View.VISIBLE) {
                fragment.binding.menus.root.visibility = View.GONE
                fragment.binding.dialpad.root.visibility = View.VISIBLE
            }
        }


        /**
         * Sends channelUp; the neighbouring volume and menu handlers follow the same one-call
         * shape with their own arrays.
         */
        private fun sendChannelUp(fragment: Orient3, v: View) {
            fragment.transmit(fragment.channelUp, fragment.frequency)
        }

        private fun sendChannelDown(fragment: Orient3, v: View) {
            fragment.transmit(fragment.channelDown, fragment.frequency)
        }


        private fun sendVolumeUp(fragment: Orient3, v: View) {
            fragment.transmit(fragment.volumeUp, fragment.frequency)
        }

        private fun sendVolumeDown(fragment: Orient3, v: View) {
            fragment.transmit(fragment.volumeDown, fragment.frequency)
        }


        private fun sendMenu(fragment: Orient3, v: View) {
            fragment.transmit(fragment.menu, fragment.frequency)
        }

        private fun sendMenuLeft(fragment: Orient3, v: View) {
            fragment.transmit(fragment.menuLeft, fragment.frequency)
        }
    }

    /**
     * TargetApi only tells lint that this method is meant for KitKat and later, where
     * ConsumerIrManager exists; it adds no runtime version check.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun getConsumerIRService(context: Context): ConsumerIrManager {//جيب الخدمة من نظام الاندرويد
        // The non-null cast throws if the system returns no service, so on a device without an IR
        // emitter this fails inside the try block of transmit rather than yielding null.
        return context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

    }

    /**
     * Creates a fresh compat instance on every call and starts it only when createInstance returns
     * one; a null result is passed back, and the safe call in transmit then skips sending.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {//ينشئ مدير الأشعة تحت الحمراء لأجهزة HTC ويشغله
        val consumerIrManagerCompat = ConsumerIrManagerCompat.createInstance(context)
        if (consumerIrManagerCompat != null) {
            consumerIrManagerCompat.start()
        }
        return consumerIrManagerCompat
    }


    /**
     * Chooses the sender by manufacturer: a case-sensitive match on HTC in Build.MANUFACTURER uses
     * the compat manager with activity, and any other value uses the system service with
     * requireActivity. Both receive the frequency first and the pattern second.
     */
    fun transmit(code: IntArray, freq: Int) {// ترسل الإشارة عبر مدير HTC أو عبر خدمة النظام
        // Runs before the try block, so it expects tinyDB to have been set by onCreateView and to
        // return a value; anything thrown here is not caught by the handler below.
        val Is_Vibrating = (tinyDB?.getIs_Vibrating()!!)
        try {


            if (Build.MANUFACTURER.contains("HTC")) {
                getConsumerIrManagerCompat(activity)?.transmit(freq, code)

            } else {


                // requireActivity throws if the fragment is not attached; that exception is caught
                // by the catch below, so the click handler returns without sending.
                getConsumerIRService(requireActivity())?.transmit(freq, code)
            }
        } catch (e: java.lang.Exception) {

        }
    }


}
