/*
 * Dispatches a button click to one of the functions on the Kotlin companion object of Haier5,
 * handing over the target instance and the clicked view. Each listener stores one code and one
 * target in final fields, so its behaviour is fixed once it is created. Codes 0 to 28 select
 * specific press functions, and any other value selects the channel-zero press.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier5;

/**
 * Click bridge — forwards click callbacks to the target fragment.
 */
public final class Haier5ClickDispatcher implements View.OnClickListener {
    /**
     * Chosen by whoever builds the listener; no range check is done, so a mistaken value is
     * silently treated as the channel-zero key.
     */
    public final int index;
    /**
     * Passed explicitly to each companion function because those functions are not called on the
     * instance itself.
     */
    public final Haier5 target;

    public Haier5ClickDispatcher(Haier5 target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Companion is the field Kotlin generates for a companion object; Java reaches its
        // functions through it, and the explicit target argument tells them which instance to act
        // on.
        switch (index) {
            // Code 0 is the power key; case order here is the contract for every index handed to
            // the constructor.
            case 0: Haier5.Companion.pressPower(target, v); break;
            case 1: Haier5.Companion.pressMenuRight(target, v); break;
            case 2: Haier5.Companion.pressMenuUp(target, v); break;
            case 3: Haier5.Companion.pressMenuDown(target, v); break;
            case 4: Haier5.Companion.pressMenuOk(target, v); break;
            case 5: Haier5.Companion.pressMute(target, v); break;
            case 6: Haier5.Companion.pressAvButton(target, v); break;
            case 7: Haier5.Companion.pressChannelList(target, v); break;
            case 8: Haier5.Companion.pressGreen(target, v); break;
            case 9: Haier5.Companion.pressRed(target, v); break;
            case 10: Haier5.Companion.pressYellow(target, v); break;
            case 11: Haier5.Companion.openMainActivity(target, v); break;
            case 12: Haier5.Companion.pressBlue(target, v); break;
            case 13: Haier5.Companion.toggleDialpadMenus(target, v); break;
            case 14: Haier5.Companion.pressChannelUp(target, v); break;
            case 15: Haier5.Companion.pressChannelDown(target, v); break;
            case 16: Haier5.Companion.pressVolumeUp(target, v); break;
            case 17: Haier5.Companion.pressVolumeDown(target, v); break;
            case 18: Haier5.Companion.pressMenu(target, v); break;
            case 19: Haier5.Companion.pressMenuLeft(target, v); break;
            // Codes 20 to 28 cover channel digits 1 to 9 as code minus 19, so code 20 calls
            // pressChannel1.
            case 20: Haier5.Companion.pressChannel1(target, v); break;
            case 21: Haier5.Companion.pressChannel2(target, v); break;
            case 22: Haier5.Companion.pressChannel3(target, v); break;
            case 23: Haier5.Companion.pressChannel4(target, v); break;
            case 24: Haier5.Companion.pressChannel5(target, v); break;
            case 25: Haier5.Companion.pressChannel6(target, v); break;
            case 26: Haier5.Companion.pressChannel7(target, v); break;
            case 27: Haier5.Companion.pressChannel8(target, v); break;
            case 28: Haier5.Companion.pressChannel9(target, v); break;
            // Handles every code without its own case, so 29 and -1 both press channel 0.
            default: Haier5.Companion.pressChannel0(target, v); break;
        }
    }
}
