/*
 * Supplies device identity strings: an ID from Firebase Instance ID and a readable device name
 * built from Build fields. MyDeviceManager is a single instance created lazily through instance or
 * getInstance. getDeviceName and its capitalizer are companion helpers that need no instance, and
 * getDeviceInfo logs and returns that same name.
 */
package braronix.com.braronix.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.google.firebase.iid.FirebaseInstanceId

import java.util.UUID

class MyDeviceManager private constructor() {

    internal var token: String = ""
    internal var android_id: String = ""

    /**
     * Uses the Firebase Instance ID when it is non-empty; otherwise every read produces a fresh
     * random UUID, so the fallback differs between calls.
     */
    val deviceId: String
        get() = (if (FirebaseInstanceId.getInstance().getId().length > 0) FirebaseInstanceId.getInstance().getId()
        else UUID.randomUUID().toString())

    fun getDeviceInfo(mContext: Context): String {
        val tm: TelephonyManager = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val device_Name = getDeviceName()
        Log.d("Device_info-----", "device_info-----" + "device_Name---" + device_Name)
        return getDeviceName()
    }

    companion object {

        private var mInstance: MyDeviceManager? = null

        /**
         * Creates the instance on first access and returns that same object on every later access.
         */
        val instance: MyDeviceManager
            get() {
                if (mInstance == null) {
                    mInstance = MyDeviceManager()
                }
                return mInstance!!
            }
        /**
         * JvmName avoids a JVM signature clash with the getter generated for instance, which is
         * also named getInstance.
         */
        @JvmName("getInstanceFun") fun getInstance() = instance

        /**
         * startsWith is case-sensitive. Manufacturer "acme" with model "X1" gives "Acme X1", while
         * model "acme x1" already carries the brand and becomes "Acme X1" alone.
         */
        fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer))
                MyDeviceManager.getCapitalize(model)
            else
                MyDeviceManager.getCapitalize(manufacturer) + " " + model
        }

        // Upper-cases the first letter of each whitespace-separated word
        private fun getCapitalize(s: String): String {
            if (TextUtils.isEmpty(s)) {
                return s
            }
            val arr = s.toCharArray()
            var capitalizeNext = true
            var phrase = ""
            // Only a letter after whitespace (or at the start) is upper-cased, and digits keep the
            // flag set, so "4g lte" becomes "4G Lte".
            for (c in arr) {
                if (capitalizeNext && Character.isLetter(c)) {
                    phrase += Character.toUpperCase(c)
                    capitalizeNext = false
                    continue
                } else if (Character.isWhitespace(c)) {
                    capitalizeNext = true
                }
                phrase += c
            }
            return phrase
        }
    }
}
