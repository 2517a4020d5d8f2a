/*
 * Turns a code string into a transmit call on one of many remote classes. The text before the
 * first separator is parsed as a decimal int and handed to the device's transmit together with a
 * pattern string. The device argument's type picks the overload at compile time. The String forms
 * do the work. The int forms cut the pattern out of the source after a given index, and the List
 * and array forms rebuild it from every field but the first, before all of them delegate to the
 * String form. All members are static, and abstract keeps the class from being instantiated.
 */
package app.clicklisteners;

import com.dordelix.Smart.TVRemote.fragments.Phillpips_universal;
import com.dordelix.Smart.TVRemote.fragments.SEG1;
import com.dordelix.Smart.TVRemote.fragments.Sinotec1;
import com.dordelix.Smart.TVRemote.fragments.Sinotec2;
import com.dordelix.Smart.TVRemote.fragments.SonyRM_921;
import com.dordelix.Smart.TVRemote.fragments.SonyRM_Y128A;
import com.dordelix.Smart.TVRemote.fragments.Supra3;
import com.dordelix.Smart.TVRemote.fragments.Westinghouse_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Coby_Universal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Daewoo2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.DickSmith2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dynex_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Element1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ElementUniversal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Emerson1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Funai2;

import kotlin.text.StringsKt;

/**
 * Helpers that cut a number out of a string at the given separator and
 * pass it, together with a second string, to the remote's transmit method.
 */
public abstract class RemoteSender {


