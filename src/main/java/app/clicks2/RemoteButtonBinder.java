package app.clicks2;

import android.widget.ImageView;

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding;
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
import com.dordelix.Smart.TVRemote.smarttvremotes.Mitsubshi;

import kotlin.text.StringsKt;

/**
 * Holds only static helpers, one per brand, and is never instantiated. Each transmit helper parses
 * an integer and forwards it to that brand's transmitIR. Each bind helper attaches a brand
 * listener to one button and returns the brand's binding.
 */
public abstract class RemoteButtonBinder {
    /**
     * Arguments cross over: str is the one parsed to an int, while str2 is passed through
     * unchanged as transmitIR's first argument. Integer.parseInt throws NumberFormatException if
     * the text is empty, non-numeric or outside the int range, and then transmitIR is never
     * called. For example, "38000" becomes 38000.
     */
    public static void transmitCce(String str, char c, CCE cce, String str2) {
        cce.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitCelcus(String str, char c, Celcus celcus, String str2) {
        celcus.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitCeleraTv(String str, char c, CeleraTv celeraTv, String str2) {
        celeraTv.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitLgTv(String str, char c, LG_TV lg_tv, String str2) {
        lg_tv.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    /**
     * Follows the same parse-then-transmit order as transmitCce. A parse failure throws before
     * anything is sent.
     */
    public static void transmitAcerTv(String str, char c, Acer_Tv acer_Tv, String str2) {
        acer_Tv.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitAdmiral(String str, char c, Admiral admiral, String str2) {
        admiral.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitAiwa(String str, char c, AiwaTv aiwaTv, String str2) {
        aiwaTv.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitAltec(String str, char c, Altec altec, String str2) {
        altec.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitArceLik(String str, char c, ArceLik arceLik, String str2) {
        arceLik.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitAsusTv(String str, char c, Asus_Tv asus_Tv, String str2) {
        asus_Tv.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitAudioSonic(String str, char c, AudioSonic audioSonic, String str2) {
        audioSonic.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitAudioVox(String str, char c, AudioVox audioVox, String str2) {
        audioVox.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitBbk(String str, char c, BBK bbk, String str2) {
        bbk.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitBlaupunktTv(String str, char c, BlaupunktTV blaupunktTV, String str2) {
        blaupunktTV.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void transmitBroksonicTv(String str, char c, BroksonicTV broksonicTV, String str2) {
        broksonicTV.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

}
