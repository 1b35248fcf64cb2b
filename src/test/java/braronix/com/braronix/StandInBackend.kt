package braronix.com.braronix

import android.os.Looper
import backendstub.BackendServer
import org.robolectric.Shadows.shadowOf

/**
 * One backend stand-in per JVM. NetworkConstants copies the host when it is first read, so the
 * host setting is made here before any test touches it.
 */
object StandInBackend {

    private val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("braronix.host", it.baseUrl()) }
    }

    fun start(): String = server.baseUrl()

    /** Runs the main looper, where NetworkHandler posts replies, until done() holds (at most 10 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no reply within 10 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
