/*
 * Runnable that, when run, calls FirebaseMessaging.a with the captured instance for kind 0 and
 * FirebaseMessaging.e for any other kind, so one class serves two deferred calls.
 */
package app.messaging.dispatch;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingDispatchRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;
    public MessagingDispatchRunnable(
        FirebaseMessaging messaging, int kind) {
    this.kind = kind;
        this.messaging = messaging;
    }
    @Override
    public void run() {
    switch (kind) {
        case 0:
            FirebaseMessaging.a(messaging);
            break;
        default:
            FirebaseMessaging.e(messaging);
    }
}
}
