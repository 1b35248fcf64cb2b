/*
 * Builds the account screen: a welcome line for the stored user, three shortcut buttons, and a
 * list of account options whose taps are dispatched by the title of the tapped row. onCreate
 * builds the list, seeds the notification row from the saved preference, and hands the list and
 * clickHandler to UserAccountAdapter. clickHandler opens screens, browser pages or a mail draft,
 * starts logout, or toggles notifications. The list and the notification preference are state
 * shared by onCreate and the handler.
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.UserAccountAdapter
import braronix.com.braronix.dialogs.ConfirmationDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.extensions.animateForward
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.models.ModelAccountList
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.openAddressActivity
import braronix.com.braronix.openBrowser
import braronix.com.braronix.openContactActivity
import braronix.com.braronix.openMyOrderActivity
import braronix.com.braronix.openMyProfile
import braronix.com.braronix.services.PushNotificationService
import kotlinx.android.synthetic.main.activity_user_account.*

class UserAccountActivity : IBBaseActivity() {
    // These titles are both the visible row labels and the keys clickHandler matches on, so
    // editing one text changes both the label and its dispatch.
    val TEXT_MANAGE_PASSWORD = "Manage Password"
    val TEXT_PUSH_NOTIFICATION = "Push Notifications"
    val TEXT_FEEDBACK = "Feedback"
    val TEXT_NEED_HELP = "Need Help"
    val TEXT_RATE_APP = "Rate this App"
    val TEXT_TERMS = "Terms & Conditions"
    val TEXT_PRIVACY = "Privacy Policy"
    val TEXT_LOGOUT = "Logout"

    // Index 1 must hold the push-notification row, because onCreate and the toggle branch both
    // reach it by position; reordering the rows breaks both.
    var list = ArrayList<ModelAccountList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_account)

        init()
        val title = findViewById<AppCompatTextView>(R.id.toolbar_title)
        title.text = getString(R.string.menu_my_account)

        val view = recycler_view
        view.setLinearLayoutManager(this@UserAccountActivity)

        // If getInstance() or getScreenViewEvents() returns null, the screen-view event is skipped
        // without an error.
        AnalyticsHelper.getInstance()?.getScreenViewEvents()?.userAccountScreen()
        // The row order fixes the indices used elsewhere, with the push-notification row at index
        // 1.
        list = arrayListOf(
            ModelAccountList(R.drawable.ic_key, TEXT_MANAGE_PASSWORD),
            ModelAccountList(R.drawable.ic_notification, TEXT_PUSH_NOTIFICATION, true, true),
            ModelAccountList(R.drawable.ic_like, TEXT_FEEDBACK),
            ModelAccountList(R.drawable.ic_question, TEXT_NEED_HELP),
            ModelAccountList(R.drawable.ic_star, TEXT_RATE_APP),
            ModelAccountList(R.drawable.ic_tnc, TEXT_TERMS),
            ModelAccountList(R.drawable.ic_lock, TEXT_PRIVACY),
            ModelAccountList(R.drawable.ic_logout, TEXT_LOGOUT),
        )
        // This runs before the adapter is created, so the first render of the switch matches the
        // saved preference.
        list[1].isSelected = AppPreference.getInstance().isNotificationEnabled
        // clickHandler is a property initialized when the activity is constructed, so it is
        // already set here even though it is declared further down.
        recycler_view.adapter = UserAccountAdapter(list, this@UserAccountActivity, clickHandler)

        btn_my_orders.setOnClickListener {
            openMyOrderActivity()
        }

        btn_my_profile.setOnClickListener {
            openMyProfile()
        }
        btn_my_address.setOnClickListener {
            openAddressActivity()
        }

        bindUserData()

        //Smartech Screen
        SmartechEvents.screenView(this@UserAccountActivity, "UserAccount")
    }

    private fun bindUserData() {

        // Any stored user takes the first branch, even when its data or name is null; only a
        // missing user gets the literal name User.
        val user = AppPreference.getInstance().user
        if (user != null) {
            text_user_name.text = String.format(getString(R.string.welcome_user_text), user.data?.name)
        } else {
            text_user_name.text = String.format(getString(R.string.welcome_user_text), "User")
        }
    }

    // Only item is used; the adapter's position and views are ignored. Items that are not
    // ModelAccountList, and titles with no branch below, do nothing.
    private val clickHandler = { position: Int, ids: ArrayList<View>?, item: Any? ->
        if (item is ModelAccountList) {
            when (item.title) {
                TEXT_MANAGE_PASSWORD -> {
                    val intent = Intent(this@UserAccountActivity, ManagePassword::class.java)
                    startActivity(intent)
                    animateForward()
                }
                TEXT_PUSH_NOTIFICATION -> {
                    // The preference and the service get the new value at once, but list[1] only
                    // takes it after the one-second delay. The new value is read from the
                    // preference, so a second tap inside that second reverts it.
                    val enabled = !AppPreference.getInstance().isNotificationEnabled
                    AppPreference.getInstance().isNotificationEnabled = enabled
                    PushNotificationService.toggleNotifications(enabled)
                    // The returned dialog stays on screen until the delayed callback dismisses it.
                    val progressBar = this.showLoading("Updating...")

                    // Flip the switch state after a short delay, then hide the loading dialog
                    Handler().postDelayed({
                        list[1].isSelected = enabled
                        val view = recycler_view
                        if (view.adapter != null) {
                            // The whole list is redrawn because only the model changed and no
                            // single-row update is issued.
                            view.adapter!!.notifyDataSetChanged()
                        }
                        progressBar.dismiss()

                    }, 1000)
                }
                TEXT_TERMS -> {
                    openBrowser(getString(R.string.url_tnc))
                }
                TEXT_PRIVACY -> {
                    openBrowser(getString(R.string.url_privacy_policy))
                }
                TEXT_FEEDBACK -> {
                    // Intent.EXTRA_EMAIL expects an array of addresses, so the single feedback
                    // address is wrapped in one.
                    val to = arrayOf(Constants.FEEDBACK_EMAIL)
                    shareToGMail(to, "Industry buying feedback", "Send from my android")
                }
                TEXT_NEED_HELP -> {
                    openContactActivity()
                }
                TEXT_RATE_APP -> {
                    openBrowser(
                        "https://play.google.com/store/apps/details?id=braronix.com.braronix",
                    )
                }
                TEXT_LOGOUT -> {
                    logout()
                }
            }
        }
    }

    internal fun logout() {
        // logoutUser runs only from the confirm callback; dismissing the dialog without confirming
        // leaves the user logged in.
        val dialog = ConfirmationDialog(mContext, "Logout", getString(R.string.logout_warning), "Logout", R.style.full_dialog)

        dialog.didConfirm = {
            dialog.dismiss()
            logoutUser()
        }
        dialog.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    internal fun shareToGMail(
        email: Array<String>,
        subject: String,
        content: String
    ) {
        // A text/plain ACTION_SEND intent carrying recipients, subject and body; any mail or share
        // app can take it unless a class is pinned below.
        val mail = Intent(Intent.ACTION_SEND)
        mail.putExtra(Intent.EXTRA_EMAIL, email)
        mail.putExtra(Intent.EXTRA_SUBJECT, subject)
        mail.type = "text/plain"
        mail.putExtra(Intent.EXTRA_TEXT, content)

        val pm = packageManager
        val matches = pm.queryIntentActivities(mail, 0)
        // Prefer the last matching Gmail activity, if any
        var best: ResolveInfo? = null
        // The loop never breaks, so among several matches the last one in the returned order wins.
        for (info in matches) if (info.activityInfo.packageName.endsWith(".gm") ||
            info.activityInfo.name.lowercase().contains("gmail")
        )
            best = info
        // With no match, the intent stays implicit and the system chooses how it is handled.
        if (best != null) mail.setClassName(best.activityInfo.packageName, best.activityInfo.name)
        startActivity(mail)
    }
}
