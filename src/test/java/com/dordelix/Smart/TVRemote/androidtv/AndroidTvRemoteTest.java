package com.dordelix.Smart.TVRemote.androidtv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.newsixdigit.AndroidTV;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.CoreRemoteActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.androidtv.StandInAndroidTv;

/** The Android TV job against the stand-in TV: find it, pair with its code, send keys, reconnect without pairing. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTvRemoteTest {
    private static StandInAndroidTv tv;

    @Before
    public void startTvAndWifi() throws Exception {
        if (tv == null) {
            for (String key : new String[]{"atv.pairing.port", "atv.remote.port", "atv.discovery"}) {
                System.clearProperty(key);
            }
            tv = StandInAndroidTv.start();
        }
        Context context = RuntimeEnvironment.getApplication();
        // Each test reports a connected Wi-Fi network, so screens that check the connection go on
        // to scan.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void smartTvCardListsPairsAndSendsKeys() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cvSmartTv).performClick();
        shadowOf(getMainLooper()).idle();
        CoreRemoteActivity activity = openDeviceList(shadowOf(main).getNextStartedActivity());
        ListView hubs = activity.findViewById(R.id.hubs);
        assertEquals("Stand-in Android TV", ((AndroidTV) hubs.getAdapter().getItem(0)).getName());

        // Paired lines are counted first because the shared log may already hold pairings from
        // earlier tests.
        long paired = count("paired");
        AlertDialog codeDialog = tapTv(activity);
        String code = tv.getCode();
        // The wrong code swaps its first character between A and B, so it differs from the real
        // code while keeping its length.
        enter(codeDialog, (code.charAt(0) == 'A' ? "B" : "A") + code.substring(1));
        // A rejected code is answered with a new dialog; the right code entered there must add
        // exactly one pairing.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != codeDialog);
        assertEquals(paired, count("paired"));
        enter(ShadowAlertDialog.getLatestAlertDialog(), code);
        waitUntil(() -> activity.findViewById(R.id.remote_dpad) != null);
        assertEquals(paired + 1, count("paired"));

        int sent = tv.getKeys().size();
        View dpad = sized(activity.findViewById(R.id.remote_dpad));
        touch(dpad, MotionEvent.ACTION_DOWN, dpad.getWidth() / 2f, dpad.getHeight() / 2f);
        touch(dpad, MotionEvent.ACTION_UP, dpad.getWidth() / 2f, dpad.getHeight() / 2f);
        activity.findViewById(R.id.remote_mouse_toggle).performClick();
        View trackpad = sized(activity.findViewById(R.id.remote_trackpad));
        // A 150-pixel drag down on the trackpad is expected to arrive as one swipe-down key.
        touch(trackpad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(trackpad, MotionEvent.ACTION_MOVE, 100, 250);
        touch(trackpad, MotionEvent.ACTION_UP, 100, 250);
        activity.findViewById(R.id.content).findViewWithTag("178").performClick();
        waitUntil(() -> tv.getKeys().size() >= sent + 3);
        // Centre, a swipe down, and Input (178: sent whole, not cut to a byte).
        assertEquals(List.of(23, 20, 178), tv.getKeys().subList(sent, sent + 3));
    }

    @Test
    public void reconnectingToAPairedTvSkipsPairing() {
        CoreRemoteActivity first = openDeviceList(new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
        enter(tapTv(first), tv.getCode());
        waitUntil(() -> first.findViewById(R.id.remote_dpad) != null);
        long codesShown = count("code shown");
        long connections = count("remote connected");
        // The latest dialog is kept so the test can show that reconnecting opens no new one.
        AlertDialog lastDialog = ShadowAlertDialog.getLatestAlertDialog();

        CoreRemoteActivity second = openDeviceList(new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
        shadowOf((ListView) second.findViewById(R.id.hubs)).performItemClick(0);
        waitUntil(() -> second.findViewById(R.id.remote_dpad) != null && count("remote connected") > connections);
        // No new code shown and no new dialog means pairing was skipped.
        assertEquals(codesShown, count("code shown"));
        assertEquals(lastDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void wrongLengthCodeKeepsTheCodeDialogForARetry() {
        CoreRemoteActivity activity = openDeviceList(new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
        AlertDialog codeDialog = tapTv(activity);
        // A code missing its first character has the wrong length; the dialog must stay open, and
        // the full code then pairs.
        enter(codeDialog, tv.getCode().substring(1));
        assertTrue(codeDialog.isShowing());
        enter(codeDialog, tv.getCode());
        waitUntil(() -> activity.findViewById(R.id.remote_dpad) != null);
    }

    @Test
    public void menuShowsRefreshOnTheListAndKeyboardOnTheRemote() {
        CoreRemoteActivity activity = openDeviceList(new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // On the device list only refresh shows; after pairing, the remote shows only keyboard.
        assertTrue(menu.findItem(R.id.menu_action_refresh).isVisible());
        assertFalse(menu.findItem(R.id.menu_action_keyboard).isVisible());
        enter(tapTv(activity), tv.getCode());
        waitUntil(() -> activity.findViewById(R.id.remote_dpad) != null);
        // Invalidating the menu and idling the looper makes the item visibility be computed again
        // for the remote state.
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        assertTrue(menu.findItem(R.id.menu_action_keyboard).isVisible());
        assertFalse(menu.findItem(R.id.menu_action_refresh).isVisible());
    }

    @Test
    public void cancelledGamepadGestureFreesThePad() {
        CoreRemoteActivity activity = openDeviceList(new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
        enter(tapTv(activity), tv.getCode());
        waitUntil(() -> activity.findViewById(R.id.remote_dpad) != null);
        // Drawer item 2 brings up the gamepad view that is looked up below.
        activity.onNavigationDrawerItemSelected(2);
        shadowOf(getMainLooper()).idle();
        int sent = tv.getKeys().size();
        View gamepad = sized(activity.findViewById(R.id.remote_gamepad));
        // Up, inside the knob and outside the dead zone; the gesture is cancelled, then a new one starts.
        float x = gamepad.getWidth() / 2f, y = gamepad.getHeight() / 2f - 30;
        touch(gamepad, MotionEvent.ACTION_DOWN, x, y);
        // The cancel must release the pad so the second press counts again; two Up keys (19) are
        // expected, one for each press.
        touch(gamepad, MotionEvent.ACTION_CANCEL, x, y);
        touch(gamepad, MotionEvent.ACTION_DOWN, x, y);
        touch(gamepad, MotionEvent.ACTION_UP, x, y);
        waitUntil(() -> tv.getKeys().size() >= sent + 2);
        assertEquals(List.of(19, 19), tv.getKeys().subList(sent, sent + 2));
    }

    /**
     * Counts log lines that start with the given prefix, such as "paired" or "code shown".
     */
    private static long count(String prefix) {
        return tv.getLog().stream().filter(line -> line.startsWith(prefix)).count();
    }

    /** RemoteActivity forwards to CoreRemoteActivity, whose device list scans 400 ms after it is built. */
    private static CoreRemoteActivity openDeviceList(Intent toRemote) {
        // Only intents aimed at RemoteActivity are accepted, so a card wired to another screen
        // fails here.
        assertEquals(RemoteActivity.class.getName(), toRemote.getComponent().getClassName());
        RemoteActivity forwarder = Robolectric.buildActivity(RemoteActivity.class, toRemote).setup().get();
        Intent toCore = shadowOf(forwarder).getNextStartedActivity();
        CoreRemoteActivity activity = Robolectric.buildActivity(CoreRemoteActivity.class, toCore).setup().get();
        // Half a second of simulated time passes the 400 ms delay before the scan. Scan results
        // then arrive from other threads, hence the wait for a non-empty list.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView hubs = activity.findViewById(R.id.hubs);
        waitUntil(() -> hubs.getAdapter() != null && hubs.getAdapter().getCount() > 0);
        return activity;
    }

    private static AlertDialog tapTv(CoreRemoteActivity activity) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf((ListView) activity.findViewById(R.id.hubs)).performItemClick(0);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && tv.getCode() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        return dialog;
    }

    /**
     * Types the code into the dialog's EditText, confirms with the positive button, then runs the
     * main-thread work the click posted.
     */
    private static void enter(AlertDialog dialog, String code) {
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static View sized(View view) {
        // A width of 0 means the view was never laid out. Measuring and laying it out at exactly
        // 400 by 400 gives touch coordinates such as the centre (200, 200) a real area.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private static void touch(View view, int action, float x, float y) {
        // Each event is dispatched and recycled, then the looper is idled so the handler's posted
        // work runs before the next touch.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(getMainLooper()).idle();
    }

    /** Network work runs on the client's threads; its results reach the main looper, which is run here. */
    private static void waitUntil(BooleanSupplier condition) {
        // Tries up to 300 rounds 50 ms apart, about 15 seconds of real time, idling the main
        // looper each round; the final assert reports a timeout if the condition still fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
