/*
 * Stateless focus listener that passes the view and its new focus flag to a static PairingFragment
 * method. It holds no fragment reference, so one instance can serve several views.
 */
package tvremote.ui.listeners;

import android.view.View;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.support.remote.widget.PairingFragment;

/** Forwards focus changes to {@link PairingFragment}. */
public final class PairingFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PairingFragment.handleFocusChange(view, hasFocus);
    }
}
