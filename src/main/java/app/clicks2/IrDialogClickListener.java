/*
 * Routes a click in a brand's IR dialog to that brand's static IRDialog handler, choosing among
 * thirty brands by an index fixed at construction. Unlike the per-brand button listeners, it holds
 * no brand instance: the stored Context and Dialog are forwarded unchanged, together with the
 * clicked View, to the selected handler. Every case calls exactly one handler and returns, so one
 * click reaches one brand.
 */
package app.clicks2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Admiral;
import com.dordelix.Smart.TVRemote.smarttvremotes.AiwaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Altec;
import com.dordelix.Smart.TVRemote.smarttvremotes.ArceLik;
import com.dordelix.Smart.TVRemote.smarttvremotes.Asus_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.AudioSonic;
import com.dordelix.Smart.TVRemote.smarttvremotes.AudioVox;
import com.dordelix.Smart.TVRemote.smarttvremotes.BBK;
import com.dordelix.Smart.TVRemote.smarttvremotes.BlaupunktTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.BroksonicTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.CCE;
import com.dordelix.Smart.TVRemote.smarttvremotes.Celcus;
import com.dordelix.Smart.TVRemote.smarttvremotes.CeleraTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Hitachi_Tv;
import com.dordelix.Smart.TVRemote.smarttvremotes.LG_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.Mitsubshi;
import com.dordelix.Smart.TVRemote.smarttvremotes.MysteryTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.NFusionSTB;
import com.dordelix.Smart.TVRemote.smarttvremotes.Nikai;
import com.dordelix.Smart.TVRemote.smarttvremotes.Noblex;
import com.dordelix.Smart.TVRemote.smarttvremotes.OKI;
import com.dordelix.Smart.TVRemote.smarttvremotes.Onida;
import com.dordelix.Smart.TVRemote.smarttvremotes.Orange_STB;
import com.dordelix.Smart.TVRemote.smarttvremotes.Orient_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.Panasonic;
import com.dordelix.Smart.TVRemote.smarttvremotes.PhillipsTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.PolyTron;
import com.dordelix.Smart.TVRemote.smarttvremotes.Promac;
import com.dordelix.Smart.TVRemote.smarttvremotes.ProscanTv;

public final class IrDialogClickListener implements View.OnClickListener {
    /**
     * Brand number; brands are numbered in case-insensitive alphabetical order of their class
     * names, Acer_Tv at 0 through Promac at 28, with ProscanTv taking every other value.
     */
    public final int index;
    /**
     * Forwarded as the first argument of the chosen handler; the listener holds this reference for
     * as long as the listener itself is referenced.
     */
    public final Context context;
    /**
     * The dialog passed through as the second handler argument; whether it is dismissed depends on
     * the handler, not on this class.
     */
    public final Dialog dialog;

    /**
     * No argument is checked; a null context or dialog is stored and handed to the handler as is.
     */
    public IrDialogClickListener(Context context, Dialog dialog, int index) {
        this.index = index;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Example: index 15 calls LG_TV.IRDialog.onContinueClicked and index 27 calls
        // PolyTron.IRDialog.onContinueClicked. Handler method names differ between brands, so
        // adding a brand means adding its case with the exact name that brand's IRDialog declares.
        switch (index) {
            // Inserting a brand at its alphabetical position would shift every later brand's
            // number, so callers creating listeners with those numbers would need to change as
            // well.
            case 0:
                Acer_Tv.IRDialog.continueToMainActivity(context, dialog, view);
                return;
            case 1:
                Admiral.IRDialog.onContinueClicked(context, dialog, view);
                return;
            case 2:
                AiwaTv.IRDialog.launchMainFromDialog(context, dialog, view);
                return;
            case 3:
                Altec.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 4:
                ArceLik.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 5:
                Asus_Tv.IRDialog.dismissAndStartMainActivity(context, dialog, view);
                return;
            case 6:
                AudioSonic.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 7:
                AudioVox.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 8:
                BBK.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 9:
                BlaupunktTV.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 10:
                BroksonicTV.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 11:
                CCE.IRDialog.continueToMain(context, dialog, view);
                return;
            case 12:
                Celcus.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 13:
                CeleraTv.IRDialog.onDialogContinueClick(context, dialog, view);
                return;
            case 14:
                Hitachi_Tv.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 15:
                LG_TV.IRDialog.onContinueClicked(context, dialog, view);
                return;
            case 16:
                Mitsubshi.IRDialog.continueToMain(context, dialog, view);
                return;
            case 17:
                MysteryTv.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 18:
                NFusionSTB.IRDialog.continueToMain(context, dialog, view);
                return;
            case 19:
                Nikai.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 20:
                Noblex.IRDialog.onContinueClicked(context, dialog, view);
                return;
            case 21:
                OKI.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 22:
                Onida.IRDialog.dismissAndOpenMain(context, dialog, view);
                return;
            case 23:
                Orange_STB.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 24:
                Orient_TV.IRDialog.openMainFromDialog(context, dialog, view);
                return;
            case 25:
                Panasonic.IRDialog.onContinueClicked(context, dialog, view);
                return;
            case 26:
                PhillipsTv.IRDialog.onContinueClick(context, dialog, view);
                return;
            case 27:
                PolyTron.IRDialog.onContinueClicked(context, dialog, view);
                return;
            case 28:
                Promac.IRDialog.onContinueClicked(context, dialog, view);
                return;
            // Reached by index 29 and by any value outside 0 to 28, so an out-of-range index calls
            // ProscanTv's handler rather than failing.
            default:
                ProscanTv.IRDialog.continueToMain(context, dialog, view);
                return;
        }
    }
}
