/*
 * Checks that ApiHelper's login stores the returned token and cart id in AppPreference, and that a
 * later ApiHelper call is answered for that same user. setUp runs before each test in this order:
 * it starts StandInBackend and keeps its URL, hands the Robolectric application to AppContext and
 * Paper, and then clears the AppPreference singleton. login drives ApiHelper.loginUser and waits
 * on StandInBackend.waitFor until its callback has filled a Reply.
 */
package braronix.com.braronix

import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.bean.AddressBean
import braronix.com.braronix.network.latest.AppContext
import braronix.com.braronix.network.latest.db.AppPreference
import io.paperdb.Paper
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules every job rests on: ApiHelper and NetworkHandler against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private lateinit var baseUrl: String

    /**
     * Keeps the three callback arguments, so the assertions can read them after the asynchronous
     * call has come back.
     */
    private class Reply<T>(val ok: Boolean, val body: T?, val msg: String?)

    @Before
    fun setUp() {
        baseUrl = StandInBackend.start()
        val app = RuntimeEnvironment.getApplication()
        AppContext.getInstance().setContext(app)
        Paper.init(app)
        // AppPreference keeps the context it was first made with: start each test on this one.
        AppPreference::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * reply is written only inside the callback, so the reply!! on return needs waitFor to come
     * back only after that callback has run; otherwise the test fails with a NullPointerException.
     */
    private fun login(password: String): Reply<ModelUserProfile> {
        var reply: Reply<ModelUserProfile>? = null
        ApiHelper().loginUser("buyer@example.com", password, "0") { ok, profile, msg -> reply = Reply(ok, profile, msg) }
        StandInBackend.waitFor { reply != null }
        return reply!!
    }

    @Test
    fun tokenIsSentAndItsUserRecognised() {
        val login = login("secret123")
        assertTrue(login.ok)
        assertEquals(login.body!!.data.token, AppPreference.getInstance().accessToken)
        assertEquals(login.body!!.data.cart_id, AppPreference.getInstance().cartID)

        // A newer session on the server: a call without the token would be answered for this guest.
        val guest = FormBody.Builder().add("is_guest", "1").add("username", "other").add("device_id", "other").build()
        // The response is closed at once because only its effect on the server matters here, and
        // closing frees the body's connection in OkHttp.
        OkHttpClient().newCall(Request.Builder().url("$baseUrl/api/v1/users/register/").post(guest).build()).execute().close()

        var reply: Reply<AddressBean>? = null
        // getUserAddresses is passed no user, so the check on data[0] being "Asha Rao" shows the
        // request was answered for the logged-in buyer and not for the guest registered above.
        ApiHelper().getUserAddresses { ok, bean, msg -> reply = Reply(ok, bean, msg) }
        StandInBackend.waitFor { reply != null }
        assertTrue(reply!!.ok)
        assertEquals("Asha Rao", reply!!.body!!.data[0].name)
    }
}
