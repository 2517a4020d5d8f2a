/*
 * For a HitachiModel_3 fragment, forwards a key click to the handler chosen by the action id fixed
 * at construction. The handlers are called on the HitachiModel_3 class itself, with the fragment
 * passed as the first argument, so they are companion members rather than instance methods. Each
 * key gets its own dispatcher, and dispatchers share no state.
 */
package app.clicks

import android.view.View

import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_3

/**
 * The listener HitachiModel_3 gives each key with its action id (0–29, the numbering HitachiModel1Clicks
 * uses for HitachiModel_1); a click runs that key's handler of HitachiModel_3.
 */
class HitachiModel3ClickDispatcher(private val fragment: HitachiModel_3, private val actionId: Int) : View.OnClickListener {
    /**
     * The when is used as a statement with no else branch. An id outside 0 to 29, such as 30,
     * matches nothing and the click is ignored.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Ids follow the shared layout: 0 is power, 4 is menu OK, and 16 and 17 are volume up
            // and down.
            0 -> HitachiModel_3.togglePower(fragment, view)
            1 -> HitachiModel_3.sendMenuRight(fragment, view)
            2 -> HitachiModel_3.sendMenuUp(fragment, view)
            3 -> HitachiModel_3.sendMenuDown(fragment, view)
            4 -> HitachiModel_3.sendMenuOk(fragment, view)
            5 -> HitachiModel_3.toggleMute(fragment, view)
            6 -> HitachiModel_3.sendButtonAv(fragment, view)
            7 -> HitachiModel_3.sendChannelList(fragment, view)
            8 -> HitachiModel_3.sendGreen(fragment, view)
            9 -> HitachiModel_3.sendRed(fragment, view)
            10 -> HitachiModel_3.sendYellow(fragment, view)
            11 -> HitachiModel_3.openMainActivity(fragment, view)
            12 -> HitachiModel_3.sendBlue(fragment, view)
            13 -> HitachiModel_3.toggleDialpadMenus(fragment, view)
            14 -> HitachiModel_3.sendChannelUp(fragment, view)
            15 -> HitachiModel_3.sendChannelDown(fragment, view)
            16 -> HitachiModel_3.sendVolumeUp(fragment, view)
            17 -> HitachiModel_3.sendVolumeDown(fragment, view)
            18 -> HitachiModel_3.sendMenu(fragment, view)
            19 -> HitachiModel_3.sendMenuLeft(fragment, view)
            // Digits 1 to 9 sit at ids 20 to 28, and digit 0 sits at 29, after 9 rather than
            // before 1.
            20 -> HitachiModel_3.sendChannel1(fragment, view)
            21 -> HitachiModel_3.sendChannel2(fragment, view)
            22 -> HitachiModel_3.sendChannel3(fragment, view)
            23 -> HitachiModel_3.sendChannel4(fragment, view)
            24 -> HitachiModel_3.sendChannel5(fragment, view)
            25 -> HitachiModel_3.sendChannel6(fragment, view)
            26 -> HitachiModel_3.sendChannel7(fragment, view)
            27 -> HitachiModel_3.sendChannel8(fragment, view)
            28 -> HitachiModel_3.sendChannel9(fragment, view)
            29 -> HitachiModel_3.sendChannel0(fragment, view)
        }
    }
}
