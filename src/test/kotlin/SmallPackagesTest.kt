import android.Manifest
import android.app.Application
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.initializer
import app.viewmodel.viewModelFactory
import bits.BitIterators
import executor.DefaultTaskExecutor
import flow.FlowAdapters
import io.Closer
import io.ExecutorShutdown
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.stream.Stream
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import model.Document
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager
import repository.Item
import repository.Repository
import runtime.reflect.ComposableMethod
import runtime.reflect.ComposableInfo
import telephony.DeviceIds
import telephony.SlotIndexes

/**
 * label has a default argument. The compiler therefore adds a default mask after the composer and
 * the changed mask, which matches ComposableInfo(true, 1, 1, 1).
 */
object Labels {
    @Composable
    fun label(text: String = "default"): String = text
}

@RunWith(RobolectricTestRunner::class)
class SmallPackagesTest {
    class Counter(val start: Int) : ViewModel()

    @Test
    fun bitsAndStreamFlow() = runBlocking<Unit> {
        val seen = mutableListOf<Pair<Int, Int>>()
        /**
         * 10 is binary 1010: the set bits are 2 and 8, reported with running indexes 0 and 1.
         */
        BitIterators.forEachSetBit(10) { bit, index -> seen += bit to index }
        assertEquals(listOf(2 to 0, 8 to 1), seen)
        var closed = false
        /**
         * The stream is closed once collection ends.
         */
        val flow = FlowAdapters.adapt(Stream.of(1, 2, 3).onClose { closed = true })
        assertEquals(listOf(1, 2, 3), flow.toList())
        assertTrue(closed)
        /**
         * A Java stream can be consumed only once, so a second collection throws.
         */
        assertThrows(IllegalStateException::class.java) { runBlocking { flow.toList() } }
    }

    @Test
    fun diskTaskPostsToMainThreadThenQuietShutdown() {
        val executor = DefaultTaskExecutor()
        val ran = CountDownLatch(1)
        var diskThread = ""
        var onMain = false
        executor.executeOnDiskIO {
            diskThread = Thread.currentThread().name
            executor.postToMainThread { onMain = executor.isMainThread }
            ran.countDown()
        }
        // This waits only for the disk task; the main-thread post it makes runs at the idle below.
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        // Robolectric runs work posted to the main looper only when it is idled, so onMain is set
        // here.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(diskThread.startsWith("arch_disk_io_") && onMain)
        ExecutorShutdown.shutdownAndAwait(executor.diskIo)
        assertTrue(executor.diskIo.isTerminated)
        var closed = false
        Closer.closeQuietly(AutoCloseable { closed = true })
        assertTrue(closed)
        // A value that is not AutoCloseable is refused rather than ignored.
        assertThrows(IllegalArgumentException::class.java) { Closer.closeQuietly("not closeable") }
    }

    @Test
    fun composableMethodInvokedByReflection() {
        val method = ComposableMethod(
            Labels::class.java.methods.first { it.name == "label" }, ComposableInfo(true, 1, 1, 1))
        val results = mutableListOf<Any?>()
        val applier = object : AbstractApplier<Unit>(Unit) {
            override fun insertTopDown(index: Int, instance: Unit) {}
            override fun insertBottomUp(index: Int, instance: Unit) {}
            override fun remove(index: Int, count: Int) {}
            override fun move(from: Int, to: Int, count: Int) {}
            override fun onClear() {}
        }
        // label emits no nodes, so an applier that does nothing is enough to host the composition.
        val composition = Composition(applier, Recomposer(EmptyCoroutineContext))
        composition.setContent {
            // With the text left out, the Kotlin default "default" must be used. With "given"
            // passed, that value comes back.
            results += method.invoke(currentComposer, Labels)
            results += method.invoke(currentComposer, Labels, "given")
        }
        // Dispose is called after both results are collected, so the Recomposer is not left
        // running.
        composition.dispose()
        assertEquals(listOf("default", "given"), results)
    }

    @Test
    fun repositorySavesAndFetches() = runBlocking<Unit> {
        val repository = Repository.Companion.factory.invoke()
        val doc = Document("menu")
        // A second save with the same id replaces the first item, so only the "size" one is
        // fetched.
        repository.save(doc, Item("a"))
        repository.save(doc, Item("a", mapOf("size" to "L")))
        // The two settings updates merge; the second keeps "lang" and adds "currency".
        repository.updateSettings(doc, mapOf("lang" to "es"))
        val settings = repository.updateSettings(doc, mapOf("currency" to "EUR"))
        assertEquals(Item("menu", mapOf("lang" to "es", "currency" to "EUR")), settings)
        // The settings item is fetched along with the ordinary items, under the document's own id.
        assertEquals(setOf(Item("a", mapOf("size" to "L")), settings), repository.fetchItems(doc))
        // A document never saved gives an empty set, not an error.
        assertEquals(emptySet<Item>(), repository.fetchItems(Document("bar")))
    }

    @Test
    fun deviceIdsThroughShadowedTelephonyManager() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val manager = app.getSystemService(TelephonyManager::class.java)!!
        shadowOf(manager).setImei("490154203237518")
        // Default subscription 7 sits in SIM slot 1. The invalid subscription id must map to the
        // invalid slot index.
        ShadowSubscriptionManager.setDefaultSubscriptionId(7)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(1)
                .buildSubscriptionInfo())
        assertEquals("490154203237518", DeviceIds.getImei(manager))
        assertEquals(7, DeviceIds.getSubscriptionId(manager))
        assertEquals(1, SlotIndexes.getSlotIndex(7))
        assertEquals(SubscriptionManager.INVALID_SIM_SLOT_INDEX,
            SlotIndexes.getSlotIndex(SubscriptionManager.INVALID_SUBSCRIPTION_ID))
    }

    @Test
    fun viewModelFactoryCreatesItsModels() {
        val factory = viewModelFactory { initializer { Counter(3) } }
        assertEquals(3, ViewModelProvider(ViewModelStore(), factory)[Counter::class.java].start)
        // The factory creates only classes that have an initializer; any other class is refused.
        assertThrows(IllegalArgumentException::class.java) {
            factory.create(ViewModel::class.java, CreationExtras.Empty)
        }
        // Two initializers for the same class are refused when the factory is built.
        assertThrows(IllegalArgumentException::class.java) {
            viewModelFactory { initializer { Counter(1) }; initializer { Counter(2) } }
        }
    }
}
