/*
 * Maps an index to a click handler on one of many device classes, for views that carry no model
 * instance. The constructor stores only the index. onClick switches on it and calls a member of
 * the matching class with just the clicked view, in some cases through a Kotlin Companion object.
 * Several indices call nothing, and any index outside 0 to 28 takes the default branch, which also
 * calls nothing.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_Universal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Daewoo2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dynex_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Element1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ElementUniversal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Emerson1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.GoldStar2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Goldstar1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier10;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier11;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier12;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier13;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier5;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier6;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier8;

public final class DeviceClickListener implements View.OnClickListener{
    /**
     * Position in the device order used by the switch; for example, 7 selects Dell1 and 19 selects
     * Haier1. It never changes after construction.
     */
    public final int index;
    public DeviceClickListener(int index){
        this.index = index;
    }

    @Override
    public final void onClick(View view){
        // No instance is needed because every target here is a static or companion member. Method
        // names differ by class (doNothing, noOp, ignoreClick, onNoOpClick, onEmptyClick and
        // others), so each case must use the exact name its class declares.
        switch (this.index){
            case 0: ApexModel_2.ignoreClick(view); break;
            case 1: ApexModel_3.doNothing(view); break;
            case 2: Coby_1.doNothing(view); break;
            case 3: Coby_2.doNothing(view); break;
            case 4: Coby_3.onNoOpClick(view); break;
            case 5: Coby_Universal.doNothing(view); break;
            case 6: Daewoo2.doNothing(view); break;
            case 7: Dell1.doNothing(view); break;
            // Dell2 declares its handler on the Kotlin companion object, so Java reaches it
            // through the Companion field rather than as a static call.
            case 8: Dell2.Companion.noOp(view); break;
            case 9: DickSmith1.Companion.doNothing(view); break;
            case 10: DickSmith2.ignoreClickCommand(view); break;
            case 11: Dynex_1.doNothing(view); break;
            case 12: break; // Element1's key does nothing.
            case 13: ElementUniversal.doNothing(view); break;
            case 14: break; // Emerson1's key does nothing.
            case 15: Funai1.Companion.doNothing(view); break;
            case 16: Funai2.Companion.doNothing(view); break;
            case 17: GoldStar2.Companion.doNothing(view); break;
            // Goldstar1 exposes a function-typed property rather than a method. Java reads it
            // through the generated getter and calls it with invoke, passing the view.
            case 18: Goldstar1.Companion.getNoOpClick().invoke(view); break;
            case 19: Haier1.onEmptyClick(view); break;
            case 20: break; // Haier10's key does nothing.
            case 21: break; // Haier11's key does nothing.
            case 22: break; // Haier12's key does nothing.
            case 23: break; // Haier13's key does nothing.
            case 24: Haier2.doNothing(view); break;
            case 25: break; // Haier3's key does nothing.
            case 26: Haier4.doNothing(view); break;
            case 27: Haier5.Companion.onClickNoOp(view); break;
            case 28: break; // Haier6's key does nothing.
            // Index 29 and above, and every negative index, end here, so any such value results in
            // no call at all.
            default: break; // Haier8's key does nothing.
        }
    }
}
