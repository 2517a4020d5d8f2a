/*
 * Shared helpers for the TV remote screens, mostly one-line wrappers. Each brand command takes a
 * source string, parses the part before the separator as an Int, and passes it with a code string
 * to that fragment's transmit. The transmit/send wrappers at the end are the names the fragments
 * call; they either forward a ready code or cut it out of the source after a given index. The rest
 * joins strings for logging, mail headers and BouncyCastle provider entries, reads binding root
 * visibility, and converts hex codes through MyConsumerIrManagerBase.
 */
package app.util

import android.content.Context
import android.util.Log

import com.dordelix.Smart.TVRemote.databinding.DialpadBinding
import com.dordelix.Smart.TVRemote.databinding.MenuLayoutBinding
import com.dordelix.Smart.TVRemote.fragments.Changhong1
import com.dordelix.Smart.TVRemote.fragments.ChanghongUniversal
import com.dordelix.Smart.TVRemote.fragments.Daewoo1
import com.dordelix.Smart.TVRemote.fragments.Dynex_2
import com.dordelix.Smart.TVRemote.fragments.Dynext_3
import com.dordelix.Smart.TVRemote.fragments.Emerson2
import com.dordelix.Smart.TVRemote.fragments.Haier7
import com.dordelix.Smart.TVRemote.fragments.Hyndai1
import com.dordelix.Smart.TVRemote.fragments.Logik4
import com.dordelix.Smart.TVRemote.fragments.Magnavox1
import com.dordelix.Smart.TVRemote.fragments.NEC2
import com.dordelix.Smart.TVRemote.fragments.Orient8
import com.dordelix.Smart.TVRemote.fragments.Palsonic2
import com.dordelix.Smart.TVRemote.fragments.Philco2
import com.dordelix.Smart.TVRemote.fragments.Philips_ITE2L
import com.dordelix.Smart.TVRemote.fragments.Phillipss_4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Element1
import com.dordelix.Smart.TVRemote.smart_tv_htc.MyConsumerIrManagerBase

import app.clicklisteners.RemoteSender

import java.util.Hashtable

import javax.mail.Header

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERObjectIdentifier
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.jce.provider.symmetric.AES

