/*
 * Routes one tap on a ChanghongUniversal key to one of thirty numbered handlers on
 * ChanghongUniversal.Companion, passing the fragment and the tapped view. The index fixed at
 * construction selects handler N for index N, so the handler number is the only key identity this
 * class carries. Each key view needs its own instance, because the index is final.
 */
package clicklisteners;

import android.view.View;

import com.dordelix.Smart.TVRemote.fragments.ChanghongUniversal;

// The key listener ChanghongUniversal constructs: the index it is given picks that key's handler on the fragment.
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Fragment the handlers act on; it is passed to the companion rather than being called.
     */
    public final ChanghongUniversal fragment;
    /**
     * Index of the handler to run; 0 to 28 each match their handler by number.
     */
    public final int id;

    /**
     * Stores both values as given; nothing checks the index, so a bad one shows up only at tap
     * time, in the default branch.
     */
    public IndexedClickListener(ChanghongUniversal fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The mapping is the identity, index N to handleN, so adding a key means adding both a
        // case and a matching handle method.
        switch (id) {
            case 0:
                ChanghongUniversal.Companion.handle0(fragment, view);
                return;
            case 1:
                ChanghongUniversal.Companion.handle1(fragment, view);
                return;
            case 2:
                ChanghongUniversal.Companion.handle2(fragment, view);
                return;
            case 3:
                ChanghongUniversal.Companion.handle3(fragment, view);
                return;
            case 4:
                ChanghongUniversal.Companion.handle4(fragment, view);
                return;
            case 5:
                ChanghongUniversal.Companion.handle5(fragment, view);
                return;
            case 6:
                ChanghongUniversal.Companion.handle6(fragment, view);
                return;
            case 7:
                ChanghongUniversal.Companion.handle7(fragment, view);
                return;
            case 8:
                ChanghongUniversal.Companion.handle8(fragment, view);
                return;
            case 9:
                ChanghongUniversal.Companion.handle9(fragment, view);
                return;
            case 10:
                ChanghongUniversal.Companion.handle10(fragment, view);
                return;
            case 11:
                ChanghongUniversal.Companion.handle11(fragment, view);
                return;
            case 12:
                ChanghongUniversal.Companion.handle12(fragment, view);
                return;
            case 13:
                ChanghongUniversal.Companion.handle13(fragment, view);
                return;
            case 14:
                ChanghongUniversal.Companion.handle14(fragment, view);
                return;
            case 15:
                ChanghongUniversal.Companion.handle15(fragment, view);
                return;
            case 16:
                ChanghongUniversal.Companion.handle16(fragment, view);
                return;
            case 17:
                ChanghongUniversal.Companion.handle17(fragment, view);
                return;
            case 18:
                ChanghongUniversal.Companion.handle18(fragment, view);
                return;
            case 19:
                ChanghongUniversal.Companion.handle19(fragment, view);
                return;
            // For example, an index of 20 runs handle20 and nothing else, and each case returns at
            // once.
            case 20:
                ChanghongUniversal.Companion.handle20(fragment, view);
                return;
            case 21:
                ChanghongUniversal.Companion.handle21(fragment, view);
                return;
            case 22:
                ChanghongUniversal.Companion.handle22(fragment, view);
                return;
            case 23:
                ChanghongUniversal.Companion.handle23(fragment, view);
                return;
            case 24:
                ChanghongUniversal.Companion.handle24(fragment, view);
                return;
            case 25:
                ChanghongUniversal.Companion.handle25(fragment, view);
                return;
            case 26:
                ChanghongUniversal.Companion.handle26(fragment, view);
                return;
            case 27:
                ChanghongUniversal.Companion.handle27(fragment, view);
                return;
            case 28:
                ChanghongUniversal.Companion.handle28(fragment, view);
                return;
            // Index 29 has no case of its own and lands here along with every index outside 0 to
            // 28, so -1 or 30 also run handle29.
            default:
                ChanghongUniversal.Companion.handle29(fragment, view);
                return;
        }
    }
}
