/*
 * Wraps one private SharedPreferences file and exposes typed getters and setters for session
 * tokens, cart state, sort choices, device and notification flags. Each setter puts its value
 * through one shared editor and commits it synchronously before returning. A registered change
 * listener passes every change in this file to the app-wide preference change observer. The
 * logged-in user profile is kept apart in Paper's default book under "user", so deleteAppData
 * empties both stores while clear empties only the preferences. Callers reach it through a lazily
 * created singleton, which needs AppContext to already hold a context.
 */
package braronix.com.braronix.network.latest.db

import android.content.Context
import android.content.SharedPreferences

import braronix.com.braronix.IBObservers
import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.deprecated.utils.LogUtils
import braronix.com.braronix.network.latest.AppContext

import io.paperdb.Paper

class AppPreference(private val context: Context) {

    /**
     * TAG also names the preferences file, so renaming the class points reads at a new, empty file
     * and the stored values are no longer found.
     */
    private val TAG = javaClass.simpleName
    private val TAG1 = javaClass.simpleName + ".SecondFile"

    val preference: SharedPreferences
    /**
     * Created once in init and shared by every setter; each setter commits right after its put, so
     * no edit is left pending between calls.
     */
    private val mPrefsEditor: SharedPreferences.Editor

    private val mUserID = "mUserID"
    private val sortOrder = "mSortOrder"
    private val mAccessToken = "mAccessToken"
    private val mUserLoggedin = "mUserLoggedin"
    private val USER_FCM_TOKEN = "ibUserFcmToken"
    private val mCategoryMenyResponse = "mCategoryMenyResponse"
    private var mPrefsEditor2: SharedPreferences.Editor? = null



