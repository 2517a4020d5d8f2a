/*
 * Provides an infrared remote screen for one TV code set. onCreateView inflates the remote layout,
 * opens app_dbShared and gives each button a click listener. Each button handler converts one of
 * the companion's hex code strings with RemoteCommands.hexToDecimal. It then hands the decimal
 * string, the separator ',' and the first comma's position to IrCodeSender2.sendTechnika3Code
 * along with this fragment. transmit and getTransmission turn a comma-separated count string into
 * a scaled pattern and send it through the HTC compat manager or the platform ConsumerIrManager.
 * Power and mute keep local toggle flags, and the dialpad button swaps which of two panels is
 * visible.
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
import app.clicks.IrCodeSender2

/**
 * Every listener passes this as the fragment argument to its private handler, so the fields the
 * handlers read and write are always this instance's.
 */
class Technika3 : Fragment() {

    private var fingerDown = true
    /**
     * Created in onCreateView. transmit dereferences it with !! before its try block, so calling
     * transmit before onCreateView throws NullPointerException to the caller.
     */
    private var appDB: app_dbShared? = null
    /**
     * Binding for the remote layout, assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, and the listeners and toggleDialpadMenus reach every
     * panel and button through it.
     */
    lateinit var view: ActivityMainRemoteBinding
    /**
     * Null until onCreateView stores the result of getproductBought.
     */
    private var paid: Boolean? = null
    /**
     * Starts true, so the first power tap takes the else branch of togglePower and sets it to
     * false.
     */
    private var isPower = true
    /**
     * Starts false, so the first mute tap sets it to true. Like isPower, it only counts taps on
     * this instance, and nothing in this class saves or restores it.
     */
    private var mutedd = false

    /**
     * Every handler passes one of these strings through RemoteCommands.hexToDecimal with the tag
     * "needed" before sending, so none is handed to the sender as written here.
     */
    companion object {
        // Define command strings as constants
        private const val POWER_ON = "0000,006D,0022,0002,0157,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0016,0015,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0624,0156,0055,0016,0624"
        //Power
        private const val MUTE = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0015,0040,0015,0040,0015,0016,0015,0040,0015,0015,0016,003F,0016,0621,0156,0055,0016,0621"
        //Mute
        private const val BUTTON_AV = "0000,006E,0022,0002,0154,00AA,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0619,0154,0055,0016,0E32"
        // BUTTON_AV
        private const val CH1 = "0000,006D,0022,0002,0155,00AC,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0016,0015,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0155,0055,0016,0621"
        //CH1
        private const val CH2 = "0000,006E,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,003F,0016,003F,0016,003F,0016,003F,0016,0621,0155,0055,0016,0621"
        //CH2
        private const val CH3 = "0000,006E,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061E,0155,0055,0016,061E"
        //CH3
        private const val CH4 = "0000,006E,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,061E,0155,0055,0016,061E"
        //CH4
        private const val CH5 = "0000,006E,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,061F,0155,0055,0016,061F"
        //CH5
        private const val CH6 = "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,061E,0156,0054,0016,061E"
        //CH6
        private const val CH7 = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,003F,0016,003F,0015,0040,0015,0623,0156,0055,0015,0623"
        //CH7
        private const val CH8 = "0000,006D,0022,0002,0155,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0621"
        //CH8
        private const val CH9 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,0621,0156,0055,0015,0621"
        //CH9
        private const val CH0 = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0620,0156,0055,0016,0620"
        //CH0
        private const val INDEX = "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0016,0015,003F,0016,0015,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,061A,0154,0055,0016,061A"
        //INDEX
        private const val CHANNEL_LIST = "0000,006D,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0620,0156,0055,0016,0620"
        //CHANNEL-LST
        private const val VOLUME_UP = "0000,006E,0022,0002,0155,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,0620,0156,0055,0015,0620"
        //Vol_UP
        private const val VOLUME_DOWN = "0000,006D,0022,0002,0156,00AB,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0622,0157,0055,0015,0622"
        //VOL_DOWN
        private const val CHANNEL_UP = "0000,006D,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0622,0156,0055,0016,0622"
        //CH_UP
        private const val CHANNEL_DOWN = "0000,006D,0022,0002,0157,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0621,0156,0055,0016,0621"
        //CH_DOWN
        private const val MENU = "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0015,0040,0015,0016,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0619,0155,0055,0015,0619"
        //MENU
        private const val MENU_OK = "0000,006D,0022,0002,0156,00AB,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0622,0156,0055,0016,0E43"
        //MENU_OK
        private const val MENU_LEFT = "0000,006E,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,061C,0155,0055,0016,061C"
        //MENU_LEFT
        private const val MENU_RIGHT = "0000,006E,0022,0002,0156,00AB,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,061E,0155,0055,0016,061E"
        //MENU_RIGHT
        private const val MENU_UP = "0000,006E,0022,0002,0156,00AB,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,061F,0155,0055,0015,0E3F"
        //MENU_UP
        private const val MENU_DOWN = "0000,006E,0022,0002,0156,00AB,0015,0016,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0015,0016,003F,0016,0015,0016,003F,0016,0015,0015,0040,0015,061E,0155,0055,0016,061E"
        //MENU_DOWN
        private const val RED = "0000,006E,0022,0002,0153,00AA,0016,0015,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0016,0015,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0618,0154,0055,0015,0618"
        //RED
        private const val GREEN = "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0040,0015,0015,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0619,0155,0055,0015,0619"
        //GREEN
        private const val BLUE = "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0040,0015,0015,0016,003F,0016,003F,0016,003F,0016,0015,0016,003F,0016,0015,0015,0016,0015,0040,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,003F,0016,0619,0154,0055,0016,0619"
        //BLUE
        private const val YELLOW = "0000,006E,0022,0002,0154,00AA,0016,0015,0016,0015,0015,0015,0016,0015,0016,0015,0015,0016,0015,0015,0016,0015,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,003F,0016,0015,0015,0015,0016,0015,0016,0015,0015,0040,0015,0015,0016,0015,0016,003F,0016,0015,0015,0040,0015,0040,0015,0040,0015,0015,0016,003F,0016,003F,0016,0015,0016,003F,0016,0619,0155,0055,0015,0619"
        //YELLOW
    }

