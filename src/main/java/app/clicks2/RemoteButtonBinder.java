/*
 * Provides static helpers that turn a text value into an integer and send it, with a code string,
 * through a brand object's transmitIR. Each helper cuts source at the first separator character,
 * keeping the whole string when the separator is absent, parses that prefix with Integer.parseInt
 * and calls transmitIR(code, value) on the given instance. The helpers differ only in the
 * receiver's type, so a parse rule changed in one must be changed in all fifteen to keep brands
 * consistent.
 */
package app.clicks2;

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
import com.dordelix.Smart.TVRemote.smarttvremotes.LG_TV;

import kotlin.text.StringsKt;

/**
 * Holds only static helpers, one per brand, and is never instantiated. Each transmit helper parses
 * an integer and forwards it to that brand's transmitIR.
 */
public abstract class RemoteButtonBinder {
    /**
     * Arguments cross over: source is the one parsed to an int, while code is passed through
     * unchanged as transmitIR's first argument. Integer.parseInt throws NumberFormatException if
     * the text is empty, non-numeric or outside the int range, and then transmitIR is never
     * called. For example, "38000" becomes 38000.
     */
    public static void transmitCce(String source, char separator, CCE cce, String code) {
        // substringBefore returns the text before the first separator or, when none occurs, its
        // third argument, here source itself. Example with separator ',': "36000,abc" gives
        // "36000" and so 36000, "36000" gives 36000, and ",abc" gives an empty prefix, so parseInt
        // throws.
        cce.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * Same cut-and-parse as transmitCce, with a Celcus receiver; a failed parse throws before
     * transmitIR runs.
     */
    public static void transmitCelcus(String source, char separator, Celcus celcus, String code) {
        celcus.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * Like every helper here, passes a signed value through: parseInt accepts a leading + or -, so
     * "-5;x" with separator ';' yields -5.
     */
    public static void transmitCeleraTv(String source, char separator, CeleraTv celeraTv, String code) {
        celeraTv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitLgTv(String source, char separator, LG_TV lg_tv, String code) {
        lg_tv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * No trimming happens before parsing, so a prefix such as " 38000" with a leading space makes
     * parseInt throw.
     */
    public static void transmitAcerTv(String source, char separator, Acer_Tv acer_Tv, String code) {
        acer_Tv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * Only the first separator matters: "38000,1,2" with ',' still yields 38000.
     */
    public static void transmitAdmiral(String source, char separator, Admiral admiral, String code) {
        admiral.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * The code and the receiver are not checked here; the call passes them straight to transmitIR.
     */
    public static void transmitAiwa(String source, char separator, AiwaTv aiwaTv, String code) {
        aiwaTv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitAltec(String source, char separator, Altec altec, String code) {
        altec.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitArceLik(String source, char separator, ArceLik arceLik, String code) {
        arceLik.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitAsusTv(String source, char separator, Asus_Tv asus_Tv, String code) {
        asus_Tv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitAudioSonic(String source, char separator, AudioSonic audioSonic, String code) {
        audioSonic.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitAudioVox(String source, char separator, AudioVox audioVox, String code) {
        audioVox.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitBbk(String source, char separator, BBK bbk, String code) {
        bbk.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitBlaupunktTv(String source, char separator, BlaupunktTV blaupunktTV, String code) {
        blaupunktTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void transmitBroksonicTv(String source, char separator, BroksonicTV broksonicTV, String code) {
        broksonicTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

}
