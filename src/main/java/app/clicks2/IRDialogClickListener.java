/*
 * Sends one click from an IR setup dialog to one of many brand handlers, chosen by an integer
 * fixed when the listener is built. The constructor stores the context, dialog and index, and
 * onClick reads the index and makes exactly one call, passing the context and dialog along. Most
 * branches call a brand's nested IRDialog type, and a few call a shared ViewHelper route to
 * MainActivity instead. The listener holds no other state and never reassigns its fields, so one
 * instance routes the same way on every click.
 */
package app.clicks2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Reliance_STB;
import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin;
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung;
import com.dordelix.Smart.TVRemote.smarttvremotes.Sharp;
import com.dordelix.Smart.TVRemote.smarttvremotes.SkyWorth;
import com.dordelix.Smart.TVRemote.smarttvremotes.TCL;
import com.dordelix.Smart.TVRemote.smarttvremotes.TataSky;
import com.dordelix.Smart.TVRemote.smarttvremotes.Toshiba;
import com.dordelix.Smart.TVRemote.smarttvremotes.VizioTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.WansaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Aiwa_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.AlbaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Apex_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.ChanghongTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.CobyTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DaewooTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DellTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DickSmithTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DynexTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.ElementTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Emerson;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Funai;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.GoldStar;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Haier;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.HiSennse;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.HyndaiTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Insignia;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JVC;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JensenTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Logik;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import clicks.ViewHelper;

/**
 * Routes an IR dialog's button to the handler of the brand chosen by index. Brands from two
 * packages share this one table.
 */
public final class IRDialogClickListener implements View.OnClickListener {
    /**
     * Passed as the first argument to every brand handler, and as the third argument to the shared
     * ViewHelper call.
     */
    public final Context context;
    public final Dialog dialog;
    /**
     * Picks the switch branch, read anew on each click. Since it is final, showing a different
     * brand's dialog needs a new listener instance.
     */
    public final int index;

    /**
     * Context and dialog are held as given and passed unchanged to the brand handler on every
     * click.
     */
    public IRDialogClickListener(Context context, Dialog dialog, int index) {
        this.context = context;
        this.dialog = dialog;
        // The index is stored with no range check, so any int is accepted here, and values outside
        // the numbered cases are settled in onClick by the default branch.
        this.index = index;
    }

    /**
     * Android calls this for clicks on the view this listener is registered on, and the clicked
     * view arrives as the parameter that brand handlers receive as their last argument.
     */
    @Override
    public final void onClick(View view) {
        // Handler names differ per brand (onContinueClicked, continueToMain, dismissAndOpenMain
        // and others). All of them take context, dialog and the clicked view in that order.
        switch (this.index) {
            case 0:
                // A static call on the brand's nested IRDialog type. No object is created here,
                // unlike indices 13 and 20.
                Reliance_STB.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 1:
                Rubin.IRDialog.onContinueClick(this.context, this.dialog, view);
                break;
            // Numbering is positional. Inserting a brand shifts every later index, and every index
            // passed to showIrDialog must shift with it.
            case 2:
                Samsung.IRDialog.continueToMain(this.context, this.dialog, view);
                break;
            case 3:
                Sharp.IRDialog.dismissAndOpenMain(this.context, this.dialog, view);
                break;
            case 4:
                SkyWorth.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 5:
                TCL.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 6:
                TataSky.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 7:
                Toshiba.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 8:
                VizioTv.IRDialog.continueFromDialog(this.context, this.dialog, view);
                break;
            case 9:
                WansaTv.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            // From index 10 on, the brands come from the more_tv package. The numbering continues
            // without a gap.
            case 10:
                Aiwa_Tv.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 11:
                // Index 11 calls no brand class. It goes straight to the ViewHelper singleton with
                // MainActivity as the target, and the clicked view is not passed on.
                ViewHelper.INSTANCE.dismissAndStartActivity(this.dialog, "$dialog", this.context, MainActivity.class);
                break;
            case 12:
                Apex_Tv.IRDialog.onContinueClick(this.context, this.dialog, view);
                break;
            case 13:
                // A new IRDialog object is created on each click and is not kept after the call.
                // Index 20 handles Emerson the same way.
                new ChanghongTV.IRDialog().onContinueClicked(this.context, this.dialog, view);
                break;
            case 14:
                // Reached through the IRDialog's Companion object rather than a direct static
                // method, and index 22 uses the same form.
                CobyTv.IRDialog.Companion.onDialogContinueClicked(this.context, this.dialog, view);
                break;
            case 15:
                // Same call as index 11. Indices 16, 18, 19 and 27 repeat it too, so a change to
                // this route must be made in all six places.
                ViewHelper.INSTANCE.dismissAndStartActivity(this.dialog, "$dialog", this.context, MainActivity.class);
                break;
            case 16:
                ViewHelper.INSTANCE.dismissAndStartActivity(this.dialog, "$dialog", this.context, MainActivity.class);
                break;
            case 17:
                // Only the method name differs from the other brands. The argument order stays
                // context, dialog, then view.
                DickSmithTv.IRDialog.onButtonClick(this.context, this.dialog, view);
                break;
            case 18:
                ViewHelper.INSTANCE.dismissAndStartActivity(this.dialog, "$dialog", this.context, MainActivity.class);
                break;
            case 19:
                ViewHelper.INSTANCE.dismissAndStartActivity(this.dialog, "$dialog", this.context, MainActivity.class);
                break;
            case 20:
                new Emerson.IRDialog().onContinueClicked(this.context, this.dialog, view);
                break;
            case 21:
                Funai.IRDialog.onContinueClick(this.context, this.dialog, view);
                break;
            case 22:
                GoldStar.IRDialog.Companion.onContinueClick(this.context, this.dialog, view);
                break;
            case 23:
                Haier.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 24:
                HiSennse.IRDialog.onContinueClick(this.context, this.dialog, view);
                break;
            case 25:
                HyndaiTv.IRDialog.handleContinueClick(this.context, this.dialog, view);
                break;
            case 26:
                Insignia.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            case 27:
                // This is the last index that takes the ViewHelper route. From 28 on, every click
                // reaches a brand handler again.
                ViewHelper.INSTANCE.dismissAndStartActivity(this.dialog, "$dialog", this.context, MainActivity.class);
                break;
            case 28:
                JensenTv.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
            // Any index outside 0 to 28, negative or 29 and up, reaches Logik. A wrong index opens
            // Logik's flow instead of failing.
            default:
                // Example: a listener built with index 29, one past Jensen at 28, ends up here, as
                // does one built with -1. Both run the same call as a valid Logik selection, so
                // the two cannot be told apart from the outcome.
                Logik.IRDialog.onContinueClicked(this.context, this.dialog, view);
                break;
        }
    }
}
