/*
 * Gathers static helpers that the remote screens call to send an infrared command or to attach a
 * button listener. A transmit helper takes the text of code before the first delimiter, parses it
 * as a decimal int and passes it, along with command, to that device's transmitIR. When code has
 * no delimiter, the whole string is parsed. A bind helper puts a fresh per-index listener on an
 * ImageView and returns the device's binding. The sendIr and second bind names only forward to
 * these helpers, and some of them build the command from code themselves.
 */
package app.clicks2;

import android.widget.ImageView;

import app.clicks3.ComcastClickListener;
import app.clicks3.DexpClickListener;

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding;
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung;
import com.dordelix.Smart.TVRemote.smarttvremotes.Sharp;
import com.dordelix.Smart.TVRemote.smarttvremotes.SkyWorth;
import com.dordelix.Smart.TVRemote.smarttvremotes.TCL;
import com.dordelix.Smart.TVRemote.smarttvremotes.TataSky;
import com.dordelix.Smart.TVRemote.smarttvremotes.Toshiba;
import com.dordelix.Smart.TVRemote.smarttvremotes.VizioTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.WansaTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.BushTv;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ChallengerTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ColbyTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Comcast_STB;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.CondorTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Continental;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DEXP_TV;

import kotlin.text.StringsKt;

/**
 * Declared abstract and made only of static methods, so it is used through its class name and is
 * not instantiated directly.
 */
public abstract class RemoteViewBinder {
    /**
     * The int passed to transmitIR is Integer.parseInt of StringsKt.substringBefore(code, delimiter, code). If
     * that text is empty, not a decimal int or out of int range, NumberFormatException is thrown
     * and transmitIR never runs.
     */
    public static void transmitComcast(String code, char delimiter, Comcast_STB comcastSTB, String command) {
        // For code "12,34" and delimiter ',' the text before the comma is "12", so
        // transmitIR(command, 12) runs. For "12" with no comma the whole string is used, giving
        // the same 12.
        comcastSTB.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    /**
     * Same parse-then-transmit step as transmitComcast; only the device type receiving the parsed
     * int differs.
     */
    public static void transmitCondor(String code, char delimiter, CondorTV condorTV, String command) {
        condorTV.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitContinental(String code, char delimiter, Continental continental, String command) {
        continental.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitDexp(String code, char delimiter, DEXP_TV dexpTv, String command) {
        dexpTv.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    /**
     * Replaces any click listener already on imageView with a new SamsungButtonListener for
     * index. It returns samsung.getBinding() so the caller can keep using the same binding.
     */
    public static ActivityMainRemoteBinding bindSamsung(Samsung samsung, int index, ImageView imageView) {
        imageView.setOnClickListener(new SamsungButtonListener(samsung, index));
        return samsung.getBinding();
    }

    /**
     * The transmit helpers from here on share one rule: parseInt on StringsKt.substringBefore(code, delimiter, code)
     * must succeed, or NumberFormatException is thrown before transmitIR.
     */
    public static void transmitSamsung(String code, char delimiter, Samsung samsung, String command) {
        // Edge cases for that rule: " 12,5" fails because parseInt does not trim the leading
        // space, and "3000000000,x" fails because the value exceeds Integer.MAX_VALUE.
        samsung.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    /** The names Samsung calls transmitSamsung and bindSamsung by. */
    public static void sendIrSamsung(String code, char delimiter, Samsung samsung, String command) {
        transmitSamsung(code, delimiter, samsung, command);
    }

    public static ActivityMainRemoteBinding bindSamsungButton(Samsung samsung, int index, ImageView imageView) {
        return bindSamsung(samsung, index, imageView);
    }

    /**
     * Sharp through Wansa repeat the identical step for their own device types, so a change to the
     * parsing rule has to be made in each helper.
     */
    public static void transmitSharp(String code, char delimiter, Sharp sharp, String command) {
        sharp.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitSkyWorth(String code, char delimiter, SkyWorth skyWorth, String command) {
        skyWorth.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitTcl(String code, char delimiter, TCL tcl, String command) {
        tcl.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitTataSky(String code, char delimiter, TataSky tataSky, String command) {
        tataSky.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitToshiba(String code, char delimiter, Toshiba toshiba, String command) {
        toshiba.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitVizio(String code, char delimiter, VizioTv vizioTv, String command) {
        vizioTv.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitWansa(String code, char delimiter, WansaTv wansaTv, String command) {
        wansaTv.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    // The names SkyWorth, VizioTv and WansaTv call; WansaTv passes code.split(','), standing for the
    // pattern after the first separator.
    public static void sendIrSkyWorth(String code, char delimiter, SkyWorth skyWorth, String command) { transmitSkyWorth(code, delimiter, skyWorth, command); }
    public static void sendIrVizio(String code, char delimiter, VizioTv vizioTv, String command) { transmitVizio(code, delimiter, vizioTv, command); }
    /**
     * The command is the text after the first delimiter. With "7,AB" and ',' it sends "AB" with 7.
     * With no delimiter, indexOf gives -1 and substring(0) makes the command the whole of code.
     */
    public static void sendIrWansa(String code, char delimiter, WansaTv wansaTv, java.util.List<String> parts) { transmitWansa(code, delimiter, wansaTv, code.substring(code.indexOf(delimiter) + 1)); }

    public static void transmitBush(String code, char delimiter, BushTv bushTv, String command) {
        bushTv.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitChallenger(String code, char delimiter, ChallengerTV challengerTV, String command) {
        challengerTV.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static void transmitColby(String code, char delimiter, ColbyTV colbyTV, String command) {
        colbyTV.transmitIR(command, Integer.parseInt(StringsKt.substringBefore(code, delimiter, code)));
    }

    public static ActivityMainRemoteBinding bindComcast(Comcast_STB comcastSTB, int index, ImageView view) {
        // A new ComcastClickListener is created on each call and replaces any earlier listener on
        // view, so binding the same view twice leaves only the last index active.
        view.setOnClickListener(new ComcastClickListener(comcastSTB, index));
        return comcastSTB.getBinding();
    }

    public static ActivityMainRemoteBinding bindDexp(DEXP_TV dexpTv, int index, ImageView view) {
        // Same replace-and-return pattern as bindComcast, using DexpClickListener for the DEXP_TV
        // screen.
        view.setOnClickListener(new DexpClickListener(dexpTv, index));
        return dexpTv.getBinding();
    }

    // The names the live_main_tvs screens call. BushTv passes the pattern's field
    // count where the pattern is meant, so that overload sends the text after the separator.
    public static void sendIrDexpTv(String code, char delimiter, DEXP_TV dexpTv, String command) { transmitDexp(code, delimiter, dexpTv, command); }
    public static void sendIrChallenger(String code, char delimiter, ChallengerTV challengerTV, String command) { transmitChallenger(code, delimiter, challengerTV, command); }
    public static void sendIrCondorTv(String code, char delimiter, CondorTV condorTV, String command) { transmitCondor(code, delimiter, condorTV, command); }
    /**
     * With "5,AB" and ',' this sends command "AB" with 5. With no delimiter, substringAfter
     * returns code itself, so both the command and the number come from the whole string.
     */
    public static void sendIrBush(String code, char delimiter, BushTv bushTv, int fieldCount) { transmitBush(code, delimiter, bushTv, StringsKt.substringAfter(code, delimiter, code)); }
}
