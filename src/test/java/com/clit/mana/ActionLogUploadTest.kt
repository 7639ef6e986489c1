/*
 * Runs under Robolectric with a plain Application. Before each test, ActionLog's private queues
 * and sending flag are reset through reflection so state does not carry over between tests. The
 * upload test points a MockWebServer at the configured host and port, then decrypts and checks
 * each POST before reading the payload. The queue tests call enqueueAction and the private
 * rebalanceQueues directly and read the fields back by name, so renaming those members breaks the
 * tests.
 */
package com.clit.mana

import actionlog.ActionLog
import actionlog.UiUtils
import android.app.Application
import android.os.Looper
import app.config2.SessionInfo
import app.network.HeaderBuilder
import app.network2.EncodedStringTableK
import app.network2.IntentExtras
import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The action log: ActionLog.logAction uploads its batch to the address of the action_log_base_url setting
 * (a MockWebServer here), and a later event starts a second upload once the first has ended; plus the
 * batch rules (batch of 20, overflow capped at 400, rebalancing after an upload).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionLogUploadTest {
    /**
     * Kept in a field so tearDown shuts the server down even if an assertion fails. It stays null
     * in tests that never start a server.
     */
    private var server: MockWebServer? = null
    private val gson = Gson()

    @Before
    fun setUp() {
        UiUtils.application = RuntimeEnvironment.getApplication()
        // a known device id, so logAction does not wait for the advertising id
        UiUtils.deviceId = "test-device"
        // ActionLog is a singleton object, so its lists and flag would otherwise survive from one
        // test to the next in the same process.
        pendingBatch().clear()
        overflowQueue().clear()
        sending().set(false)
    }

    @After
    fun tearDown() {
        server?.shutdown()
    }

    @Test
    fun twoEventsGiveTwoUploads() {
        // the server listens where the setting points the action log
        val url = UiUtils.application.getString(R.string.action_log_base_url).toHttpUrl()
        // The server is stored in the field before start is called, so it is shut down even if
        // start or a later step throws.
        val server = MockWebServer().also { this.server = it }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "application/json").setBody("""{"code":"0","data":"ok"}""")
        }
        // The server binds to exactly the host and port from the setting, so that port must be
        // free on the test machine.
        server.start(InetAddress.getByName(url.host), url.port)

        ActionLog.logAction("first_event", "screen" to "home")
        // The payload is read before awaitUploadEnd. The second logAction has to wait until
        // sending is reset; otherwise its entry would go to the overflow queue, as
        // whileSendingEntriesGoToOverflow shows.
        val first = payloadOf(takeUpload(server))
        awaitUploadEnd()
        assertTrue(first, first.contains("first_event"))
        assertTrue(first, first.contains("home"))

        ActionLog.logAction("second_event")
        val second = payloadOf(takeUpload(server))
        awaitUploadEnd()
        assertTrue(second, second.contains("second_event"))
        // This fails if an uploaded batch were sent again instead of emptied.
        assertFalse(second, second.contains("first_event"))
        // requestCount includes every request, so a retry or a duplicate upload would fail here.
        assertEquals(2, server.requestCount)
        assertTrue(pendingBatch().isEmpty())
    }

    @Test
    fun batchTakesTwentyThenOverflow() {
        // Entries e0 to e19 fill the batch, and e20 to e24 spill over in order.
        repeat(25) { ActionLog.enqueueAction(info("e$it")) }
        assertEquals(20, pendingBatch().size)
        assertEquals(5, overflowQueue().size)
        assertEquals("e20", overflowQueue().first().token)
    }

    @Test
    fun entryWithoutTokenIsDropped() {
        ActionLog.enqueueAction(info(""))
        assertTrue(pendingBatch().isEmpty())
        assertTrue(overflowQueue().isEmpty())
    }

    @Test
    fun whileSendingEntriesGoToOverflow() {
        sending().set(true)
        ActionLog.enqueueAction(info("a"))
        assertTrue(pendingBatch().isEmpty())
        assertEquals(1, overflowQueue().size)
    }

    @Test
    fun overflowKeepsTheNewest400() {
        sending().set(true)
        // With 410 entries and a cap of 400, the oldest ten (e0 to e9) are dropped, so e10 is
        // first and e409 is last.
        repeat(410) { ActionLog.enqueueAction(info("e$it")) }
        assertEquals(400, overflowQueue().size)
        assertEquals("e10", overflowQueue().first().token)
        assertEquals("e409", overflowQueue().last().token)
    }

    @Test
    fun rebalanceFromOverflowTakesTheOldestTwenty() {
        sending().set(true)
        // All 35 entries go to overflow. rebalance(true) then moves e0 to e19 into the batch and
        // leaves 15 entries starting at e20.
        repeat(35) { ActionLog.enqueueAction(info("e$it")) }
        rebalance(true)
        assertEquals(20, pendingBatch().size)
        assertEquals("e0", pendingBatch().first().token)
        assertEquals(15, overflowQueue().size)
        assertEquals("e20", overflowQueue().first().token)
    }

    @Test
    fun rebalanceTopsTheBatchUpToTwenty() {
        // b0 to b11 fill 12 batch slots, then o0 to o29 go to overflow. rebalance(false) adds the
        // 8 oldest, o0 to o7, so o0 is at index 12 and 22 entries remain from o8 onwards.
        repeat(12) { ActionLog.enqueueAction(info("b$it")) }
        sending().set(true)
        repeat(30) { ActionLog.enqueueAction(info("o$it")) }
        rebalance(false)
        assertEquals(20, pendingBatch().size)
        assertEquals("o0", pendingBatch()[12].token)
        assertEquals(22, overflowQueue().size)
        assertEquals("o8", overflowQueue().first().token)
    }

    /** Waits for the next request, running the main looper meanwhile (the upload ends there). */
    private fun takeUpload(server: MockWebServer): RecordedRequest {
        // Each poll waits 50 ms, and the 20 s deadline makes a missing upload fail instead of
        // hang.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            server.takeRequest(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        fail("no upload arrived")
        // fail always throws, but its declared return type is Unit. This throw ends the path that
        // would otherwise need a RecordedRequest.
        throw AssertionError()
    }

    /** Runs the main looper until the upload has been handled and sending is reset. */
    private fun awaitUploadEnd() {
        val deadline = System.currentTimeMillis() + 20_000
        // Sleeping 20 ms between idles gives the server's response time to arrive.
        while (sending().get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse("sending was not reset", sending().get())
    }

    /**
     * The body is one entry whose value is Base64 of key, IV and AES-GCM ciphertext; the plain text is the
     * signed payload, whose signature covers its other two entries.
     */
    private fun payloadOf(request: RecordedRequest): String {
        assertEquals("POST", request.method)
        @Suppress("UNCHECKED_CAST")
        val body = gson.fromJson(request.body.readUtf8(), Map::class.java) as Map<String, String>
        assertEquals(setOf(EncodedStringTableK.text3), body.keys)
        val sealed = Base64.getDecoder().decode(body.getValue(EncodedStringTableK.text3))
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // The decoded bytes are laid out as the key at 0–15, the 12-byte IV at 16–27, and then
        // ciphertext with a 128-bit tag. For example, 100 bytes leave 72, of which doFinal checks
        // the last 16 and returns 56.
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(sealed.copyOfRange(0, 16), "AES"),
            GCMParameterSpec(128, sealed.copyOfRange(16, 28))
        )
        // doFinal throws AEADBadTagException when the tag does not match, so a corrupted body
        // fails at this point.
        val plain = String(cipher.doFinal(sealed.copyOfRange(28, sealed.size)), Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        val payload = gson.fromJson(plain, Map::class.java) as Map<String, String>
        // The signature value in text2 is excluded from the map it is checked against.
        val signed = mapOf(
            EncodedStringTableK.text3 to payload.getValue(EncodedStringTableK.text3),
            EncodedStringTableK.text1 to payload.getValue(EncodedStringTableK.text1),
        )
        assertEquals(HeaderBuilder.sign(IntentExtras.signKey, signed), payload[EncodedStringTableK.text2])
        // The tests search this text for event names and parameter values.
        return payload.getValue(EncodedStringTableK.text3)
    }

    /**
     * A test that passes an empty token gets an entry that enqueueAction drops.
     */
    private fun info(token: String) = SessionInfo().apply {
        this.token = token
        timestamp = System.currentTimeMillis()
    }

    /**
     * getDeclaredField throws NoSuchFieldException once the field is renamed. The value returned
     * is the live object, not a copy.
     */
    private fun field(name: String): Any =
        ActionLog::class.java.getDeclaredField(name).apply { isAccessible = true }.get(ActionLog)

    @Suppress("UNCHECKED_CAST")
    private fun pendingBatch() = field("pendingBatch") as ArrayList<SessionInfo>

    @Suppress("UNCHECKED_CAST")
    private fun overflowQueue() = field("overflowQueue") as ArrayList<SessionInfo>

    private fun sending() = field("sending") as AtomicBoolean

    private fun rebalance(fromOverflow: Boolean) {
        // rebalanceQueues takes a primitive boolean, so the lookup needs javaPrimitiveType; the
        // boxed Boolean class would find no such method.
        ActionLog::class.java.getDeclaredMethod("rebalanceQueues", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(ActionLog, fromOverflow)
    }
}
