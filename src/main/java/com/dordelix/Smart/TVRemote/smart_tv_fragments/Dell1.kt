/*
 * A fragment that works as an infrared remote for one TV model: it inflates the shared remote
 * layout, gives each button a DellClickListener with its own integer id, and keeps one code string
 * per key as a field. The static helpers in the companion object take a Dell1 instance and run the
 * chosen code through RemoteCommands.hexToDecimal. They hand the result, the comma separator, the
 * fragment and the first comma's index to RemoteSender.sendToDell1. transmit turns a
 * comma-separated list of cycle counts into microsecond durations and sends them through the
 * platform ConsumerIrManager, or through ConsumerIrManagerCompat on HTC devices. onCreateView must
 * run first, since binding and appDB are only set there.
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

import app.clicklisteners.RemoteSender
import app.clicks.DeviceClickListener
import clicks.DellClickListener
import app.util.RemoteCommands

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding
import com.dordelix.Smart.TVRemote.smart_tv_htc.ConsumerIrManagerCompat
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared

/**
 * Two pieces of toggle state, isPower and mutedd, are flipped by the companion helpers on each
 * press. They live on the instance and are not saved anywhere in this class, so a recreated
 * fragment starts again from their initial values.
 */
class Dell1 : Fragment() {
    /**
     * Loaded once in onCreateView from app_dbShared.getproductBought, and null until then.
     */
    private var paid: Boolean? = null
    /**
     * Set only by onCreateView. toggleDialpad and listenersChannel read it, so calling either
     * before the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityMainRemoteBinding
    /**
     * Starts true, so the first pressPower call takes the else branch and sets it to false. Each
     * later press flips it again.
     */
    private var isPower : Boolean =true
    /**
     * Starts false. toggleMute flips it on every call, so after two presses it is back to false.
     */
    private var mutedd : Boolean =false
    /**
     * Created in onCreateView with the hosting activity. transmit dereferences it with !!, so it
     * must be set before any transmission.
     */
    private var appDB: app_dbShared? = null

