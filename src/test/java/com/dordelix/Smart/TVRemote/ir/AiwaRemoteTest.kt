/*
 * Opens the AIWA brand screen, takes the AiwaModel_1 page its pager attaches, and checks that one
 * key press yields exactly one IR transmission with a fixed carrier and pattern. Expected
 * durations are written as Pronto cycle counts and scaled by the 26 µs period of a 006D code, so
 * each assertion pins every word of the key's code, including a code that mixes comma and space
 * separators.
 */
package com.dordelix.Smart.TVRemote.ir

import android.os.Looper
import android.view.View
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AiwaModel_1
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Aiwa_Tv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** AIWA pager (fragment style: AiwaModel_1 through RemoteSender). */
@RunWith(RobolectricTestRunner::class)
class AiwaRemoteTest {
    /**
     * Resets the shadow IR manager before each test so that single() sees only the press made in
     * that test.
     */
    @Before
    fun emitter() = ShadowConsumerIrManager.reset()

    private fun firstPage(): View {
        val activity = Robolectric.buildActivity(Aiwa_Tv::class.java).setup().get()
        // Running 100 ms of main-looper time lets the pager add its first fragment before the
        // fragment list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity.supportFragmentManager.fragments.filterIsInstance<AiwaModel_1>().single().requireView()
    }

    private fun sent(vararg cycles: Int) = cycles.map { it * 26 }.toIntArray() // 006D: 38028 Hz, 26 µs

    @Test
    fun aDialpadDigitSendsItsCode() {
        firstPage().findViewById<View>(R.id.btn_5).performClick()

        // The header word 000C counts 12 pairs, which gives the 24 expected durations; single()
        // fails if the press sent nothing or sent more than once.
        val sent = ShadowConsumerIrManager.getTransmissions().single()
        assertEquals(38028, sent.carrier)
        // ch5 "0000, 006D, 0000, 000C, 0022, 0022, …, 0022, 0D56"
        assertArrayEquals(sent(0x22, 0x22, 0x22, 0x22, 0x44, 0x21, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x43, 0x44, 0x43, 0x22, 0xD56), sent.pattern)
    }

    @Test
    fun aVolumeCodeWrittenWithSpacesIsSent() {
        firstPage().findViewById<View>(R.id.volume_up).performClick()

        val sent = ShadowConsumerIrManager.getTransmissions().single()
        assertEquals(38028, sent.carrier)
        // "…, 0044, 0021, 0022 0022 0022 … 0022 0D78": after ten comma-separated words, spaces only.
        assertArrayEquals(sent(0x22, 0x22, 0x22, 0x22, 0x44, 0x21, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x22, 0x43, 0x44, 0x21, 0x22, 0x22, 0x22, 0x22, 0x22, 0xD78), sent.pattern)
    }
}
