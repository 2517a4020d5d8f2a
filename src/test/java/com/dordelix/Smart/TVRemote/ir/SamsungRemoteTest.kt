/*
 * Drives the SAMSUNG screen. A power press must send one transmission whose carrier and pattern
 * match its Pronto code, and a volume tap must send only once even though the repeat timer runs.
 * Without an IR emitter, the dialog's continue button must close the dialog and start
 * MainActivity.
 */
package com.dordelix.Smart.TVRemote.ir

import android.os.Looper
import android.view.View
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.Samsung
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** SAMSUNG (activity style: RemoteViewBinder + SamsungButtonListener). */
@RunWith(RobolectricTestRunner::class)
class SamsungRemoteTest {
    @Before
    fun emitter() = ShadowConsumerIrManager.reset()

    @Test
    fun powerKeySendsTheCarrierAndPatternOfItsProntoCode() {
        val activity = Robolectric.buildActivity(Samsung::class.java).setup().get()
        activity.findViewById<View>(R.id.power).performClick()

        val sent = ShadowConsumerIrManager.getTransmissions()
        assertEquals(1, sent.size)
        // "0000,006d,0022,0003,00a9,00a8,0015,003f,…,0015,0e6e": 1000000 / (0.241246 * 0x6D) =
        // 38028.8 -> 38028 Hz; a period of 1000000 / 38028 = 26 µs; 0x22 + 0x03 = 37 pairs.
        assertEquals(38028, sent[0].carrier)
        // 37 pairs give 74 durations, indexed 0 to 73, so pattern[73] is the last one.
        assertEquals(74, sent[0].pattern.size)
        assertArrayEquals(intArrayOf(4394, 4368, 546, 1638), sent[0].pattern.copyOf(4)) // 0xa9, 0xa8, 0x15, 0x3f times 26
        assertEquals(96044, sent[0].pattern[73]) // 0xe6e = 3694 times 26
    }

    @Test
    fun aVolumeTapSendsOnceAndTheRepeatStops() {
        val activity = Robolectric.buildActivity(Samsung::class.java).setup().get()
        activity.findViewById<View>(R.id.volume_up).performClick()
        Thread.sleep(2500) // the repeat timer ticks every second on its own thread
        // The 2.5 s sleep spans more than two ticks, so a second transmission would appear if the
        // repeat kept running.
        assertEquals(1, ShadowConsumerIrManager.getTransmissions().size)
    }

    @Test
    fun withoutAnIrEmitterTheDialogLeadsToTheMainScreen() {
        // The emitter flag must be off before the activity is built, because the dialog is looked
        // up right after setup.
        ShadowConsumerIrManager.setHasIrEmitter(false)
        val activity = Robolectric.buildActivity(Samsung::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()

        dialog.findViewById<View>(R.id.btnContinue).performClick()
        // Idling the main looper lets any work the click posted finish before the dialog state and
        // the started activity are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
