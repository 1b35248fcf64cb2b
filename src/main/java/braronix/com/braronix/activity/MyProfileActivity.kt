/*
 * Shows and edits the signed-in user's profile: name, email, mobile number and GSTIN. On start the
 * fields are made read-only, the cached user from AppPreference is bound, and then a
 * UserProfileHandler request fetches the profile again and binds it; bindProfileData is where
 * cached, fetched and updated data all enter the screen. Edit mode enables the fields and watches
 * the mobile field; a changed, valid number reveals an OTP request, and a verified OTP updates the
 * mobile through ApiHelper before the whole profile is pushed silently. When started with mode
 * "update", the screen opens in edit mode and finishes with RESULT_OK after the first successful
 * update.
 */
package braronix.com.braronix.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.extensions.isValidGSTIN
import braronix.com.braronix.extensions.isValidMobile
import braronix.com.braronix.extensions.openImageViewer
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.models.user.ModelUserProfile
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.userHandlers.UserProfileHandler
import braronix.com.braronix.utils.AlertUtils

class MyProfileActivity : IBBaseActivity(), View.OnClickListener {

    private var imageCancel: AppCompatImageView? = null
    private var textName: TextView? = null
    private var textEmail: AppCompatEditText? = null
    private var textMobile: TextView? = null
    private var editMobile: EditText? = null
    private var editUsername: EditText? = null
    private var editGstNumber: EditText? = null
    private var btnRequestOtp: AppCompatButton? = null
    /**
     * OTP entry field, read when the submit-OTP button is pressed.
     */
    var editOtp: EditText? = null
    private var textGstNumber: TextView? = null

    /**
     * userName, email, phone and GSTINNumber hold the values from the last bind, or the values
     * read from the fields on the update click, and are what updateProfile sends.
     */
    private var userName: String? = ""
    internal var email: String = ""
    internal var phone: String? = ""
    /**
     * Keeps its initial empty value because nothing in this class assigns it, and it is sent as
     * the TIN on every update.
     */
    private var tinNumber: String? = ""
    private var GSTINNumber: String? = ""
    private var mUser: ModelUserProfile? = null
    /**
     * Mobile number from the last bind; the text watcher compares the field against it, and the
     * update click falls back to it unless a changed number was verified.
     */
    private var mUserMobileBeforeEdit: String? = null

    val mApiHelper = ApiHelper()

    /**
     * Set true only when updateUserMobile succeeds and false when it fails; editing the number
     * again does not reset it.
     */
    var isMobileVerifiedAfterChange = false

    private var isProfileInUpdateMode = false
    private var isProfileUpdated = false

    /**
     * Reads the intent extra on each access; the value "update" makes the screen start in edit
     * mode.
     */
    private val getProfileMode: String?
        get() {
            return intent.getStringExtra("mode")
        }

    private val getProfileTitle: String?
        get() {
            return intent.getStringExtra("title")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_profile_activity)
        init()

