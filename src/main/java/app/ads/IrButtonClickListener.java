/*
 * Dispatches a click on an IR dialog's continue button to a per-brand handler chosen by
 * brandIndex. CommonUtils.setupIrButton builds this listener from its screenType, attaches it to
 * the button and then shows the dialog; onClick later passes the stored context, dialog and
 * clicked view to the handler for that index. The numbers are positions in this class's own
 * switch: Loweve is 0 here but 15 in TvNativeAdRouter, and Magnavox is 1 here but 16 there, so a
 * screen must pass the value this switch expects.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import clicks.ViewHelper;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;

import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Loweve;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Magnavox;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.MedionActivity;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.NECTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Nexus;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.OleviaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Orient;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.OrionTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PalsonicTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PhilcoTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PioneerTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PolaridTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Prima;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.REC;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SEG;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Sinotec;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Soniq;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SonyTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Supra;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Sylvania;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Technika;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Thompson;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Viore;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.WestingHouse;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Wharfadele;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Zenith;

/**
 * Perform click feature to the button
 */
public final class IrButtonClickListener implements View.OnClickListener {

    /**
     * Switch position of the brand; 0 to 24 pick a listed case, and any other value, negatives
     * included, falls to the Zenith handler.
     */
    public final int brandIndex;
    public final Context context;
    /**
     * The dialog that setupIrButton shows right after building this listener; each branch passes
     * it on unchanged.
     */
    public final Dialog dialog;

    /**
     * setupIrButton builds this listener with its screenType as brandIndex and shows the dialog
     * afterwards.
     */
    public IrButtonClickListener(Context context, Dialog dialog, int brandIndex) {
        this.brandIndex = brandIndex;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Exactly one branch runs per click; the clicked view v reaches the brand handlers but not
        // the ViewHelper branches.
        switch (brandIndex) {
            case 0:
                Loweve.IRDialog.onButtonClicked(context, dialog, v);
                break;
            case 1:
                Magnavox.IRDialog.onContinueClick(context, dialog, v);
                break;
            case 2:
                MedionActivity.IRDialog.onContinueClick(context, dialog, v);
                break;
            case 3:
                NECTv.IRDialog.onContinueClick(context, dialog, v);
                break;
            case 4:
                Nexus.IRDialog.onContinueClicked(context, dialog, v);
                break;
            case 5:
                // Some brands expose the handler on IRDialog.Companion and others directly on
                // IRDialog, so the call path must match how that brand declares it.
                OleviaTv.IRDialog.Companion.onContinueClicked(context, dialog, v);
                break;
            case 6:
                // Indexes 6, 7, 9, 15 and 21 call no brand handler: each goes through
                // ViewHelper.dismissAndStartActivity with MainActivity as the target, so changing
                // that route means editing every one of those cases.
                ViewHelper.INSTANCE.dismissAndStartActivity(dialog, "$dialog", context, MainActivity.class);
                break;
            case 7:
                ViewHelper.INSTANCE.dismissAndStartActivity(dialog, "$dialog", context, MainActivity.class);
                break;
            case 8:
                PalsonicTv.IRDialog.Companion.onContinueClicked(context, dialog, v);
                break;
            case 9:
                ViewHelper.INSTANCE.dismissAndStartActivity(dialog, "$dialog", context, MainActivity.class);
                break;
            case 10:
                // Handler names differ per brand (continueToMain here, onButtonClicked for Loweve
                // at 0), so adding a brand means checking the name its IRDialog exposes.
                PioneerTv.IRDialog.continueToMain(context, dialog, v);
                break;
            case 11:
                PolaridTv.IRDialog.onContinueClicked(context, dialog, v);
                break;
            case 12:
                Prima.IRDialog.onContinueClicked(context, dialog, v);
                break;
            case 13:
                REC.IRDialog.onContinueClick(context, dialog, v);
                break;
            case 14:
                SEG.IRDialog.onContinueClick(context, dialog, v);
                break;
            case 15:
                ViewHelper.INSTANCE.dismissAndStartActivity(dialog, "$dialog", context, MainActivity.class);
                break;
            case 16:
                Soniq.IRDialog.onContinueClicked(context, dialog, v);
                break;
            case 17:
                SonyTv.IRDialog.Companion.onContinueClicked(context, dialog, v);
                break;
            case 18:
                Supra.IRDialog.Companion.onContinueClicked(context, dialog, v);
                break;
            case 19:
                Sylvania.IRDialog.onContinueClicked(context, dialog, v);
                break;
            case 20:
                Technika.IRDialog.onContinueClicked(context, dialog, v);
                break;
            case 21:
                ViewHelper.INSTANCE.dismissAndStartActivity(dialog, "$dialog", context, MainActivity.class);
                break;
            case 22:
                Viore.IRDialog.Companion.onDialogButtonClick(context, dialog, v);
                break;
            case 23:
                WestingHouse.IRDialog.Companion.onContinueClicked(context, dialog, v);
                break;
            case 24:
                Wharfadele.IRDialog.onContinueClick(context, dialog, v);
                break;
            default:
                // Catch-all: index 25 or any out-of-range value such as -1 reaches Zenith, so a
                // mistyped index raises no error and runs Zenith's continue action.
                Zenith.IRDialog.onContinueClick(context, dialog, v);
                break;
        }

    }

}
