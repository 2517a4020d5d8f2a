/*
 * Runnable that, when run, calls FirebaseInstallations.d for kind 0 and FirebaseInstallations.c
 * for any other kind. Both receive the instance and the boolean flag captured at construction.
 */
package app.installations.async;

import com.google.firebase.installations.FirebaseInstallations;

public final class InstallationsRunnable implements Runnable {
    public final FirebaseInstallations installations;
    public final boolean flag;
    public final int kind;
    public InstallationsRunnable(
        FirebaseInstallations installations, boolean flag, int kind) {
    this.kind = kind;
        this.installations = installations;
        this.flag = flag;
    }
    @Override
    public void run() {
    switch (kind) {
        case 0:
            FirebaseInstallations.d(installations, flag);
            break;
        default:
            FirebaseInstallations.c(installations, flag);
    }
}
}
