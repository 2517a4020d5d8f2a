/*
 * Opens the Hitachi and Philips pager screens, checks that the adapter's page count matches the
 * number of fragments that have a view, and presses keys on chosen pages. Each press is checked
 * with assertSent against the Pronto code in the fragment's own field, and the record is reset
 * before every press so single() sees only that press. The Philips test also checks that keys
 * which once shared a code now send different patterns.
 */
package com.dordelix.Smart.TVRemote.ir

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.fragments.Phillpips_universal
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.HitachiModel_3
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philips_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Philps_2
import com.dordelix.Smart.TVRemote.smarttvremotes.Hitachi_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.PhillipsTv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Hitachi and Philips pagers: every page shows, and keys reach the senders of their fragment. */
@RunWith(RobolectricTestRunner::class)
class PagerRemotesTest {
    @Before
    fun emitter() = ShadowConsumerIrManager.reset()

    /**
     * The reified F picks the page by type; single() fails if that type is missing from the pager
     * or appears twice.
     */
    private inline fun <reified F : Fragment> pressOn(pages: List<Fragment>, key: Int, field: String) {
        ShadowConsumerIrManager.reset()
        val page = pages.filterIsInstance<F>().single()
        page.requireView().findViewById<View>(key).performClick()
        assertSent(codeOf(page, field), ShadowConsumerIrManager.getTransmissions().single())
    }

    @Test
    fun hitachiPagesShowAndTheirKeysSend() {
        val activity = Robolectric.buildActivity(Hitachi_Tv::class.java).setup().get()
        // 100 ms of looper time lets the pager attach its pages before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(4, activity.findViewById<ViewPager>(R.id.my_viewpager).adapter!!.count)
        val pages = activity.supportFragmentManager.fragments
        // Counting fragments that have a view checks that every page's layout was inflated, not
        // just that the adapter reports the page.
        assertEquals(4, pages.count { it.view != null })
        pressOn<HitachiModel_1>(pages, R.id.btn_5, "ch5") // HitachiModel1Clicks -> sendCode with the comma's index
        pressOn<HitachiModel_3>(pages, R.id.btn_5, "ch5") // HitachiModel3ClickDispatcher
    }

    @Test
    fun philipsPagesShowAndTheirKeysSend() {
        val activity = Robolectric.buildActivity(PhillipsTv::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(7, activity.findViewById<ViewPager>(R.id.my_viewpager).adapter!!.count)
        val pages = activity.supportFragmentManager.fragments
        assertEquals(7, pages.count { it.view != null })
        pressOn<Philips_1>(pages, R.id.btn_5, "ch5") // the pattern after the first comma, not the last field
        pressOn<Philps_2>(pages, R.id.btn_5, "ch5") // Philps2ClickListener
    }

    @Test
    fun philipsUniversalDigitTwoIsNotDigitOne() {
        // ch2 held ch1's code, so digit 2 sent digit 1; Philips_1's volume down held channel down's.
        val activity = Robolectric.buildActivity(PhillipsTv::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val pages = activity.supportFragmentManager.fragments
        pressOn<Phillpips_universal>(pages, R.id.btn_1, "ch1")
        // The first pattern is saved because pressOn resets the record before the second press.
        val one = ShadowConsumerIrManager.getTransmissions().single().pattern
        pressOn<Phillpips_universal>(pages, R.id.btn_2, "ch2")
        assertFalse(one.contentEquals(ShadowConsumerIrManager.getTransmissions().single().pattern))
        // Each pattern becomes a List because IntArray compares by identity; distinct() over the
        // four lists counts four only if all four codes differ.
        val philips1 = listOf(R.id.btn_1 to "ch1", R.id.btn_2 to "ch2", R.id.volume_down to "volumeDown", R.id.channel_down to "channelDown")
            .map { (key, field) -> pressOn<Philips_1>(pages, key, field); ShadowConsumerIrManager.getTransmissions().single().pattern.toList() }
        assertEquals(4, philips1.distinct().size)
    }
}
