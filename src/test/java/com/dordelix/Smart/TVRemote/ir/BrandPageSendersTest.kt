/*
 * For several brand screens, opens the activity, waits for its pager to attach the brand fragment,
 * presses one key, and compares the single recorded transmission with the Pronto code held in that
 * fragment's private field. Because the field is read by reflection, the expected values follow
 * the code the fragment really holds. Two cases are checked differently: ApexModel_2 must send
 * nothing yet still toggle its menus, and Goldstar1's red key must send only as many durations as
 * its header counts.
 */
package com.dordelix.Smart.TVRemote.ir

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.fragments.ChanghongUniversal
import com.dordelix.Smart.TVRemote.smart_tv_fragments.AlbaCode_1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.ApexModel_2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Dell1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Goldstar1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Haier1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.JensenTv2
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.AlbaTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Apex_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.ChanghongTV
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.DellTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.GoldStar
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Haier
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.JensenTv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** One key per sender family / key dispatcher of the brand pages, against the IR stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrandPageSendersTest {
    @Before
    fun emitter() = ShadowConsumerIrManager.reset()

    /**
     * The reified F selects the fragment by type; single() fails unless exactly one attached
     * fragment is an F.
     */
    private inline fun <reified F : Fragment> page(screen: Class<out AppCompatActivity>): F {
        val activity = Robolectric.buildActivity(screen).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** Presses the key and checks the stand-in got the carrier and pattern of the fragment's Pronto code field. */
    private fun pressSends(fragment: Fragment, keyId: Int, codeField: String) {
        fragment.requireView().findViewById<View>(keyId).performClick()
        val code = fragment.javaClass.getDeclaredField(codeField).apply { isAccessible = true }.get(fragment) as String
        // The field is split on commas only, so each word must be a comma-separated hex number;
        // with 006D the carrier works out to 1000000 / (0.241246 * 109) = 38028 Hz.
        val words = code.split(",").map { it.trim().toInt(16) }
        val carrier = (1000000 / (0.241246 * words[1])).toInt()
        val sent = ShadowConsumerIrManager.getTransmissions().single()
        assertEquals(carrier, sent.carrier)
        // The four header words are dropped, and each remaining word is multiplied by the integer
        // period, which is 1000000 / 38028 = 26 µs in that example.
        assertArrayEquals(words.drop(4).map { it * (1000000 / carrier) }.toIntArray(), sent.pattern)
    }

    @Test // RemoteSender, index form (AlbaCode_1)
    fun albaPowerSendsItsCode() = pressSends(page<AlbaCode_1>(AlbaTv::class.java), R.id.power, "powerOn")

    @Test // RemoteSender, index form, through DellClickListener (Dell1)
    fun dellMenuOkSendsItsCode() = pressSends(page<Dell1>(DellTv::class.java), R.id.menu_ok, "menuOk")

    @Test // RemoteCommandSender, index form (Haier1 through Haier1ClickDispatcher)
    fun haierChannelUpSendsItsCode() = pressSends(page<Haier1>(Haier::class.java), R.id.channel_up, "channelUp")

    @Test // IrCodeSender, field-list form (JensenTv2)
    fun jensenVolumeDownSendsItsCode() = pressSends(page<JensenTv2>(JensenTv::class.java), R.id.volume_down, "volumeDown")

    @Test // RemoteCommands brand command, through clicklisteners.IndexedClickListener (ChanghongUniversal)
    fun changhongChannelUpSendsItsCode() = pressSends(page<ChanghongUniversal>(ChanghongTV::class.java), R.id.channel_up, "channelUp")

    @Test // ApexModel_2: no codes exist, so keys send nothing; the dialpad/menu toggle still works
    fun apexModel2KeysSendNothing() {
        val fragment = page<ApexModel_2>(Apex_Tv::class.java)
        fragment.requireView().findViewById<View>(R.id.power).performClick()
        assertTrue(ShadowConsumerIrManager.getTransmissions().isEmpty())
        // Visibility is read before and after the dialpada click, so the test only requires it to
        // change, in either direction.
        val menus = fragment.view.menus.root.visibility
        fragment.requireView().findViewById<View>(R.id.dialpada).performClick()
        assertTrue(menus != fragment.view.menus.root.visibility)
    }

    @Test // Goldstar1 red held a second code fused onto its own
    fun goldstarRedSendsTheFrameItsHeaderCounts() {
        page<Goldstar1>(GoldStar::class.java).requireView().findViewById<View>(R.id.red_btn).performClick()
        // Only the pairs the header counts are expected: 0x22 + 0x02 = 36 pairs, or 72 durations,
        // so any words beyond those must not be sent.
        assertEquals(2 * (0x22 + 0x02), ShadowConsumerIrManager.getTransmissions().single().pattern.size)
    }
}
