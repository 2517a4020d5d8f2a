/*
 * Handles taps for thirty brand keys, one index per key, where most keys have no action. The
 * listener holds only an index; onClick passes the tapped View to a static or Companion method of
 * the class tied to that index, or simply returns. Thirteen of the thirty indices make a call and
 * the other seventeen return without one, as does any index outside 0 to 29. With no target
 * object, the same listener class works for every brand listed.
 */
package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Olevia1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Olevia2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient6;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient7;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orion1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orion2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Palsonic1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philco1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philiipss_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_Portable;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philps_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SEG2;

/**
 * Final, and its only state is the index, so listeners with equal indices behave alike.
 */
public final class RemoteButtonClicks implements View.OnClickListener {

    /**
     * Fixed at construction; it alone decides which class, if any, receives the click.
     */
    public final int index;

    /**
     * Only an index is taken, because every call below is static or goes through Companion; for
     * example new RemoteButtonClicks(21) makes taps call PioneerElite2.doNothing.
     */
    public RemoteButtonClicks(int index){
        this.index = index;
    }

    /**
     * The view is the only value passed on, and only in the cases that make a call; the other
     * cases ignore it completely.
     */
    @Override
    public final void onClick(View view)
    {
        // Each case ends in return, so at most one method runs per tap and a case with no call
        // does nothing at all.
        switch(this.index)
        {
            // Reached through Niko1's Companion member rather than a plain static method; indices
            // 9, 19 and 26 reach their classes the same way.
            case 0:  Niko1.Companion.ignoreClick(view);
                            return;
            case 1:  // Niko2's key does nothing.
                            return;
            case 2:  // Olevia1's key does nothing.
                            return;
            case 3:  // Olevia2's key does nothing.
                            return;
            case 4:  // Orient1's key does nothing.
                            return;
            case 5:  // Orient2's key does nothing.
                            return;
            case 6:  // Orient3's key does nothing.
                            return;
            case 7:  Orient4.doNothing(view);
                            return;
            case 8:  // Orient6's key does nothing.
                            return;
            case 9:  Orient7.Companion.ignoreClick(view);
                            return;
            case 10:  // Orion1's key does nothing.
                            return;
            case 11:  // Orion2's key does nothing.
                            return;
            case 12:  Palsonic1.doNothing(view);
                            return;
            case 13:  // Philco1's key does nothing.
                            return;
            case 14:  Philiipss_3.noOp(view);
                            return;
            case 15:  Philips_1.ignoreClick(view);
                            return;
            case 16:  Philips_Portable.doNothing(view);
                            return;
            case 17:  Philps_2.ignoreClick(view);
                            return;
            case 18:  // Pioneer1's key does nothing.
                            return;
            case 19:  Pioneer2.Companion.doNothing(view);
                            return;
            case 20:  // PioneerElite1's key does nothing.
                            return;
            // Called on the class, not an instance, unlike PioneerElite2Clicks, which invokes
            // methods on a stored PioneerElite2 object.
            case 21:  PioneerElite2.doNothing(view);
                            return;
            case 22:  Polarid1.doNothing(view);
                            return;
            case 23:  // Polarid2's key does nothing.
                            return;
            case 24:  Prima1.doNothing(view);
                            return;
            case 25:  // Prima2's key does nothing.
                            return;
            case 26:  REC1.Companion.ignoreClick(view);
                            return;
            case 27:  // REC2's key does nothing.
                            return;
            case 28:  // REC3's key does nothing.
                            return;
            case 29:
            // Index 29 and every unlisted value, such as 30 or -1, end here and return without
            // calling anything.
            default:  // SEG2's key does nothing.
                            return;
        }
    }
}