    /**
     * Fetches the platform infrared service through RemoteCommands.getSystemServiceChecked.
     * transmit uses it on every device whose manufacturer is not HTC.
     */
    fun getConsumerIRService(context: Context): ConsumerIrManager {
        // The cast throws if the returned value is null or not a ConsumerIrManager. Inside
        // transmit that lands in its catch and is only printed.
        return RemoteCommands.getSystemServiceChecked(
            context, "context", Context.CONSUMER_IR_SERVICE,
            "null cannot be cast to non-null type android.hardware.ConsumerIrManager"
        ) as ConsumerIrManager
    }

    /**
     * Creates and starts a fresh compat manager on every call, so each HTC transmit builds a new
     * instance. The context may be null and is passed on as is.
     */
    fun getConsumerIrManagerCompat(context: Context?): ConsumerIrManagerCompat? {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        // start runs only when createInstance returned an instance. A null result is passed back
        // unchanged, and transmit then skips the send.
        compat?.start()
        return compat
    }

    /**
     * Turns comma-separated decimal counts into a transmit pattern by multiplying each count by
     * 1000000 / frequency. The result always has one entry per field, empty fields included.
     */
    fun getTransmission(transmission: String, frequency: Int): IntArray {
        val microsecond = 1000000
        // Integer division truncates. For example, frequency 38000 gives 26 (26.3 dropped) and 36000
        // gives 27 (27.7 dropped). Frequency 0 throws ArithmeticException. Any frequency above 1000000
        // gives 0, which makes every entry 0. A negative frequency makes every entry negative.
        val period = microsecond / frequency
        // Splitting on "," keeps empty fields, including one after a trailing comma.
        val countArray = transmission.split(*arrayOf(",")).toTypedArray()
        val transmitPattern = IntArray(countArray.size)
        for (i in transmitPattern.indices) {
            // A new IntArray is all zeros, so an empty field leaves its slot at 0. For example,
            // "10,,20" at 38000 gives period 26 and the result [260, 0, 520].
            if (countArray[i] != "") {

                // Logging happens before parsing, so a field that fails to parse still shows up in
                // the log.
                RemoteCommands.logDebug(
                    "getTransmissionPulses:  ",
                    countArray[i], " ", "countArrayasd"
                )

                // toInt reads decimal only and throws NumberFormatException on anything else, such
                // as spaces or hex letters as in "00AB". That is why the companion's hex strings
                // must be converted before they reach this method.
                transmitPattern[i] = countArray[i].toInt()
                // Int multiplication wraps silently on overflow. At period 26, any count above
                // 82595524 yields a wrong, possibly negative, entry.
                transmitPattern[i] *= period
            }
        }
        // The length always equals the field count. An empty input splits into one empty field and
        // returns [0].
        return transmitPattern
    }

