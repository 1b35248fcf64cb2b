/*
 * Extension functions on AppCompatActivity that replace the fragment in fragment_container, start
 * the register, OTP and product list screens with named intent extras, and play a paired
 * transition right after each start. Other helpers build a non-cancelable loading dialog, open an
 * image viewer, open a downloaded PDF through a FileProvider URI, and show a message dialog. The
 * JvmName wrappers give Java callers top-level functions that forward to the extensions.
 */
package braronix.com.braronix.extensions

import braronix.com.braronix.commons.Constants.REQUEST_CODES
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.stfalcon.imageviewer.StfalconImageViewer
import braronix.com.braronix.BaseLoadingDialog
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.activity.IBRegisterActivity
import braronix.com.braronix.activity.OtpPasswordInputActivity
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.helpers.ImageHelper
import braronix.com.braronix.models.category.ModelSelectedCategory
import braronix.com.braronix.network.deprecated.response.Category.Deal
import braronix.com.braronix.utils.AlertUtils
import java.io.File

/**
 * Function to change the current active fragment
 * @param fragment {@link Fragment} that'll be replaced with the existing fragment
 */
fun AppCompatActivity.loadFragment(fragment: Fragment?): Boolean {
    // Returns true only when a non-null fragment went into a replace transaction; commit()
    // schedules it rather than running it at once, and a null fragment leaves the container
    // untouched and returns false.
    fragment?.let {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        return true
    }
    return false
}

fun AppCompatActivity.getView(): View {
    // android.R.id.content is the parent that holds the activity's content view.
    return this.findViewById<View>(android.R.id.content)
}
@JvmName("getViewFor")
fun getView(activity: AppCompatActivity) = activity.getView()

@get:JvmName("viewOf")
val AppCompatActivity.view: View
    get() = getView()

fun AppCompatActivity.view() {
    this.startActivity(Intent(this, IBRegisterActivity::class.java))
    animateUp()
}

fun AppCompatActivity.openRegisterActivity() {
    this.startActivity(Intent(this, IBRegisterActivity::class.java))
    animateUp()
}

