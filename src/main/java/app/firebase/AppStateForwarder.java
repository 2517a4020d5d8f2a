/*
 * Adapts FirebaseApp's background-state listener by passing each state change, along with the app
 * captured at construction, to the static FirebaseApp.a.
 */
package app.firebase;

public final class AppStateForwarder implements com.google.firebase.FirebaseApp.BackgroundStateChangeListener {
    public final com.google.firebase.FirebaseApp app;

    public AppStateForwarder(com.google.firebase.FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    public final void onBackgroundStateChanged(boolean background) {
        com.google.firebase.FirebaseApp.a(this.app, background);
    }
}
