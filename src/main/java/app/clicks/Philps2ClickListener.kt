/*
 * For a Philps_2 fragment, runs the key handler picked by the action id fixed at construction. The
 * handlers are called on the Philps_2 class with the fragment as their first argument, which makes
 * them companion members rather than instance methods. Each key has its own listener, and
 * listeners share no state.
 */
package app.clicks

import android.view.View

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philps_2

/**
 * The listener Philps_2 gives each key with its action id (0–29, the numbering of HitachiModel1Clicks);
 * a click runs that key's handler of Philps_2.
 */
class Philps2ClickListener(private val fragment: Philps_2, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The when is a statement with no else branch. Any id outside 0 to 29 falls through and
        // the click is ignored.
        when (actionId) {
            // Ids use the shared layout, so 0 is power, 11 calls openMainActivity and 13 calls
            // toggleDialpadMenus.
            0 -> Philps_2.togglePower(fragment, view)
            1 -> Philps_2.sendMenuRight(fragment, view)
            2 -> Philps_2.sendMenuUp(fragment, view)
            3 -> Philps_2.sendMenuDown(fragment, view)
            4 -> Philps_2.sendMenuOk(fragment, view)
            5 -> Philps_2.toggleMute(fragment, view)
            6 -> Philps_2.sendButtonAv(fragment, view)
            7 -> Philps_2.sendChannelList(fragment, view)
            8 -> Philps_2.sendGreen(fragment, view)
            9 -> Philps_2.sendRed(fragment, view)
            10 -> Philps_2.sendYellow(fragment, view)
            11 -> Philps_2.openMainActivity(fragment, view)
            12 -> Philps_2.sendBlue(fragment, view)
            13 -> Philps_2.toggleDialpadMenus(fragment, view)
            14 -> Philps_2.sendChannelUp(fragment, view)
            15 -> Philps_2.sendChannelDown(fragment, view)
            16 -> Philps_2.sendVolumeUp(fragment, view)
            17 -> Philps_2.sendVolumeDown(fragment, view)
            18 -> Philps_2.sendMenu(fragment, view)
            19 -> Philps_2.sendMenuLeft(fragment, view)
            // Digit keys run from id 20, which sends 1, to id 28, which sends 9; digit 0 is id 29.
            20 -> Philps_2.sendChannel1(fragment, view)
            21 -> Philps_2.sendChannel2(fragment, view)
            22 -> Philps_2.sendChannel3(fragment, view)
            23 -> Philps_2.sendChannel4(fragment, view)
            24 -> Philps_2.sendChannel5(fragment, view)
            25 -> Philps_2.sendChannel6(fragment, view)
            26 -> Philps_2.sendChannel7(fragment, view)
            27 -> Philps_2.sendChannel8(fragment, view)
            28 -> Philps_2.sendChannel9(fragment, view)
            29 -> Philps_2.sendChannel0(fragment, view)
        }
    }
}
