/*
 * Checks that card entry started with no test card result finishes at once as canceled: the screen
 * is built from the intent the host started, and its result intent is decoded through
 * handleActivityResult.
 */
package sqip

import android.app.Activity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sqip.internal.CardEntryActivity

@RunWith(RobolectricTestRunner::class)
class CardEntryTest {
    @Test
    fun cardEntryWithoutATestCardIsCanceled() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CardEntry.startCardEntryActivity(host, true, 4107)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(CardEntryActivity::class.java, intent).setup().get()
        var result: CardEntryActivityResult? = null
        CardEntry.handleActivityResult(shadowOf(screen).resultIntent) { result = it }
        assertTrue(screen.isFinishing && result!!.isCanceled)
    }
}