    /**
     * Every method in this class has this same body and differs only in the device type. Note that
     * source is the whole code text and param the pattern after it. The value from substringBefore
     * must parse as a decimal int, or Integer.parseInt throws NumberFormatException and nothing is
     * transmitted. For example, "12" gives 12 and "-3" gives -3, since a sign is accepted. "",
     * "1a" and "2147483648" (above the int range) all throw.
     */
    public static void sendToSeg1(final String source, final char separator, final SEG1 device, final String param) {
        // substringBefore cuts at the first separator only: with ':' the source "1:2:3" yields
        // "1". If the separator is absent, its third argument returns the whole source, so "34"
        // parses to 34, while "34AB" with no separator throws. The int is parsed before transmit
        // is called, so transmit receives the pattern unchanged and the parsed number second.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToFunai2(final String source, final char separator, final Funai2 device, final String param) {
        // Same steps for Funai2. parseInt does not trim, so a source of " 12,AB" with ',' throws
        // because of the leading space.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToFunai1(final String source, final char separator, final Funai1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToSinotec2(final String source, final char separator, final Sinotec2 device, final String param) {
        // Leading zeros are accepted: "007;X" with ';' passes 7 to transmit.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToSinotec1(final String source, final char separator, final Sinotec1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToEmerson1(final String source, final char separator, final Emerson1 device, final String param) {
        // A leading plus sign is also accepted, so "+5:AB" with ':' transmits 5.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToSupra3(final String source, final char separator, final Supra3 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToSonyRM921(final String source, final char separator, final SonyRM_921 device, final String param) {
        // A number wider than int, such as "3000000000:AB", throws before SonyRM_921's transmit is
        // reached.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToSonyRMY128A(final String source, final char separator, final SonyRM_Y128A device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToWestinghouse3(final String source, final char separator, final Westinghouse_3 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    // The forms the brand fragments call (an int last argument is the index of the separator that
    // precedes the pattern).
    public static void sendToWestinghouse3(final String source, final char separator, final Westinghouse_3 device, final int index) { sendToWestinghouse3(source, separator, device, source.substring(index + 1)); }
    /**
     * Named send, unlike the other methods. It only forwards to sendToSonyRMY128A, so both names
     * reach the same transmit with the same arguments.
     */
    public static void send(final String source, final char separator, final SonyRM_Y128A device, final String param) { sendToSonyRMY128A(source, separator, device, param); }

    public static void sendToElementUniversal(final String source, final char separator, final ElementUniversal device, final String param) {
        // The number comes from source alone, and param is not compared with the text after the
        // separator. A pattern that does not match the source is transmitted as given.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToPhillpipsUniversal(final String source, final char separator, final Phillpips_universal device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    // Phillpips_universal passes the index of the separator; the pattern is what follows it.
    public static void sendToPhillpipsUniversal(final String source, final char separator, final Phillpips_universal device, final int index) {
        // With source "7|AB" and index 1, substring(2) gives "AB" and the number is 7. An index of
        // -1 passes the whole source as the pattern. An index equal to length minus 1 gives "". A
        // larger index throws StringIndexOutOfBoundsException, and nothing is transmitted.
        sendToPhillpipsUniversal(source, separator, device, source.substring(index + 1));
    }

    public static void sendToAiwaModel1(final String source, final char separator, final AiwaModel_1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToAiwaModel2(final String source, final char separator, final AiwaModel_2 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /** AiwaModel_2 passes the separator's index: the pattern is the text after it. */
    public static void sendToAiwaModel2(final String source, final char separator, final AiwaModel_2 device, final int index) {
        // The index is not checked against where the separator actually is. For "5,AB,C" with ','
        // and index 4, the pattern is "C" while the number is still 5, taken from the first
        // separator.
        sendToAiwaModel2(source, separator, device, source.substring(index + 1));
    }

    public static void sendToAlbaCode2(final String source, final char separator, final AlbaCode_2 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToAlbaCode1(final String source, final char separator, final AlbaCode_1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToApexModel3(final String source, final char separator, final ApexModel_3 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToApexModel1(final String source, final char separator, final ApexModel_1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToApexModel2(final String source, final char separator, final ApexModel_2 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    // The forms the fragments call: an int last argument is the separator's index, an
    // array or list holds the code's fields; either way the pattern is the text after the first
    // separator, as the String form takes it.
    public static void sendToAlbaCode1(final String source, final char separator, final AlbaCode_1 device, final int index) {
        // Dispatches to the AlbaCode_1 String form because substring returns a String. Keeping
        // that argument a String is what stops this overload from calling itself.
        sendToAlbaCode1(source, separator, device, source.substring(index + 1));
    }

    public static void sendToApexModel1(final String source, final char separator, final ApexModel_1 device, final java.util.List<String> fields) {
        // Drops the first field and rejoins the rest with the separator: ["12","A","B"] with ','
        // gives "A,B". One field gives "". An empty list makes subList(1, 0) throw. The number
        // still comes from source, not from fields.get(0).
        sendToApexModel1(source, separator, device, String.join(String.valueOf(separator), fields.subList(1, fields.size())));
    }

    public static void sendCode(final String source, final char separator, final Coby_1 device, final String param) {
        // Another name for sendToCoby1, with identical arguments and result.
        sendToCoby1(source, separator, device, param);
    }

    public static void sendToCobyUniversal(final String source, final char separator, final Coby_Universal device, final int index) {
        // Resolves to the Coby_Universal String form at the end of the class. The pattern is the
        // text after index, as in the other int forms.
        sendToCobyUniversal(source, separator, device, source.substring(index + 1));
    }

    public static void sendToDaewoo2(final String source, final char separator, final Daewoo2 device, final int index) {
        // Same index rule for Daewoo2: for "3-XY" with index 1 the pattern is "XY" and the number
        // is 3.
        sendToDaewoo2(source, separator, device, source.substring(index + 1));
    }

    public static void sendToDell1(final String source, final char separator, final Dell1 device, final int index) {
        sendToDell1(source, separator, device, source.substring(index + 1));
    }

    public static void sendToDickSmith2(final String source, final char separator, final DickSmith2 device, final int index) {
        sendToDickSmith2(source, separator, device, source.substring(index + 1));
    }

    public static void sendToDynex1(final String source, final char separator, final Dynex_1 device, final int index) {
        // A null source makes substring throw NullPointerException before any parsing happens.
        sendToDynex1(source, separator, device, source.substring(index + 1));
    }

    public static void sendToEmerson1(final String source, final char separator, final Emerson1 device, final int index) {
        sendToEmerson1(source, separator, device, source.substring(index + 1));
    }

    public static void sendToFunai1(final String source, final char separator, final Funai1 device, final int index) {
        sendToFunai1(source, separator, device, source.substring(index + 1));
    }

    public static void sendToFunai2(final String source, final char separator, final Funai2 device, final String[] fields) {
        // Arrays.asList wraps the array so subList can drop fields[0]: {"9","P","Q"} with ';'
        // gives "P;Q". An empty array throws in subList.
        sendToFunai2(source, separator, device, String.join(String.valueOf(separator), java.util.Arrays.asList(fields).subList(1, fields.length)));
    }

    public static void sendToCoby2(final String source, final char separator, final Coby_2 device, final String param) {
        // Coby_2 has only this String form, so a caller must cut the pattern out of the source
        // itself.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToCoby1(final String source, final char separator, final Coby_1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToCoby3(final String source, final char separator, final Coby_3 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToDaewoo2(final String source, final char separator, final Daewoo2 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToDickSmith1(final String source, final char separator, final DickSmith1 device, final String param) {
        // For "40#LEFT" with '#', DickSmith1's transmit receives "LEFT"-style param and 40.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToElement1(final String source, final char separator, final Element1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToDynex1(final String source, final char separator, final Dynex_1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToDell1(final String source, final char separator, final Dell1 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToDell2(final String source, final char separator, final Dell2 device, final String param) {
        // Dell2 has only this String form. For "8:OK" with ':' it transmits the given param and 8.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToDickSmith2(final String source, final char separator, final DickSmith2 device, final String param) {
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendToCobyUniversal(final String source, final char separator, final Coby_Universal device, final String param) {
        // Target of the int overload for Coby_Universal. It applies the same parse-then-transmit
        // steps as every String form.
        device.transmit(param, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }
}
