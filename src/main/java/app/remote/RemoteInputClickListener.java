/*
 * Sends clicks from the remote-input fragment's controls to static RemoteInputFragment handlers,
 * chosen by the kind set at construction. This lets one listener class serve the presenter, mute,
 * unmute, keyboard, mouse-toggle and dial-pad buttons, each instance bound to one handler.
 */
package app.remote;

import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteInputFragment;

public final class RemoteInputClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler the click goes to.
    public final int kind;
    public final RemoteInputFragment fragment;

    public RemoteInputClickListener(RemoteInputFragment remoteInputFragment, int kind) {
        this.kind = kind;
        this.fragment = remoteInputFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                RemoteInputFragment.onPresenterButtonClicked(this.fragment, view);
                return;
            case 1:
                RemoteInputFragment.onMuteClicked(this.fragment, view);
                return;
            case 2:
                RemoteInputFragment.onUnmuteClicked(this.fragment, view);
                return;
            case 3:
                RemoteInputFragment.onKeyboardClicked(this.fragment, view);
                return;
            case 4:
                RemoteInputFragment.onMouseToggleClicked(this.fragment, view);
                return;
            // Every kind outside 0..4 lands here. Kind 5, and also 9 or -1, toggles the dial pad.
            default:
                RemoteInputFragment.toggleDialPad(this.fragment, view);
                return;
        }
    }
}
