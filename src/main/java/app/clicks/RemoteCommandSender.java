/*
 * Static helpers that each make a fragment transmit. Each one cuts the text before the first
 * delimiter out of source, parses it as a decimal int with Integer.parseInt, and calls the
 * fragment's transmit with a code string and that int. The String-taking forms do this directly.
 * The int-taking forms first take code as the text after position index in source and then forward
 * to the String form for the same fragment type, while send for Insignia1 forwards its code
 * untouched. No state is kept, and the class is abstract with only static members, so it is used
 * without an instance.
 */
package app.clicks;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.GoldStar2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Goldstar1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier10;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier11;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier12;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier13;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier5;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier6;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier8;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier9;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HisenceUniversal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hisense4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Hyndai3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Insignia4;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JVC1;

import kotlin.text.StringsKt;

// Each helper cuts a number out of source at delimiter and transmits code with it.
public abstract class RemoteCommandSender {
    /**
     * Example: source "40,5,7" with delimiter ',' has the prefix "40", so transmit gets code and
     * 40. When the delimiter is absent, substringBefore returns the whole source, so a plain "40"
     * also gives 40.
     */
    public static void transmitInsignia2(String source, char delimiter, Insignia2 insignia2, String code) {
        insignia2.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * If source begins with the delimiter, the prefix is empty, and Integer.parseInt("") throws
     * NumberFormatException, which reaches the caller before transmit is called.
     */
    public static void transmitInsignia3(String source, char delimiter, Insignia3 insignia3, String code) {
        insignia3.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * Only the first delimiter matters: in "40,5,7" nothing after the first ',' affects the
     * number. Surrounding spaces, as in " 40", make parseInt throw.
     */
    public static void transmitInsignia4(String source, char delimiter, Insignia4 insignia4, String code) {
        insignia4.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * parseInt accepts a leading sign, so "-3,9" passes -3, but a prefix outside the int range,
     * such as "3000000000", throws NumberFormatException.
     */
    public static void transmitJVC1(String source, char delimiter, JVC1 jvc1, String code) {
        jvc1.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitGoldStar2(String source, char delimiter, GoldStar2 goldStar2, String code) {
        goldStar2.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitGoldstar1(String source, char delimiter, Goldstar1 goldstar1, String code) {
        goldstar1.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier10(String source, char delimiter, Haier10 haier10, String code) {
        haier10.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier11(String source, char delimiter, Haier11 haier11, String code) {
        haier11.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier12(String source, char delimiter, Haier12 haier12, String code) {
        haier12.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier13(String source, char delimiter, Haier13 haier13, String code) {
        haier13.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * Target of the int-index transmitHaier1 below; changing this signature affects that forwarder
     * as well.
     */
    public static void transmitHaier1(String source, char delimiter, Haier1 haier1, String code) {
        haier1.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier2(String source, char delimiter, Haier2 haier2, String code) {
        haier2.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * Reached from sendPattern for Haier3, which derives code from an index before calling here.
     */
    public static void transmitHaier3(String source, char delimiter, Haier3 haier3, String code) {
        haier3.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier4(String source, char delimiter, Haier4 haier4, String code) {
        haier4.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier5(String source, char delimiter, Haier5 haier5, String code) {
        haier5.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * Reached through transmitCode, which derives code from the delimiter's index.
     */
    public static void transmitHaier6(String source, char delimiter, Haier6 haier6, String code) {
        haier6.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier8(String source, char delimiter, Haier8 haier8, String code) {
        haier8.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHaier9(String source, char delimiter, Haier9 haier9, String code) {
        haier9.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHisenceUniversal(String source, char delimiter, HisenceUniversal hisenceUniversal, String code) {
        hisenceUniversal.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHisense1(String source, char delimiter, Hisense1 hisense1, String code) {
        hisense1.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    /**
     * Reached through the Hisense2 form of send, which takes an index instead of the code.
     */
    public static void transmitHisense2(String source, char delimiter, Hisense2 hisense2, String code) {
        hisense2.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHisense3(String source, char delimiter, Hisense3 hisense3, String code) {
        hisense3.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHisense4(String source, char delimiter, Hisense4 hisense4, String code) {
        hisense4.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    // The names and forms the fragments call: an int last argument is the index of the
    // delimiter in source, and code is the text after it, as the String form takes it.
    public static void transmitHaier1(String source, char delimiter, Haier1 haier1, int index) {
        // Example: source "40,5,7" with index 2, the first ',' position, gives code "5,7" and the
        // number 40. The String argument selects the String overload, so the call does not
        // recurse. index is not checked against the delimiter: index 4 gives code "7", yet the
        // number is still cut at the first ','.
        transmitHaier1(source, delimiter, haier1, source.substring(index + 1));
    }

    public static void sendPattern(String source, char delimiter, Haier3 haier3, int index) {
        // An index of -1 makes code the whole source, the last position gives an empty code, and
        // anything past the end makes substring throw StringIndexOutOfBoundsException.
        transmitHaier3(source, delimiter, haier3, source.substring(index + 1));
    }

    public static void transmitCode(String source, char delimiter, Haier6 haier6, int index) {
        transmitHaier6(source, delimiter, haier6, source.substring(index + 1));
    }

    public static void transmitHaier10(String source, char delimiter, Haier10 haier10, int index) {
        // The substring result is a String, so overload resolution picks the String form of
        // transmitHaier10 rather than this one.
        transmitHaier10(source, delimiter, haier10, source.substring(index + 1));
    }

    public static void transmitHaier12(String source, char delimiter, Haier12 haier12, int index) {
        transmitHaier12(source, delimiter, haier12, source.substring(index + 1));
    }

    public static void send(String source, char delimiter, Hisense2 hisense2, int index) {
        // send is overloaded by fragment type: this Hisense2 form takes an index, while the
        // Insignia1 form below takes the code itself.
        transmitHisense2(source, delimiter, hisense2, source.substring(index + 1));
    }

    public static void sendCode(String source, char delimiter, Hyndai3 hyndai3, int index) {
        // transmitHyndai3 is declared further down; method order in a Java class does not affect
        // this call.
        transmitHyndai3(source, delimiter, hyndai3, source.substring(index + 1));
    }

    public static void send(String source, char delimiter, Insignia1 insignia1, String code) {
        // Code is passed on as given, not cut from source, so the caller must already hold the
        // text it wants sent; only the number still comes from source.
        transmitInsignia1(source, delimiter, insignia1, code);
    }

    public static void sendPattern(String source, char delimiter, Insignia2 insignia2, int index) {
        // Same cutting rule as the Haier3 sendPattern above; the two are told apart only by the
        // fragment parameter's type.
        transmitInsignia2(source, delimiter, insignia2, source.substring(index + 1));
    }

    public static void transmitHitachiModel1(String source, char delimiter, HitachiModel_1 hitachiModel_1, String code) {
        // Reached from the HitachiModel_1 form of sendCode, which supplies the text after the
        // index.
        hitachiModel_1.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHitachiModel2(String source, char delimiter, HitachiModel_2 hitachiModel_2, String code) {
        hitachiModel_2.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHitachiModel3(String source, char delimiter, HitachiModel_3 hitachiModel_3, String code) {
        hitachiModel_3.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHitachiModel4(String source, char delimiter, HitachiModel_4 hitachiModel_4, String code) {
        hitachiModel_4.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    // HitachiModel_1 and HitachiModel_4 pass the index of the separator; the pattern is what follows it.
    public static void sendCode(String source, char delimiter, HitachiModel_1 hitachiModel_1, int index) {
        // Told apart from the Hyndai3 sendCode above only by the fragment parameter's type.
        transmitHitachiModel1(source, delimiter, hitachiModel_1, source.substring(index + 1));
    }

    public static void transmitHitachiModel4(String source, char delimiter, HitachiModel_4 hitachiModel_4, int index) {
        // As with the other int forms, the String from substring selects the String overload
        // above, so this does not call itself.
        transmitHitachiModel4(source, delimiter, hitachiModel_4, source.substring(index + 1));
    }

    public static void transmitHyndai2(String source, char delimiter, Hyndai2 hyndai2, String code) {
        // This class has no index-taking form for Hyndai2, so its callers pass the code
        // themselves.
        hyndai2.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitHyndai3(String source, char delimiter, Hyndai3 hyndai3, String code) {
        hyndai3.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }

    public static void transmitInsignia1(String source, char delimiter, Insignia1 insignia1, String code) {
        // Target of the Insignia1 send above. Like every helper here, it parses a source with no
        // delimiter whole as the number.
        insignia1.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, delimiter, source)));
    }
}
