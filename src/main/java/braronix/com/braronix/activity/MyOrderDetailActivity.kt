/*
 * Shows one order's details and lets the user download the order's invoices as PDFs. onCreate
 * reads the order id extra, and getOrderDetailData fetches the order through getMyOrderDetail and
 * OrderDetailHandler. On success it stores the order number and tracking key for the track-item
 * click handler, and bindData fills the item list, shipping address and invoice list. The invoice
 * button runs an EasyPermissions storage check, then showListPdfDialog lists the invoices. A
 * chosen invoice goes through downloadAndOpenPdf to the DownloadFile task, which writes it off the
 * main thread and reports one companion result code back on the main thread.
 */
package braronix.com.braronix.activity

import android.app.Dialog
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AdapterInvoices
import braronix.com.braronix.adpaters.MyOrderDetailAdapter
import braronix.com.braronix.extensions.openPdf
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.PermissionsHelper
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderDetailResponseClass
import braronix.com.braronix.network.deprecated.bean.OrderDetails.MyOrderInvoice
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.deprecated.utils.NetworkUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.orderHandlers.OrderDetailHandler
import braronix.com.braronix.openOrderTrackActivity
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.MockPlaceHolder

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements the EasyPermissions callbacks so that permission results forwarded from
 * onRequestPermissionsResult reach this activity.
 */
class MyOrderDetailActivity : IBBaseActivity() ,EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    companion object {
        private val TAG = MyOrderDetailActivity::class.java.simpleName
        private const val RC_READ_WRITE_STORAGE = 11
        /**
         * Result codes returned by downloadFile and doInBackground and matched in
         * DownloadFile.onPostExecute to pick the toast that is shown.
         */
        private val SUCCESSFULL_DOWNLOAD = 0
        private val ERROR_NOT_ABLE_TO_CREATE_FOLDER_FILE = 1
        private val ERROR_IO_EXCEPTION = 2
        private val ERROR_FILE_NOT_FOUND_EXCEPTION = 3
        private val ERROR_URL_MALFORMED = 4
        /**
         * Folder name for downloaded invoices. The download itself uses getExternalFilesDir with
         * DIRECTORY_DOWNLOADS.
         */
        private val FOLDER_DOWNLODED_INVOICES = "Download"
    }

    private var footerTV: TextView? = null
    private var footerLinkTV: TextView? = null
    private var footerView: View? = null
    private var headerView: View? = null
    private var orderIdTV: TextView?=null
    private var bookingDateTV: TextView?=null
    private var parentLL: RelativeLayout?=null
    private var orderID: String? = null
    /**
     * Reads mOrderNumber and mOrderTrackingKey when it is called, not when it is built, so it acts
     * only after a successful fetch has set both. It opens tracking only if the first view passed
     * is the track button and the tag is an Int, and that tag becomes the selected index.
     */
    private val mItemClickHandler: (Int, ArrayList<View>?, Any?) -> Unit = { position, views, tag ->
        val orderNumber = mOrderNumber
        val trackingKey = mOrderTrackingKey
        if (!views.isNullOrEmpty() && views.first().id == R.id.btn_track_item && orderNumber != null && trackingKey != null && tag is Int) {
            openTrackOrderView(orderNumber, trackingKey, tag)
        }
    }
    /**
     * Set from the fetched order's order_no and key in getOrderDetailData; both stay null until a
     * fetch succeeds.
     */
    private var mOrderNumber: String? = null
    private var mOrderTrackingKey: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_order_detail_activity)

        var toolbarTitle = findViewById<AppCompatTextView>(R.id.toolbar_title)
        toolbarTitle.text = "Order Details"

         init()
         // The order id comes from the launching intent, so the request below depends on the
         // caller putting Constants.ORDER_ID in the extras.
         orderID = intent.getStringExtra(Constants.ORDER_ID)
         getOrderDetailData(orderID)
    }


    private fun initUI() {

        // Header and footer are inflated with no parent; the text views below are looked up inside
        // them rather than in the activity layout.
        footerView = layoutInflater.inflate(R.layout.order_detail_footer, null)

        headerView = layoutInflater.inflate(R.layout.order_detail_header, null)

         footerTV = footerView?.findViewById<TextView>(R.id.footerTV)
        footerLinkTV = footerView?.findViewById<TextView>(R.id.footerLinkTV)
        orderIdTV = headerView?.findViewById<TextView>(R.id.text_order_id)
        bookingDateTV = headerView?.findViewById<TextView>(R.id.text_booking_date)
        parentLL= findViewById<RelativeLayout>(R.id.parentLL)

        val content = SpannableString("Click Here")
        content.setSpan(UnderlineSpan(), 0, content.length, 0)

         orderID = intent.getStringExtra(Constants.ORDER_ID)
        getOrderDetailData(orderID)

        val buttonRetry = findViewById<AppCompatButton>(R.id.btn_retry)
        // Retry hides the error view and requests the same orderID again; the placeholder is not
        // shown again here.
        buttonRetry.setOnClickListener {
            val somethingWentWrong = findViewById<View>(R.id.view_something_went_wrong)
            somethingWentWrong.visibility = View.GONE
            getOrderDetailData(orderID)
        }
    }

