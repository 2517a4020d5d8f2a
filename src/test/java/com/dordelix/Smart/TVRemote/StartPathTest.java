/*
 * Robolectric tests of the launch path from SplashActivity. On a first run it passes three
 * onboarding pages to MainActivity and clears the stored onboarding flag. On a later run it goes
 * straight to MainActivity, but only after seven seconds. A back press during the splash stops any
 * next screen from opening.
 */
package com.dordelix.Smart.TVRemote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.OnBoardingActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SplashActivity;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Builds the splash, advances the simulated main-looper clock by the given seconds, and
     * returns what the splash started, or null if it started nothing.
     */
    private static Intent afterSplash(long seconds) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughOnBoardingToMainAndStoresTheFlag() {
        // Seven more simulated seconds passes the splash delay, which the later-run test pins
        // between 6.9 and 7.1 seconds after creation.
        Intent next = afterSplash(7);
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());

        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(onBoarding.getString(R.string.onBoard1Desc),
                ((TextView) onBoarding.findViewById(R.id.tvDesc)).getText().toString());
        // Three Next taps walk from the first page past the last one; the final tap must start
        // MainActivity and finish onboarding.
        for (int page = 0; page < 3; page++) {
            onBoarding.findViewById(R.id.nextButton).performClick();
            ShadowLooper.idleMainLooper();
        }
        Intent main = shadowOf(onBoarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(onBoarding.isFinishing());
        // The flag reading back false means the next launch skips onboarding.
        assertFalse(new app_dbShared(RuntimeEnvironment.getApplication()).getBoardingScreen());

        MainActivity hub = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(hub.getString(R.string.universal_tv_remote),
                ((TextView) hub.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void laterRunOpensMainOnlyAfterSevenSeconds() {
        // Clearing the flag first makes the splash take the later-run branch.
        new app_dbShared(RuntimeEnvironment.getApplication()).setBoardingScreen(false);
        // The start time is taken before setup because setup itself advances the simulated clock.
        // The wait below subtracts that part so it lands exactly 6.9 s after creation.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Starting the splash already runs its 2 s logo animation on the simulated clock.
        ShadowLooper.idleMainLooper(6900 - (SystemClock.uptimeMillis() - created), TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Another 200 ms, up to 7.1 s, must start MainActivity and finish the splash.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNoNextScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.onBackPressed();
        // The activity is torn down after back, so any start still pending would have to be
        // cancelled; eight idle seconds then show that none fires.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