        SmartechEvents.screenView(this, "Profile")
    }

    override fun init() {
        super.init()
        imageCancel = findViewById(R.id.img_cancel)
        textName = findViewById(R.id.text_name)
        textGstNumber = findViewById(R.id.tv_gstin_number)
        textEmail = findViewById(R.id.text_email)
        textMobile = findViewById(R.id.text_mobile)
        editMobile = findViewById(R.id.et_mobile_number)
        editGstNumber = findViewById(R.id.et_gstin_number)
        editUsername = findViewById(R.id.edit_user_name)
        btnRequestOtp = findViewById(R.id.btn_request_otp)
        editOtp = findViewById(R.id.et_enter_otp)

        // Fields start read-only; this also runs resetOtpView while phone is still empty, before
        // any data is bound.
        disableProfileEditBox()
        getUserProfile()

        if (getProfileMode == "update") {
            isProfileInUpdateMode = true
            findViewById<AppCompatTextView>(R.id.toolbar_title).text = getProfileTitle
            // Runs after getUserProfile so that, when a cached user exists, mUser is set before
            // enableProfileEditBox checks is_guest.
            findViewById<AppCompatImageButton>(R.id.btn_edit_profile).performClick()
        }

        imageCancel?.setOnClickListener(this)
        editUsername?.setOnClickListener(this)
        editGstNumber?.setOnClickListener(this)
        btnRequestOtp?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        v ?: return
        when (v.id) {
            R.id.img_cancel -> {
                findViewById<AppCompatButton>(R.id.btn_update_profile).visibility = View.GONE
                imageCancel?.visibility = View.GONE
                findViewById<AppCompatImageButton>(R.id.btn_edit_profile).visibility = View.VISIBLE
                disableProfileEditBox()
                // Detaching the watcher stops later setText calls from bindProfileData and
                // resetOtpView from toggling the OTP button while the screen is not in edit mode.
                editMobile?.removeTextChangedListener(mobileChangeListener)
            }

            R.id.btn_edit_profile -> {
                findViewById<AppCompatButton>(R.id.btn_update_profile).visibility = View.VISIBLE
                imageCancel?.visibility = View.VISIBLE
                findViewById<AppCompatImageButton>(R.id.btn_edit_profile).visibility = View.GONE
                textEmail?.setTextColor(ContextCompat.getColor(this, R.color.grey_light))
                enableProfileEditBox()
                // Attached on each entry to edit mode and detached on cancel, so the OTP button
                // reacts only while editing.
                editMobile?.addTextChangedListener(mobileChangeListener)
            }

            R.id.btn_update_profile -> {
                // The edited mobile number is only used once it has been verified by OTP
                phone = (if (isMobileChanged && isMobileVerifiedAfterChange) editMobile?.text else mUserMobileBeforeEdit).toString()
                userName = editUsername?.text.toString()
                GSTINNumber = editGstNumber?.text.toString()
                when {
                    // Names of zero or one character are rejected, so "A" fails and "Al" passes.
                    userName!!.length <= 1 -> {
                        AlertUtils.showToast(getMContext(), "Please enter valid User Name. ")
                        return
                    }
                    // Any number shorter than 10 characters is rejected before the request is
                    // sent.
                    phone == null || phone!!.length < 10 -> {
                        AlertUtils.showToast(getMContext(), "Please enter valid phone number. ")
                        return
                    }
                    else -> {
                        // GSTIN is optional: an empty field skips validation, and a non-empty one
                        // must pass isValidGSTIN.
                        if (!GSTINNumber.isNullOrEmpty()) {
                            if (GSTINNumber.isNullOrEmpty()) {
                                AlertUtils.showToast(getMContext(), "Please enter valid 15 digit GSTIN. ")
                                return
                            } else if (!GSTINNumber!!.isValidGSTIN()) {
                                AlertUtils.showToast(getMContext(), "Please enter valid 15 digit GSTIN. ")
                                return
                            }
                        }
                        updateProfile()
                    }
                }
            }
            R.id.btn_request_otp -> {
                val loader = showLoading("Requesting Otp...")
                // Sends the current field text; the button is visible only after the watcher has
                // accepted the number with isValidMobile.
                mApiHelper.requestOtp(editMobile?.text.toString()) { success, data, message ->
                    loader.dismiss()
                    if (success) {
                        handleOtpInput(editMobile?.text.toString())
                    } else {
                        AlertUtils.showToast(this, message)
                    }
                }
            }
        }
    }

    /**
     * Reveals the OTP row and replaces the submit button's listener on each call, so a resend
     * binds the submit button to the latest number.
     */
    private fun handleOtpInput(mobile: String) {
        btnRequestOtp?.text = "Resend OTP"
        editOtp?.requestFocus()
        findViewById<RelativeLayout>(R.id.view_enter_otp).visibility = View.VISIBLE
        findViewById<View>(R.id.view_otp_divider).visibility = View.VISIBLE

        findViewById<AppCompatButton>(R.id.btn_submit_otp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (editOtp?.text.isNullOrEmpty()) {
                    AlertUtils.showToast(this@MyProfileActivity, "Please enter otp received")
                    return
                }

                val loader = showLoading("Updating mobile...")
                Log.d("update phone","phone is ${phone}")
                // On success the verified number becomes phone, resetOtpView writes it back into
                // the field and hides the OTP controls, and a silent updateProfile pushes it with
                // the name and GSTIN from the last bind or update click, not the current field
                // text.
                mApiHelper.updateUserMobile(mobile, editOtp?.text.toString()) { success, data, message ->
                    loader.dismiss()
                    if (success) {
                        isMobileVerifiedAfterChange = true
                        phone = mobile
                        resetOtpView()
                        updateProfile(true)
                    } else {
                        isMobileVerifiedAfterChange = false
                        AlertUtils.showToast(this@MyProfileActivity, message)
                    }
                }
            }
        })
    }

    /**
     * The cached user is shown at once, then the network result replaces it; both paths go through
     * bindProfileData, which saves the user to AppPreference again. On failure a toast is shown
     * and the cached data stays on screen.
     */
    private fun getUserProfile() {

        AppPreference.getInstance().getUser()?.let {
            bindProfileData(it)
        }

        UserProfileHandler(object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                // JsonUtils parses the response string into a ModelUserProfile, which the cast
                // assumes.
                val userProfile = JsonUtils.fromJson(data.toString(), ModelUserProfile::class.java) as ModelUserProfile
                bindProfileData(userProfile)
            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {
                AlertUtils.showToast(getMContext(), exception.getErrorMessage())
            }

        }).execute()
    }

    /**
     * Every successful bind resets mUserMobileBeforeEdit, so after an update the saved number
     * becomes the new baseline for the watcher. Guests (is_guest == 1) get an empty email field,
     * and an empty name gives the title "My Profile".
     */
    private fun bindProfileData(user: ModelUserProfile) {

        findViewById<ScrollView>(R.id.scrollViewParent)?.visibility = View.VISIBLE
        AppPreference.getInstance().saveUser(user)
        mUser = user
        // The non-null assertion throws if the profile has no data or no name.
        userName = user.data?.name!!
        email = user.data.email
        phone = user.data.phone
        mUserMobileBeforeEdit = phone
        GSTINNumber = user.data.gstin_number
        editUsername?.setText(if (userName!!.isEmpty()) "" else userName!!.capitalize())
        textEmail?.setText(if (email.isNotEmpty() && user.data.is_guest != 1) email else "")
        findViewById<AppCompatTextView>(R.id.text_profile_name).text = if (userName!!.isEmpty()) "My Profile" else userName!!.capitalize()
        editGstNumber?.setText(GSTINNumber)
        // An empty number leaves whatever is already in the mobile field.
        if (!phone.isNullOrEmpty()) {
            editMobile?.setText(phone)
        }

        setProfilePicture()
    }

    /**
     * The colour comes from ColorGenerator keyed by email, so the same email always gets the same
     * colour. The corner radius is half the image view's layout height, so a height of 80 gives
     * 40. Tapping the avatar opens the same drawable in the image viewer.
     */
    private fun setProfilePicture() {

        // The avatar shows the name's first letter in upper case, or "#" when the name is empty.
        val initial = if (userName!!.isEmpty()) "#" else userName!!.uppercase()
        val generator = ColorGenerator.MATERIAL
        val userImage = TextDrawable.builder()
                .beginConfig()
                .endConfig()
                .buildRoundRect(initial.first().toString(), generator.getColor(email),
                        findViewById<AppCompatImageView>(R.id.image_user).layoutParams.height / 2)
        findViewById<AppCompatImageView>(R.id.image_user).setImageDrawable(userImage)
        findViewById<AppCompatImageView>(R.id.image_user).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                openImageViewer(userImage, findViewById(R.id.image_user))
            }
        })
    }

    /**
     * With silentUpdate the loader is dismissed at once, and on success the OTP view is reset
     * instead of disabling the fields and showing a toast. Nothing is sent when phone is null.
     */
    fun updateProfile(silentUpdate: Boolean = false) {

        val loader = showLoading("Updating Profile...")
        if (silentUpdate) loader.dismiss()
        if (phone != null) {
            Log.d("my profile",phone!!)

            mApiHelper.updateUserProfile(userName!!, email, phone!!, tinNumber!!, GSTINNumber) { success, profile, message ->
                loader.dismiss()
                if (success) {

                    val event = HashMap<String, Any>()
                    event["name"] = "$userName"
                    event["email"] = email
                    event["mobile"] = "$phone"
                    event["tin"] = "$tinNumber"
                    // GSTIN is added to the event only when it is non-null.
                    GSTINNumber?.let { event["gstin"] = it }
                    SmartechEvents.updateUserProfile(this, event)

                    // The returned profile replaces mUser and is rebound only when it is non-null.
                    mUser = profile

                    mUser?.let {
                        bindProfileData(it)
                    }

                    if (!silentUpdate) {
                        disableProfileEditBox()
                        AlertUtils.showToast(getMContext(), "Profile has been updated..")
                    } else {
                        resetOtpView()
                    }

                    isProfileUpdated = true
                    // isProfileUpdated has just been set, so the result depends on
                    // isProfileInUpdateMode alone.
                    if (isProfileInUpdateMode && isProfileUpdated) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                } else {
                    AlertUtils.showToast(this, message)
                }
            }
        }
    }

    /**
     * Updated only by mobileChangeListener, so it reflects the field only while the watcher is
     * attached.
     */
    private var isMobileChanged = false
    private val mobileChangeListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Example: with baseline "9876543210", typing "9876543211" shows the OTP button if
            // isValidMobile accepts it; typing back to "9876543210" hides it and clears the flag.
            if (s.toString().isValidMobile() && mUserMobileBeforeEdit != s.toString()) {
                isMobileChanged = true
                btnRequestOtp?.visibility = View.VISIBLE
            } else {
                isMobileChanged = false
                btnRequestOtp?.visibility = View.GONE
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    private fun enableProfileEditBox() {
        editMobile?.isEnabled = true
        editUsername?.isEnabled = true
        editGstNumber?.isEnabled = true
        // Email is editable only for guest users.
        textEmail?.isEnabled = mUser?.data?.is_guest == 1
    }

    private fun disableProfileEditBox() {
        // Runs first so the mobile field reverts to phone and the OTP controls are hidden before
        // the fields are locked.
        resetOtpView()
        textEmail?.setTextColor(ContextCompat.getColor(this, R.color.new_grey_color))
        findViewById<AppCompatButton>(R.id.btn_update_profile).visibility = View.GONE
        imageCancel?.visibility = View.GONE
        findViewById<AppCompatImageButton>(R.id.btn_edit_profile).visibility = View.VISIBLE
        editMobile?.isEnabled = false
        editUsername?.isEnabled = false
        editGstNumber?.isEnabled = false
        textEmail?.isEnabled = false
    }

    /**
     * Restores the mobile field to phone and hides the OTP request button and entry row. setText
     * can fire the attached watcher, and the button is hidden after that.
     */
    fun resetOtpView() {
        editMobile?.setText(phone)
        btnRequestOtp?.visibility = View.GONE
        findViewById<RelativeLayout>(R.id.view_enter_otp).visibility = View.GONE
        findViewById<View>(R.id.view_otp_divider).visibility = View.GONE
    }
}
