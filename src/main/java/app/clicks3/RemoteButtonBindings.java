/*
 * Holds static helpers shared by the brand remote screens. The transmit methods cut a leading
 * number from a text, parse it and pass it with a pattern string to that screen's transmitIR. The
 * bind methods attach a click listener carrying an action id to an ImageView and return the
 * screen's view binding. The send and bind methods at the end forward their arguments unchanged to
 * these, except the TVChallengerSTB overload that takes an index and cuts the pattern out of the
 * text itself. The class is abstract and has only static members, so callers use it without an
 * instance.
 */
package app.clicks3;

import android.widget.ImageView;

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DenonTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ELENBERG_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Ecco;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Elekta;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.FujitsuTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Horizon_STB;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.ILO_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Kendo;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KoganTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KolinTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.KonkaTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MitsaiTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVChallengerSTB;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVEchoStar;

import kotlin.text.StringsKt;

public abstract class RemoteButtonBindings {
    /**
     * Integer.parseInt throws NumberFormatException when the text substringBefore returns is empty,
     * holds non-digits or is outside the int range. Nothing here catches it, so it reaches the
     * caller. For example, a result of "38" gives transmitIR(code, 38).
     */
    public static void transmitMicromax(String numberText, char separator, MicromaxTV micromaxTV, String code) {
        // substringBefore keeps the text before the first separator, or the whole text when the
        // separator is absent: "38,1,2" with ',' gives "38", and "38" alone also gives "38". The
        // code string goes to transmitIR untouched.
        micromaxTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitMitsai(String numberText, char separator, MitsaiTV mitsaiTV, String code) {
        // Parsing is the same as in transmitMicromax; spaces are not trimmed, so " 38,1" fails in
        // Integer.parseInt.
        mitsaiTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitChallenger(String numberText, char separator, TVChallengerSTB challengerStb, String code) {
        // The number is parsed the same way; here code comes from the caller, while the index
        // overload of sendChallengerStbIr derives it from numberText.
        challengerStb.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitEchoStar(String numberText, char separator, TVEchoStar echoStar, String code) {
        // Only the first separator splits, so for "12,34,56" just 12 is passed and the rest of the
        // text plays no part in the number.
        echoStar.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitDenon(String numberText, char separator, DenonTV denonTV, String code) {
        // Integer.parseInt accepts a leading sign, so "-5;x" with ';' yields -5 and "+5" yields 5;
        // no range check happens before transmitIR.
        denonTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitElenberg(String numberText, char separator, ELENBERG_TV elenbergTv, String code) {
        // The separator is a single char, so a delimiter longer than one character cannot be used
        // here.
        elenbergTv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitEcco(String numberText, char separator, Ecco ecco, String code) {
        // When numberText holds no separator at all, the whole text must be a number for the parse
        // to succeed.
        ecco.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitElekta(String numberText, char separator, Elekta elekta, String code) {
        // Same split and parse; the Elekta screen receives the parsed number as the second
        // argument of transmitIR.
        elekta.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitFujitsu(String numberText, char separator, FujitsuTV fujitsuTV, String code) {
        fujitsuTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitHorizon(String numberText, char separator, Horizon_STB horizonStb, String code) {
        horizonStb.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitIlo(String numberText, char separator, ILO_TV iloTv, String code) {
        iloTv.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitKendo(String numberText, char separator, Kendo kendo, String code) {
        kendo.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitKogan(String numberText, char separator, KoganTV koganTV, String code) {
        koganTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitKolin(String numberText, char separator, KolinTV kolinTV, String code) {
        kolinTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static void transmitKonka(String numberText, char separator, KonkaTV konkaTV, String code) {
        konkaTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(numberText, separator, numberText)));
    }

    public static ActivityMainRemoteBinding bindMicromaxButton(MicromaxTV micromaxTV, int index, ImageView imageView) {
        // setOnClickListener replaces any listener already on imageView; the value returned is the
        // screen's getBinding() result, read after the listener is set.
        imageView.setOnClickListener(new MicromaxTvClickListener(micromaxTV, index));
        return micromaxTV.getBinding();
    }

    /**
     * This one attaches MitsaiTvMainClickListener, so index follows that class's numbering, not the 0
     * and 1 ids of MitsaiTvClickListener.
     */
    public static ActivityMainRemoteBinding bindMitsaiButton(MitsaiTV mitsaiTV, int index, ImageView imageView) {
        // mitsaiTV is both the listener's target and the source of the returned binding.
        imageView.setOnClickListener(new MitsaiTvMainClickListener(mitsaiTV, index));
        return mitsaiTV.getBinding();
    }

    public static ActivityMainRemoteBinding bindElenbergButton(ELENBERG_TV elenbergTv, int index, ImageView imageView) {
        // index goes to ElenbergTvClickListener as is: 0 to 28 pick a button action and any other
        // value ends in sendChannel8.
        imageView.setOnClickListener(new ElenbergTvClickListener(elenbergTv, index));
        return elenbergTv.getBinding();
    }

    public static ActivityMainRemoteBinding bindElektaButton(Elekta elekta, int index, ImageView imageView) {
        // Same pattern for Elekta: one new listener per call, so binding the same index to two
        // views creates two listeners.
        imageView.setOnClickListener(new ElektaClickListener(elekta, index));
        return elekta.getBinding();
    }

    public static ActivityMainRemoteBinding bindIloButton(ILO_TV iloTv, int index, ImageView imageView) {
        // Same pattern for ILO_TV; the returned binding comes from iloTv, not from imageView.
        imageView.setOnClickListener(new IloTvClickListener(iloTv, index));
        return iloTv.getBinding();
    }

    public static ActivityMainRemoteBinding bindKolinButton(KolinTV kolinTV, int index, ImageView imageView) {
        // Same pattern for KolinTV; calling it twice on one view leaves only the second listener.
        imageView.setOnClickListener(new KolinClickListener(kolinTV, index));
        return kolinTV.getBinding();
    }

    // The names the brand screens call.
    public static void sendMicromaxTvIr(String numberText, char separator, MicromaxTV micromaxTV, String code) { transmitMicromax(numberText, separator, micromaxTV, code); }
    /**
     * Each wrapper keeps the parameter order of its transmit method, so switching between the two
     * names changes nothing.
     */
    public static void sendMitsaiTvIr(String numberText, char separator, MitsaiTV mitsaiTV, String code) { transmitMitsai(numberText, separator, mitsaiTV, code); }
    /**
     * Overloaded with the int version below; Java picks by the fourth argument's type, so passing
     * an int or a char selects that one.
     */
    public static void sendChallengerStbIr(String numberText, char separator, TVChallengerSTB challengerStb, String code) { transmitChallenger(numberText, separator, challengerStb, code); }
    // TVChallengerSTB passes the separator's index: the pattern is the text after it.
    public static void sendChallengerStbIr(String numberText, char separator, TVChallengerSTB challengerStb, int index) { transmitChallenger(numberText, separator, challengerStb, numberText.substring(index + 1)); }
    public static void sendElenbergTvIr(String numberText, char separator, ELENBERG_TV elenbergTv, String code) { transmitElenberg(numberText, separator, elenbergTv, code); }
    public static void sendElektaIr(String numberText, char separator, Elekta elekta, String code) { transmitElekta(numberText, separator, elekta, code); }
    public static void sendIloTvIr(String numberText, char separator, ILO_TV iloTv, String code) { transmitIlo(numberText, separator, iloTv, code); }
    public static void sendKolinTvIr(String numberText, char separator, KolinTV kolinTV, String code) { transmitKolin(numberText, separator, kolinTV, code); }
    /**
     * The bind wrappers return exactly what the bind methods above return, the screen's binding.
     */
    public static ActivityMainRemoteBinding bindMicromaxTv(MicromaxTV micromaxTV, int index, ImageView imageView) { return bindMicromaxButton(micromaxTV, index, imageView); }
    public static ActivityMainRemoteBinding bindMitsaiTv(MitsaiTV mitsaiTV, int index, ImageView imageView) { return bindMitsaiButton(mitsaiTV, index, imageView); }
    public static ActivityMainRemoteBinding bindElenbergTv(ELENBERG_TV elenbergTv, int index, ImageView imageView) { return bindElenbergButton(elenbergTv, index, imageView); }
    public static ActivityMainRemoteBinding bindElekta(Elekta elekta, int index, ImageView imageView) { return bindElektaButton(elekta, index, imageView); }
    public static ActivityMainRemoteBinding bindIloTv(ILO_TV iloTv, int index, ImageView imageView) { return bindIloButton(iloTv, index, imageView); }
    public static ActivityMainRemoteBinding bindKolinTv(KolinTV kolinTV, int index, ImageView imageView) { return bindKolinButton(kolinTV, index, imageView); }
}
