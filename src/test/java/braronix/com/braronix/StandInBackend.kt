package braronix.com.braronix

import android.os.Looper
import backendstub.BackendServer
import org.robolectric.Shadows.shadowOf

/**
 * One backend stand-in per JVM. NetworkConstants copies the host when it is first read, so the
 * host setting is made here before any test touches it. stop() and start() keep the same port.
 */
object StandInBackend {

    private var server: BackendServer? = null
    private var port = 0

    fun start(): String {
        val running = server ?: BackendServer.start(port).also { server = it }
        port = running.port()
        System.setProperty("braronix.host", running.baseUrl())
        return running.baseUrl()
    }

    fun stop() {
        server?.stop()
        server = null
    }

    /** Runs the main looper, where NetworkHandler posts replies, until done() holds (at most 10 s). */
    fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not done within $seconds s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
