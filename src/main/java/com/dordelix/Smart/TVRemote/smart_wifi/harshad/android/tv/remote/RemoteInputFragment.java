/*
 * Builds the remote screen and turns every touch into Android key codes. Key buttons, mute, D-pad,
 * touchpad and gamepad input all go through key() and press(). Edits in the on-screen text field
 * are turned by typed() into delete presses plus the key strokes of the new characters, and the
 * host activity is told the field's full text. All views are looked up in onCreateView, and the
 * mode, keyboard, voice and ad methods use those fields afterwards. A native ad is requested only
 * for users who have not bought the product, and it is kept until onDestroyView or until a newer
 * ad replaces it.
 */
package com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.remote.RemoteInputCallbacks;
import app.remote.RemoteInputClickListener;

/**
 * The remote screen: a D-pad, touchpad or gamepad (the control mode), key buttons (each view whose
 * tag is an Android key code), a number pad, mute, and a keyboard whose typing is sent as keys.
 * Keys go through the bound ClientListenerService when one is attached, else to the presenter's
 * buttonPressed (the paired remote channel).
 */
public class RemoteInputFragment extends Fragment implements DpadView.Listener {

    /**
     * Optional callbacks for the host activity. typed() reports the field's whole text through
     * onStoreExtractedText, but only when the activity implements this interface.
     */
    public interface Listener {
        void onStoreExtractedText(ExtractedText extractedText);

        void onMicPermissionDenied();
    }

