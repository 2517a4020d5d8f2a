/*
 * Splits a code string into a leading number and a pattern and passes both to a brand fragment's
 * transmit. The number is the text before the first delim, or the whole string when delim is
 * absent, read as a decimal int. The pattern either arrives ready as digitPart or is cut from
 * source by the int and List overloads, which then call the String form for the same fragment
 * class. Every method is static and uses only its arguments, so there is no shared state and calls
 * may come in any order.
 */
package app.clicks;

import com.dordelix.Smart.TVRemote.smart_tv_fragments.JVC2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Logik1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Logik2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Magnavox2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Medion1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Medion2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.NEC1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Nexus1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Nexus2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Niko2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Olevia1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Olevia2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orion1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orion2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Palsonic1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philco1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philiipss_3;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_Portable;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philps_2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Pioneer2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite1;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.PioneerElite2;
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Polarid1;

import kotlin.text.StringsKt;

// Cuts the number part out of the code string at delim and transmits it with the fragment.
public abstract class IrCodeSender {

  // The forms the brand fragments call: an int last argument is the index of the separator that
  // precedes the pattern.
  public static void sendLogik1Code(String source, char delim, Logik1 targetFrag, int index) { sendLogik1Code(source, delim, targetFrag, source.substring(index + 1)); }
  /**
   * Worked example: source "500,1,2,3", delim ',' and index 3 give the pattern "1,2,3" and the
   * number 500. The index is not checked against delim, so index 5 gives "2,3" while the number
   * still comes from the first delim.
   */
  public static void sendLogik2Code(String source, char delim, Logik2 targetFrag, int index) { sendLogik2Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void sendMagnavox2Code(String source, char delim, Magnavox2 targetFrag, int index) { sendMagnavox2Code(source, delim, targetFrag, source.substring(index + 1)); }
  /**
   * The name send is shared by the Medion2, Olevia2, Pioneer1 and Philiipss_3 forms, and sendCode
   * and transmitCode are shared the same way. Java resolves each call by the declared type of the
   * fragment argument, not by the object's runtime class.
   */
  public static void send(String source, char delim, Medion2 targetFrag, int index) { sendMedion2Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void sendCode(String source, char delim, NEC1 targetFrag, int index) { sendNec1Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void sendCode(String source, char delim, Olevia1 targetFrag, int index) { sendOlevia1Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void send(String source, char delim, Olevia2 targetFrag, int index) { sendOlevia2Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void transmitCode(String source, char delim, Orion2 targetFrag, int index) { sendOrion2Code(source, delim, targetFrag, source.substring(index + 1)); }
  /**
   * This name is overloaded on its last parameter: an int is read as a separator index and a
   * String as the finished pattern, so an Integer or a char argument also lands on the int form.
   */
  public static void sendPalsonic1Code(String source, char delim, Palsonic1 targetFrag, int index) { sendPalsonic1Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void transmitCode(String source, char delim, Philco1 targetFrag, int index) { sendPhilco1Code(source, delim, targetFrag, source.substring(index + 1)); }
  public static void send(String source, char delim, Pioneer1 targetFrag, int index) { sendPioneer1Code(source, delim, targetFrag, source.substring(index + 1)); }
  /**
   * Index range: -1 makes the pattern the whole source and source.length() - 1 makes it empty.
   * Anything larger, or below -1, makes substring throw StringIndexOutOfBoundsException before the
   * number is parsed.
   */
  public static void sendPioneerElite2Code(String source, char delim, PioneerElite2 targetFrag, int index) { sendPioneerElite2Code(source, delim, targetFrag, source.substring(index + 1)); }

  /**
   * Each sender here does the same three steps. It takes the text before delim from source,
   * parses that text as a decimal int, and passes digitPart and the int to the fragment's
   * transmit. The methods differ only in the fragment class they accept, so any change to the
   * parsing has to be made in every one of them.
   */
  public static void sendPioneer1Code(String source, char delim, Pioneer1 targetFrag, String digitPart) {
    // The text before delim must be decimal digits with at most one leading sign. Any other text,
    // including an empty string, makes the next line throw.
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    // Digits beyond int range, such as 2147483648, also throw NumberFormatException.
    int frequency = Integer.parseInt(frequencyText);
    // Parsing runs first, so a bad number throws before transmit is reached and the fragment
    // receives nothing; digitPart is passed on without any check.
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * There is no int form here for this class, nor for Orion1, Niko1, Nexus1, Medion1, Loewe1,
   * JensenTv1, JVC2 and several others, so their callers must cut digitPart from source
   * themselves.
   */
  public static void sendPhilipsPortableCode(String source, char delim, Philips_Portable targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendPhilps2Code(String source, char delim, Philps_2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendPhilips1Code(String source, char delim, Philips_1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * This is the String form that the send overload just below forwards to, so a change to its
   * parameters must be matched in that caller.
   */
  public static void sendPhiliipss3Code(String source, char delim, Philiipss_3 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  // The name Philiipss_3 calls, with the index of the separator; the pattern is what follows it.
  public static void send(String source, char delim, Philiipss_3 targetFrag, int index) {
    sendPhiliipss3Code(source, delim, targetFrag, source.substring(index + 1));
  }

  /**
   * Reached directly and also from the transmitCode overload that takes Philco1.
   */
  public static void sendPhilco1Code(String source, char delim, Philco1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Reached from the int form above that shares this name.
   */
  public static void sendPalsonic1Code(String source, char delim, Palsonic1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Target of the transmitCode overload that takes Orion2.
   */
  public static void sendOrion2Code(String source, char delim, Orion2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendOlevia2Code(String source, char delim, Olevia2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendOrion1Code(String source, char delim, Orion1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Target of the sendCode overload that takes Olevia1.
   */
  public static void sendOlevia1Code(String source, char delim, Olevia1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendNiko2Code(String source, char delim, Niko2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendNiko1Code(String source, char delim, Niko1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendNexus2Code(String source, char delim, Nexus2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendNexus1Code(String source, char delim, Nexus1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Target of the sendCode overload that takes NEC1.
   */
  public static void sendNec1Code(String source, char delim, NEC1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Target of the send overload that takes Medion2; Medion1 below has only its String form.
   */
  public static void sendMedion2Code(String source, char delim, Medion2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendMedion1Code(String source, char delim, Medion1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendMagnavox2Code(String source, char delim, Magnavox2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendLogik2Code(String source, char delim, Logik2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Logik1, Logik2, Magnavox2, Palsonic1 and PioneerElite2 each use one name for both forms, and
   * only the type of the last argument tells the two apart.
   */
  public static void sendLogik1Code(String source, char delim, Logik1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendLoewe2Code(String source, char delim, Loewe2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendLoewe1Code(String source, char delim, Loewe1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Called directly and by the List form below once that form has rebuilt the pattern from fields.
   */
  public static void sendJensenTv2Code(String source, char delim, JensenTv2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  // JensenTv2 passes the code's fields; the pattern is the fields after the first, as above.
  public static void sendJensenTv2Code(String source, char delim, JensenTv2 targetFrag, java.util.List<String> fields) {
    // When fields hold every piece of source cut at delim, empty pieces included, the rejoined
    // text equals what follows the first delim.
    sendJensenTv2Code(source, delim, targetFrag, String.join(String.valueOf(delim), fields.subList(1, fields.size())));
  }

  public static void sendJensenTv1Code(String source, char delim, JensenTv1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendJvc2Code(String source, char delim, JVC2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendPolarid1Code(String source, char delim, Polarid1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * Reached from the int form of the same name near the top; PioneerElite1 below has no such form.
   */
  public static void sendPioneerElite2Code(String source, char delim, PioneerElite2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  public static void sendPioneerElite1Code(String source, char delim, PioneerElite1 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }

  /**
   * A null targetFrag throws only at the transmit call, after the number has parsed; with a bad
   * number the NumberFormatException comes first.
   */
  public static void sendPioneer2Code(String source, char delim, Pioneer2 targetFrag, String digitPart) {
    String frequencyText = StringsKt.substringBefore(source, delim, source);
    int frequency = Integer.parseInt(frequencyText);
    targetFrag.transmit(digitPart,
        frequency
    );
  }


}
