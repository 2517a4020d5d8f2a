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
     * The second transmit argument is bConfig.substringBefore(sourceType) converted with toInt(). The brand-specific
     * functions below all follow the same pattern.
     */
    inline fun phillipss4Command(bConfig: String, sourceType: Char, transmit: Phillipss_4, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    /**
     * format is only a literal prefix and no placeholders are expanded. For example, ("a=", "1", ";",
     * tag) logs "a=1;".
     */
    fun logConcat(format: String, value: String, suffix: String, tag: String) {
        Log.d(tag, StringBuilder(format).append(value).append(suffix).toString())
    }

    /**
     * Appends without checking for an existing key, so duplicate headers are kept in insertion order.
     */
    fun add(key: String, value: String, list: MutableList<Header>) {
        list.add(
            Header(key, value)
        )
    }


    /**
     * The provider key is the builder's whole text after the oid is appended, not just the oid. For
     * example, "Alias." plus "1.2.3" gives the key "Alias.1.2.3". The receiver stays changed.
     */
    fun StringBuilder.putBcProvider(oid: ASN1ObjectIdentifier, provider: BouncyCastleProvider, value: String) {
        append(oid)
        provider.put(toString(), value)
    }

    /**
     * Yields View.VISIBLE, INVISIBLE or GONE for the root view.
     */
    val DialpadBinding.dpMenuLayoutVisibility: Int get() = this.root.visibility

    val MenuLayoutBinding.dpMenuLayoutVisibility: Int get() = this.root.visibility

    /**
     * A missing service throws at the cast instead of returning null.
     */
    fun Context.getSystemServiceIfAvailable(name: String): Any =
        getSystemService(name) as Any

    /**
     * For example, ("ch", 5, "x") gives "ch5x".
     */
    fun joinWithInt(
        string: String,
        int: Int,
        bConfig: String,
    ): String = with(StringBuilder(string)) {
        append(int)
        append(bConfig)
    }.toString()

    fun String.hex2decValue(): String = MyConsumerIrManagerBase.hex2dec(this).substringBeforeLast(',')

    fun joinStrings(first: String, second: String, third: String): String =
        StringBuilder(first).append(second).append(third).toString()

    /**
     * Appends size() to the caller's builder and returns all of its text, not only the size.
     */
    inline fun ASN1Sequence.charSizeString(builder: StringBuilder) = with(builder) {
        append(size())
    }.toString()

    /**
     * Concatenates the identifier's toString() with string.
     */
    fun DERObjectIdentifier.getVal(string: String) = "$this$string"

    /**
     * string is followed by the fully qualified runtime class name.
     */
    fun CipherParameters.purpString(string: String) = "$string${javaClass.name}"

    /**
     * Stores value under the builder's full text, replacing any existing entry. It returns a new
     * builder seeded with next, not the receiver.
     */
    fun StringBuilder.putIfAbsent(key: ASN1ObjectIdentifier, provider: AES.Mappings, value: String, next: String): StringBuilder = append(key).run {
        provider[toString()] = value
        StringBuilder(next)
    }

    /**
     * The receiver becomes the value and `value` becomes the key in the table named key.
     */
    inline fun Int.putPurp(key: Hashtable<String, Any>, value: String){
        key[value] = this
    }

    inline fun changhong1Command(bConfig: String, sourceType: Char, transmit: Changhong1, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun changhongUniversalCommand(bConfig: String, sourceType: Char, transmit: ChanghongUniversal, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun daewoo1Command(bConfig: String, sourceType: Char, transmit: Daewoo1, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun dynex2Command(bConfig: String, sourceType: Char, transmit: Dynex_2, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun dynext3Command(bConfig: String, sourceType: Char, transmit: Dynext_3, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun emerson2Command(bConfig: String, sourceType: Char, transmit: Emerson2, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun haier7Command(bConfig: String, sourceType: Char, transmit: Haier7, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun hyndai1Command(bConfig: String, sourceType: Char, transmit: Hyndai1, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun logik4Command(bConfig: String, sourceType: Char, transmit: Logik4, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun magnavox1Command(bConfig: String, sourceType: Char, transmit: Magnavox1, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun nec2Command(bConfig: String, sourceType: Char, transmit: NEC2, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun orient8Command(bConfig: String, sourceType: Char, transmit: Orient8, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun palsonic2Command(bConfig: String, sourceType: Char, transmit: Palsonic2, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun philco2Command(bConfig: String, sourceType: Char, transmit: Philco2, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    inline fun philipsIte2lCommand(bConfig: String, sourceType: Char, transmit: Philips_ITE2L, command: String) = transmit.transmit(
        command,
        bConfig.substringBefore(sourceType).toInt()
    )

    // The names the callers use (the second argument only names the checked value).
    fun hexToDecimal(code: String?, reason: String): String = code!!.hex2decValue()
    @JvmName("hexToDecimalExtension")
    fun String.hexToDecimal(): String = hex2decValue()
    fun hexToDecimal(code: String?): String = hexToDecimal(code, "needed")

    fun getDialpadVisibility(binding: DialpadBinding, reason: String) = binding.dpMenuLayoutVisibility
    fun getMenuVisibility(binding: MenuLayoutBinding, reason: String) = binding.dpMenuLayoutVisibility

    fun getSystemServiceChecked(context: Context, contextParamName: String, consumerIrServiceName: String, castErrorMessage: String) = context.getSystemServiceIfAvailable(consumerIrServiceName)

    fun logDebug(format: String, value: Any?, suffix: String, tag: String) = logConcat(format, value.toString(), suffix, tag)

    // Brand sends under the names the fragments call; an Int last argument is the separator's index.
    fun transmitChanghong(b: String, s: Char, t: Changhong1, p: String) = changhong1Command(b, s, t, p)
    fun transmitChanghongUniversal(b: String, s: Char, t: ChanghongUniversal, p: String) = changhongUniversalCommand(b, s, t, p)
    fun transmitDaewoo(b: String, s: Char, t: Daewoo1, i: Int) = daewoo1Command(b, s, t, b.substring(i + 1))
    fun transmitCode(b: String, s: Char, t: Dynex_2, p: String) = dynex2Command(b, s, t, p)
    fun transmitCode(b: String, s: Char, t: NEC2, i: Int) = nec2Command(b, s, t, b.substring(i + 1))
    fun transmitCode(b: String, s: Char, t: Philco2, i: Int) = philco2Command(b, s, t, b.substring(i + 1))
    fun transmitCode(b: String, s: Char, t: Philips_ITE2L, i: Int) = philipsIte2lCommand(b, s, t, b.substring(i + 1))
    fun transmitDynext(b: String, s: Char, t: Dynext_3, p: String) = dynext3Command(b, s, t, p)
    fun transmitEmerson(b: String, s: Char, t: Emerson2, p: String) = emerson2Command(b, s, t, p)
    fun transmitHaier(b: String, s: Char, t: Haier7, p: String) = haier7Command(b, s, t, p)
    fun sendCode(b: String, s: Char, t: Hyndai1, i: Int) = hyndai1Command(b, s, t, b.substring(i + 1))
    fun sendCode(b: String, s: Char, t: Element1, i: Int) = RemoteSender.sendToElement1(b, s, t, b.substring(i + 1))
    fun transmitLogik(b: String, s: Char, t: Logik4, p: String) = logik4Command(b, s, t, p)
    fun transmitLogik(b: String, s: Char, t: Logik4, i: Int) = logik4Command(b, s, t, b.substring(i + 1))
    fun transmitMagnavox(b: String, s: Char, t: Magnavox1, p: String) = magnavox1Command(b, s, t, p)
    fun transmitOrient(b: String, s: Char, t: Orient8, p: String) = orient8Command(b, s, t, p)
    fun transmitPalsonic(b: String, s: Char, t: Palsonic2, i: Int) = palsonic2Command(b, s, t, b.substring(i + 1))
    fun transmitPhillips(b: String, s: Char, t: Phillipss_4, p: String) = phillipss4Command(b, s, t, p)
}
