/*
 * Hands a code string and an integer to the transmit method of one of many fragment types. Each
 * String-taking method reads the integer from the start of source, up to the first separator or
 * the whole string when there is none. It parses that text with Integer.parseInt and then calls
 * sender.transmit(code, number). The int-taking and array-taking overloads only build the code
 * string and pass it to the String form for the same type, so all parsing lives in the String
 * forms. No state is kept: every method is static and works only on its arguments.
 */
package app.clicks;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Prima2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.REC3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SEG2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Soniq2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKP_61XBR48;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyKVU2120V;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyMN_KV13V50;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_724;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y114A;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y118;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyRM_Y128B;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.SonyUniversal_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sony_Universal;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Supra2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Sylvania2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Technika3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Thompson2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Viore3;

import kotlin.text.StringsKt;

// Each method transmits code with the number parsed from the part of source selected by separator.
public abstract class IrCodeSender2 {
    /**
     * substringBefore returns the text before the first separator, or source itself when the
     * separator is absent, and parseInt turns that text into transmit's second argument. For
     * source "38000,1,2" and ',' the number is 38000; for "38000" with no comma it is also 38000.
     */
    public static void sendViore1Code(String source, char separator, Viore1 sender, String code) {
        // The number is parsed before transmit is entered, so a source whose prefix is not a plain
        // decimal int makes parseInt throw NumberFormatException and nothing reaches the sender.
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * Only the first separator counts: for "36,5,7" with ',' the number is 36, and the text after
     * that comma never affects it.
     */
    public static void sendViore2Code(String source, char separator, Viore2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * parseInt does not trim, so a source such as " 38000,1" with a leading space throws; so does
     * one starting with the separator, like ",1,2", whose prefix is empty.
     */
    public static void sendViore3Code(String source, char separator, Viore3 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * parseInt accepts a leading sign, so "-5,1" yields -5 and "+5,1" yields 5; no range check is
     * made here before transmit.
     */
    public static void sendThompson2Code(String source, char separator, Thompson2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * A prefix beyond the int range, such as "3000000000", fails in parseInt with
     * NumberFormatException rather than wrapping around.
     */
    public static void sendSylvania1Code(String source, char separator, Sylvania1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * A null sender throws NullPointerException, but only after the arguments, including the
     * parsed number, have been evaluated.
     */
    public static void sendSylvania2Code(String source, char separator, Sylvania2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * The code string is handed over as received; these methods neither trim nor check it before
     * transmit.
     */
    public static void sendSupra1Code(String source, char separator, Supra1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSupra2Code(String source, char separator, Supra2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendTechnika1Code(String source, char separator, Technika1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendTechnika2Code(String source, char separator, Technika2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendTechnika3Code(String source, char separator, Technika3 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendThompson1Code(String source, char separator, Thompson1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendRec1Code(String source, char separator, REC1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendRec2Code(String source, char separator, REC2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendRec3Code(String source, char separator, REC3 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSeg2Code(String source, char separator, SEG2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSoniq1Code(String source, char separator, Soniq1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSoniq2Code(String source, char separator, Soniq2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * Every String form shares this same body and differs only in the sender type, so a change to
     * the parsing must be repeated in each to keep all types consistent.
     */
    public static void sendSonyKVU2120VCode(String source, char separator, SonyKVU2120V sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyKP61XBR48Code(String source, char separator, SonyKP_61XBR48 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyUniversalCode(String source, char separator, Sony_Universal sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyUniversal2Code(String source, char separator, SonyUniversal_2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyRMY128BCode(String source, char separator, SonyRM_Y128B sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyRMY114ACode(String source, char separator, SonyRM_Y114A sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyRMY118Code(String source, char separator, SonyRM_Y118 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyMNKV13V50Code(String source, char separator, SonyMN_KV13V50 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendSonyRM724Code(String source, char separator, SonyRM_724 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendPrima1Code(String source, char separator, Prima1 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendPrima2Code(String source, char separator, Prima2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendPolarid2Code(String source, char separator, Polarid2 sender, String code) {
        sender.transmit(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    // The forms the brand fragments call: an int last argument is the index of the separator that
    // precedes the pattern; REC1 passes the split fields, whose first is the frequency.
    public static void sendCode(String source, char separator, Polarid2 sender, int index) { sendPolarid2Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * index is a position in source, and substring(index + 1) keeps everything after it as the
     * code. Because that argument is a String, the call resolves to the String overload rather
     * than back to this one. For "38000,1,2" and index 5 the code is "1,2" and the number 38000.
     */
    public static void sendPrima1Code(String source, char separator, Prima1 sender, int index) { sendPrima1Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * An index of -1 gives substring(0), so the whole source, number included, becomes the code.
     */
    public static void sendRec2Code(String source, char separator, REC2 sender, int index) { sendRec2Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * The short name send is also used for Sylvania1; the static type of the sender argument picks
     * which of the two runs.
     */
    public static void send(String source, char separator, Soniq2 sender, int index) { sendSoniq2Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * An index at the last position gives an empty code; an index past it, or below -1, makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static void sendSonyRMY114ACode(String source, char separator, SonyRM_Y114A sender, int index) { sendSonyRMY114ACode(source, separator, sender, source.substring(index + 1)); }
    public static void sendSonyKP61XBR48Code(String source, char separator, SonyKP_61XBR48 sender, int index) { sendSonyKP61XBR48Code(source, separator, sender, source.substring(index + 1)); }
    public static void sendSupra2Code(String source, char separator, Supra2 sender, int index) { sendSupra2Code(source, separator, sender, source.substring(index + 1)); }
    public static void send(String source, char separator, Sylvania1 sender, int index) { sendSylvania1Code(source, separator, sender, source.substring(index + 1)); }
    public static void sendTechnika3Code(String source, char separator, Technika3 sender, int index) { sendTechnika3Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * Named sendSplitCode, yet the body is the same index-based forwarding as the other int
     * overloads.
     */
    public static void sendSplitCode(String source, char separator, Thompson1 sender, int index) { sendThompson1Code(source, separator, sender, source.substring(index + 1)); }
    public static void sendViore1Code(String source, char separator, Viore1 sender, int index) { sendViore1Code(source, separator, sender, source.substring(index + 1)); }
    public static void sendViore2Code(String source, char separator, Viore2 sender, int index) { sendViore2Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * sendCode is shared with the Polarid2 form; as with send, overload resolution on the sender
     * type decides which one runs.
     */
    public static void sendCode(String source, char separator, Viore3 sender, int index) { sendViore3Code(source, separator, sender, source.substring(index + 1)); }
    public static void sendSonyMNKV13V50Code(String source, char separator, SonyMN_KV13V50 sender, int index) { sendSonyMNKV13V50Code(source, separator, sender, source.substring(index + 1)); }
    /**
     * Forwards its arguments unchanged to the Soniq1 String form and differs from it only in name.
     */
    public static void transmitCode(String source, char separator, Soniq1 sender, String code) { sendSoniq1Code(source, separator, sender, code); }
    /**
     * Drops fields[0] and rejoins the rest with the separator to form the code, while the number
     * is still parsed from source. For {"38000","1","2"} and ',' the code is "1,2". A one-element
     * array gives an empty code, and an empty array makes copyOfRange throw.
     */
    public static void sendRec1Code(String source, char separator, REC1 sender, String[] fields) { sendRec1Code(source, separator, sender, String.join(String.valueOf(separator), java.util.Arrays.copyOfRange(fields, 1, fields.length))); }
}
