/*
 * Checks how UiErrorMapper reduces an exception chain to the error code the UI shows.
 */
package app.ui

import app.data.ApiException
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiErrorMapperTest {
    @Test
    fun statusWinsOverDeeperIoFailure() {
        // A 429 ApiException whose own cause is an IOException, wrapped in a RuntimeException,
        // must give too_many_attempts, because the HTTP status outranks the I/O failure deeper in
        // the chain.
        val wrapped = RuntimeException(ApiException(429, "slow down").apply { initCause(IOException("reset")) })
        assertEquals("too_many_attempts", UiErrorMapper.errorCode(wrapped))
        assertEquals("api_unreachable", UiErrorMapper.errorCode(RuntimeException(IOException())))
        assertEquals("booking_conflict", UiErrorMapper.bookingErrorCode(ApiException(409, "taken")))
    }
}
