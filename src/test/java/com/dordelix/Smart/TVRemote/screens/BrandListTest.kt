/*
 * Exercises RemoteListActivity under Robolectric: a search query narrows the RecyclerView, a tap
 * on the remaining row starts the brand's remote screen, and the Room database is read back to see
 * what was recorded.
 */
package com.dordelix.Smart.TVRemote.screens

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smart_tv_ui.RemoteListActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung
import com.dordelix.Smart.TVRemote.smartv_db.app_databaseM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The brand list: the search box filters the brands, a tap opens the brand and records it once in recents. */
@RunWith(RobolectricTestRunner::class)
class BrandListTest {
    /**
     * Polls up to 100 times with 20 ms sleeps, then measures and lays the list out at 1080×1920
     * whether or not the condition held. RecyclerView binds view holders only after layout, and
     * without one findViewHolderForAdapterPosition would return null.
     */
    private fun RecyclerView.settle(until: () -> Boolean) {
        // The adapter's Filter works on its own thread and publishes on the main looper.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) break
            Thread.sleep(20)
        }
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun searchFiltersTheBrandsAndATapOpensTheBrandAndRecordsItOnce() {
        val activity = Robolectric.buildActivity(RemoteListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        // The search area is tapped first; single() then fails unless searchView holds exactly one
        // EditText.
        activity.findViewById<View>(R.id.search_rel).performClick()
        activity.findViewById<View>(R.id.searchView).allViews.filterIsInstance<EditText>().single().setText("sams")
        // The query sams should leave only the Samsung brand.
        list.settle { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The double tap checks that the recents table still ends with exactly one row.
        row.performClick()
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The started screen is the Samsung class itself.
        assertEquals(Samsung::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val db = app_databaseM.getInstance(activity).openHelper.readableDatabase
        // Queries the table directly. remote_name should hold the upper-case brand, and
        // remote_class should hold the canonical class name of the screen.
        db.query("select remote_name, remote_class from all_messages_model").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("SAMSUNG", it.getString(0))
            assertEquals(Samsung::class.java.canonicalName, it.getString(1))
        }
    }
}
