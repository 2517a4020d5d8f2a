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
  public static void sendLogik1Code(String code, char delim, Logik1 t, int i) { sendLogik1Code(code, delim, t, code.substring(i + 1)); }
  public static void sendLogik2Code(String code, char delim, Logik2 t, int i) { sendLogik2Code(code, delim, t, code.substring(i + 1)); }
  public static void sendMagnavox2Code(String code, char delim, Magnavox2 t, int i) { sendMagnavox2Code(code, delim, t, code.substring(i + 1)); }
  public static void send(String code, char delim, Medion2 t, int i) { sendMedion2Code(code, delim, t, code.substring(i + 1)); }
  public static void sendCode(String code, char delim, NEC1 t, int i) { sendNec1Code(code, delim, t, code.substring(i + 1)); }
  public static void sendCode(String code, char delim, Olevia1 t, int i) { sendOlevia1Code(code, delim, t, code.substring(i + 1)); }
  public static void send(String code, char delim, Olevia2 t, int i) { sendOlevia2Code(code, delim, t, code.substring(i + 1)); }
  public static void transmitCode(String code, char delim, Orion2 t, int i) { sendOrion2Code(code, delim, t, code.substring(i + 1)); }
  public static void sendPalsonic1Code(String code, char delim, Palsonic1 t, int i) { sendPalsonic1Code(code, delim, t, code.substring(i + 1)); }
  public static void transmitCode(String code, char delim, Philco1 t, int i) { sendPhilco1Code(code, delim, t, code.substring(i + 1)); }
  public static void send(String code, char delim, Pioneer1 t, int i) { sendPioneer1Code(code, delim, t, code.substring(i + 1)); }
  public static void sendPioneerElite2Code(String code, char delim, PioneerElite2 t, int i) { sendPioneerElite2Code(code, delim, t, code.substring(i + 1)); }

  /**
   * Each sender here does the same three steps. It takes text from originalIp at delim through q,
   * parses that text as a decimal int, and passes digitPart and the int to the fragment's
   * transmit. The methods differ only in the fragment class they accept, so any change to the
   * parsing has to be made in every one of them.
   */
  public static void sendPioneer1Code(String originalIp, char delim, Pioneer1 targetFrag, String digitPart) {
    // What q returns must be decimal digits with at most one leading sign. Any other text,
    // including an empty string, makes the next line throw.
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    // Integer.parseInt turns "123" into 123, "-5" into -5 and "+7" into 7. It throws
    // NumberFormatException for non-numeric text and for values beyond the int range, such as
    // "2147483648". The exception propagates to the caller, and since it happens before transmit,
    // a malformed code sends nothing.
    int irType = Integer.parseInt(ipSuffix);
    // This class never reads or checks digitPart, so whatever is passed in, empty or not, reaches
    // transmit unchanged as the first argument.
    targetFrag.transmit(digitPart,
        irType
    );
  }

  /**
   * Same steps and failure rules as sendPioneer1Code, for the Philips_Portable fragment.
   */
  public static void sendPhilipsPortableCode(String originalIp, char delim, Philips_Portable targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPhilps2Code(String originalIp, char delim, Philps_2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPhilips1Code(String originalIp, char delim, Philips_1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPhiliipss3Code(String originalIp, char delim, Philiipss_3 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  // The name Philiipss_3 calls, with the index of the separator; the pattern is what follows it.
  public static void send(String originalIp, char delim, Philiipss_3 targetFrag, int index) {
    sendPhiliipss3Code(originalIp, delim, targetFrag, originalIp.substring(index + 1));
  }

  public static void sendPhilco1Code(String originalIp, char delim, Philco1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPalsonic1Code(String originalIp, char delim, Palsonic1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendOrion2Code(String originalIp, char delim, Orion2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendOlevia2Code(String originalIp, char delim, Olevia2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendOrion1Code(String originalIp, char delim, Orion1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendOlevia1Code(String originalIp, char delim, Olevia1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendNiko2Code(String originalIp, char delim, Niko2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendNiko1Code(String originalIp, char delim, Niko1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendNexus2Code(String originalIp, char delim, Nexus2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendNexus1Code(String originalIp, char delim, Nexus1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  /**
   * Same parse-then-transmit sequence as the other senders. A NumberFormatException here also
   * stops the NEC1 fragment from transmitting.
   */
  public static void sendNec1Code(String originalIp, char delim, NEC1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendMedion2Code(String originalIp, char delim, Medion2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendMedion1Code(String originalIp, char delim, Medion1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendMagnavox2Code(String originalIp, char delim, Magnavox2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendLogik2Code(String originalIp, char delim, Logik2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendLogik1Code(String originalIp, char delim, Logik1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendLoewe2Code(String originalIp, char delim, Loewe2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendLoewe1Code(String originalIp, char delim, Loewe1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendJensenTv2Code(String originalIp, char delim, JensenTv2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  // JensenTv2 passes the code's fields; the pattern is the fields after the first, as above.
  public static void sendJensenTv2Code(String originalIp, char delim, JensenTv2 targetFrag, java.util.List<String> fields) {
    sendJensenTv2Code(originalIp, delim, targetFrag, String.join(String.valueOf(delim), fields.subList(1, fields.size())));
  }

  public static void sendJensenTv1Code(String originalIp, char delim, JensenTv1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  /**
   * Identical to the other senders apart from the JVC2 fragment type. Keep it in step with them
   * when the parsing changes.
   */
  public static void sendJvc2Code(String originalIp, char delim, JVC2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPolarid1Code(String originalIp, char delim, Polarid1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPioneerElite2Code(String originalIp, char delim, PioneerElite2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  public static void sendPioneerElite1Code(String originalIp, char delim, PioneerElite1 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }

  /**
   * Shares the exact body of sendPioneer1Code but takes a Pioneer2 fragment, so the two must stay
   * aligned.
   */
  public static void sendPioneer2Code(String originalIp, char delim, Pioneer2 targetFrag, String digitPart) {
    String ipSuffix = StringsKt.substringBefore(originalIp, delim, originalIp);
    int irType = Integer.parseInt(ipSuffix);
    targetFrag.transmit(digitPart,
        irType
    );
  }


}
