package app.clicks;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKP_61XBR48;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKVU2120V;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyMN_KV13V50;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_724;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y114A;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y118;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y128B;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyUniversal_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sony_Universal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Westinghouse_5;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Wharfedale2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith1;

// Forwards a click to a static handler of the fragment class chosen by id.
public final class StaticClickListener implements View.OnClickListener {
    /**
     * The position in the case list decides which fragment class handles the click. 0 is Soniq1,
     * 28 is Wharfedale2, and any other value, including 29, negatives and larger ids, runs
     * Zenith1. Reordering or inserting cases changes what an existing id triggers.
     */
    public final int id;

    /**
     * Only the id is stored. Unlike the per-fragment listeners, this one holds no fragment
     * reference, and the handlers receive just the clicked view.
     */
    public StaticClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        // Each branch calls a static method on a different fragment class, so the handler can use
        // only static state and the view it is given. An id without a case does not fail; it
        // quietly sends the click to Zenith1.
        switch (id) {
            case 0:
                // Soniq1's key does nothing.
                return;
            case 1:
                // Soniq2's key does nothing.
                return;
            case 2:
                // SonyKP_61XBR48's key does nothing.
                return;
            case 3:
                // SonyKVU2120V's key does nothing.
                return;
            case 4:
                // SonyMN_KV13V50's key does nothing.
                return;
            case 5:
                // SonyRM_724's key does nothing.
                return;
            case 6:
                // SonyRM_Y114A's key does nothing.
                return;
            case 7:
                // SonyRM_Y118's key does nothing.
                return;
            case 8:
                // SonyRM_Y128B's key does nothing.
                return;
            case 9:
                // SonyUniversal_2's key does nothing.
                return;
            case 10:
                // Sony_Universal's key does nothing.
                return;
            case 11:
                // Supra1's key does nothing.
                return;
            case 12:
                // Supra2's key does nothing.
                return;
            case 13:
                // Sylvania1's key does nothing.
                return;
            case 14:
                // Sylvania2's key does nothing.
                return;
            case 15:
                // Technika1's key does nothing.
                return;
            case 16:
                // Technika2's key does nothing.
                return;
            case 17:
                // Technika3's key does nothing.
                return;
            case 18:
                // Thompson1's key does nothing.
                return;
            case 19:
                // Thompson2's key does nothing.
                return;
            case 20:
                // Viore1's key does nothing.
                return;
            case 21:
                // Viore2's key does nothing.
                return;
            case 22:
                // Viore3's key does nothing.
                return;
            case 23:
                // Westinghouse_1's key does nothing.
                return;
            case 24:
                // Westinghouse_2's key does nothing.
                return;
            case 25:
                // Westinghouse_4's key does nothing.
                return;
            case 26:
                // Westinghouse_5's key does nothing.
                return;
            case 27:
                // Wharfedale1's key does nothing.
                return;
            case 28:
                // Wharfedale2's key does nothing.
                return;
            // This default branch is Zenith1's only route, and it also catches every id that no
            // case matches. A class added to this list needs its own numbered case, or its id will
            // fire Zenith1.
            default:
                // Zenith1's key does nothing.
                return;
        }
    }
}
