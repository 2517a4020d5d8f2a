/*
 * Provides helpers for two jobs. The bind helpers attach a brand click listener to an image view
 * and return that brand's binding. The send helpers parse a leading integer from a source string
 * and pass it with a code to the brand's transmitIR. The class holds only static methods and,
 * being abstract, cannot be instantiated directly. Every send helper runs the same parse and
 * differs only in its receiver type.
 */
package app.clicks3;

import android.widget.ImageView;

import com.dordelix.Smart.TVRemote.databinding.ActivityMainRemoteBinding;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHisense;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHumax;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVISymphony;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.UMC;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VenturerTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VeonTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VestelTV;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VideoCon;
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VivaxTV;

import kotlin.text.StringsKt;

public abstract class RemoteButtonBinder {

    /**
     * Each call makes a fresh UmcClickListener. A View holds a single click listener, so this
     * replaces any listener the view had before.
     */
    public static ActivityMainRemoteBinding bindUmc(UMC umc, int index, ImageView imageView) {
        imageView.setOnClickListener(new UmcClickListener(umc, index));
        return umc.getBinding();
    }

    public static ActivityMainRemoteBinding bindVestel(VestelTV vestelTV, int index, ImageView imageView) {
        imageView.setOnClickListener(new VestelClickListener(vestelTV, index));
        return vestelTV.getBinding();
    }

    // The number taken from source before the separator is passed with code to transmitIR
    public static void sendHisenseCode(String source, char separator, TVHisense tVHisense, String code) {
        // substringBefore returns the text before the first separator, or the whole source when
        // the separator is absent: for source "40:abc" with ':' the int is 40, and for "40" it is
        // also 40. An empty prefix or non-digit characters make parseInt throw
        // NumberFormatException, which propagates to the caller.
        tVHisense.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    /**
     * Same contract as sendHisenseCode: code is passed through as the first argument and the
     * parsed int as the second.
     */
    public static void sendHumaxCode(String source, char separator, TVHumax tVHumax, String code) {
        tVHumax.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendISymphonyCode(String source, char separator, TVISymphony tVISymphony, String code) {
        // Only the first separator counts, so "12:3:4" with ':' parses as 12.
        tVISymphony.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendUmcCode(String source, char separator, UMC umc, String code) {
        umc.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendVenturerCode(String source, char separator, VenturerTV venturerTV, String code) {
        venturerTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendVeonCode(String source, char separator, VeonTV veonTV, String code) {
        veonTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendVestelCode(String source, char separator, VestelTV vestelTV, String code) {
        vestelTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendVideoConCode(String source, char separator, VideoCon videoCon, String code) {
        videoCon.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }

    public static void sendVivaxCode(String source, char separator, VivaxTV vivaxTV, String code) {
        // This is the same parse as sendHisenseCode, so a source like ":5" yields an empty prefix
        // and throws before transmitIR is called.
        vivaxTV.transmitIR(code, Integer.parseInt(StringsKt.substringBefore(source, separator, source)));
    }
}
