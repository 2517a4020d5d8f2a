/*
 * Robolectric tests of MainActivity, the app's hub. Each card and drawer entry must start the
 * right screen or intent, and mirroring must fall back to a toast when no cast settings activity
 * exists. Back must ask before closing, and an offline user who has not paid must see the purchase
 * icon. The helpers build a fully set up hub and read the next started intent, so each assertion
 * covers one click.
 */
package com.dordelix.Smart.TVRemote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dordelix.Smart.TVRemote.smart_tv_ui.LanguageActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.OnBoardingActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.PolicyActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RecentsActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SettingsAct;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SubscriptionActivity;
import com.dordelix.Smart.TVRemote.smart_wifi.harshad.android.tv.remote.RemoteActivity;
import com.dordelix.Smart.TVRemote.wseemann.media.romote.activity.RokuMainActivity;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainHubTest {

    private static MainActivity hub() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view and runs pending main-looper work so any posted start happens. It then
     * reports the started component's class name, or the action when the intent is implicit, as
     * the cast settings intent is.
     */
    private static String clickAndGetStarted(MainActivity hub, int id) {
        hub.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(hub).getNextStartedActivity();
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void eachCardOpensItsScreen() {
        MainActivity hub = hub();
        // getNextStartedActivity removes the intent it returns, so each check reads only the
        // intent its own click started.
        assertEquals(RemoteListActivity.class.getName(), clickAndGetStarted(hub, R.id.cvIrTv));
        assertEquals(RemoteActivity.class.getName(), clickAndGetStarted(hub, R.id.cvSmartTv));
        assertEquals(RokuMainActivity.class.getName(), clickAndGetStarted(hub, R.id.cvRoku));
        assertEquals(LanguageActivity.class.getName(), clickAndGetStarted(hub, R.id.cvLanguage));
        assertEquals(RecentsActivity.class.getName(), clickAndGetStarted(hub, R.id.cvMyremotes));
        assertEquals(SettingsAct.class.getName(), clickAndGetStarted(hub, R.id.cvSettings));
        assertEquals(OnBoardingActivity.class.getName(), clickAndGetStarted(hub, R.id.linearHTU));
    }

    @Test
    public void mirroringOpensCastSettingsOnlyWhenADeviceHasThem() {
        MainActivity hub = hub();
        hub.findViewById(R.id.cvMirror).performClick();
        // Nothing answers the cast settings intent yet, so the click shows the failure toast
        // instead of starting anything.
        assertEquals("Something went Wrong", ShadowToast.getTextOfLatestToast());

        // A settings component is registered that can resolve the cast intent; implicit resolution
        // needs both the activity and a matching filter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.settings", "CastSettings"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.android.settings", "CastSettings"), castFilter());
        assertEquals(Settings.ACTION_CAST_SETTINGS, clickAndGetStarted(hub, R.id.cvMirror));
    }

    /**
     * Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so the filter must list
     * that category to match.
     */
    private static IntentFilter castFilter() {
        IntentFilter filter = new IntentFilter(Settings.ACTION_CAST_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    @Test
    public void drawerSharesRatesWithAWebFallbackAndOpensThePolicy() {
        MainActivity hub = hub();
        NavigationView drawer = hub.findViewById(R.id.nav_view_main);

        // Share goes through a chooser; the real send intent is its EXTRA_INTENT, and its text
        // must end with the store id of this package.
        drawer.getMenu().performIdentifierAction(R.id.act_share, 0);
        Intent chooser = shadowOf(hub).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + hub.getPackageName()));

        // No store app: the market link is not handled and the web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, starting an intent that no registered activity handles throws
        // instead of being recorded. Registering only an https browser therefore makes the market
        // link fail, and the web URL is what gets started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("browser", "Browser"));
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("browser", "Browser"), web);
        drawer.getMenu().performIdentifierAction(R.id.act_rate, 0);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + hub.getPackageName()),
                shadowOf(hub).getNextStartedActivity().getData());
        // Checks are switched off again so the policy intent below is recorded without a matching
        // registration.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        drawer.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        assertEquals(PolicyActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity hub = hub();
        hub.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A negative answer must close the dialog and leave the hub running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(hub.isFinishing());

        // A fresh back press shows a new dialog, and its positive button must finish the hub.
        hub.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void offlineUnpaidUsersGetThePurchaseIcon() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the hub is built, so its startup sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.iv_purchase).getVisibility());
        assertEquals(SubscriptionActivity.class.getName(), clickAndGetStarted(hub, R.id.iv_purchase));
    }
}