object RemoteCommands {
    /**
     * The second transmit argument is source.substringBefore(separator) converted with toInt(). The brand-specific
     * functions below all follow the same pattern.
     */
    inline fun phillipss4Command(source: String, separator: Char, fragment: Phillipss_4, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    /**
     * Logs format + value + suffix at debug level under tag; for example ("vol=", "5", "dB", "IR")
     * logs "vol=5dB".
     */
    fun logConcat(format: String, value: String, suffix: String, tag: String) {
        Log.d(tag, StringBuilder(format).append(value).append(suffix).toString())
    }

    /**
     * Appends one javax.mail Header built from key and value to the caller's list, changing that
     * list in place.
     */
    fun add(key: String, value: String, list: MutableList<Header>) {
        list.add(
            Header(key, value)
        )
    }


    /**
     * This mutates the receiver: oid is appended to whatever the builder already holds, and that
     * whole text becomes the provider key. For example, a builder holding "A." and an oid whose
     * string is "1.2" stores value under "A.1.2".
     */
    fun StringBuilder.putBcProvider(oid: ASN1ObjectIdentifier, provider: BouncyCastleProvider, value: String) {
        append(oid)
        provider.put(toString(), value)
    }

    /**
     * The integer visibility (View.VISIBLE, INVISIBLE or GONE) of the binding's root view.
     */
    val DialpadBinding.dpMenuLayoutVisibility: Int get() = this.root.visibility

    val MenuLayoutBinding.dpMenuLayoutVisibility: Int get() = this.root.visibility

    /**
     * The cast to non-null Any throws if getSystemService returns null, so callers get either a
     * service object or an exception, never null.
     */
    fun Context.getSystemServiceOrThrow(name: String): Any =
        getSystemService(name) as Any

    /**
     * Appends the number's decimal text between the two strings: ("ch", 12, "!") gives "ch12!".
     */
    fun joinWithInt(
        string: String,
        int: Int,
        suffix: String,
    ): String = with(StringBuilder(string)) {
        append(int)
        append(suffix)
    }.toString()

    /**
     * Drops the last comma and everything after it from hex2dec's output; if that output has no
     * comma, it is returned unchanged.
     */
    fun String.hex2decValue(): String = MyConsumerIrManagerBase.hex2dec(this).substringBeforeLast(',')

    /**
     * ("a", "b", "c") gives "abc".
     */
    fun joinStrings(first: String, second: String, third: String): String =
        StringBuilder(first).append(second).append(third).toString()

    /**
     * Appends the sequence's element count to the caller's builder, so the builder keeps it, then
     * returns the builder's whole text, including any earlier contents.
     */
    inline fun ASN1Sequence.charSizeString(builder: StringBuilder) = with(builder) {
        append(size())
    }.toString()

    /**
     * The identifier's string form followed directly by string, with no separator.
     */
    fun DERObjectIdentifier.getVal(string: String) = "$this$string"

    /**
     * Prefixes string to the fully qualified name of the runtime class of these parameters.
     */
    fun CipherParameters.purpString(string: String) = "$string${javaClass.name}"

    /**
     * Appends key to the receiver, which keeps the appended text, and stores value in the mappings
     * under the receiver's full text. It then returns a fresh builder seeded with next, so a
     * caller can chain the next entry.
     */
    fun StringBuilder.putAesMapping(key: ASN1ObjectIdentifier, provider: AES.Mappings, value: String, next: String): StringBuilder = append(key).run {
        provider[toString()] = value
        StringBuilder(next)
    }

    /**
     * Stores the receiver Int in the Hashtable passed as key, using value as the map key; a later
     * call with the same value replaces the entry.
     */
    inline fun Int.putPurp(key: Hashtable<String, Any>, value: String){
        key[value] = this
    }

    /**
     * Like every brand command here, this throws NumberFormatException if the text before the
     * separator is not an integer. If the separator is absent, substringBefore returns the whole
     * source. So ("7|X", '|') sends 7, while ("7", '|') also sends 7.
     */
    inline fun changhong1Command(source: String, separator: Char, fragment: Changhong1, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun changhongUniversalCommand(source: String, separator: Char, fragment: ChanghongUniversal, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun daewoo1Command(source: String, separator: Char, fragment: Daewoo1, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun dynex2Command(source: String, separator: Char, fragment: Dynex_2, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun dynext3Command(source: String, separator: Char, fragment: Dynext_3, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun emerson2Command(source: String, separator: Char, fragment: Emerson2, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun haier7Command(source: String, separator: Char, fragment: Haier7, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun hyndai1Command(source: String, separator: Char, fragment: Hyndai1, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun logik4Command(source: String, separator: Char, fragment: Logik4, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun magnavox1Command(source: String, separator: Char, fragment: Magnavox1, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun nec2Command(source: String, separator: Char, fragment: NEC2, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun orient8Command(source: String, separator: Char, fragment: Orient8, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun palsonic2Command(source: String, separator: Char, fragment: Palsonic2, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun philco2Command(source: String, separator: Char, fragment: Philco2, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    inline fun philipsIte2lCommand(source: String, separator: Char, fragment: Philips_ITE2L, code: String) = fragment.transmit(
        code,
        source.substringBefore(separator).toInt()
    )

    // The names the callers use (the second argument only names the checked value).
    fun hexToDecimal(code: String?, reason: String): String = code!!.hex2decValue()
    /**
     * The JvmName is needed because this extension and hexToDecimal(String?) would otherwise share
     * one JVM signature.
     */
    @JvmName("hexToDecimalExtension")
    fun String.hexToDecimal(): String = hex2decValue()
    /**
     * A null code throws at the !! in the two-argument overload before any conversion happens.
     */
    fun hexToDecimal(code: String?): String = hexToDecimal(code, "needed")

    /**
     * Returns the visibility of binding's root view; reason does not affect the result.
     */
    fun getDialpadVisibility(binding: DialpadBinding, reason: String) = binding.dpMenuLayoutVisibility
    fun getMenuVisibility(binding: MenuLayoutBinding, reason: String) = binding.dpMenuLayoutVisibility

    /**
     * Only consumerIrServiceName reaches the lookup. The result is typed Any, so the caller must
     * cast it to the manager it expects.
     */
    fun getSystemServiceChecked(context: Context, contextParamName: String, consumerIrServiceName: String, castErrorMessage: String) = context.getSystemServiceOrThrow(consumerIrServiceName)

    /**
     * A null value is logged as the text "null", because Any?.toString() returns "null" for null.
     */
    fun logDebug(format: String, value: Any?, suffix: String, tag: String) = logConcat(format, value.toString(), suffix, tag)

    // Brand sends under the names the fragments call; an Int last argument is the separator's index.
    fun transmitChanghong(source: String, separator: Char, fragment: Changhong1, code: String) = changhong1Command(source, separator, fragment, code)
    /**
     * Forwards unchanged to changhongUniversalCommand.
     */
    fun transmitChanghongUniversal(source: String, separator: Char, fragment: ChanghongUniversal, code: String) = changhongUniversalCommand(source, separator, fragment, code)
    /**
     * The code is everything after index. With source "4:POWER", separator ':' and index 1, it
     * sends code "POWER" with the number 4. An index of -1 makes substring(0) return the whole
     * source as the code.
     */
    fun transmitDaewoo(source: String, separator: Char, fragment: Daewoo1, index: Int) = daewoo1Command(source, separator, fragment, source.substring(index + 1))
    /**
     * The transmitCode overloads are chosen by fragment type, and for the fourth argument by
     * String (ready code) versus Int (separator index).
     */
    fun transmitCode(source: String, separator: Char, fragment: Dynex_2, code: String) = dynex2Command(source, separator, fragment, code)
    /**
     * Same index rule as transmitDaewoo: the code is source.substring(index + 1).
     */
    fun transmitCode(source: String, separator: Char, fragment: NEC2, index: Int) = nec2Command(source, separator, fragment, source.substring(index + 1))
    fun transmitCode(source: String, separator: Char, fragment: Philco2, index: Int) = philco2Command(source, separator, fragment, source.substring(index + 1))
    fun transmitCode(source: String, separator: Char, fragment: Philips_ITE2L, index: Int) = philipsIte2lCommand(source, separator, fragment, source.substring(index + 1))
    fun transmitDynext(source: String, separator: Char, fragment: Dynext_3, code: String) = dynext3Command(source, separator, fragment, code)
    fun transmitEmerson(source: String, separator: Char, fragment: Emerson2, code: String) = emerson2Command(source, separator, fragment, code)
    fun transmitHaier(source: String, separator: Char, fragment: Haier7, code: String) = haier7Command(source, separator, fragment, code)
    fun sendCode(source: String, separator: Char, fragment: Hyndai1, index: Int) = hyndai1Command(source, separator, fragment, source.substring(index + 1))
    /**
     * Element1 is the only fragment here sent through RemoteSender.sendToElement1 instead of a
     * local brand command.
     */
    fun sendCode(source: String, separator: Char, fragment: Element1, index: Int) = RemoteSender.sendToElement1(source, separator, fragment, source.substring(index + 1))
    fun transmitLogik(source: String, separator: Char, fragment: Logik4, code: String) = logik4Command(source, separator, fragment, code)
    /**
     * The Int overload cuts the code from source after index; the String overload above takes the
     * code as given.
     */
    fun transmitLogik(source: String, separator: Char, fragment: Logik4, index: Int) = logik4Command(source, separator, fragment, source.substring(index + 1))
    fun transmitMagnavox(source: String, separator: Char, fragment: Magnavox1, code: String) = magnavox1Command(source, separator, fragment, code)
    fun transmitOrient(source: String, separator: Char, fragment: Orient8, code: String) = orient8Command(source, separator, fragment, code)
    /**
     * Palsonic only has the index form: the code is source.substring(index + 1).
     */
    fun transmitPalsonic(source: String, separator: Char, fragment: Palsonic2, index: Int) = palsonic2Command(source, separator, fragment, source.substring(index + 1))
    /**
     * Forwards to phillipss4Command, the helper whose KDoc describes the shared pattern.
     */
    fun transmitPhillips(source: String, separator: Char, fragment: Phillipss_4, code: String) = phillipss4Command(source, separator, fragment, code)
}