    /**
     * Null until attachRemoteInterface is called. While it is null, presses go to the presenter
     * instead and key-up events are dropped.
     */
    private ClientListenerService mRemoteInterface;
    /**
     * When set, presenter() uses this instead of the host activity.
     */
    private CoreRemoteActivity mPresenter;
    /**
     * -1 means no mode has been chosen yet, so onCreateView reads the saved mode. A mode set
     * earlier is kept when the view is recreated.
     */
    private int mControlMode = -1;
    /**
     * Set by the voice animation methods and read back through isVoiceRecording.
     */
    private boolean mVoiceRecording;
    /**
     * True only while showIme fills the field. typed() checks it so that the TV's own text, loaded
     * by setText, is not sent back to the TV as keystrokes.
     */
    private boolean mFillingKeyboard;
    private View mDpad, mTrackpad, mGamepad, mDialPad, mMute, mUnmute, mVoice;
    private EditText mKeyboard;
    private TextView mCompletions;
    private FrameLayout mNativeAdFrame;
    /**
     * The ad now on screen, kept so it can be destroyed when it is replaced or when the view goes
     * away.
     */
    private NativeAd mNativeAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_input, container, false);
        mDpad = view.findViewById(R.id.remote_dpad);
        mTrackpad = view.findViewById(R.id.remote_trackpad);
        mGamepad = view.findViewById(R.id.remote_gamepad);
        mDialPad = view.findViewById(R.id.remote_dialpad);
        mMute = view.findViewById(R.id.remote_mute);
        mUnmute = view.findViewById(R.id.remote_unmute);
        mVoice = view.findViewById(R.id.remote_voice);
        mKeyboard = view.findViewById(R.id.remote_keyboard_input);
        mCompletions = view.findViewById(R.id.remote_completions);
        mNativeAdFrame = view.findViewById(R.id.remote_native_ad);

        // One callbacks object serves the touchpad, the gamepad and the native ad loader further
        // down.
        RemoteInputCallbacks callbacks = new RemoteInputCallbacks(this);
        ((DpadView) mDpad).setListener(this);
        ((TrackpadView) mTrackpad).setListener(callbacks);
        ((GamepadView) mGamepad).initialize(view.findViewById(R.id.remote_joystick));
        ((GamepadView) mGamepad).setListener(callbacks);

        // Walks the whole inflated tree, so a layout view only needs a numeric tag to become a key
        // button.
        setKeyButtonListeners(view);
        mMute.setOnClickListener(new RemoteInputClickListener(this, 1));
        mUnmute.setOnClickListener(new RemoteInputClickListener(this, 2));
        view.findViewById(R.id.remote_keyboard).setOnClickListener(new RemoteInputClickListener(this, 3));
        view.findViewById(R.id.remote_mouse_toggle).setOnClickListener(new RemoteInputClickListener(this, 4));
        view.findViewById(R.id.remote_dialpad_toggle).setOnClickListener(new RemoteInputClickListener(this, 5));
        // Only onTextChanged is used, because it gives the replaced range (start, before, count)
        // that typed() needs.
        mKeyboard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typed(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Preferences are read only on the first creation, so a mode picked while the view was
        // gone is not overwritten.
        if (mControlMode < 0) {
            mControlMode = RemotePreferences.getControlMode(getContext());
        }
        setControlMode(mControlMode);

        // Buyers skip ad loading entirely. For everyone else the loaded ad is delivered to the
        // callbacks object.
        app_dbShared tinyDB = new app_dbShared(requireContext());
        if (!tinyDB.getproductBought()) {
            new AdLoader.Builder(requireContext(), tinyDB.getAdmobNative()).forNativeAd(callbacks).build()
                    .loadAd(new AdRequest.Builder().build());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Destroying the ad here and nulling the frame makes onAdLoaded discard any ad that
        // arrives later.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mNativeAdFrame = null;
        super.onDestroyView();
    }

    /** Every view under root whose tag is a key code becomes a key button. */
    private void setKeyButtonListeners(View root) {
        // String.matches requires the whole tag to be digits: "24" qualifies, while "-1", "" or a
        // non-String tag do not. A ViewGroup can be a button itself and still has its children
        // walked.
        if (root.getTag() instanceof String && ((String) root.getTag()).matches("\\d+")) {
            root.setOnClickListener(new RemoteInputClickListener(this, 0));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                setKeyButtonListeners(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    public void attachRemoteInterface(ClientListenerService remoteInterface) {
        mRemoteInterface = remoteInterface;
    }

    public void setPresenter(CoreRemoteActivity presenter) {
        mPresenter = presenter;
    }

    /**
     * Falls back to the host activity cast to CoreRemoteActivity. While detached this returns
     * null, and callers then drop the key.
     */
    private CoreRemoteActivity presenter() {
        return mPresenter != null ? mPresenter : (CoreRemoteActivity) getActivity();
    }

    /** A key going down or up; without the service only the press is sent, as one short press. */
    private void key(int action, int keyCode) {
        // With the service, down and up are each forwarded with their own action. Without it,
        // press(19) becomes a single buttonPressed("19").
        if (mRemoteInterface != null) {
            mRemoteInterface.sendKeyEvent(keyCode, action);
        } else if (action == KeyEvent.ACTION_DOWN && presenter() != null) {
            presenter().buttonPressed(Integer.toString(keyCode));
        }
    }

    /**
     * Sends down then up, in that order. Through the presenter this produces exactly one
     * buttonPressed.
     */
    private void press(int keyCode) {
        key(KeyEvent.ACTION_DOWN, keyCode);
        key(KeyEvent.ACTION_UP, keyCode);
    }

    @Override
    public void onKeyDown(int keyCode) {
        key(KeyEvent.ACTION_DOWN, keyCode);
    }

    @Override
    public void onKeyUp(int keyCode) {
        key(KeyEvent.ACTION_UP, keyCode);
    }

    /** 0 D-pad, 1 touchpad, 2 gamepad. */
    public void setControlMode(int mode) {
        // The mode is stored even before the view exists and is applied in onCreateView. Any value
        // outside 0..2 hides all three pads.
        mControlMode = mode;
        if (mDpad != null) {
            mDpad.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
            mTrackpad.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            mGamepad.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        }
    }

    public void toggleKeyboard() {
        // The field's visibility, not the soft keyboard's, decides which way this toggles.
        if (mKeyboard.getVisibility() == View.VISIBLE) {
            hideIme();
        } else {
            showIme();
        }
    }

    /** Opens the keyboard on the text the TV's field holds, as far as it is known. */
    public void showIme() {
        if (mKeyboard == null) {
            return;
        }
        // The TV field's text comes from the activity only if it implements ImeInfoInterface.
        // Otherwise, or when no text is known, the field starts empty.
        ExtractedText text = getActivity() instanceof ImeInfoInterface
                ? ((ImeInfoInterface) getActivity()).getImeExtractedText() : null;
        mFillingKeyboard = true;
        mKeyboard.setText(text != null && text.text != null ? text.text : "");
        mFillingKeyboard = false;
        mKeyboard.setVisibility(View.VISIBLE);
        mKeyboard.requestFocus();
        // SHOW_IMPLICIT is only a request, so the system may decline to show the keyboard.
        imm().showSoftInput(mKeyboard, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideIme() {
        if (mKeyboard == null) {
            return;
        }
        // The suggestion row is hidden along with the field, so no stale completions stay on
        // screen.
        imm().hideSoftInputFromWindow(mKeyboard.getWindowToken(), 0);
        mKeyboard.setVisibility(View.GONE);
        mCompletions.setVisibility(View.GONE);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Typing becomes keys: a delete per removed character, the key strokes of each new one. */
    private void typed(CharSequence s, int start, int before, int count) {
        if (mFillingKeyboard) {
            return;
        }
        // Each replaced character costs one delete press. Example: autocorrect turning "teh" into
        // "the" gives before 3 and count 3, so three deletes are sent, then T, H, E.
        for (int i = 0; i < before; i++) {
            press(KeyEvent.KEYCODE_DEL);
        }
        // Only the new characters, from start to start + count, are mapped to keys.
        char[] chars = s.subSequence(start, start + count).toString().toCharArray();
        // getEvents returns null when the characters cannot be typed with the virtual keyboard
        // map. In that case only the deletes go out.
        KeyEvent[] events = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(chars);
        if (events != null) {
            for (KeyEvent event : events) {
                // Only non-modifier key-downs are pressed, so Shift strokes are dropped and "A" is
                // sent as the plain A key. Each remaining down becomes a full press.
                if (event.getAction() == KeyEvent.ACTION_DOWN && !KeyEvent.isModifierKey(event.getKeyCode())) {
                    press(event.getKeyCode());
                }
            }
        }
        // After every edit the activity receives the full text, with the selection collapsed at
        // its end.
        if (getActivity() instanceof Listener) {
            ExtractedText extracted = new ExtractedText();
            extracted.text = s.toString();
            extracted.selectionStart = extracted.selectionEnd = s.length();
            ((Listener) getActivity()).onStoreExtractedText(extracted);
        }
    }

    public void updateCompletionInfo(CompletionInfo[] completions) {
        // Suggestions are joined with three spaces, so "hello" and "help" give "hello   help". A
        // null or empty array hides the row.
        StringBuilder text = new StringBuilder();
        if (completions != null) {
            for (CompletionInfo completion : completions) {
                if (text.length() > 0) text.append("   ");
                text.append(completion.getText());
            }
        }
        mCompletions.setText(text);
        mCompletions.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void showVoiceSearchAnimation() {
        mVoiceRecording = true;
        mVoice.setVisibility(View.VISIBLE);
    }

    public void stopVoiceSearchAnimation() {
        mVoiceRecording = false;
        mVoice.setVisibility(View.GONE);
    }

    /** Sound level 0..100 shown as the indicator's opacity. */
    public void setSoundLevel(int level) {
        // The level is clamped to 0..100 and mapped onto an alpha of 0.3..1.0. Level 50 gives 0.65
        // and 150 gives 1.0, so the indicator stays faintly visible at silence.
        mVoice.setAlpha(0.3f + 0.7f * Math.max(0, Math.min(100, level)) / 100f);
    }

    public boolean isVoiceRecording() {
        return mVoiceRecording;
    }

    public void stopVoice() {
        stopVoiceSearchAnimation();
    }

    /** Back first closes the keyboard, then the number pad. */
    public boolean onBackPressed() {
        // Returns true only when it closed something. False leaves the back press to the caller.
        if (mKeyboard != null && mKeyboard.getVisibility() == View.VISIBLE) {
            hideIme();
            return true;
        }
        if (mDialPad != null && mDialPad.getVisibility() == View.VISIBLE) {
            mDialPad.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    // ---- handlers reached through app.remote.RemoteInputCallbacks and RemoteInputClickListener ----

    /** A touchpad press (a D-pad key code). */
    public static void onTrackpadKey(RemoteInputFragment fragment, int keyCode) {
        // Always a full down-up press. The gamepad handler below instead passes on whatever action
        // it is given.
        fragment.press(keyCode);
    }

    public static void onGamepadKey(RemoteInputFragment fragment, int action, int keyCode) {
        fragment.key(action, keyCode);
    }

    public static void onAdLoaded(RemoteInputFragment fragment, NativeAd nativeAd) {
        // An ad that arrives after onDestroyView, or while the fragment is detached, is destroyed
        // at once instead of shown.
        if (fragment.mNativeAdFrame == null || fragment.getContext() == null) {
            nativeAd.destroy();
            return;
        }
        // The ad view is built in code, with only a headline registered as an asset.
        NativeAdView adView = new NativeAdView(fragment.getContext());
        TextView headline = new TextView(fragment.getContext());
        headline.setText(nativeAd.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        // The previous ad is released only once the new view is ready, and then the frame's
        // content is swapped.
        if (fragment.mNativeAd != null) {
            fragment.mNativeAd.destroy();
        }
        fragment.mNativeAd = nativeAd;
        fragment.mNativeAdFrame.removeAllViews();
        fragment.mNativeAdFrame.addView(adView);
        fragment.mNativeAdFrame.setVisibility(View.VISIBLE);
    }

    /** A key button: its tag is the key code. */
    public static void onPresenterButtonClicked(RemoteInputFragment fragment, View view) {
        // With the service, the numeric tag is parsed and pressed; parseInt throws for a digit tag
        // too large for an int. Without the service, the view itself goes to the presenter.
        if (fragment.mRemoteInterface != null) {
            fragment.press(Integer.parseInt(view.getTag().toString()));
        } else if (fragment.presenter() != null) {
            fragment.presenter().buttonPressed(view);
        }
    }

    public static void onMuteClicked(RemoteInputFragment fragment, View view) {
        // Mute and unmute send the same key. Only the visible button swaps, and it tracks presses
        // made here, not the TV's actual state.
        fragment.press(KeyEvent.KEYCODE_VOLUME_MUTE);
        fragment.mMute.setVisibility(View.GONE);
        fragment.mUnmute.setVisibility(View.VISIBLE);
    }

    public static void onUnmuteClicked(RemoteInputFragment fragment, View view) {
        fragment.press(KeyEvent.KEYCODE_VOLUME_MUTE);
        fragment.mUnmute.setVisibility(View.GONE);
        fragment.mMute.setVisibility(View.VISIBLE);
    }

    public static void onKeyboardClicked(RemoteInputFragment fragment, View view) {
        fragment.toggleKeyboard();
    }

    /** Switches between the D-pad and the touchpad. */
    public static void onMouseToggleClicked(RemoteInputFragment fragment, View view) {
        // Mode 1 goes to 0, and every other mode, gamepad included, goes to 1. The choice is saved
        // before it is shown.
        int mode = fragment.mControlMode == 1 ? 0 : 1;
        RemotePreferences.setControlMode(fragment.getContext(), mode);
        fragment.setControlMode(mode);
    }

    public static void toggleDialPad(RemoteInputFragment fragment, View view) {
        // Flips only the number pad. onBackPressed can also close it.
        fragment.mDialPad.setVisibility(fragment.mDialPad.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
