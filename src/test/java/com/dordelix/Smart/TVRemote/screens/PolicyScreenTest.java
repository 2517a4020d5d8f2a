/*
 * Opens PolicyActivity and waits for its policy text, checking that it is rendered rather than
 * shown as raw markup. It then checks that accepting starts MainActivity and finishes the policy
 * screen.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity;
import com.dordelix.Smart.TVRemote.smart_tv_ui.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyScreenTest {

    @Test
    public void policyTextIsShownAndAcceptOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        PolicyActivity screen = Robolectric.buildActivity(PolicyActivity.class,
                new Intent(app, PolicyActivity.class)).setup().get();
        TextView info = screen.findViewById(R.id.tv_info);
        // The text may be filled after setup, so it is polled until non-empty.
        Screens.waitUntil(() -> info.getText().length() > 0);
        String text = info.getText().toString();
        // The shown text is the assertion message, so a failure prints what appeared.
        assertTrue(text, text.contains("the language you chose"));
        assertTrue(text, text.contains("the remotes you opened"));
        // A literal <p> tag in the view would mean the HTML was set raw instead of converted to
        // styled text.
        assertFalse("HTML is rendered, not shown", text.contains("<p>"));

        screen.findViewById(R.id.btn_accept).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Accepting also finishes the policy screen.
        assertTrue(screen.isFinishing());
    }
}
