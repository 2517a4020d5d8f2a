/*
 * Each test builds one live_main_tvs activity, clicks keys in order, and inspects what the shadow
 * IR manager recorded: the number of sends, the carrier, the pattern length, and the first and
 * last durations. Expected durations are Pronto words times the 26 µs period, so taking the wrong
 * slice of a code shows up as a wrong length or a wrong end value. Remotes without codes are
 * checked for an empty record and for a home key that starts MainActivity.
 */
package com.dordelix.Smart.TVRemote.ir

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.Comcast_STB
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.DenonTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.MicromaxTV
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVChallengerSTB
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.TVHisense
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.UMC
import com.dordelix.Smart.TVRemote.smarttvremotes.live_main_tvs.VivaxTV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * live_main_tvs screens, one per sender style: the clicks3 binder with its dispatchers (MicromaxTV),
 * lambdas through RemoteButtonBinder (TVHisense), the screen's own transmitIR fed by hex2dec
 * (DenonTV), RemoteButtonBindings' index overload (TVChallengerSTB), and the two remotes without
 * codes (Comcast_STB, UMC). Pronto "0000,006D,…" gives 1000000 / (0.241246 * 0x6D) = 38028 Hz and
 * a period of 1000000 / 38028 = 26 µs.
 */
@RunWith(RobolectricTestRunner::class)
class LiveMainRemotesTest {
    @Before
    fun emitter() = ShadowConsumerIrManager.reset()

    /**
     * Keys are clicked in the order given, and the tests index the result by that order, so
     * sent[0] belongs to the first id.
     */
    private fun <T : Activity> press(type: Class<T>, vararg ids: Int): List<ShadowConsumerIrManager.Transmission> {
        val activity = Robolectric.buildActivity(type).setup().get()
        ids.forEach { activity.findViewById<View>(it).performClick() }
        return ShadowConsumerIrManager.getTransmissions()
    }

    @Test
    fun micromaxKeysReachTheirCodesThroughTheBinderAndItsDispatchers() {
        // power: bindMicromaxButton id 0; digit 1: clicks.ButtonClickListener 22; digit 9: NumberClickListener 0
        val sent = press(MicromaxTV::class.java, R.id.power, R.id.btn_1, R.id.btn_9)
        assertEquals(3, sent.size)
        // 24 durations are 12 pairs, and every carrier comes from a 006D frequency word.
        sent.forEach { assertEquals(38028, it.carrier); assertEquals(24, it.pattern.size) }
        // 156, 7358, 156 and 4862 are 6, 283, 6 and 187 periods of 26 µs, the leading words of the
        // power code.
        assertArrayEquals(intArrayOf(156, 7358, 156, 4862), sent[0].pattern.copyOf(4))
        // Three different last durations show that each key reached its own code.
        assertEquals(listOf(44356, 51870, 46852), sent.map { it.pattern.last() })
    }

    @Test
    fun hisenseVolumeTapSendsItsWholeCodeOnce() {
        press(TVHisense::class.java, R.id.volume_up)
        Thread.sleep(2500) // the volume timer ticks every second on its own thread
        val sent = ShadowConsumerIrManager.getTransmissions()
        // A single transmission shows that the timer, left running for more than two ticks, did
        // not repeat the send.
        assertEquals(1, sent.size)
        // The pattern ends with the code's last duration, with no 0 slice (which the emitter refuses).
        assertEquals(72, sent[0].pattern.size)
        // 94900 is 3650 periods of 26 µs.
        assertEquals(94900, sent[0].pattern.last())
    }

    @Test
    fun denonDigitSendsTheHex2decPatternWithoutATrailingZero() {
        val sent = press(DenonTV::class.java, R.id.btn_1)
        assertEquals(1, sent.size)
        assertEquals(64, sent[0].pattern.size)
        // 260, 780, 260 and 1820 are 10, 30, 10 and 70 periods; a pattern ending in 44356 rather
        // than 0 shows that no empty trailing slot was sent.
        assertArrayEquals(intArrayOf(260, 780, 260, 1820), sent[0].pattern.copyOf(4))
        assertEquals(44356, sent[0].pattern.last())
    }

    @Test
    fun challengerStbPowerSendsThePatternAfterTheSeparatorIndex() {
        val sent = press(TVChallengerSTB::class.java, R.id.power)
        assertEquals(1, sent.size)
        assertEquals(72, sent[0].pattern.size)
        // 8892 and 4446 are 342 and 171 periods of 26 µs; 72 durations are 36 pairs.
        assertArrayEquals(intArrayOf(8892, 4446, 546, 546), sent[0].pattern.copyOf(4))
        assertEquals(95108, sent[0].pattern.last())
    }

    @Test
    fun challengerStbMenuOkSendsItsCode() {
        val activity = Robolectric.buildActivity(TVChallengerSTB::class.java).setup().get()
        activity.findViewById<View>(R.id.menu_ok).performClick()
        // Here the expected pattern is rebuilt by assertSent from the activity's menuOk field, so
        // it follows the code rather than fixed numbers.
        assertSent(codeOf(activity, "menuOk"), ShadowConsumerIrManager.getTransmissions().single())
    }

    @Test
    fun vivaxDigitZeroIsNotMenuUp() {
        // ch0 held menu up's code; digits 1-9 send commands 1-9 of one code set, and 0 sends command 0.
        val sent = press(VivaxTV::class.java, R.id.btn_0, R.id.menu_up)
        assertEquals(2, sent.size)
        // Only the difference between the two patterns is checked, so a code shared by digit 0 and
        // menu up fails the test.
        assertTrue(!sent[0].pattern.contentEquals(sent[1].pattern))
    }

    @Test
    fun comcastKeysSendNothingAndHomeGoesToMain() {
        val activity = Robolectric.buildActivity(Comcast_STB::class.java).setup().get()
        listOf(R.id.power, R.id.volume_up, R.id.btn_1, R.id.btn_9).forEach { activity.findViewById<View>(it).performClick() }
        assertTrue(ShadowConsumerIrManager.getTransmissions().isEmpty())

        activity.findViewById<View>(R.id.dialpada).performClick()
        // Comparing the dialpad's visibility after the first and second dialpada clicks checks
        // that it flips, without assuming which state it starts in.
        val dialpadShown = activity.binding.dialpad.root.visibility == View.VISIBLE
        activity.findViewById<View>(R.id.dialpada).performClick()
        assertTrue(dialpadShown != (activity.binding.dialpad.root.visibility == View.VISIBLE))

        activity.findViewById<View>(R.id.home).performClick()
        // Idling the main looper runs any work the home click posted before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun umcHomeGoesToMainAndItsKeysSendNothing() {
        val activity = Robolectric.buildActivity(UMC::class.java).setup().get()
        activity.findViewById<View>(R.id.power).performClick()
        assertTrue(ShadowConsumerIrManager.getTransmissions().isEmpty())
        activity.findViewById<View>(R.id.home).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // isPower starts true: the first press switches off with powerOff, the second on with powerOn.
    @Test
    fun denonPowerSendsOffThenOn() {
        val activity = Robolectric.buildActivity(DenonTV::class.java).setup().get()
        repeat(2) { activity.findViewById<View>(R.id.power).performClick() }
        val sent = ShadowConsumerIrManager.getTransmissions()
        assertEquals(2, sent.size)
        assertSent(codeOf(activity, "powerOff"), sent[0])
        assertSent(codeOf(activity, "powerOn"), sent[1])
    }
}
