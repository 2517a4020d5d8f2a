/*
 * For a Philips_Portable fragment, calls the instance method for the key whose action id was fixed
 * when the listener was built. Each key gets its own listener, and a click passes the clicked view
 * straight to the fragment method.
 */
package app.clicks

import android.view.View

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_Portable

/**
 * The listener Philips_Portable gives each key with its action id (0–29, the numbering of
 * HitachiModel1Clicks); a click runs that key's handler of Philips_Portable.
 */
class PhilipsPortableClickListener(private val fragment: Philips_Portable, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The when has no else branch, so an id outside 0 to 29 matches nothing and the click does
        // nothing.
        when (actionId) {
            // Ids follow the shared layout: 0 is power and 18 is menu.
            0 -> fragment.togglePower(view)
            1 -> fragment.sendMenuRight(view)
            2 -> fragment.sendMenuUp(view)
            3 -> fragment.sendMenuDown(view)
            4 -> fragment.sendMenuOk(view)
            5 -> fragment.toggleMute(view)
            6 -> fragment.sendButtonAv(view)
            7 -> fragment.sendChannelList(view)
            8 -> fragment.sendGreen(view)
            9 -> fragment.sendRed(view)
            10 -> fragment.sendYellow(view)
            11 -> fragment.openMainActivity(view)
            12 -> fragment.sendBlue(view)
            13 -> fragment.toggleDialpadMenus(view)
            14 -> fragment.sendChannelUp(view)
            15 -> fragment.sendChannelDown(view)
            16 -> fragment.sendVolumeUp(view)
            17 -> fragment.sendVolumeDown(view)
            18 -> fragment.sendMenu(view)
            19 -> fragment.sendMenuLeft(view)
            // Ids 20 to 28 send the digits 1 to 9, and id 29 sends 0.
            20 -> fragment.sendChannel1(view)
            21 -> fragment.sendChannel2(view)
            22 -> fragment.sendChannel3(view)
            23 -> fragment.sendChannel4(view)
            24 -> fragment.sendChannel5(view)
            25 -> fragment.sendChannel6(view)
            26 -> fragment.sendChannel7(view)
            27 -> fragment.sendChannel8(view)
            28 -> fragment.sendChannel9(view)
            29 -> fragment.sendChannel0(view)
        }
    }
}