fun AppCompatActivity.openOtpPasswordActivity(
    userId: String,
    type: Int,
    isFromCart: Boolean = false,
    completionHandler: ((Boolean) -> Unit)? = null
) {
    // The receiving activity must read the same keys: type, user_id and from_cart.
    val intent = Intent(this, OtpPasswordInputActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("user_id", userId)
    intent.putExtra("from_cart", isFromCart)
    // The result comes back to onActivityResult with REQUEST_CODES.USER_INPUT_PASSWORD.
    startActivityForResult(intent, REQUEST_CODES.USER_INPUT_PASSWORD)
    animateForward()
}

fun AppCompatActivity.openProductListActivity(
    data: ModelSelectedCategory,
    type: IntentType
) {
    val intent = Intent(this, ProductListActivity::class.java)
    // IntentType goes in as a Serializable extra, while the data extra holds a different type in
    // each overload, so the receiver must read it with the matching type.
    intent.putExtra("type", type)
    intent.putExtra("data", data)
    startActivity(intent)
    animateForward()
}
@JvmName("openProductListActivityFor")
fun openProductListActivity(activity: AppCompatActivity, data: ModelSelectedCategory, type: IntentType) = activity.openProductListActivity(data, type)

fun AppCompatActivity.openProductListActivity(
    data: Deal,
    type: IntentType
) {
    val intent = Intent(this, ProductListActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("data", data)
    startActivity(intent)
    animateForward()
}
fun AppCompatActivity.openProductListActivity(
    type: IntentType,
    query: String,
    title: String? = null
) {
    val intent = Intent(this, ProductListActivity::class.java)
    intent.putExtra("type", type)
    intent.putExtra("data", query)
    // A null title falls back to the query, so query "shoes" with no title sets title to "shoes".
    intent.putExtra("title", title ?: query)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.animateForward() {
    // overridePendingTransition takes the enter animation first and the exit one second, and only
    // affects the switch when called right after startActivity or finish.
    overridePendingTransition(R.anim.activity_front_slide_left, R.anim.activity_back_slide_left)
}
@JvmName("animateForwardFor")
fun animateForward(activity: AppCompatActivity) = activity.animateForward()

fun AppCompatActivity.animateUp() {
    overridePendingTransition(R.anim.activity_slide_up_front, R.anim.activity_slide_up_back)
}

fun AppCompatActivity.animateDown() {
    // Puts slide_down_back in the enter slot and slide_down_front in the exit slot, the opposite
    // order from animateUp's front-then-back pair.
    overridePendingTransition(R.anim.activity_slide_down_back, R.anim.activity_slide_down_front)
}

fun AppCompatActivity.animateBackward() {
    overridePendingTransition(R.anim.activity_back_slide_right, R.anim.activity_front_slide_right)
}

fun AppCompatActivity.showLoading(
    message: String,
    showByDefault: Boolean = true
): BaseLoadingDialog {
    val dialog = BaseLoadingDialog(this, R.style.full_dialog)
    // Not cancelable, so back presses and outside touches leave it open until code dismisses it.
    dialog.setCancelable(false)
    dialog.setOwnerActivity(this)
    dialog.setContentView(R.layout.dialog_loading)
    // The !! throws if dialog_loading has no dialog_message view.
    dialog.findViewById<AppCompatTextView>(R.id.dialog_message)!!.text = message
    // With showByDefault false the caller gets a prepared dialog and calls show() itself.
    if (showByDefault)
        dialog.show()
    // Only IBBaseActivity subclasses pass the dialog to setLoadingDialog.
    if (this is IBBaseActivity)
        setLoadingDialog(dialog)
    return dialog
}

fun AppCompatActivity.openImageViewer(
    startPosition: Int,
    images: List<String>,
    target: ImageView? = null
) {
    // The loader runs for each shown image and skips a null entry; startPosition indexes images,
    // and the status bar stays visible.
    StfalconImageViewer.Builder<String>(this, images) { view, image ->
        image?.let {
            ImageHelper.setImage(this, view, it)
        }
    }
        .withHiddenStatusBar(false)
        .withStartPosition(startPosition)
        .withTransitionFrom(target)
        .show()
}

fun AppCompatActivity.openImageViewer(
    image: Drawable,
    target: ImageView? = null
) {
    // Wraps the single drawable in a one-item list, so the viewer starts at index 0.
    StfalconImageViewer.Builder<Drawable>(this, ArrayList<Drawable>().apply {
        add(image)
    }) { view, drawable ->
        view.setImageDrawable(drawable)
    }
        .withHiddenStatusBar(false)
        .withStartPosition(0)
        .withTransitionFrom(target)
        .show()
}

fun AppCompatActivity.openPdf(filename: String) {
    // Looks only in the app's own external Downloads directory, by file name.
    val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename)
    if (file.exists()) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // directory, or getUriForFile throws.
        val fileURI = FileProvider.getUriForFile(this, "braronix.com.braronix.provider", file)
        intent.setDataAndType(fileURI, "application/pdf")
        // Assigning flags replaces earlier ones, so it has to come before addFlags or the read
        // grant would be wiped.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The read grant lets the chosen viewer app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            AlertUtils.showToast(this, "Unable to open document")
        }
    } else {
        AlertUtils.showToast(this, "Document does not exists")
    }
}

fun AppCompatActivity.showMessageDialog(msg: String?) {
    // A null msg leaves the message area empty; the yes button only dismisses.
    AlertDialog.Builder(this).apply {
        setTitle("Message")
        setMessage(msg)
        setPositiveButton(android.R.string.yes) { dialog, _ ->
            dialog.dismiss()
        }
    }.show()
}
