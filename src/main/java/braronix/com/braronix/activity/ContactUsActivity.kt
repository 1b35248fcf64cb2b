/*
 * Shows the contact screen. It logs screen-view analytics, fills the phone and email texts from
 * ContactDetails, sends the email card to a mail intent and the phone card to openCallDialog.
 */
package braronix.com.braronix.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.commons.ContactDetails
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.SmartechEvents

class ContactUsActivity : IBBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        AnalyticsHelper.getInstance()?.getScreenViewEvents()?.contactUsScreen()
        findViewById<AppCompatTextView>(R.id.toolbar_title).text = "Contact Us"
        init()
        findViewById<AppCompatTextView>(R.id.text_phone_number).text = ContactDetails.CONTACT_PHONE
        findViewById<AppCompatTextView>(R.id.text_email_address).text = ContactDetails.CONTACT_EMAIL

        findViewById<CardView>(R.id.card_email).setOnClickListener {
            openEmailDialog()
        }
        findViewById<CardView>(R.id.card_phone).setOnClickListener {
            openCallDialog(ContactDetails.CONTACT_PHONE)
        }

        SmartechEvents.screenView(this, "ContactUs")
    }

    /**
     * Builds an ACTION_SEND intent addressed to the contact email with a preset subject and body,
     * typed message/rfc822 so that email-capable apps handle it. If no app can take it,
     * startActivity throws and the error is only printed.
     */
    private fun openEmailDialog() {
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(ContactDetails.CONTACT_EMAIL))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Need Help")
            intent.putExtra(Intent.EXTRA_TEXT, "I need help ")
            intent.type = "message/rfc822"
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
