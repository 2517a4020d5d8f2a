/*
 * Drives LanguageActivity under Robolectric: its grid of languages, the tick on the chosen one,
 * the search box and what choosing a language changes. open builds the screen and advances the
 * main looper by 100 ms; row finds a grid cell by the name shown in tvLangCode. Choosing a
 * language changes process-wide state, so backToEnglish restores English in
 * Constants.selectedLangCode and as the JVM default Locale after each test.
 */
package com.dordelix.Smart.TVRemote.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelix.Smart.TVRemote.Constants;
import com.dordelix.Smart.TVRemote.R;
import com.dordelix.Smart.TVRemote.smart_tv_ui.LanguageActivity;
import com.dordelix.Smart.TVRemote.smartv_db.app_dbShared;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LanguageScreenTest {

    @After
    public void backToEnglish() {
        Constants.selectedLangCode = "en";
        Locale.setDefault(Locale.US);
    }

    private static LanguageActivity open(Application app) {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class,
                new Intent(app, LanguageActivity.class)).setup().get();
        // Advancing the main looper lets posted or delayed work run before the grid is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return screen;
    }

    private static View row(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Only cells currently laid out as grid children are searched; contentEquals compares
            // the displayed CharSequence without copying it.
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvLangCode)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(LanguageActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedLanguageIsStoredAndTheWrappedScreensShowIt() {
        Application app = RuntimeEnvironment.getApplication();
        LanguageActivity screen = open(app);
        GridView grid = screen.findViewById(R.id.gvLangCode);
        // Before any tap, English carries the visible tick, and the French row has a flag
        // drawable.
        assertEquals(View.VISIBLE, row(grid, "English").findViewById(R.id.ivTick).getVisibility());
        assertNotNull(((ImageView) row(grid, "Français").findViewById(R.id.ivFlag)).getDrawable());

        row(grid, "Français").performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // The choice should reach the value app_dbShared.getLang() reads,
        // Constants.selectedLangCode and the screen's resources, whose change_your_language string
        // is now French.
        assertEquals("fr", new app_dbShared(app).getLang());
        assertEquals("fr", Constants.selectedLangCode);
        assertEquals("Changez votre langue", screen.getString(R.string.change_your_language));
        // The tick moves from English, now GONE, to French.
        assertEquals(View.VISIBLE, row(grid, "Français").findViewById(R.id.ivTick).getVisibility());
        assertEquals(View.GONE, row(grid, "English").findViewById(R.id.ivTick).getVisibility());

        // A freshly opened screen must show its labels in French, so the choice outlives the
        // screen it was made on.
        LanguageActivity reopened = open(app);
        assertEquals("Changez votre langue", text(reopened, R.id.tv_sub_lang));
        assertEquals("Rechercher une langue", text(reopened, R.id.search_bg));
    }

    @Test
    public void searchFiltersTheGridByNameOrCode() {
        LanguageActivity screen = open(RuntimeEnvironment.getApplication());
        GridView grid = screen.findViewById(R.id.gvLangCode);
        // Six languages are listed before filtering.
        assertEquals(6, grid.getAdapter().getCount());

        screen.findViewById(R.id.search_rel).performClick();
        // deu should leave only Deutsch, and pt only Português, so one query matches by name and
        // the other by code.
        Screens.editTextIn(screen.findViewById(R.id.searchView)).setText("deu");
        Screens.waitUntil(() -> grid.getAdapter().getCount() == 1);
        // The adapter count can change before the grid lays out its cells again, so the looper
        // runs once more before row() looks for the cell.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        row(grid, "Deutsch");

        Screens.editTextIn(screen.findViewById(R.id.searchView)).setText("pt");
        Screens.waitUntil(() -> grid.getAdapter().getCount() == 1);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        row(grid, "Português");
    }
}
