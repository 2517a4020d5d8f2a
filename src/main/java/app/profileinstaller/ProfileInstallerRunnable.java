/*
 * Runs one of two static ProfileInstallerInitializer methods with the stored Context, picked by
 * the index fixed at construction. Index 0 selects b, and any other value selects c.
 */
package app.profileinstaller;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

/** Row of {@link ProfileInstallerInitializer} {@code Runnable}s, selected by case index. */
public final class ProfileInstallerRunnable implements Runnable {
    public final int caseIndex;
    /**
     * Passed unchanged to whichever static method runs; not checked for null here.
     */
    public final Context context;

    public ProfileInstallerRunnable(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final void run() {
        // No state changes between runs, so running one instance again repeats the same call.
        switch (caseIndex) {
            case 0:
                ProfileInstallerInitializer.b(context);
                break;
            default:
                ProfileInstallerInitializer.c(context);
                break;
        }
    }
}
