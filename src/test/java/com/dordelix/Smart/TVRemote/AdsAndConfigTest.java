/*
 * Robolectric tests of two app-wide pieces. Remote config must answer with its bundled defaults
 * when nothing has been fetched. The main screen's banner slot must end up holding only its
 * stopped shimmer placeholder when no ad is loaded.
 */
package com.dordelix.Smart.TVRemote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.FrameLayout;

import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsAndConfigTest {

    @Test
    public void remoteConfigFallsBackToTheBundledDefaults() throws InterruptedException {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Polls up to 100 times, 50 ms apart (about five seconds), while the banner key still
        // reads empty, running the main looper each round so the defaults can finish loading.
        for (int i = 0; i < 100 && config.getString("admob_banner").isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("ca-app-pub-3940256099942544/6300978111", config.getString("admob_banner"));
        assertEquals(1L, config.getLong("config_version"));
    }

    @Test
    public void bannerWithoutAdKeepsOnlyTheStoppedShimmer() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout frame = hub.findViewById(R.id.frame_banner);
        ShadowLooper.idleMainLooper();
        // The no-fill answer stopped the placeholder, and no banner view joined it.
        ShimmerFrameLayout shimmer = frame.findViewById(R.id.banner_shimmer_layouts);
        assertFalse(shimmer.isShimmerStarted());
        // One child means the shimmer is alone in the frame; a loaded banner would have been added
        // beside it.
        assertEquals(1, frame.getChildCount());
    }
}
