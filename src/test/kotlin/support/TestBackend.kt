package support

import android.content.Context
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.data.ApiProvider
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import sqip.internal.NetworkMode
import stubs.keystore.AndroidKeyStore

/** The stub backend, started once per JVM (per Robolectric sandbox), with the app pointed at it. */
object TestBackend {
    /**
     * Lazy: the first start() in this JVM binds the port, and later tests share that server with
     * its accounts, sessions and mails.
     */
    val backend: StubBackend by lazy { StubBackend().start() }

    /** For each test's setup: installs the keystore stand-in, points ApiProvider.baseUrl and the buyer verification's
     * NetworkMode.baseUrl at the stub and opens the session store. */
    fun start(context: Context = ApplicationProvider.getApplicationContext()): StubBackend {
        AndroidKeyStore.install()
        // FileProvider keeps its roots per authority in a static cache, while Robolectric gives each test a new data
        // directory: the cache is emptied so that receipts resolve under this test's cache dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ApiProvider.baseUrl = backend.baseUrl
        // NetworkMode's base URL gets a trailing slash, while ApiProvider's is set without one.
        NetworkMode.baseUrl = backend.baseUrl + "/"
        ApiProvider.initialize(context)
        return backend
    }

    /** Runs the main looper (where view-model coroutines resume) until [done] holds; fails after 10 s. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The check comes before each idle, so a condition that already holds returns without
            // running the looper.
            check(System.currentTimeMillis() < end) { "Timed out waiting on the main looper" }
            shadowOf(Looper.getMainLooper()).idle()
            // Sleeping between idles lets the server and network threads produce what the main
            // looper then picks up.
            Thread.sleep(5)
        }
    }
}