    /**
     *  when a preference item changes, the preference
     *  change observer gets notified
     */
    private val mSpChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener{
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            IBObservers.instance.preferenceChangeObserver.notifyChanges()
        }
    }

    init {
        preference = context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
        mPrefsEditor = preference.edit()
        // The listener is held in a field because SharedPreferences keeps listeners only weakly; a
        // listener held nowhere else could be collected and stop notifying.
        preference.registerOnSharedPreferenceChangeListener(mSpChangeListener)
    }

    var userID: String?
        get() = preference.getString(mUserID, "") ?: ""
        set(mUserID) {
            LogUtils.debug("setUserID = ", mUserID)
            // The setter parameter shadows the key field, so this.mUserID is the key and the bare
            // name is the new value; the getter returns "" when nothing is stored.
            mPrefsEditor.putString(this.mUserID, mUserID)
            mPrefsEditor.commit()
        }

    /**
     * Stored with a null default, which the getter turns into "" so callers never see null.
     */
    var fcmToken: String
        get() = preference.getString(USER_FCM_TOKEN, null) ?: ""
        set(value) {
            LogUtils.debug("setFcmToken = ", value)
            mPrefsEditor.putString(USER_FCM_TOKEN, value)
            mPrefsEditor.commit()
        }


    var accessToken: String
        get() = preference.getString(mAccessToken, "") ?: ""
        set(mAccessToken) {
            mPrefsEditor.putString(this.mAccessToken, mAccessToken)
            mPrefsEditor.commit()
        }

    /**
     * Alias that delegates to isUserLoggedin; both would compile to a setUserLoggedin(boolean)
     * setter on the JVM, so this one is renamed to avoid the clash.
     */
    @set:JvmName("setUserLoggedinAlias") var userLoggedin by this::isUserLoggedin
    var isUserLoggedin: Boolean
        get() = preference.getBoolean(mUserLoggedin, false)
        set(mUserLoggedin) {
            LogUtils.debug("setUserLoggedin = ", mUserLoggedin)
            mPrefsEditor.putBoolean(this.mUserLoggedin, mUserLoggedin)
            mPrefsEditor.commit()
        }

    fun getSortOrder(): String {
        // Falls back to "relevance" when no order has been saved; sortvalue below keeps its own
        // key with the same default.
        return preference.getString(sortOrder, "relevance") ?: "relevance"
    }

    fun setSortOrder(mSortOrder: String) {
        mPrefsEditor.putString(sortOrder, mSortOrder)
        mPrefsEditor.commit()
    }

    fun getmCategoryMenyResponse(): String? {
        // Returns "" until a response string has been saved.
        return preference.getString(mCategoryMenyResponse, "")
    }

    fun setmCategoryMenyResponse(categoryMenyResponse: String) {
        mPrefsEditor.putString(mCategoryMenyResponse, categoryMenyResponse)
        mPrefsEditor.commit()
    }

    /**
     * Read from Paper rather than SharedPreferences; null when saveUser was never called or the
     * entry was deleted.
     */
    val user: ModelUserProfile?
        get() = Paper.book().read("user")
    /**
     * Renamed for the JVM because the user property already generates getUser().
     */
    @JvmName("getUserFun") fun getUser() = user

    fun saveUser(modelUserProfile: ModelUserProfile) {
        Paper.book().write("user", modelUserProfile)
    }

    /**
     * Removes every preference key, including tokens and the logged-in flag, then deletes the
     * stored profile, so afterwards both user and userID read as empty.
     */
    fun deleteAppData() {
        mPrefsEditor.clear()
        mPrefsEditor.commit()
        Paper.book().delete("user")
    }

    var cartID: String
        get() = preference.getString(Constants.CART_ID, "") ?: ""
        set(value) {
            mPrefsEditor.putString(Constants.CART_ID, value)
            mPrefsEditor.commit()
        }

    var quotationID: String?
        get(){
            return preference.getString(Constants.QUOTATION_ID, "")
        }

        set(value) {
            mPrefsEditor.putString(Constants.QUOTATION_ID, value)
            mPrefsEditor.commit()
        }

    var sortvalue: String
        get() = preference.getString(Constants.SORT_VALUE, "relevance") ?: "relevance"

        set(value) {
            mPrefsEditor.putString(Constants.SORT_VALUE, value)
            mPrefsEditor.commit()
        }

    /**
     * Renamed because the cartCount property already produces setCartCount(String) on the JVM; it
     * only forwards to that setter.
     */
    @JvmName("setCartCountFun") fun setCartCount(count: String?) { cartCount = count }
    var cartCount: String?
        get() = preference.getString(Constants.CART_COUNT, "0") ?: "0"
        set(value) {
            // Null or empty input is ignored and the old count stays: with "3" stored, setting ""
            // leaves the getter returning "3". With nothing stored, the getter returns "0".
            if (value.isNullOrEmpty()) {
                return
            }
            mPrefsEditor.putString(Constants.CART_COUNT, value)
            mPrefsEditor.commit()
        }

    var otpRequestedAt: Long
        get() = preference.getLong(Constants.OTP_REQUESTED_AT, -1)
        set(value) {
            mPrefsEditor.putLong(Constants.OTP_REQUESTED_AT, value)
            mPrefsEditor.commit()
        }

    var regID: String
        get() = preference.getString(Constants.REG_ID, "") ?: ""
        set(value) {
            mPrefsEditor.putString(Constants.REG_ID, value)
            mPrefsEditor.commit()
        }

    var gcmID: String
        get() = preference.getString(Constants.GCM_ID, "") ?: ""
        set(value) {
            mPrefsEditor.putString(Constants.GCM_ID, value)
            mPrefsEditor.commit()
        }

    var notificationStatus: String
        get() = preference.getString(Constants.NOTIFICATION_STATUS, "0") ?: "0"
        set(value) {
            mPrefsEditor.putString(Constants.NOTIFICATION_STATUS, value)
            mPrefsEditor.commit()
        }

    var addCartData: String
        get() = preference.getString(Constants.ADD_TO_CART_DATA, "") ?: ""
        set(value) {
            mPrefsEditor.putString(Constants.ADD_TO_CART_DATA, value)
            mPrefsEditor.commit()
        }

    val deviceInFoStatus: String
        get() = preference.getString(Constants.DEVICE_INFO_STATUS, "") ?: ""

    fun setDeviceInfoStatus(value: String) {
        mPrefsEditor.putString(Constants.DEVICE_INFO_STATUS, value)
        mPrefsEditor.commit()
    }

    /*
    * Records the current system time in milliseconds
    * */
    fun setIbCashLastHitTimeStamp(){
        // Kept as a string of epoch milliseconds, so readers must parse it; the getter below
        // returns "0" when nothing has been recorded.
        mPrefsEditor.putString("IB_CASH_LAST_HIT_TIME_STAMP", "" + System.currentTimeMillis().toString())
        mPrefsEditor.commit()
    }
    val ibCashLastHitTimeStamp : String?
        get() =  preference.getString("IB_CASH_LAST_HIT_TIME_STAMP", "0")


    var ibCashInfo : String
        get() = preference.getString("IB_CASH_INFO", "") ?: ""
        set(value) {
            mPrefsEditor.putString("IB_CASH_INFO", value)
            mPrefsEditor.commit()
        }

    var isGSTINRequired : Boolean
        get() = preference.getBoolean("IB_GSTIN_REQ" , false)
        set(value) {
            mPrefsEditor.putBoolean("IB_GSTIN_REQ", value)
            mPrefsEditor.commit()
        }

    var isNotificationEnabled : Boolean
        get(){
            // Defaults to true, unlike the other boolean flags here, so notifications count as
            // enabled until set otherwise.
            return preference.getBoolean("IB_NOTIFICATION_ENABLED" , true)
        }
        set(value) {
            mPrefsEditor.putBoolean("IB_NOTIFICATION_ENABLED", value)
            mPrefsEditor.commit()
        }

    var isOldCacheCleared : Boolean
        get(){
            return preference.getBoolean("IB_OLD_CACHE" , false)
        }
        set(value) {
            mPrefsEditor.putBoolean("IB_OLD_CACHE", value)
            mPrefsEditor.commit()
        }

    fun clear(){
        // Unlike deleteAppData, this leaves the Paper user profile in place.
        mPrefsEditor.clear()
        mPrefsEditor.commit()
    }

    companion object {

        /**
         * Created on the first getInstance call and reused afterwards, so the change listener is
         * registered only once per process.
         */
        private var INSTANCE: AppPreference? = null
        @get:JvmName("instanceOf") val instance get() = getInstance()

        fun getInstance(): AppPreference {

            if (INSTANCE == null) {
                // Uses AppContext's stored context, which has to be set before the first access.
                INSTANCE = AppPreference(AppContext.getInstance().context)
            }

            return INSTANCE as AppPreference
        }
    }


}
