/*
 * Drives the Roku screens under Robolectric against a StandInRoku on local ports. It checks what
 * the UI shows and which HTTP requests appear in the device's log. Before each test the
 * StandInRoku starts and DiscoveryRequest.TARGET_PROPERTY is set to an http URL on the loopback
 * host and its SSDP port; after each test both are undone, so tests share no device or property.
 * Tests reach the remote either from the discovered device list (connectFromList) or by typing an
 * address into the search dialog (typeAddress). Replies arrive on other threads, so waitFor drains
 * the main looper and polls a condition until it holds or ten seconds pass.
 */
package com.dordelix.Smart.TVRemote.roku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.ManualConnectionFragment;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.fragment.RemoteFragment;
import com.jaku.request.DiscoveryRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.roku.StandInRoku;

/** The Roku remote against the stand-in Roku on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class RokuRemoteTest {

    /**
     * Replaced in every startRoku, so each test gets its own device with its own ports and request
     * log.
     */
    private StandInRoku roku;

    @Before
    public void startRoku() throws Exception {
        // The ports actually in use are read back through ssdpPort() and httpPort() rather than
        // taken from these arguments.
        roku = StandInRoku.start(0, 0);
        System.setProperty(DiscoveryRequest.TARGET_PROPERTY, "http://127.0.0.1:" + roku.ssdpPort());
    }

    @After
    public void stopRoku() {
        // System properties are global to the JVM, so clearing this one keeps later tests from
        // aiming discovery at a device that is now stopped.
        roku.stop();
        System.clearProperty(DiscoveryRequest.TARGET_PROPERTY);
    }

    @Test
    public void rokuCardFindsTheStandInAndShowsItsName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the test builds
        // RokuMainActivity itself from that same intent.
        main.findViewById(R.id.cvRoku).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RokuMainActivity.class.getName(), intent.getComponent().getClassName());

        RokuMainActivity activity = Robolectric.buildActivity(RokuMainActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.roku_device_list);
        // Discovery results arrive asynchronously, so the list is polled until exactly one row is
        // present.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(StandInRoku.NAME, rowName(list, 0));
    }

    @Test
    public void typedAddressConnects() {
        RokuMainActivity activity = openRoku();
        // A manual address uses the device's HTTP port, not its SSDP port; success shows up as
        // StandInRoku.NAME in roku_device_name.
        typeAddress(activity, "127.0.0.1:" + roku.httpPort());
        TextView name = activity.findViewById(R.id.roku_device_name);
        waitFor(() -> StandInRoku.NAME.equals(name.getText().toString()));

        // Connect should put RemoteFragment in the content area and leave a device-info query in
        // the device log.
        activity.findViewById(R.id.roku_connect_button).performClick();
        idle();
        assertTrue(shownFragment(activity) instanceof RemoteFragment);
        assertTrue(roku.log().contains("GET /query/device-info"));
    }

    /** The dialog outlives a recreated screen: its address goes to the new screen, not the old one. */
    @Test
    public void typedAddressReachesTheScreenRecreatedUnderTheDialog() {
        // The ActivityController is kept so the activity can be recreated while the search dialog
        // stays open.
        ActivityController<RokuMainActivity> controller = Robolectric.buildActivity(RokuMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RokuMainActivity.class)).setup();
        openSearchDialog(controller.get());
        // recreate() yields a new instance, and the name is read from that one, so the assertion
        // fails if the dialog's address went to the destroyed activity.
        RokuMainActivity activity = controller.recreate().get();
        idle();
        connectInDialog("127.0.0.1:" + roku.httpPort());
        TextView name = activity.findViewById(R.id.roku_device_name);
        waitFor(() -> StandInRoku.NAME.equals(name.getText().toString()));
    }

    @Test
    public void emptyAddressIsRefused() {
        RokuMainActivity activity = openRoku();
        // An empty address must produce the roku_enter_ip toast and leave ManualConnectionFragment
        // in place, so no connection replaced it.
        typeAddress(activity, "");
        assertEquals(activity.getString(R.string.roku_enter_ip), ShadowToast.getTextOfLatestToast());
        assertTrue(shownFragment(activity) instanceof ManualConnectionFragment);
    }

    @Test
    public void remoteKeysReachTheStandIn() {
        RokuMainActivity activity = connectFromList();
        // Each tap should produce one POST /keypress request, with the OK key sent as Select;
        // waitFor targets the HDMI1 press, and Up and Select are then checked directly.
        activity.findViewById(R.id.roku_key_up).performClick();
        activity.findViewById(R.id.roku_key_ok).performClick();
        activity.findViewById(R.id.roku_input_hdmi1).performClick();
        waitFor(() -> roku.log().contains("POST /keypress/InputHDMI1"));
        assertTrue(roku.log().contains("POST /keypress/Up"));
        assertTrue(roku.log().contains("POST /keypress/Select"));
    }

    @Test
    public void channelListShowsTheAppsAndATapLaunchesOne() {
        RokuMainActivity activity = connectFromList();
        activity.findViewById(R.id.roku_channels_button).performClick();
        idle();
        ListView channels = activity.findViewById(R.id.roku_channel_list);
        // One row per entry of StandInRoku.APPS is expected, with row 1 reading Movie Channel.
        waitFor(() -> channels.getChildCount() == StandInRoku.APPS.length);
        assertEquals("Movie Channel", ((TextView) channels.getChildAt(1)).getText().toString());

        // Tapping row 1 (view, position 1, id 1) should launch that app, logged as POST
        // /launch/202.
        channels.performItemClick(channels.getChildAt(1), 1, 1);
        waitFor(() -> roku.log().contains("POST /launch/202"));
    }

    /**
     * Opens the Roku screen from an explicit Intent, skipping MainActivity.
     */
    private RokuMainActivity openRoku() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RokuMainActivity.class);
        return Robolectric.buildActivity(RokuMainActivity.class, intent).setup().get();
    }

    /** Device list, tap the stand-in, Connect: the remote is shown. */
    private RokuMainActivity connectFromList() {
        RokuMainActivity activity = openRoku();
        ListView list = activity.findViewById(R.id.roku_device_list);
        waitFor(() -> list.getChildCount() == 1);
        // Row 0 is the only discovered device; Connect is polled until enabled before it is
        // clicked.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        View connect = activity.findViewById(R.id.roku_connect_button);
        waitFor(connect::isEnabled);
        connect.performClick();
        idle();
        assertTrue(shownFragment(activity) instanceof RemoteFragment);
        return activity;
    }

    /** Enter address, then the address in SearchDialog and Connect. */
    private void typeAddress(RokuMainActivity activity, String address) {
        openSearchDialog(activity);
        connectInDialog(address);
    }

    /**
     * The manual button shows the manual-connection screen, whose own connect button opens the
     * dialog; the looper is drained after each step so the next view exists.
     */
    private static void openSearchDialog(RokuMainActivity activity) {
        activity.findViewById(R.id.roku_manual_button).performClick();
        idle();
        activity.findViewById(R.id.roku_manual_connect_button).performClick();
        idle();
    }

    private static void connectInDialog(String address) {
        // Takes whichever dialog Robolectric saw shown last, so openSearchDialog must have run
        // just before this.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ip_address_text)).setText(address);
        dialog.findViewById(R.id.connect_button).performClick();
        idle();
    }

    /**
     * Reads the name label inside the list row at the given position.
     */
    private static String rowName(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.roku_item_name)).getText().toString();
    }

    private static Fragment shownFragment(RokuMainActivity activity) {
        // The fragment occupying roku_content tells which screen is shown.
        return activity.getSupportFragmentManager().findFragmentById(R.id.roku_content);
    }

    private static void idle() {
        // Runs only tasks already queued on the main looper; it does not wait for work on other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds from now. The condition is tested after each drain, so one
        // that already holds returns after a single idle, and each miss sleeps 50 ms, roughly 200
        // rounds before the timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            try {
                // The pause gives the network threads time to post replies that the next idle()
                // delivers.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
