/*
 * Seeds the recents store through app_viewModelMaind, then opens RecentsActivity and reads its
 * RecyclerView. The first test follows one record through display, opening its brand and deletion.
 * The second makes five inserts with one duplicate and expects one row per brand in order of first
 * insertion. Each record pairs a display name with a canonical class name, and the screen turns
 * the class name into the activity it starts.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_models.app_AllMessagesModels;
import com.dordelix.Smart.TVRemote.smart_tv_ui.RecentsActivity;
import com.dordelix.Smart.TVRemote.smart_tv_viewmodel.app_viewModelMaind;
import com.dordelix.Smart.TVRemote.smarttvremotes.LG_TV;
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung;
import com.dordelix.Smart.TVRemote.smarttvremotes.TCL;
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.SonyTv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentsScreenTest {

    @Test
    public void recentRemoteOpensItsBrandAndDeleteLeavesNoRecents() {
        Application app = RuntimeEnvironment.getApplication();
        app_viewModelMaind viewModel = new app_viewModelMaind(app);
        // What the brand list records when SAMSUNG is tapped.
        viewModel.insert(new app_AllMessagesModels("SAMSUNG", Samsung.class.getCanonicalName()));

        RecentsActivity screen = Robolectric.buildActivity(RecentsActivity.class,
                new Intent(app, RecentsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_recents);
        // Inserts and loading may finish on other threads, so the row count is polled rather than
        // read once.
        Screens.waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("SAMSUNG", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // With a record present, the empty-state text is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoRecents).getVisibility());

        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The started intent names the Samsung class, so the stored canonical name was resolved to
        // that screen.
        assertEquals(Samsung.class.getName(), opened.getComponent().getClassName());

        // Deleting the only row should bring back tvNoRecents, and isRecorded must be false in the
        // store, not just in the list.
        row.findViewById(R.id.delete).performClick();
        Screens.waitUntil(() -> screen.findViewById(R.id.tvNoRecents).getVisibility() == View.VISIBLE);
        assertFalse(viewModel.isRecorded("SAMSUNG"));
    }

    @Test
    public void eachRecentRemoteIsListedOnceInTheOrderOpened() {
        Application app = RuntimeEnvironment.getApplication();
        app_viewModelMaind viewModel = new app_viewModelMaind(app);
        viewModel.insert(new app_AllMessagesModels("SAMSUNG", Samsung.class.getCanonicalName()));
        viewModel.insert(new app_AllMessagesModels("LG", LG_TV.class.getCanonicalName()));
        // This second SAMSUNG insert is a duplicate; the expected order keeps SAMSUNG in first
        // place rather than moving it after LG.
        viewModel.insert(new app_AllMessagesModels("SAMSUNG", Samsung.class.getCanonicalName()));
        viewModel.insert(new app_AllMessagesModels("SONY", SonyTv.class.getCanonicalName()));
        viewModel.insert(new app_AllMessagesModels("TCL", TCL.class.getCanonicalName()));

        RecentsActivity screen = Robolectric.buildActivity(RecentsActivity.class,
                new Intent(app, RecentsActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_recents);
        // Five inserts yield four names, with the duplicate dropped.
        List<String> expected = Arrays.asList("SAMSUNG", "LG", "SONY", "TCL");
        Screens.waitUntil(() -> names(list).equals(expected));
    }

    private static List<String> names(RecyclerView list) {
        // Reads only the children currently attached to the RecyclerView, in on-screen order.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
