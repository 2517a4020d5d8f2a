/*
 * Static one-call wrappers over platform APIs: one marks a Message asynchronous, one stores a
 * periodic flag under a fixed bundle key, and one sets an accessibility node's traversal-after
 * view.
 */
package app.compat.misc;

import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class MessageCompat {
    public static void setMessageAsynchronous(Message message) {
        message.setAsynchronous(true);
    }
    public static void putPeriodicFlag(PersistableBundle bundle, boolean periodic) {
        // The key is fixed, so anything reading this bundle must use the same EXTRA_IS_PERIODIC
        // string.
        bundle.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }
    public static void linkTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
}
