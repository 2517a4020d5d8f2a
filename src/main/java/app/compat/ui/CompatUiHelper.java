/*
 * Static wrappers that each make one platform or AndroidX call. They build WindowInsets.Builder
 * instances and set their inset categories, set or clear the notification delegate, and save
 * styleable attribute data for a CoordinatorLayout or ViewPager2. The inset setters act on a
 * builder from newInsetsBuilder or newInsetsBuilderFrom, and the caller builds the WindowInsets
 * afterwards. The methods hold no state, so the caller chooses the order of calls.
 */
package app.compat.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public abstract class CompatUiHelper {
    public static void applyMandatoryGestureInsets(
        WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
    public static void applySystemGestureInsets(
        WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }
    public static WindowInsets.Builder newInsetsBuilderFrom(
        WindowInsets insets) {
        // Starts from the given insets, so only the categories set afterwards differ from them.
        return new WindowInsets.Builder(insets);
    }
    public static void setGmsNotificationDelegate(
        NotificationManager manager) {
        // The delegate package is fixed here; clearNotificationDelegate passes null to undo it.
        manager.setNotificationDelegate("com.google.android.gms");
    }
    public static void applyTappableElementInsets(
        WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
    public static void saveCoordinatorStyleable(
        CoordinatorLayout layout,
        Context context,
        int[] styleable,
        AttributeSet attrs,
        TypedArray array,
        int defStyleRes) {
        // Passes zero as the default style attribute and defStyleRes as the default style
        // resource; saveCoordinatorStyleableIndexed fills the two slots the other way round.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, array, 0, defStyleRes);
    }
    public static void saveViewPagerStyleable(
        ViewPager2 pager,
        Context context,
        int[] styleable,
        AttributeSet attrs,
        TypedArray array) {
        // Passes zero for both the default style attribute and the default style resource.
        pager.saveAttributeDataForStyleable(context, styleable, attrs, array, 0, 0);
    }
    public static void clearNotificationDelegate(
        NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
    public static void applySystemWindowInsets(
        WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
    public static void saveCoordinatorStyleableIndexed(
        CoordinatorLayout layout,
        Context context,
        int[] styleable,
        AttributeSet attrs,
        TypedArray array,
        int defStyleAttr) {
        // The caller's value goes in the default style attribute slot, and the style resource slot
        // is zero.
        layout.saveAttributeDataForStyleable(context, styleable, attrs, array, defStyleAttr, 0);
    }
    public static void applyStableInsets(
        WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
