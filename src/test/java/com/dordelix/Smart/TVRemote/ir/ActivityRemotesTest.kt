package com.dordelix.Smart.TVRemote.ir

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dordelix.Smart.TVRemote.R
import com.dordelix.Smart.TVRemote.smart_tv_ui.MainActivity
import com.dordelix.Smart.TVRemote.smarttvremotes.Acer_Tv
import com.dordelix.Smart.TVRemote.smarttvremotes.ArceLik
import com.dordelix.Smart.TVRemote.smarttvremotes.LG_TV
import com.dordelix.Smart.TVRemote.smarttvremotes.OKI
import com.dordelix.Smart.TVRemote.smarttvremotes.TCL
import com.dordelix.Smart.TVRemote.smarttvremotes.WansaTv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Single-screen brand remotes: one per sender style / binder family of app.clicks2. */
@RunWith(RobolectricTestRunner::class)
class ActivityRemotesTest {
    @Before
    fun emitter() = ShadowConsumerIrManager.reset()

    private fun <T : Activity> pressAndCheck(type: Class<T>, key: Int, field: String) {
        val activity = Robolectric.buildActivity(type).setup().get()
        activity.findViewById<View>(key).performClick()
        assertSent(codeOf(activity, field), ShadowConsumerIrManager.getTransmissions().single())
    }

    // hex2dec straight into the screen's transmitIR: the pattern ends with the code's last duration.
    @Test fun tclDigitSendsItsCode() = pressAndCheck(TCL::class.java, R.id.btn_5, "ch5")

    // RemoteButtonBinder.transmitAcerTv.
    @Test fun acerDigitSendsItsCode() = pressAndCheck(Acer_Tv::class.java, R.id.btn_5, "ch5")

    // RemoteBindings.bindOkiButton + OKIPrimaryButtonListener -> OKI statics -> transmitOkiCode.
    @Test fun okiDigitThroughItsListenerSendsItsCode() = pressAndCheck(OKI::class.java, R.id.btn_5, "ch5")

    // RemoteViewBinder.sendIrWansa with code.split(','): the pattern after the first comma is sent.
    @Test fun wansaDigitSendsItsCode() = pressAndCheck(WansaTv::class.java, R.id.btn_5, "ch5")

    // VolumeUpTask serves both LG_TV and ArceLik; a tap sends once and the timer stops.
    @Test
    fun volumeTapsThroughTheSharedTaskSendOnce() {
        for (type in listOf(LG_TV::class.java, ArceLik::class.java)) {
            ShadowConsumerIrManager.reset()
            val activity = Robolectric.buildActivity(type).setup().get()
            activity.findViewById<View>(R.id.volume_up).performClick()
            Thread.sleep(2500)
            assertSent(codeOf(activity, "volumeUp"), ShadowConsumerIrManager.getTransmissions().single())
        }
    }

    // IrDialogClickListener (Acer_Tv, index 0) and IRDialogClickListener (WansaTv, index 9).
    @Test
    fun withoutAnIrEmitterTheDialogLeadsToMain() {
        for (type in listOf(Acer_Tv::class.java, WansaTv::class.java)) {
            ShadowConsumerIrManager.setHasIrEmitter(false)
            val activity = Robolectric.buildActivity(type).setup().get()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.btnContinue).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    // With an emitter, the second power press sends again and shows no no-IR dialog.
    @Test
    fun secondPowerPressWithAnEmitterSendsWithoutTheDialog() {
        val activity = Robolectric.buildActivity(Acer_Tv::class.java).setup().get()
        repeat(2) { activity.findViewById<View>(R.id.power).performClick() }
        assertNull(ShadowDialog.getLatestDialog())
        ShadowConsumerIrManager.getTransmissions().also { assertEquals(2, it.size) }
            .forEach { assertSent(codeOf(activity, "powerOn"), it) }
    }
}
