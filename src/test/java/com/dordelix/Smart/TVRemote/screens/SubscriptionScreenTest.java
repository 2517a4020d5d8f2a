/*
 * Checks that the screen's main view takes system-bar insets as its padding. After setup, insets
 * are dispatched straight to that view, and its top and bottom padding must then equal them.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionScreenTest {

    @Test
    public void systemBarInsetsBecomeThePaddingOfTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(app, SubscriptionActivity.class)).setup().get();
        View main = screen.findViewById(R.id.main);

        // Insets.of takes left, top, right, bottom, so this is 40 at the top and 60 at the bottom
        // with none at the sides.
        ViewCompat.dispatchApplyWindowInsets(main, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 40, 0, 60)).build());

        assertEquals(40, main.getPaddingTop());
        assertEquals(60, main.getPaddingBottom());
    }
}
