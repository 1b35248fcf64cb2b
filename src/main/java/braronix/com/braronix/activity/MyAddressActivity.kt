/*
 * Shows the user's addresses from ApiHelper in a RecyclerView and lets them be added, edited or
 * deleted. onCreate sets the layout and title, then initUI starts the first load and subscribes
 * this activity to the shared address-change observable, whose notifications reach update and
 * reload the list. onDestroy removes that subscription. getUserAddress is the one reload path: it
 * hides the progress placeholder, shows the list and builds a new adapter wired to
 * mAddressClickHandler, which sends edit taps to AddAddressDialog and delete taps to a
 * confirmation dialog.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.IBObservers
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.UserAddressAdapter
import braronix.com.braronix.dialogs.AddAddressDialog
import braronix.com.braronix.dialogs.ConfirmationDialog
import braronix.com.braronix.enums.AddressCardType
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.AddressBean
import braronix.com.braronix.network.deprecated.bean.UserAddressDetail
import braronix.com.braronix.observables.AddressChangeObserver
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.widgets.MockPlaceHolder
import java.util.Observable
import java.util.Observer

class MyAddressActivity : IBBaseActivity(), View.OnClickListener,Observer {
    private lateinit var instance : MyAddressActivity
    private var addressSize: Int = 0
    private var isValidPincode: Boolean? = false
    private var addressBean: AddressBean? = null
    val apiHelper = ApiHelper()

    /**
     * Handles taps from UserAddressAdapter. Only UserAddressDetail items are acted on, and the id
     * of the first view passed in picks the action, so a tap with no views or any other id does
     * nothing.
     */
    private val mAddressClickHandler:(Int, ArrayList<View>?, Any?) -> Unit = {i,views,data ->
        if(data is UserAddressDetail) {
            if(views?.first()?.id == R.id.btn_edit) {
                val dialog = AddAddressDialog(this@MyAddressActivity, R.style.full_dialog,data)
                // Editing only dismisses the dialog and never calls getUserAddress, so the list
                // refreshes after an edit only if the address-change observable notifies update.
                dialog.didAddAddress = {
                    dialog.dismiss()
                }
                dialog.show(DialogAnimation.BOTTOM_TO_TOP)
            }else if(views?.first()?.id == R.id.btn_delete){
                // An address without an id cannot be deleted, so the tap is ignored.
                data.id?.let {
                    removeAddress(it)
                }
            }
        }
    }

    override fun update(o: Observable?, arg: Any?) {
        super.update(o, arg)
        if(o is AddressChangeObserver) {
            getUserAddress()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_address_activity)

        val toolbarTitle = findViewById<AppCompatTextView>(R.id.toolbar_title)
        toolbarTitle.text = "My Address"

        init()
        initUI()
    }


    fun initUI() {
        instance = this
        val addressList = findViewById<RecyclerView>(R.id.address_list)
        addressList.isNestedScrollingEnabled = false
        getUserAddress()
        // The registration made here must be undone in onDestroy. Otherwise the observable keeps a
        // reference to the finished activity and keeps reloading it.
        handleAddressChange(true)

        findViewById<AppCompatButton>(R.id.btn_add_address).setOnClickListener {
            val dialog = AddAddressDialog(this@MyAddressActivity, R.style.full_dialog)
            dialog.didAddAddress = {
                dialog.dismiss()
                getUserAddress()
            }
            dialog.show(DialogAnimation.BOTTOM_TO_TOP)
        }
    }
    private fun handleAddressChange(subscribe:Boolean) {
        if(subscribe) {
            IBObservers.instance.addressChangeObserver.addObserver(this)
        }else{
            IBObservers.instance.addressChangeObserver.deleteObserver(this)
        }
    }
    fun getUserAddress() {
        apiHelper.getUserAddresses { isSuccess, response, message ->
            findViewById<MockPlaceHolder>(R.id.progress_bar).visibility = View.GONE
            if(isSuccess) {
                findViewById<RecyclerView>(R.id.address_list).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.scroll_view).visibility = View.VISIBLE
                addressBean = response
                findViewById<RecyclerView>(R.id.address_list).adapter = UserAddressAdapter(addressBean!!.data,this@MyAddressActivity,AddressCardType.REGULAR,mAddressClickHandler)
                    // addressSize changes only for a non-empty list. For example, a reply with
                    // three addresses followed by a reply with none leaves it at 3.
                    if (!addressBean?.data.isNullOrEmpty()) {
                        addressSize = addressBean!!.data.size
                }
            }else{
                // On failure the list and scroll view keep their previous visibility. Only the
                // placeholder is hidden and the message is shown.
                AlertUtils.showToast(this, message)
            }
        }
    }

    private fun removeAddress(addressId: String) {
        val dialog = ConfirmationDialog(mContext!!,"Remove",getString(R.string.remove_address_warning),"Remove",R.style.full_dialog)
        dialog.didConfirm = {
            dialog.dismiss()
            val loading = showLoading("Deleting Address...")
            apiHelper.deleteAddress(addressId) { isSuccess, response,message ->
                loading.dismiss()
                // The list is fetched again whether or not the delete succeeded, so the screen
                // shows what the server now holds.
                getUserAddress()
            }
        }
        dialog.show(DialogAnimation.BOTTOM_TO_TOP)
    }

    override fun onDestroy() {
        super.onDestroy()
        handleAddressChange(false)
    }
}