    /**
     * frequency is used twice: as the carrier frequency passed to transmit and as the divisor for
     * scaling the counts. Both therefore always get the same value.
     */
    fun transmit(code: String, frequency: Int) {
        // The vibration flag is read but no vibration is triggered
        if (!appDB?.is_Vibrating!!) {
        }
        // The manufacturer check, the service lookup and getTransmission's parse or division
        // errors all sit inside this try.
        try {
            // The comparison ignores case, so "htc" and "HTC" both take the compat path. Every
            // other manufacturer uses the platform service.
            if (android.os.Build.MANUFACTURER.equals("HTC", ignoreCase = true)) {
                // activity is null when the fragment is detached. The safe call on the result
                // skips the send without any error if no compat instance comes back.
                val irManager = getConsumerIrManagerCompat(activity)
                irManager?.transmit(frequency, getTransmission(code, frequency))
            } else {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // and the catch below absorbs it.
                val irManager = getConsumerIRService(requireActivity())
                // getTransmission is evaluated before transmit runs, so a parse or division error
                // stops the send before the hardware is used.
                irManager.transmit(frequency, getTransmission(code, frequency))
            }
        } catch (e: Exception) {
            // The exception is only printed to standard error and transmit returns normally, so
            // the caller cannot tell a failed send from a successful one.
            e.printStackTrace()
        }
    }

    // Toggles the power state; the same code is sent either way
    private fun togglePower(fragment: Technika3, view: View?) {
        // Because isPower starts true, the first tap lands in the else branch. After that, taps
        // alternate between the two branches.
        if (!fragment.isPower) {

            // indexOf gives the first comma's position in the converted string, not in POWER_ON,
            // and gives -1 if the converted string has no comma.
            val decimalResult =
                RemoteCommands.hexToDecimal(POWER_ON, "needed")
            IrCodeSender2.sendTechnika3Code(
                decimalResult,
                ',',
                fragment,
                decimalResult.indexOf(',')
            )
            // Here the flag flips after the send call, while the else branch flips it before. If
            // sendTechnika3Code throws, only the else branch has already changed the flag.
            fragment.isPower = true
        } else {
            fragment.isPower = false
            val decimalResult =
                RemoteCommands.hexToDecimal(POWER_ON, "needed")
            IrCodeSender2.sendTechnika3Code(
                decimalResult,
                ',',
                fragment,
                decimalResult.indexOf(',')
            )
        }
    }

    // Toggles the mute state; the same code is sent either way
    private fun toggleMute(fragment: Technika3, view: View?) {
        // mutedd starts false, so the first tap sets it true and the second sets it false. MUTE
        // goes out on each tap.
        if (!fragment.mutedd) {
            val decimalResult =
                RemoteCommands.hexToDecimal(MUTE, "needed")
            IrCodeSender2.sendTechnika3Code(
                decimalResult,
                ',',
                fragment,
                decimalResult.indexOf(',')
            )
            fragment.mutedd = true
        } else {
            // As in togglePower, this branch changes the flag before sending, while the other
            // branch changes it after.
            fragment.mutedd = false
            val decimalResult =
                RemoteCommands.hexToDecimal(MUTE, "needed")
            IrCodeSender2.sendTechnika3Code(
                decimalResult,
                ',',
                fragment,
                decimalResult.indexOf(',')
            )
        }
    }

    /**
     * Starts MainActivity from the fragment's context with a plain Intent. Nothing here removes or
     * finishes this fragment.
     */
    private fun openMainActivity(fragment: Technika3, view: View?) {
        // Create an Intent to start MainActivity
        val intent = Intent(fragment.context, MainActivity::class.java)

        // Start the MainActivity
        fragment.startActivity(intent)
    }

