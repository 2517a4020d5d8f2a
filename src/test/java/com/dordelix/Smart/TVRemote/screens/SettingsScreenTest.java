/*
 * Clicks each row of the settings screen in turn and checks what follows: a started activity or
 * intent, a toast, or the screen finishing. All checks share one activity and its shadow. Each
 * getNextStartedActivity call takes the oldest started intent not yet read, so every click that
 * starts something needs its own read before the next click.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dordelix.Smart.TVRemote.Constants;
import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.PolicyActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SettingsAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Puts the shared static flag back to false after the test, so whatever value this run leaves
     * does not reach later tests in the same process.
     */
    @After
    public void backInsideTheApp() {
        Constants.IS_FROM_OUTSIDE = false;
    }

    @Test
    public void eachRowFiresItsIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before setup, so the package manager already resolves the mailto SENDTO
        // intent when the contact and feedback rows are clicked.
        Screens.handledBySomeApp(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        SettingsAct screen = Robolectric.buildActivity(SettingsAct.class,
                new Intent(app, SettingsAct.class)).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        String[] contact = {"contact@mail.example"};

        screen.findViewById(R.id.cvPrivacy).performClick();
        assertEquals(PolicyActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.cvRateUs).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

        screen.findViewById(R.id.cvShare).performClick();
        // The started intent wraps the real one in EXTRA_INTENT, as a chooser does; the feedback
        // row below is read the same way.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // This row starts nothing, so no started intent is read here and the queue stays in step
        // with the clicks that follow.
        screen.findViewById(R.id.cvSound).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.cvContact).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(contact, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.rlFeedback).performClick();
        Intent feedback = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertArrayEquals(contact, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.ivBack_new).performClick();
        assertTrue(screen.isFinishing());
    }
}
