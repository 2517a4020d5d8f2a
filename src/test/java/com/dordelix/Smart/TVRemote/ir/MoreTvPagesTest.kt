/*
 * Opens more_tv brand screens with an explicit Intent, moves their ViewPager to a given page, and
 * presses keys on that page's fragment. The expected carrier and pattern are rebuilt from the
 * Pronto string in the fragment's private field, so each test follows the code the fragment holds.
 * There is no reset in this class, so the checks use the last transmission, or a count taken
 * before the presses, instead of assuming the record starts empty.
 */
package com.dordelix.Smart.TVRemote.ir

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.fragments.Palsonic2
import com.dordelix.Smart.TVRemote.fragments.Philco2
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Loewe1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Logik1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient1
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Orient4
import com.dordelix.Smart.TVRemote.smart_tv_fragments.Zenith1
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Logik
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Loweve
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Orient
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PalsonicTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.PhilcoTv
import com.dordelix.Smart.TVRemote.smarttvremotes.more_tv.Zenith
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A page of a more_tv brand screen, opened with the Intent the brand list uses; a key
// press must reach the IR stand-in with the carrier and pattern its Pronto code gives.
@RunWith(RobolectricTestRunner::class)
class MoreTvPagesTest {

    /**
     * The Intent names the activity class, and the looper is idled so anything posted during setup
     * has run before the test touches the views.
     */
    private fun <A : AppCompatActivity> open(cls: Class<A>): A {
        val intent = Intent(RuntimeEnvironment.getApplication(), cls)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private inline fun <reified F : Fragment> page(activity: AppCompatActivity, index: Int): F {
        // Setting currentItem and then idling lets the pager create the fragment for that index;
        // single() then fails unless exactly one fragment of type F is attached.
        activity.findViewById<ViewPager>(R.id.my_viewpager).currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The code's own field, so the test reads the key's code rather than a copy of it. */
    private fun code(fragment: Fragment, field: String): String =
        fragment.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(fragment) as String

    private fun assertSent(code: String) {
        // Splits on commas only and drops the four header words; for 006D the carrier is 38028 Hz,
        // and the integer period 1000000 / 38028 = 26 µs multiplies every remaining word.
        val fields = code.split(",").map { it.trim().toInt(16) }
        val carrier = (1000000 / (0.241246 * fields[1])).toInt()
        val period = 1000000 / carrier
        // last() throws on an empty record, so a press that sends nothing also fails here.
        val last = ShadowConsumerIrManager.getTransmissions().last()
        assertEquals(carrier, last.carrier)
        assertArrayEquals(fields.drop(4).map { it * period }.toIntArray(), last.pattern)
    }

    private fun press(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        // Idling after each click runs anything the click posted to the main thread before the
        // transmissions are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun indexFormSenderSendsTheKeysCode() {
        // Logik1 passes the separator's index to IrCodeSender.sendLogik1Code.
        val fragment = page<Logik1>(open(Logik::class.java), 0)
        press(fragment, R.id.power)
        assertSent(code(fragment, "powerOn"))
    }

    @Test
    fun writtenDispatcherReachesTheKey() {
        // Zenith1's keys go through clicks.ZenithClickListener.
        val fragment = page<Zenith1>(open(Zenith::class.java), 0)
        press(fragment, R.id.power)
        assertSent(code(fragment, "powerOn"))
    }

    @Test
    fun carrierComesFromTheCodesFrequencyField() {
        val fragment = page<Loewe1>(open(Loweve::class.java), 0)
        press(fragment, R.id.power)
        assertSent(code(fragment, "powerOn"))
    }

    @Test
    fun palsonicAndPhilcoPagesBindTheNumbersTheirListenersRead() {
        // Volume up sent menu right and digit 1 sent digit 2 while the pages numbered keys otherwise.
        val palsonic = page<Palsonic2>(open(PalsonicTv::class.java), 1)
        // Index 1 is the pager's second page; each pressed key is matched against its own field,
        // so a key wired to another key's code fails.
        press(palsonic, R.id.volume_up)
        assertSent(code(palsonic, "volumeUp"))
        val philco = page<Philco2>(open(PhilcoTv::class.java), 1)
        press(philco, R.id.btn_1)
        assertSent(code(philco, "ch1"))
    }

    @Test
    fun orient4KeysSendNothingAndHomeOpensMain() {
        val activity = open(Orient::class.java)
        val fragment = page<Orient4>(activity, 3)
        // The count is taken first because earlier presses may already be in the record; an
        // unchanged count means neither press sent anything.
        val before = ShadowConsumerIrManager.getTransmissions().size
        press(fragment, R.id.power)
        press(fragment, R.id.btn_5)
        assertEquals(before, ShadowConsumerIrManager.getTransmissions().size)
        press(fragment, R.id.home)
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next.component!!.className == MainActivity::class.java.name)
    }

    @Test
    fun orient1BlueStartsWithTheLeaderLikeRed() {
        // blue began with the carrier (38400) as a first burst; the carrier goes apart from the pattern.
        val fragment = page<Orient1>(open(Orient::class.java), 2)
        press(fragment, R.id.red_btn)
        val red = ShadowConsumerIrManager.getTransmissions().last()
        press(fragment, R.id.blue_btn)
        val blue = ShadowConsumerIrManager.getTransmissions().last()
        assertEquals(red.carrier, blue.carrier)
        // Only the carrier and the first duration are compared, which is enough to tell whether
        // blue's pattern begins with the same leader as red's.
        assertEquals(red.pattern[0], blue.pattern[0])
    }
}
