// Stand-in for the SDK's media downloader (com.pritanor.android.media.ImageDownloader, not in the
// tree): fetches a message's media URLs into the app's cache (one file per URL, named by its MD5,
// reused when present) on a background thread, then calls back on the main thread.
package com.pritanor.android.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pritanor.android.logger.SMTLogger
import com.pritanor.android.notification.models.SMTNotificationData
import com.pritanor.android.utility.hash.HashUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class ImageDownloader {

    /**
     * Every callback gets the same data object, with the local paths filled in. Each caller
     * overrides the ones it needs.
     */
    interface DownloadCallback {
        fun onSuccess(data: SMTNotificationData) {}
        fun onFailure(data: SMTNotificationData) {}
        fun onComplete(data: SMTNotificationData) {}
        fun onDownloadSuccess(notification: SMTNotificationData) {}
        fun onDownloadFailed(notification: SMTNotificationData) {}
    }

    companion object {
        private const val TAG = "ImageDownloader"
        private const val TIMEOUT_MS = 15000
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * The file a URL was fetched into before, if any.
         */
        fun cachedPath(context: Context, url: String?): String? {
            if (url.isNullOrEmpty()) return null
            return File(File(context.cacheDir, "smt_media"), HashUtils.md5(url)).takeIf { it.length() > 0 }?.absolutePath
        }
    }

    /**
     * Fetches the message's own media into mMediaLocalPath, then calls onSuccess or onFailure and
     * after it onComplete.
     */
    fun download(context: Context, data: SMTNotificationData, callback: DownloadCallback) {
        val appContext = context.applicationContext
        executor.execute {
            data.mMediaLocalPath = fetch(appContext, data.mMediaUrl)
            val downloaded = data.mMediaLocalPath != null
            mainHandler.post {
                if (downloaded) callback.onSuccess(data) else callback.onFailure(data)
                callback.onComplete(data)
            }
        }
    }

    /**
     * Fetches every carousel item's media. Calls onDownloadFailed when any item has no file.
     */
    fun downloadMedia(context: Context, data: SMTNotificationData, callback: DownloadCallback) {
        val appContext = context.applicationContext
        executor.execute {
            data.mCarouselList?.forEach { it.mMediaLocalPath = fetch(appContext, it.mMediaUrl) }
            val downloaded = data.mCarouselList.orEmpty().all { it.mMediaLocalPath != null }
            mainHandler.post {
                if (downloaded) callback.onDownloadSuccess(data) else callback.onDownloadFailed(data)
            }
        }
    }

    private fun fetch(context: Context, url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val file = File(File(context.cacheDir, "smt_media").apply { mkdirs() }, HashUtils.md5(url))
        if (file.length() > 0) return file.absolutePath
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            SMTLogger.e(TAG, "Media download failed for $url: $e")
            file.delete()
            null
        }
    }
}
