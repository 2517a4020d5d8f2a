/*
 * Static helpers used across screens: IR dialog button wiring, String and StringBuilder
 * concatenation, small arithmetic, and checks that throw ClassCastException. setupIrButton
 * attaches the click handler before calling dialog.show(), so the button is live as soon as the
 * dialog appears.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcelable;
import android.os.RemoteException;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.IrButtonClickListener;

import com.jaku.model.Device;

/**
 * Shared helpers for string building, null checks and IR dialog button setup
 */
public abstract class CommonUtils {
    public static void doNothing() {
        /*Do nothing*/
    }

    /**
     * Routes clicks through IrButtonClickListener, whose switch reads screenType as a brand index.
     */
    public static void setupIrButton(
            Context context, Dialog dialog, int screenType, Button button) {
        button.setOnClickListener(new IrButtonClickListener(context, dialog, screenType));
        dialog.show();
    }

    /** The form OrionTv calls: the continue button runs the handler the caller passes. */
    public static void setupIrButton(
            Context context, Dialog dialog, int screenType, Button button, kotlin.jvm.functions.Function0<kotlin.Unit> onContinue) {
        // Each click runs onContinue, and the clicked view is not passed to it.
        button.setOnClickListener(v -> onContinue.invoke());
        dialog.show();
    }

    /** The name Magnavox calls setupIrButton by. */
    public static void setContinueClickAndShow(Context context, Dialog dialog, int screenType, Button button) {
        setupIrButton(context, dialog, screenType, button);
    }

    /**
     * Appends to the caller's builder and returns its whole text, so earlier contents stay: a
     * builder holding "a", given "x" and "y", returns "axy" and keeps that text.
     */
    public static String appendTwoStrings(StringBuilder builder,String string1, String string2) {
        builder.append(string1);
        builder.append(string2);
        return builder.toString();
    }
    public static String appendIntAndString(StringBuilder builder,int int1, String string2) {
        builder.append(int1);
        builder.append(string2);
        return builder.toString();
    }
    public static String concatStrings(String string1, String string2) {
        // new StringBuilder(null) throws NullPointerException, so a null string1 fails here,
        // whereas joinStrings(null, "x") gives "nullx".
        return new StringBuilder(string1).append(string2).toString();
    }
    public static String concatInt(String string1, int int1) {
        return new StringBuilder(string1).append(int1).toString();
    }
    public static String concatLong(String string1, long long1) {
        return new StringBuilder(string1).append(long1).toString();
    }
    public static String concatIntStringInt(String string1, int int1,String string2,int int2) {
        return new StringBuilder(string1).append(int1).append(string2).append(int2).toString();
    }
    public static String concatBuilder(String string1, StringBuilder stringBuilder) {
        // The Object cast selects append(Object), which adds the builder's current text, or "null"
        // when the builder is null.
        return new StringBuilder(string1).append((Object) stringBuilder).toString();
    }
    public static String className(Object object, String tag) {
        // The tag comes first, then the fully qualified name: className("s", "T:") gives
        // "T:java.lang.String".
        return tag.concat(object.getClass().getName());
    }
    public static StringBuilder newBuilderPair(String string1, String string2) {
        return new StringBuilder().append(string1).append(string2);
    }
    public static StringBuilder newBuilderTriple(String string1, String string2, String string3) {
        return new StringBuilder(string1).append(string2).append(string3);
    }
    public static StringBuilder newBuilder(String string1) {
        // Starting empty and then appending turns a null string1 into "null", unlike the
        // constructor form in newBuilderTriple, which throws.
        return new StringBuilder().append(string1);
    }
    public static StringBuilder newBuilderIntString(String string1, int int1, String string2) {
        return new StringBuilder(string1).append(int1).append(string2);
    }
    public static StringBuilder newBuilderMixed(String string1, int int1, String string2, int int2, String string3) {
        return new StringBuilder(string1).append(int1).append(string2).append(int2).append(string3);
    }
    public static StringBuilder newBuilderQuad(String string1, String string2, String string3, String string4, String string5) {
        return new StringBuilder(string1).append(string2).append(string3).append(string4).append(string5);
    }
    public static String joinThree(String string1, String string2, String string3) {
        return string1 + string2 + string3;
    }

    public static String joinStrings(String string1, String string2) {
        return string1 + string2;
    }
    public static float scaleOffset(float value, float scale, float base, float offset) {
        // Example: value 5, scale 2, base 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - scale) * base + offset;
    }
    public static void checkNullObject(Object value) {
        // Returns only when value is null; any non-null value throws ClassCastException, and the
        // two overloads below follow the same rule.
        if (value != null) throw new ClassCastException();
    }
    public static void checkNullDevice(Device device) {
        if (device != null) throw new ClassCastException();
    }
    public static void checkNullParcelable(Parcelable parcelable) {
        if (parcelable != null) throw new ClassCastException();
    }
    public static int hashMix(String value, int a, int b) {
        // Example: "a" hashes to 97, so hashMix("a", 1, 2) = (97 + 1) * 2 = 196; int overflow
        // wraps without error.
        return (value.hashCode() + a) * b;
    }
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }
    public static void throwClassCast(Object value) {
        // Throws for every argument, null included.
        throw new ClassCastException();
    }
}
