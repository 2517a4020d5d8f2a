/*
 * Gives the brand remote screens shared static helpers for sending an IR code and for wiring a
 * button to its brand's click listener. Each transmit helper cuts the text before the first
 * delimiter out of value, parses it as an int, and passes it with code to the device's transmitIR.
 * Each bind helper sets the listener on an ImageView and returns the device's binding so the
 * caller can keep using it. The one-line methods at the end forward to these helpers under the
 * names the screens use, and sendIrSharp forwards to RemoteViewBinder.
 */
package app.clicks2;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding;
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
import com.dordelix.Smart.TVRemote.smarttvremotes.PolyTron;
import com.dordelix.Smart.TVRemote.smarttvremotes.Promac;
import com.dordelix.Smart.TVRemote.smarttvremotes.ProscanTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.Reliance_STB;
import com.dordelix.Smart.TVRemote.smarttvremotes.Rubin;
import com.dordelix.Smart.TVRemote.smarttvremotes.Sharp;

import kotlin.text.StringsKt;

/*
 * The transmit helpers parse the number cut out of value at the delimiter and send code with it;
 * the bind helpers attach the remote's click listener for the given button index and return its binding.
 */
public abstract class RemoteBindings {

    /**
     * substringBefore keeps the text up to the first delimiter, and the third argument returns the
     * whole of value when the delimiter is absent: "123:x" with ':' gives 123, and "123" alone
     * also gives 123.
     */
    public static void transmitPromac(String value, char delimiter, Promac promac, String code) {
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric prefix, such
        // as ":x" or "ab:1", and the exception reaches the caller before transmitIR runs.
        promac.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    /**
     * Same parsing as transmitPromac; only the receiving device type differs, and that holds for
     * every transmit helper here.
     */
    public static void transmitProscanTv(String value, char delimiter, ProscanTv proscanTv, String code) {
        proscanTv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitRelianceStb(String value, char delimiter, Reliance_STB reliance_STB, String code) {
        reliance_STB.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitRubin(String value, char delimiter, Rubin rubin, String code) {
        rubin.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    /**
     * Any earlier click listener on imageView is replaced, since a View keeps one; the binding is
     * fetched after the listener is set.
     */
    public static ActivityMainRemoteBinding bindOki(OKI oki, int index, ImageView imageView) {
        imageView.setOnClickListener(new OKIPrimaryButtonListener(oki, index));
        return oki.getBinding();
    }

    /**
     * Works like bindOki but with PanasonicClickListener, whose constructor takes the device and
     * then the index.
     */
    public static ActivityMainRemoteBinding bindPanasonic(Panasonic panasonic, int index, ImageView imageView) {
        imageView.setOnClickListener(new PanasonicClickListener(panasonic, index));
        return panasonic.getBinding();
    }

    /**
     * Rubin's listener maps index 0 to 28 to its own handlers and sends channel 8 for anything
     * else.
     */
    public static ActivityMainRemoteBinding bindRubin(Rubin rubin, int index, ImageView imageView) {
        imageView.setOnClickListener(new RubinClickListener(rubin, index));
        return rubin.getBinding();
    }

    /**
     * The listener is attached before show(), so the button already routes to the brand's handler
     * when the dialog appears. index picks the brand by IRDialogClickListener's numbering, and
     * anything above 28 goes to Logik.
     */
    public static void showIrDialog(Context context, Dialog dialog, int index, Button button) {
        // The context, dialog and index are handed to IRDialogClickListener as given; setting it
        // replaces any listener the button had.
        button.setOnClickListener(new IRDialogClickListener(context, dialog, index));
        dialog.show();
    }

    /** The name the brand screens call showIrDialog by. */
    public static void showDialogOnClick(Context context, Dialog dialog, int index, Button button) {
        // A plain forward with the same arguments, so both names behave identically.
        showIrDialog(context, dialog, index, button);
    }

    /**
     * Parses the prefix of value before delimiter as an int, or all of value when delimiter is
     * absent, exactly as transmitPromac does.
     */
    public static void transmitMitsubshi(String value, char delimiter, Mitsubshi mitsubshi, String code) {
        mitsubshi.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitMysteryTv(String value, char delimiter, MysteryTv mysteryTv, String code) {
        mysteryTv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitNFusionStb(String value, char delimiter, NFusionSTB nFusionSTB, String code) {
        nFusionSTB.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitNikai(String value, char delimiter, Nikai nikai, String code) {
        nikai.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitNoblex(String value, char delimiter, Noblex noblex, String code) {
        noblex.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    /**
     * transmitOkiCode forwards here.
     */
    public static void transmitOki(String value, char delimiter, OKI oki, String code) {
        oki.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitOnida(String value, char delimiter, Onida onida, String code) {
        onida.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    public static void transmitOrangeStb(String value, char delimiter, Orange_STB orange_STB, String code) {
        orange_STB.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    /**
     * transmitOrientTvCode forwards here with its arguments unchanged.
     */
    public static void transmitOrientTv(String value, char delimiter, Orient_TV orient_TV, String code) {
        orient_TV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    /**
     * transmitPanasonicCode forwards here.
     */
    public static void transmitPanasonic(String value, char delimiter, Panasonic panasonic, String code) {
        panasonic.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }

    /**
     * transmitCode forwards here, so that generic name sends only through a PolyTron.
     */
    public static void transmitPolyTron(String value, char delimiter, PolyTron polyTron, String code) {
        polyTron.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(value, delimiter, value)));
    }
    // The names the brand screens call (OKI, Orient_TV, Panasonic, PolyTron, Promac, Rubin, Sharp).
    public static void transmitOkiCode(String value, char delimiter, OKI oki, String code) { transmitOki(value, delimiter, oki, code); }
    /**
     * Returns whatever bindOki returns, the OKI device's binding.
     */
    public static ActivityMainRemoteBinding bindOkiButton(OKI oki, int index, ImageView imageView) { return bindOki(oki, index, imageView); }
    public static void transmitOrientTvCode(String value, char delimiter, Orient_TV orient_TV, String code) { transmitOrientTv(value, delimiter, orient_TV, code); }
    public static ActivityMainRemoteBinding bindPanasonicButton(Panasonic panasonic, int index, ImageView imageView) { return bindPanasonic(panasonic, index, imageView); }
    public static void transmitPanasonicCode(String value, char delimiter, Panasonic panasonic, String code) { transmitPanasonic(value, delimiter, panasonic, code); }
    public static void transmitCode(String value, char delimiter, PolyTron polyTron, String code) { transmitPolyTron(value, delimiter, polyTron, code); }
    public static void transmitPromacCode(String value, char delimiter, Promac promac, String code) { transmitPromac(value, delimiter, promac, code); }
    public static void transmitRubinCode(String value, char delimiter, Rubin rubin, String code) { transmitRubin(value, delimiter, rubin, code); }
    /**
     * Unlike the other aliases, this goes to RemoteViewBinder.transmitSharp rather than to a
     * method of this class.
     */
    public static void sendIrSharp(String value, char delimiter, Sharp sharp, String code) { RemoteViewBinder.transmitSharp(value, delimiter, sharp, code); }
}