    companion object{


        /**
         * Sends the mute field's code on every call and alternates mutedd: false becomes true
         * after sending, and true becomes false before sending. Both branches build and send the
         * string the same way, so the flag changes only its own stored value, not which code goes
         * out.
         */
        @JvmStatic
        fun toggleMute(dell: Dell1, view: View) {
            if(!dell.mutedd){
                val mString: String = RemoteCommands.hexToDecimal(dell.mute,"needed")
                // The index of the first comma is passed along with the string.
                RemoteSender.sendToDell1(
                    mString, ',',
                    dell, mString.indexOf(',')
                )
                dell.mutedd=true
            }
            else{
                dell.mutedd=false
                val mString: String = RemoteCommands.hexToDecimal(dell.mute,"needed")
                RemoteSender.sendToDell1(
                    mString, ',',
                    dell, mString.indexOf(',')
                )
            }
        }

        /**
         * Fragment.startActivity throws IllegalStateException if the fragment is not attached to a
         * host, so this only works while the remote screen is showing.
         */
        @JvmStatic
        fun openMainActivity(dell: Dell1, view: View) {
            dell.startActivity(Intent(dell.context, MainActivity::class.java))
        }

        /**
         * Exactly one branch runs. The dialpad check comes first, so if both pads were visible
         * only the dialpad is hidden, and if neither is visible nothing changes.
         */
        @JvmStatic
        fun toggleDialpad(dell: Dell1, view: View) {
            // Swap between the dialpad and the menu pad
            if (RemoteCommands.getDialpadVisibility(dell.binding.dialpad, "view.dialpad.root") == View.VISIBLE) {
                dell.binding.dialpad.root.visibility = View.GONE
                dell.binding.menus.root.visibility = View.VISIBLE
            } else if (RemoteCommands.getMenuVisibility(dell.binding.menus, "view.menus.root") == View.VISIBLE) {
                dell.binding.menus.root.visibility = View.GONE
                dell.binding.dialpad.root.visibility = View.VISIBLE
            }
        }

        /**
         * Takes only a view and has an empty body. Unlike the other helpers, it receives no Dell1.
         */
        @JvmStatic
        fun doNothing(view: View) {}

        /**
         * Sends buttonAV once and keeps no state. Like the single-shot helpers below, it passes
         * the index of the first comma in the converted string, which is -1 if that string has
         * none.
         */
        @JvmStatic
        fun pressAv(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.buttonAV,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        /**
         * Same pattern as toggleMute but for powerOn and isPower: the flag becomes true after
         * sending when it was false, and false before sending when it was true. The powerOn code
         * goes out in both cases.
         */
        @JvmStatic
        fun pressPower(dell: Dell1, view: View) {
            if(!dell.isPower){
                val mString: String = RemoteCommands.hexToDecimal(dell.powerOn,"needed")
                RemoteSender.sendToDell1(
                    mString, ',',
                    dell, mString.indexOf(',')
                )
                dell.isPower=true
            }
            else{
                dell.isPower=false
                val mString: String = RemoteCommands.hexToDecimal(dell.powerOn,"needed")
                RemoteSender.sendToDell1(
                    mString, ',',
                    dell, mString.indexOf(',')
                )
            }
        }

        /**
         * Sends ch1. pressDial2 through pressDial0 differ only in which chN field they read, so
         * each digit depends on the field named in its own hexToDecimal call.
         */
        @JvmStatic
        fun pressDial1(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch1,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial2(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch2,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial3(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch3,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial4(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch4,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial5(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch5,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial6(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch6,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial7(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch7,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial8(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch8,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial9(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch9,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressDial0(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.ch0,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        /**
         * Sends channelUp. The channel-down and volume helpers that follow each read their own
         * field, with no repeat or hold handling, so one call makes exactly one sendToDell1 call.
         */
        @JvmStatic
        fun pressChannelUp(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.channelUp,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressChannelDown(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.channelDown,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressVolumeUp(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.volumeUp,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressVolumeDown(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.volumeDown,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressChannelList(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.channelList,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        /**
         * pressGreen, pressRed, pressYellow and pressBlue each send the field of the same name.
         * They hold no state and can be called in any order.
         */
        @JvmStatic
        fun pressGreen(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.green,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressRed(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.red,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressYellow(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.yellow,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressBlue(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.blue,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        /**
         * Sends menu. The navigation helpers after it (Ok, Left, Right, Up, Down) read only their
         * code fields and never binding, so they send whether or not the menu pad is currently
         * visible.
         */
        @JvmStatic
        fun pressMenu(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.menu,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressMenuOk(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.menuOk,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressMenuLeft(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.menuLeft,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressMenuRight(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.menuRight,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressMenuUp(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.menuUp,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

        @JvmStatic
        fun pressMenuDown(dell: Dell1, view: View) {
            val mString: String = RemoteCommands.hexToDecimal(dell.menuDown,"needed")
            RemoteSender.sendToDell1(
                mString, ',',
                dell, mString.indexOf(',')
            )
        }

    }


    /**
     * Each key code below is a string of comma-separated four-character words made of hex digits,
     * read by the companion helper of the matching name. They are private, but the companion
     * object can reach them because it may access its outer class's private members. The raw
     * strings contain letters such as D, which getTransmission's toInt would reject, so they
     * cannot go to getTransmission as written. The helpers pass them through
     * RemoteCommands.hexToDecimal first.
     */
    private var powerOn="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,09DD"
    private var mute="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0020,09DD"
    private var buttonAV="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,0010,0010,0010,0010,09DD"
    private var ch1="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0010,0020,09DD"
    private var ch2="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0020,0020,0010,09CD"
    private var ch3="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0020,0010,0010,09DD"
    private var ch4="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,0010,0010,09CD"
    private var ch5="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0020,09DD"
    private var ch6="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0020,0010,09CD"
    private var ch7="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,09DD"
    private var ch8="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,09CD"
    private var ch9="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,09DD"
    private var ch0="0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,09CD"
    private var index="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0020,09DD"
    private var channelList="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,09CD"
    private var volumeUp="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,09DD"
    private var volumeDown="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,09CD"
    private var channelUp="0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,09CD"
    private var channelDown="0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,09DD"
    private var menu="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,0010,0010,09CD"
    private var menuOk="0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,09CD"
    private var menuLeft="0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,0010,0010,09CD"
    private var menuRight="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0020,09DD"
    private var menuUp="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0020,0010,09CD"
    private var menuDown="0000,0073,0000,0022,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,09DD"
    private var red="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0010,0010,0020,09DD"
    private var green="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0020,0010,09CD"
    private var yellow="0000,0073,0000,0021,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0020,0020,0010,0010,09DD"
    private var blue="0000,0073,0000,0023,0060,0020,0010,0010,0010,0010,0010,0020,0010,0020,0030,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0010,0020,0010,0010,0010,0010,0020,0010,0010,0010,09CD"


    /**
     * Asks RemoteCommands.getSystemServiceChecked for Context.CONSUMER_IR_SERVICE and casts the
     * result. The cast is to a non-null type, so it throws if the call returns null or some other
     * type. When this is called from transmit, that exception lands in transmit's catch.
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
     * Returns null when ConsumerIrManagerCompat.createInstance returns null. Otherwise it calls
     * start on the new instance before returning it. transmit calls this on every HTC send, so
     * each transmission creates and starts a fresh instance.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val sConsumerIrManager = ConsumerIrManagerCompat.createInstance(context) ?: return null
        sConsumerIrManager.start()
        return sConsumerIrManager
    }

    /**
     * Converts a comma-separated list of carrier cycle counts into the microsecond durations that
     * ConsumerIrManager.transmit expects. period is one carrier cycle in whole microseconds, found
     * by integer division: at 38000 Hz, 1000000 / 38000 = 26, so a token "32" becomes 32 × 26 =
     * 832. Tokens are read with toInt, so each must be a base-10 integer: a token like "09DD"
     * throws NumberFormatException, and a frequency of 0 throws ArithmeticException.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val period = 1000000 / frequency
        val transmissionArray = transmission.split(",");
        val intArray = IntArray(transmissionArray.size)
        for (i in transmissionArray.indices) {
            // Empty tokens, such as the one produced by a trailing comma, are skipped and leave 0
            // in their slot. The array length therefore always equals the token count.
            if (transmissionArray[i] != "") {
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    transmissionArray[i],
                    " ",
                    "countArrayasd"
                )
                // Int multiplication wraps without an error if token × period exceeds
                // 2,147,483,647.
                intArray[i] = transmissionArray[i].toInt() * period
            }
        }
        return intArray
    }




    private var fingerDown=true
    /**
     * Wires the ten dialpad digit buttons with ids 20 to 29, in the order 1 to 9 then 0.
     * onCreateView uses 0 to 19, so every DellClickListener id in this fragment is distinct. It
     * needs binding, so it runs from onCreateView after inflation.
     */
    fun listenersChannel() {
        binding.dialpad.btn1.setOnClickListener(DellClickListener(this,20))
        binding.dialpad.btn2.setOnClickListener(DellClickListener(this,21))
        binding.dialpad.btn3.setOnClickListener(DellClickListener(this,22))
        binding.dialpad.btn4.setOnClickListener(DellClickListener(this,23))
        binding.dialpad.btn5.setOnClickListener(DellClickListener(this,24))
        binding.dialpad.btn6.setOnClickListener(DellClickListener(this,25))
        binding.dialpad.btn7.setOnClickListener(DellClickListener(this,26))
        binding.dialpad.btn8.setOnClickListener(DellClickListener(this,27))
        binding.dialpad.btn9.setOnClickListener(DellClickListener(this,28))
        binding.dialpad.btn0.setOnClickListener(DellClickListener(this,29))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Passing true would give the view a parent twice, and adding it would
        // then fail.
        binding = ActivityMainRemoteBinding.inflate(inflater, container, false)
        appDB = app_dbShared(activity)
        // appDB was assigned on the previous line, so this !! cannot fail.
        paid = appDB!!.getproductBought()

        // Ids used here: power 0, menuRight 1, menuUp 2, menuDown 3, menuOk 4, mute 5, AV 6,
        // channel list 7, green 8, red 9, yellow 10, home 11, blue 12, dialpad toggle 13, channel
        // up and down 14 and 15, volume up and down 16 and 17, menu open 18, menuLeft 19. The
        // numbering does not follow layout order, so check this list before giving a new button an
        // id.
        binding.power.setOnClickListener(DellClickListener(this,0))
        binding.home.setOnClickListener(DellClickListener(this,11))
        // This 7 goes to DeviceClickListener, a different class with no fragment reference, not to
        // the DellClickListener that also receives 7 for channelList.
        binding.apps.setOnClickListener(DeviceClickListener(7))
        binding.dialpada.setOnClickListener(DellClickListener(this,13))
        binding.channelUp.setOnClickListener(DellClickListener(this,14))
        binding.channelDown.setOnClickListener(DellClickListener(this,15))
        binding.volumeUp.setOnClickListener(DellClickListener(this,16))
        binding.volumeDown.setOnClickListener(DellClickListener(this,17))
        binding.MenuOpen.setOnClickListener(DellClickListener(this,18))
        // The menu pad and the dialpad both get listeners at creation, even though toggleDialpad
        // hides one of them. A GONE view receives no clicks, so only the visible pad responds.
        binding.menus.menuLeft.setOnClickListener(DellClickListener(this,19))
        binding.menus.menuRight.setOnClickListener(DellClickListener(this,1))
        binding.menus.menuUp.setOnClickListener(DellClickListener(this,2))
        binding.menus.menuDown.setOnClickListener(DellClickListener(this,3))
        binding.menus.menuOk.setOnClickListener(DellClickListener(this,4))
        binding.muteBtn.setOnClickListener(DellClickListener(this,5))
        binding.buttonAv.setOnClickListener(DellClickListener(this,6))
        binding.channelList.setOnClickListener(DellClickListener(this,7))
        binding.greenBtn.setOnClickListener(DellClickListener(this,8))
        binding.redBtn.setOnClickListener(DellClickListener(this,9))
        binding.yellowBtn.setOnClickListener(DellClickListener(this,10))
        binding.blueBtn.setOnClickListener(DellClickListener(this,12))

        listenersChannel()

        return binding.root
    }



    /**
     * Sends one IR pattern at the given carrier frequency. When Build.MANUFACTURER contains "HTC"
     * (a case-sensitive match), it goes through ConsumerIrManagerCompat, and otherwise through the
     * platform ConsumerIrManager. Any exception inside the try, including a parse failure in
     * getTransmission or a missing host in requireActivity, is printed and the call returns
     * normally, so callers get no signal that nothing was sent.
     */
    fun transmit(code: String, frequency: Int) {
        // This is read before the try block, so if appDB is still null the !! throws
        // NullPointerException to the caller instead of reaching the catch below.
        val isVibrating: Boolean = appDB?.getIs_Vibrating()!!
        try {
            if (Build.MANUFACTURER.contains("HTC")) {
                val consumerIrManagerCompat = getConsumerIrManagerCompat(activity)
                // If createInstance returned null, the safe call skips the send without raising
                // any error.
                consumerIrManagerCompat?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment has no host, and
                // the catch below absorbs it.
                getConsumerIRService(requireActivity())?.transmit(
                    frequency,
                    getTransmission(code,frequency)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
