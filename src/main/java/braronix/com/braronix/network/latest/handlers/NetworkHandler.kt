/*
 * Sends the request an IBBaseHandlerInterface describes and answers it on the main thread. connect
 * first looks in the cache table when a GET is allowed to use it. Otherwise it builds an OkHttp
 * request from the handler's host, action, method and body plus the stored token, and enqueues it
 * on one shared client. It then posts handleResponse with the reply text, or handleException when
 * the call fails. The call is kept so that disconnect can cancel it.
 */
package braronix.com.braronix.network.latest.handlers

import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.db.DatabaseHelper
import braronix.com.braronix.network.latest.handlers.interfaces.IBBaseHandlerInterface
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Sends one handler's request (getHost() + getActionName(), getMethod(), a JSON, form or multipart
 * body) with the session token, and hands the reply back to the handler on the main thread.
 * GET replies may be kept in the cache table for expiryTime minutes when the caller allows it.
 */
class NetworkHandler(private val handler: IBBaseHandlerInterface) {

    /**
     * Replaced by each connect, so disconnect cancels only the latest call.
     */
    private var call: Call? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun connect(cacheAllowed: Boolean, expiryTime: Int) {
        val url = handler.host + handler.actionName
        val method = handler.method.uppercase()
        if (cacheAllowed && method == "GET") {
            val cached = readCache(url, expiryTime)
            if (cached != null) {
                // Posted even on a cache hit, so the handler is never called from inside connect.
                mainHandler.post { handler.handleResponse(cached) }
                return
            }
        }
        // A GET sends no body, so none is built (an empty multipart form cannot be built). A form
        // body comes before a multipart one, which ProductCallbackHandler builds empty beside it.
        val body: RequestBody? = if (method == "GET") null else handler.jsonRequest?.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            ?: handler.nameValueRequest ?: handler.multipartRequest
        val builder = Request.Builder().url(url)
        val token = AppPreference.getInstance().accessToken
        // With no stored token the request carries no Authorization header.
        if (token.isNotEmpty()) builder.header("Authorization", "Token $token")
        // OkHttp refuses POST, PUT or PATCH without a body, so those get a zero-byte body when the
        // handler gives none; DELETE may go without one.
        when (method) {
            "GET" -> builder.get()
            "DELETE" -> builder.delete(body)
            else -> builder.method(method, body ?: ByteArray(0).toRequestBody(null))
        }
        LogUtils.debug("NetworkHandler", "$method $url")
        call = client.newCall(builder.build())
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Once disconnect has cancelled the call, the handler gets neither a response nor
                // an exception.
                if (call.isCanceled()) return
                LogUtils.error(e)
                mainHandler.post { handler.handleException(IBBaseException(10000, "No Internet Connection Available")) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { it.body?.string() ?: "" }
                // Non-2xx replies still reach handleResponse; only this flag tells them apart.
                val valid = response.isSuccessful
                // Runs on OkHttp's worker thread, so the cache write happens off the main thread;
                // only successful GETs are stored.
                if (valid && cacheAllowed && method == "GET") writeCache(url, text)
                // The flag is set before handleResponse so the handler can read it there; handlers
                // that are not IBBaseHandler get no flag.
                mainHandler.post {
                    (handler as? IBBaseHandler)?.isValidResponse = valid
                    handler.handleResponse(text)
                }
            }
        })
    }

    fun disconnect() {
        call?.cancel()
    }

    private fun readCache(url: String, expiryTime: Int): String? {
        // Example: expiryTime 5 at 1,000,000 ms gives since = 700,000, so only rows saved in the
        // last five minutes match.
        val since = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(expiryTime.toLong())
        DatabaseHelper.getDatabase().rawQuery("SELECT response FROM " + DatabaseHelper.TABLE_CACHE +
                " WHERE url = ? AND saved_at >= ?", arrayOf(url, since.toString())).use {
            return if (it.moveToFirst()) it.getString(0) else null
        }
    }

    private fun writeCache(url: String, response: String) {
        val values = ContentValues()
        values.put("url", url)
        values.put("response", response)
        values.put("saved_at", System.currentTimeMillis())
        // replace is INSERT OR REPLACE, so a row clashing with a unique key of the table gives way
        // to this one.
        DatabaseHelper.getDatabase().replace(DatabaseHelper.TABLE_CACHE, null, values)
    }

    companion object {
        /**
         * Shared by every NetworkHandler, so requests reuse one connection pool.
         */
        private val client = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).build()
    }
}