    /**
     * Every send handler in this class has this shape: convert one constant, send it once, change
     * no state.
     */
    private fun sendMenuUp(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(MENU_UP, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }


    /**
     * Swaps the dialpad and menus panels. If the dialpad is VISIBLE, it is hidden and the menus
     * shown. Otherwise, if the menus are VISIBLE, the reverse happens. If neither is VISIBLE,
     * nothing changes.
     */
    private fun toggleDialpadMenus(fragment: Technika3, view: View?) {
        // The helper reads the dialpad panel's visibility under the label "view.dialpad.root". The
        // writes below set root.visibility directly.
        val dialpadVisibility = RemoteCommands.getDialpadVisibility(fragment.view.dialpad, "view.dialpad.root")
        if (dialpadVisibility == View.VISIBLE) {
            fragment.view.dialpad.root.visibility = View.GONE
            fragment.view.menus.root.visibility = View.VISIBLE
        } else {
            // The menus' visibility is read only when the dialpad is not VISIBLE, so INVISIBLE and
            // GONE both count as hidden for the dialpad here.
            val menusVisibility = RemoteCommands.getMenuVisibility(fragment.view.menus, "view.menus.root")
            if (menusVisibility == View.VISIBLE) {
                fragment.view.menus.root.visibility = View.GONE
                fragment.view.dialpad.root.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Bound to buttonAv in onCreateView. It sends BUTTON_AV and touches no flags.
     */
    private fun sendAv(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(BUTTON_AV, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Reached through the menus panel, so it can only be tapped while toggleDialpadMenus has that
     * panel showing.
     */
    private fun sendMenuRight(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(MENU_RIGHT, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to dialpad.btn0 by listenersChannel, so it only fires after onCreateView has run and
     * while the dialpad panel is showing.
     */
    private fun sendDigit0(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH0, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to blueBtn. The four colour handlers differ only in the constant they convert.
     */
    private fun sendBlue(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(BLUE, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }



    /**
     * Bound to yellowBtn, a direct field of the main binding, so toggleDialpadMenus never changes
     * its visibility.
     */
    private fun sendYellow(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(YELLOW, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to redBtn in onCreateView.
     */
    private fun sendRed(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(RED, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to greenBtn in onCreateView.
     */
    private fun sendGreen(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(GREEN, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }


    /**
     * Bound to menus.menuOk, so like the other arrow handlers it needs the menus panel to be
     * showing.
     */
    private fun sendMenuOk(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(MENU_OK, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }



    /**
     * Bound to menus.menuLeft.
     */
    private fun sendMenuLeft(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(MENU_LEFT, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to menus.menuDown.
     */
    private fun sendMenuDown(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(MENU_DOWN, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }


    /**
     * Bound to MenuOpen, a direct field of the main binding rather than of either panel, so
     * toggleDialpadMenus never changes its visibility.
     */
    private fun sendMenu(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(MENU, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to channelList in onCreateView.
     */
    private fun sendChannelList(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CHANNEL_LIST, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * The digit handlers are declared out of numeric order. listenersChannel is where each button
     * is paired with its CH constant.
     */
    private fun sendDigit2(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH2, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    private fun sendDigit3(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH3, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    private fun sendDigit5(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH5, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    private fun sendDigit6(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH6, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    private fun sendDigit8(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH8, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    private fun sendDigit9(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH9, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }



    /**
     * Bound to dialpad.btn4, sending CH4.
     */
    private fun sendDigit4(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH4, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to dialpad.btn7, sending CH7.
     */
    private fun sendDigit7(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH7, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to dialpad.btn1, sending CH1.
     */
    private fun sendDigit1(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CH1, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }



    /**
     * Only click listeners are attached, so each tap sends exactly one code, and holding the
     * button sends nothing more.
     */
    private fun sendChannelDown(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CHANNEL_DOWN, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }


    /**
     * Bound to channelUp. Like channelDown, it sends one code per click.
     */
    private fun sendChannelUp(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(CHANNEL_UP, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to volumeUp. One click sends one code, with no repeat while held.
     */
    private fun sendVolumeUp(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(VOLUME_UP, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }

    /**
     * Bound to volumeDown, with the same one-code-per-click behaviour as volumeUp.
     */
    private fun sendVolumeDown(fragment: Technika3, view: View?) {
        val decimalResult =
            RemoteCommands.hexToDecimal(VOLUME_DOWN, "needed")
        IrCodeSender2.sendTechnika3Code(
            decimalResult,
            ',',
            fragment,
            decimalResult.indexOf(',')
        )
    }


    /**
     * Attaches the ten dialpad digit listeners. It reads the binding, so it must run after view is
     * assigned, which onCreateView does first. Calling it again replaces the listeners rather than
     * adding more, since setOnClickListener keeps one listener per view.
     */
    fun listenersChannel() {

        view.dialpad.btn1.setOnClickListener { sendDigit1(this, it) }
        view.dialpad.btn2.setOnClickListener { sendDigit2(this, it) }
        view.dialpad.btn3.setOnClickListener { sendDigit3(this, it) }
        view.dialpad.btn4.setOnClickListener { sendDigit4(this, it) }
        view.dialpad.btn5.setOnClickListener { sendDigit5(this, it) }
        view.dialpad.btn6.setOnClickListener { sendDigit6(this, it) }
        view.dialpad.btn7.setOnClickListener { sendDigit7(this, it) }
        view.dialpad.btn8.setOnClickListener { sendDigit8(this, it) }
        view.dialpad.btn9.setOnClickListener { sendDigit9(this, it) }
        view.dialpad.btn0.setOnClickListener { sendDigit0(this, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The layout is inflated without attaching to container because the returned root is
        // attached by the fragment manager. The binding must exist before any listener below is
        // set.
        view = ActivityMainRemoteBinding.inflate(inflater, container, false)

        // activity is the host at this point in onCreateView and is what app_dbShared is built
        // from.
        appDB = app_dbShared(activity)
        // appDB was assigned on the line above, so the !! cannot fail here.
        paid = appDB!!.getproductBought()
        // Power button listener
        view.power.setOnClickListener { togglePower(this, it) }

        // Home opens MainActivity through openMainActivity and sends no infrared code.
        view.home.setOnClickListener { openMainActivity(this, it) }
        // The apps button has no action
        view.apps.setOnClickListener { }

        // dialpada is the toggle button, a separate view from the dialpad panel it shows and
        // hides.
        view.dialpada.setOnClickListener { toggleDialpadMenus(this, it) }


        // Channel and volume buttons sit on the main binding and stay tappable whichever panel is
        // showing.
        view.channelUp.setOnClickListener { sendChannelUp(this, it) }

        view.channelDown.setOnClickListener { sendChannelDown(this, it) }

        view.volumeUp.setOnClickListener { sendVolumeUp(this, it) }

        view.volumeDown.setOnClickListener { sendVolumeDown(this, it) }

        view.MenuOpen.setOnClickListener { sendMenu(this, it) }

        // The arrow and OK buttons live inside the menus panel binding, so they stop receiving
        // clicks while that panel is GONE.
        view.menus.menuLeft.setOnClickListener { sendMenuLeft(this, it) }

        view.menus.menuRight.setOnClickListener { sendMenuRight(this, it) }

        view.menus.menuUp.setOnClickListener { sendMenuUp(this, it) }

        view.menus.menuDown.setOnClickListener { sendMenuDown(this, it) }

        view.menus.menuOk.setOnClickListener { sendMenuOk(this, it) }


        // Mute goes through toggleMute, which flips mutedd and sends the same code either way.
        view.muteBtn.setOnClickListener { toggleMute(this, it) }
        // Av
        view.buttonAv.setOnClickListener { sendAv(this, it) };
        // channel List
        view.channelList.setOnClickListener { sendChannelList(this, it) };



        // green
        view.greenBtn.setOnClickListener { sendGreen(this, it) };
        //red
        view.redBtn.setOnClickListener { sendRed(this, it) };
        //yellow
        view.yellowBtn.setOnClickListener { sendYellow(this, it) };
        //blue
        view.blueBtn.setOnClickListener { sendBlue(this, it) };




        // The digit listeners are attached last. The order of listener setup does not matter
        // because each call binds a different view.
        listenersChannel()

        // Returns the root of the binding inflated above, which the fragment manager attaches to
        // container.
        return view.root
    }


}
