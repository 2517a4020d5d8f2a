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

/**
 * Holds only static helpers and is abstract, so it is never instantiated. Each brand gets one bind
 * method and one send method of the same shape.
 */
public abstract class RemoteButtonBinder {

    public static ActivityMainRemoteBinding bindUmc(UMC umc, int i, ImageView imageView) {
        imageView.setOnClickListener(new UmcClickListener(umc, i));
        return umc.getBinding();
    }

    public static ActivityMainRemoteBinding bindVestel(VestelTV vestelTV, int i, ImageView imageView) {
        imageView.setOnClickListener(new VestelClickListener(vestelTV, i));
        return vestelTV.getBinding();
    }

    // The number taken from str around the delimiter c is passed with str2 to transmitIR
    public static void sendHisenseCode(String str, char c, TVHisense tVHisense, String str2) {
        // Integer.parseInt throws NumberFormatException when the extracted text is empty, contains
        // a non-digit, or exceeds the int range, as "2147483648" does. A leading sign is accepted,
        // and "0042" parses to 42. The parse runs before transmitIR, so nothing is sent when it
        // fails.
        tVHisense.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    /**
     * Same contract as sendHisenseCode: str2 is passed through as the first argument and the
     * parsed int as the second.
     */
    public static void sendHumaxCode(String str, char c, TVHumax tVHumax, String str2) {
        tVHumax.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendISymphonyCode(String str, char c, TVISymphony tVISymphony, String str2) {
        tVISymphony.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendUmcCode(String str, char c, UMC umc, String str2) {
        umc.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendVenturerCode(String str, char c, VenturerTV venturerTV, String str2) {
        venturerTV.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendVeonCode(String str, char c, VeonTV veonTV, String str2) {
        veonTV.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendVestelCode(String str, char c, VestelTV vestelTV, String str2) {
        vestelTV.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendVideoConCode(String str, char c, VideoCon videoCon, String str2) {
        videoCon.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }

    public static void sendVivaxCode(String str, char c, VivaxTV vivaxTV, String str2) {
        vivaxTV.transmitIR(str2, Integer.parseInt(StringsKt.substringBefore(str, c, str)));
    }
}