//    hit Orders Detail CLASS to get the Order details from Server
    private fun getOrderDetailData(orderId: String?) {
        // A null id skips the request entirely and shows no message, while an empty id shows a
        // toast.
        if (orderId == null) {

        } else if (orderId.isEmpty()) {
            AlertUtils.showToast(this, "Invalid Order...")
        } else {
            getMyOrderDetail(orderId) { success, data, errorMessage ->
                if (success) {
                    // These values feed mItemClickHandler, so they must be stored before bindData
                    // hands that handler to the adapter.
                    mOrderNumber = data?.data?.order_no
                    mOrderTrackingKey = data?.data?.key
                    AnalyticsHelper.getInstance()?.getScreenViewEvents()?.orderDetailScreen(data)

                    val somethingWentWrong = findViewById<View>(R.id.view_something_went_wrong)
                    somethingWentWrong.visibility = View.GONE

                    // The loading placeholder is hidden only on success; on failure the error view
                    // appears and the placeholder is left as it was.
                    val progess_bar=findViewById<MockPlaceHolder>(R.id.progress_bar)
                    progess_bar.visibility=View.GONE

                    bindData(data)
                } else {
                    // On failure the error view shows either the server exception message or the
                    // generic text from getMyOrderDetail.
                    val somethingWentWrong = findViewById<View>(R.id.view_something_went_wrong)
                    somethingWentWrong.visibility = View.VISIBLE
                    val textError = findViewById<AppCompatTextView>(R.id.text_error_message)
                    textError.text = errorMessage
                }
            }
        }
    }

    private fun bindData(data: MyOrderDetailResponseClass?) {
        val  ordersRecyclerView= findViewById<RecyclerView>(R.id.orders_recycler_view)
        ordersRecyclerView.setLinearLayoutManager(this)
        val  orderDetailRV=findViewById<RecyclerView>(R.id.orders_recycler_view)
        orderDetailRV.isNestedScrollingEnabled=false
        // The adapter gets mItemClickHandler, which is how a track button tap in a row reaches
        // openTrackOrderView.
        val adapter = MyOrderDetailAdapter(this,data?.data,mItemClickHandler)
        orderDetailRV.adapter = adapter

            val txtShippingAddress = findViewById<AppCompatTextView>(R.id.text_shipping_address)
            val shipping_address = data?.data?.shipping_address
            // The address is built as three lines of address, city and state-pincode, followed by
            // the phone line.
            txtShippingAddress.text = "" + shipping_address?.address +
                    "\n" + shipping_address?.city +
                    "\n" + shipping_address?.state + "-" + shipping_address?.pincode +
                    "\nPhone number : " + shipping_address?.phone

        val documents = data?.data?.documents
        // The invoice list is replaced only by a non-empty documents list; otherwise it keeps its
        // earlier value, which starts out empty.
        if (documents != null && !documents.isEmpty()) {
            listOrderInvoices = documents
        }
        showInvoiceView(listOrderInvoices)


    }

    private fun openTrackOrderView(orderNumber: String, trackingToken: String, selectIndex: Int) {
        openOrderTrackActivity(orderNumber, trackingToken, selectIndex)
    }


    private fun getMyOrderDetail(
        orderId: String,
        completion: (success: Boolean, data: MyOrderDetailResponseClass?, errorMessage: String?) -> Unit
    ) {

        val networkCallback = object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                // The response is parsed from data.toString(). A status other than "success" is
                // reported as a failure with a fixed message and no data.
                val model = JsonUtils.fromJson<MyOrderDetailResponseClass>(data.toString(), MyOrderDetailResponseClass::class.java)!!
                if ("success" == model.status) {
                    completion(true, model, null)
                }else {
                    completion(false, null, "Something went wrong")
                }
            }

            override fun handleOnFailure(exception: IBBaseException, err: Any) {

                completion(false, null, exception.errorMessage)
            }
        }
        // Results come back through networkCallback, which turns both outcomes into one
        // completion(success, data, errorMessage) call.
        OrderDetailHandler(orderId,networkCallback).execute()

    }



    /**
     * The button is only made visible here, never hidden, and only when the list has entries. Both
     * branches of the storage check call showInvoiceDialog, which does its own check.
     */
    private fun showInvoiceView(listOrderInvoices: ArrayList<MyOrderInvoice>?) {
        if (listOrderInvoices != null && !listOrderInvoices!!.isEmpty()) {
            val buttonInvoice = findViewById<AppCompatButton>(R.id.btn_View_invoice)
            buttonInvoice.visibility = View.VISIBLE

            val buttonOpenPdf = findViewById<AppCompatButton>(R.id.btn_View_invoice)
            buttonOpenPdf.setOnClickListener {
                listOrderInvoices?.let {

                    if (!listOrderInvoices?.isEmpty()!!) {
                        if (PermissionsHelper.hasStoragePermission(mContext)) {
                            showInvoiceDialog()
                        } else {
                            showInvoiceDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * EasyPermissions calls this annotated method again once every permission asked for under
     * RC_READ_WRITE_STORAGE is granted. That way the dialog opens after the user accepts the
     * request.
     */
    @AfterPermissionGranted(RC_READ_WRITE_STORAGE)
    private fun showInvoiceDialog() {
        val perms = arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // Uses the field listOrderInvoices that bindData filled, not a parameter.
            showListPdfDialog(listOrderInvoices!!)
        } else {
            EasyPermissions.requestPermissions(this, "Please provide permission to save the invoice", RC_READ_WRITE_STORAGE, *perms)
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Log.d(TAG, "onRationaleAccepted:" + requestCode)
    }

    override fun onRationaleDenied(requestCode: Int) {
        Log.d(TAG, "onRationaleDenied:" + requestCode)

    }


    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String?>) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String?>) {
    }


    /**
     * Starts empty and is replaced in bindData. showInvoiceDialog reads it when the button is
     * tapped.
     */
    private var listOrderInvoices: ArrayList<MyOrderInvoice> = arrayListOf()
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted method and
        // the granted and denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun showListPdfDialog(listOrderInvoices: ArrayList<MyOrderInvoice>) {
        val adapterInvoices = AdapterInvoices(this, listOrderInvoices)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_invoice_list)

        val listView = dialog.findViewById<View>(R.id.lv_invoices) as ListView

        dialog.setCancelable(true)
        dialog.show()
        listView.adapter = adapterInvoices
        // The dialog closes before the download starts, and the clicked position indexes straight
        // into the same list the adapter shows.
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            dialog.dismiss()
            downloadSeletedInVoice(listOrderInvoices, position)
        }

    }

    private fun downloadAndOpenPdf(pdpDownloadURL: String?, name: String) {

        if (pdpDownloadURL != null && !pdpDownloadURL.isEmpty()) {
            var url = pdpDownloadURL
            if (!url.lowercase().startsWith("http://") && !url.lowercase().startsWith("https://")) {
                url = "https://" + url
            }
            // For example, an invoice named INV-7 is saved as INV-7.pdf.
            val fileName = "$name.pdf"

            if (NetworkUtils.isConnectingToInternet(this)) {
                // The arguments are read back in DownloadFile.doInBackground as urls[0] for the
                // URL and urls[1] for the file name, so their order matters.
                DownloadFile().execute(url, fileName)
            } else {
                Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Downloads the file at [fileUrl] and writes it into [directory],
     * which is the target file
     *
     * @return the return value of this function will decide the result of downloading
     */
    fun downloadFile(fileUrl: String, directory: File, fileName: String?): Int? {
        // Here directory is the target file that doInBackground already created.
        try {
            val url = URL(fileUrl)

            /**
             * Open connection to the URL
             */
            val urlConnection = url.openConnection()

            /**
             * Get the content length of the file we are downloading
             */
            val fileSize = urlConnection.contentLength

            /**
             * Create input stream through which we will read the file
             */
            val inputStream = DataInputStream(urlConnection.getInputStream())

            /**
             * We set buffer to content length, when it is known, as we will read file as a byte array
             */
            val buffer = try {
                /**
                 * First we read file as whole so it gets stored in byte array
                 */
                if (fileSize >= 0) ByteArray(fileSize).also { inputStream.readFully(it) } else inputStream.readBytes()
            } finally {
                /**
                 * Close input stream
                 */
                inputStream.close()
            }

            /**
             * Create file output stream to create file object with correct information
             */
            val fileOutputStream = DataOutputStream(FileOutputStream(directory))
            try {
                /**
                 * Write the data to the file
                 */
                fileOutputStream.write(buffer)

                /**
                 * Flush file after writing its whole
                 */
                fileOutputStream.flush()
            } finally {
                /**
                 * Close file output stream so it unlocks the file
                 */
                fileOutputStream.close()
            }

        } catch (e: FileNotFoundException) {
            // FileNotFoundException is checked before IOException because it is a subclass.
            // MalformedURLException is also an IOException, so a bad URL returns
            // ERROR_IO_EXCEPTION here.
            return ERROR_FILE_NOT_FOUND_EXCEPTION
        } catch (e: IOException) {
            return ERROR_IO_EXCEPTION
        }

        return SUCCESSFULL_DOWNLOAD
    }

    fun openFile(fileName: String?){
        // Passes the name saved by DownloadFile to the openPdf extension; it is only called after
        // a successful download.
        openPdf(fileName!!)
    }

    private fun isInsideDirectory(directory: File?, file: File): Boolean {
        // A null directory falls back to File(""), whose canonical path is the working directory.
        val basePath = (directory ?: File("")).canonicalPath
        val targetPath = file.canonicalPath
        // Comparing canonical paths plus a separator rejects names that leave the directory. For
        // example, with base /d/Download, "../x.pdf" resolves to /d/x.pdf and fails. A sibling
        // folder such as /d/Download2/x.pdf also fails, because the check needs "/d/Download/".
        return targetPath.startsWith(basePath + File.separator)
    }

    private fun downloadSeletedInVoice(listOrderInvoices: ArrayList<MyOrderInvoice>?, index: Int) {
        // -1 is the list's invalid-position value. An invoice without a name is skipped silently,
        // since the name becomes the file name.
        if (index != -1 && listOrderInvoices != null && !listOrderInvoices!!.isEmpty()) {

            val invoice = listOrderInvoices.get(index)
            if (invoice != null) {
                val url = invoice.url
                val name = invoice.name
                if (name != null) {
                    downloadAndOpenPdf(url, name)
                }

            }
        }


    }
    /**
     * The loading view is created when the task is constructed, and downloadAndOpenPdf does that
     * on the main thread. fileName is kept so that onPostExecute can open the saved file.
     */
    private inner class DownloadFile : AsyncTask<String, Void, Int>() {
        internal var fileName: String? = null
        val loading = showLoading("Downloading Invoice", false)

        override fun onPreExecute() {
            super.onPreExecute()
            loading.show()
        }

        protected override fun doInBackground(vararg urls: String): Int? {

            var fileUrl: String = urls[0]
            fileName = urls[1]

                val file: File
                try {
                    // Creating a directory to store the file, if not created already
                    val directory = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    // mkdir only creates the last folder of the path, and a null directory skips
                    // this step entirely.
                    if (directory != null && !directory.exists()) {
                        directory.mkdir()
                    }
                    // Create a file inside the above created directory
                    file = File(directory, fileName)
                    // The check runs before anything is deleted or created, so a name that escapes
                    // the directory touches no file.
                    if (!isInsideDirectory(directory, file)) {
                        return ERROR_NOT_ABLE_TO_CREATE_FOLDER_FILE
                    }

                    // Deleting and recreating the file means a repeated download of the same
                    // invoice replaces the old copy.
                    if (file.exists()) {
                        file.delete()
                    }

                    // Create a new file
                    file.createNewFile()
                } catch (e: IOException) {

                    e.printStackTrace()
                    return ERROR_IO_EXCEPTION
                } catch (e: Exception) {
                    // Any other exception, for example from the canonical path checks, is reported
                    // as a folder or file creation failure.
                    e.printStackTrace()
                    return ERROR_NOT_ABLE_TO_CREATE_FOLDER_FILE
                }
            // Runs on the background thread, so the network read and the file write stay off the
            // main thread.
            return downloadFile(fileUrl, file, fileName)
        }


        /**
         * After completing background task
         * Dismiss the progress dialog
         */
        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            // The loading view is dismissed first, whatever the result. A null result matches no
            // branch and shows no toast.
            loading.dismiss()

            when (result) {
                ERROR_FILE_NOT_FOUND_EXCEPTION -> {
                    Toast.makeText(this@MyOrderDetailActivity, "Requested file not found", Toast.LENGTH_SHORT).show()
                }
                // An IOException is reported as a connectivity problem when the device is offline
                // at this moment, otherwise as a generic I/O error.
                ERROR_IO_EXCEPTION -> if (NetworkUtils.isConnectingToInternet(this@MyOrderDetailActivity)) {
                    Toast.makeText(this@MyOrderDetailActivity, "I/O exception", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@MyOrderDetailActivity, "Check your internet connection", Toast.LENGTH_SHORT).show()
                }
                ERROR_NOT_ABLE_TO_CREATE_FOLDER_FILE -> {
                    Toast.makeText(this@MyOrderDetailActivity, "not able to create folder", Toast.LENGTH_SHORT).show()
                }
                ERROR_URL_MALFORMED -> {
                    Toast.makeText(this@MyOrderDetailActivity, "Malformed url, please contact for help", Toast.LENGTH_SHORT).show()
                }
                SUCCESSFULL_DOWNLOAD -> {
                    Toast.makeText(this@MyOrderDetailActivity, "downloaded Successful", Toast.LENGTH_SHORT).show()

                    // The saved file is opened only after a successful download, using the name
                    // stored in doInBackground.
                    openFile(fileName)

                }
            }
        }

    }
}
