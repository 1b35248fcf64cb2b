/*
 * Provides a shared base activity and a set of AppCompatActivity extension functions that open the
 * app's screens. The base class subscribes to internet connectivity in onCreate and registers with
 * a preference-change observer, so each notification reruns init(), which refreshes the cart
 * badge, drawer, toolbar and offline snackbar listener. Result callbacks such as userDidLogin,
 * userDidUpdateProfile, userDidUpdateApp and payuSuccessHandler are stored on the activity and
 * called from onActivityResult by request code, so a launcher must set the handler before starting
 * the screen for a result. Each top-level function builds an Intent with extras, starts it and
 * plays a transition.
 */
package braronix.com.braronix

import braronix.com.braronix.commons.Constants.REQUEST_CODES
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import braronix.com.braronix.activity.AddToQuotationActivity
import braronix.com.braronix.activity.CategoriesDrawerController
import braronix.com.braronix.activity.IBHomeActivity
import braronix.com.braronix.activity.IBLoginActivity
import braronix.com.braronix.activity.IBRegisterActivity
import braronix.com.braronix.activity.IBSearchActivity
import braronix.com.braronix.activity.SearchFilterActivity
import braronix.com.braronix.activity.UserAccountActivity
import braronix.com.braronix.commons.ContactDetails
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.animateBackward
import braronix.com.braronix.extensions.animateDown
import braronix.com.braronix.extensions.animateForward
import braronix.com.braronix.extensions.endEditing
import braronix.com.braronix.extensions.getView
import braronix.com.braronix.extensions.print
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.menu.ActionItem
import braronix.com.braronix.menu.QuickAction
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.network.deprecated.response.Search.SearchCategoryResponse
import braronix.com.braronix.network.deprecated.utils.Constants
import braronix.com.braronix.network.deprecated.utils.NetworkUtils
import braronix.com.braronix.network.latest.db.AppPreference
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Observable
import java.util.Observer
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import braronix.com.braronix.activity.AllCategoriesListActivity
import braronix.com.braronix.activity.AvailableOffersActivity
import braronix.com.braronix.activity.BulkQuoteActivity
import braronix.com.braronix.activity.ContactUsActivity
import braronix.com.braronix.activity.IBWebActivity
import braronix.com.braronix.activity.KeyValueListActivity
import braronix.com.braronix.activity.LongTextActivity
import braronix.com.braronix.activity.MyAddressActivity
import braronix.com.braronix.activity.MyOrderActivity
import braronix.com.braronix.activity.MyOrderDetailActivity
import braronix.com.braronix.activity.MyProfileActivity
import braronix.com.braronix.activity.OrderConfirmedActivity
import braronix.com.braronix.activity.OrderPaymentActivity
import braronix.com.braronix.activity.PDPActivity
import braronix.com.braronix.activity.ProductListActivity
import braronix.com.braronix.activity.ReviewOrderActivity
import braronix.com.braronix.activity.TrackOrderActivity
import braronix.com.braronix.activity.UserCartActivity
import braronix.com.braronix.enums.AvailableOfferEnum
import braronix.com.braronix.extensions.animateUp
import braronix.com.braronix.extensions.showLoading
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.network.deprecated.bean.beanProductDetail.Offers
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.utils.AlertUtils
import braronix.com.braronix.utils.MyDeviceManager
import java.util.ArrayList

/**
 * Layouts route shared toolbar buttons to this class through View.OnClickListener, and
 * java.util.Observer lets preference changes call init(). init() looks views up by id, so views
 * missing from a subclass layout are skipped through null checks rather than failing.
 */
open class IBBaseActivity : AppCompatActivity(), View.OnClickListener, Observer {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     * Only subclasses can reassign it.
     */
    lateinit var mContext: IBBaseActivity
        protected set
    /**
     * The property getter already compiles to getMContext, so this function is renamed on the JVM
     * to avoid a clashing signature.
     */
    @JvmName("getMContextFun") fun getMContext() = mContext
    /**
     * Set only when the activity is IBHomeActivity, so toggleDrawer and the drawer check in
     * onBackPressed do nothing on other screens.
     */
    private var mDrawer: DrawerLayout? = null
    private var mLoadingDialog: AppCompatDialog? = null
    private var mCategoriesDrawerController: CategoriesDrawerController? = null
    /**
     * Installed by showNoInternetDialog during init(). Connectivity events that arrive before
     * init() still update NetworkUtils but show nothing.
     */
    private var mConnectivityChangeListener: ((Boolean) -> Unit)? = null
    private var mConnectivityDisposable: Disposable? = null
    /**
     * Kept so setupDrawer can remove the previous listener before adding a new one. init() can run
     * many times through the observer, and without the removal the listeners would stack.
     */
    private var mDrawerListener: DrawerLayout.DrawerListener? = null
    /**
     * Called from onActivityResult for request code 100 with the success flag, the response string
     * and an error message.
     */
    var payuSuccessHandler: ((Boolean, String?, String?) -> Unit)? = null
    var  userDidLogin: ((Boolean) -> Unit)? = null
    /**
     * When true, losing the connection does not show the snackbar, and reconnecting does not call
     * retry.
     */
    var  screenHasData : Boolean = false

    /**
     * Matched in onActivityResult to report the in-app update outcome through userDidUpdateApp.
     */
    private val UPDATE_APP_REQUEST_CODE = 999
    /**
     * Called by btn_retry, by the snackbar's Retry action, and on reconnect while screenHasData is
     * false.
     */
    var retry: (() -> Unit)? = null
    @JvmName("setRetryFun") fun setRetry(f: (() -> Unit)?) { retry = f }
    var  userDidUpdateProfile: ((Boolean) -> Unit)? = null
    /**
     * Receives true only when the update flow returns RESULT_OK.
     */
    protected var userDidUpdateApp: ((Boolean) -> Unit)? = null

    /**
     * Menu action ids, matched against actionId in the quick-action click listener.
     */
    private val ID_MY_ACCOUNT = 7
    private val ID_QUOTATION = 9
    private val ID_ORDER_TO_CALL = 10
    private val ID_SHARE_APP = 11
    private val ID_OFFERS = 12
    private val ID_LOGIN_SIGNUP = 13

    // Title passed in the launching intent
    val getTitle: String?
        get() = intent.getStringExtra("title")
    /**
     * Renamed for the same reason as getMContextFun, because the property getter already uses the
     * name getGetTitle.
     */
    @JvmName("getGetTitleFun") fun getGetTitle() = getTitle

    /**
     * Every notification from preferenceChangeObserver reruns init(), whatever the argument, so
     * preference changes refresh the cart count and drawer on all live screens.
     */
    override fun update(o: Observable?, arg: Any?) {
        this.init()
    }

    /**
     * Dispatches on view id, and ids not listed are ignored. btn_left only acts when mDrawer is
     * set, and btn_change_store restarts without an anonymous login.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.image_all_category -> openAllCategoriesActivity(null)
            R.id.btn_menu -> showMenuPopup(v)
            R.id.btn_cart -> openCartActivity()
            R.id.et_search -> openSearchActivity()
            R.id.btn_back -> onBackPressed()
            R.id.btn_left -> toggleDrawer()
            R.id.btn_quotation -> openQuotationActivity()
            R.id.btn_retry -> retry?.invoke()
            R.id.root_view -> endEditing(v, this)
            R.id.btn_change_store -> restartApplication()
        }
    }

    /**
     * The connectivity subscription starts before any layout exists. The observer registration is
     * paired with deleteObserver in onDestroy. Without that pairing, the shared observer would
     * keep calling init() on destroyed activities.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        handleConnectivity()
        IBObservers.instance.preferenceChangeObserver.addObserver(this)
    }

    /**
     * Order matters only in that each step reads the current layout. The drawer is set up with
     * null categories, and showNoInternetDialog only installs the connectivity listener and shows
     * nothing itself.
     */
    protected open fun init() {
        setCartCount()
        setupDrawer()
        handleKeyboard()
        setupToolbar()
        showNoInternetDialog()

    }

    /**
     * Hides the quotation toolbar button on the quotation screen itself. On every other screen the
     * button is left as the layout defines it.
     */
    private fun setupToolbar() {
        if (this is AddToQuotationActivity) {
            val button = findViewById<AppCompatImageButton>(R.id.btn_quotation)
            button?.visibility = View.GONE
        }
    }

    /**
     * The snackbar is held in a captured local so that a later "connected" event can dismiss the
     * one created by the previous "disconnected" event. Each disconnect creates a new Snackbar and
     * replaces that reference.
     */
    private fun showNoInternetDialog() {
        var snackbar: Snackbar? = null
        mConnectivityChangeListener = {
            if (!it) {
                snackbar = Snackbar.make(getView(this), "Not Connected To Internet", Snackbar.LENGTH_INDEFINITE)
                snackbar?.setAction("Retry") {
                    // The snackbar is dismissed only if NetworkUtils already reports a connection,
                    // but retry runs either way.
                    if (NetworkUtils.isNetworkConnected) snackbar?.dismiss()
                    this.retry?.invoke()
                }
                if (!screenHasData){
                    snackbar?.show()
                }

            } else {
                // If no disconnect has happened since init(), snackbar is still null and the
                // dismiss call does nothing.
                snackbar?.dismiss()
                if (!screenHasData){
                    retry?.invoke()
                }
            }
        }
    }

    private fun handleConnectivity() {
        // The braronix.host setting (the backend stand-in) also answers the connectivity check.
        val host = System.getProperty("braronix.host")
        mConnectivityDisposable = ReactiveNetwork.observeInternetConnectivity(if (host == null) InternetObservingSettings.create()
                else InternetObservingSettings.builder().host("$host/generate_204").port(Uri.parse(host).port).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isConnected: Boolean ->
                    NetworkUtils.isNetworkConnected = isConnected
                    // The global flag is updated before the listener runs, so retry handlers read
                    // the current state.
                    this.mConnectivityChangeListener?.invoke(isConnected)
                }
    }

    private fun handleKeyboard() {
    }

    /**
     * The stored cartCount string is parsed to an Int. For example, "3" shows 3, while "0", null
     * or non-numeric text such as "abc" hides the badge. Layouts without tv_no_of_products are
     * left untouched.
     */
    private fun setCartCount() {
        val tvNoOfProducts = findViewById<AppCompatTextView>(R.id.tv_no_of_products)
        val cartIds = AppPreference.getInstance().cartCount

        if (tvNoOfProducts != null){
            val intValue = cartIds?.toIntOrNull()
            if (intValue != null) {
                if (intValue == 0) {
                    tvNoOfProducts.visibility = View.GONE
                } else {
                    tvNoOfProducts.text = intValue.toString()
                    tvNoOfProducts.visibility = View.VISIBLE
                }
            } else {
                tvNoOfProducts.visibility = View.GONE
            }
        }

    }

    /**
     * Screens fall into three groups. Register, filter and login screens slide down. Search and
     * home close an open drawer first, and since mDrawer is set only on home, search always goes
     * straight back. All other screens slide backward.
     */
    override fun onBackPressed() {
        if (this is IBRegisterActivity || this is SearchFilterActivity || this is IBLoginActivity) {
            super.onBackPressed()
            animateDown()
        } else if (this is IBSearchActivity || this is IBHomeActivity) {
            if (mDrawer?.isDrawerOpen(Gravity.START) == true) {
                toggleDrawer()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
            animateBackward()
        }
    }

    /**
     * Dismissing the loading dialog before the window goes away keeps the window manager from
     * reporting a leaked window. Disposing the subscription stops callbacks into this destroyed
     * activity.
     */
    override fun onDestroy() {
        mLoadingDialog?.dismiss()
        mConnectivityDisposable?.dispose()
        IBObservers.instance.preferenceChangeObserver.deleteObserver(this)
        super.onDestroy()
    }

    /**
     * Stores the only dialog that onDestroy dismisses. A later call replaces the earlier
     * reference.
     */
    fun setLoadingDialog(dialog: AppCompatDialog) {
        mLoadingDialog = dialog
    }

     /**
      * Each call creates a new CategoriesDrawerController with the given categories. On screens
      * other than home the drawer still slides and moves the content, but toggleDrawer cannot open
      * it because mDrawer stays null.
      */
     fun setupDrawer(categories: ArrayList<Category>? = null) {

        if (this is IBHomeActivity) {
            mDrawer = findViewById(R.id.drawer_layout)
        }

        findViewById<DrawerLayout>(R.id.drawer_layout)?.let { drawer ->
            mCategoriesDrawerController = CategoriesDrawerController(this, drawer, categories)
            findViewById<View>(R.id.nav_view)
            val rootView = findViewById<View>(R.id.root_view)

            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            mDrawerListener?.let { drawer.removeDrawerListener(it) }
            val listener = object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) {
                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // The content moves half as far as the drawer. For example, with a 300px-wide
                    // drawer at slideOffset 0.5, moveFactor is 150 and the root view is translated
                    // by 75px; fully open, it is translated by 150px.
                    val moveFactor = drawerView.width * slideOffset
                    rootView.setTranslationX(moveFactor / 2)
                }

                override fun onDrawerClosed(drawerView: View) {

                }

                override fun onDrawerOpened(drawerView: View) {

                }
            }
            mDrawerListener = listener
            drawer.addDrawerListener(listener)
        }
    }

    private fun toggleDrawer() {
        mDrawer?.let {
            if (it.isDrawerOpen(Gravity.START)) {
                it.closeDrawer(Gravity.START)
            } else {
                it.openDrawer(Gravity.START)
            }
        }

    }

    /**
     * Returns the "type" extra only when it is an IntentType; a missing extra or any other
     * serializable gives null.
     */
    private fun getIntentType(): IntentType? {
         val serializable = intent.getSerializableExtra("type")
        if (serializable is IntentType) {
            return serializable
        }
        return null
    }

    /**
     * Builds every menu item up front, then adds only those that apply, in this order: account or
     * login, quotation, offers, call, share. The QuickAction is anchored to the tapped view.
     */
    private fun showMenuPopup(v : View) {
        val quickAction = QuickAction(this, QuickAction.VERTICAL)

        val quotationTitle = resources.getString(R.string.menu_qotation)
        val getQuotationDrawable = ContextCompat.getDrawable(mContext , R.drawable.ic_quotation)
        val getQuotationDrawableColor = ContextCompat.getColor(this , R.color.list_item_color)
        val quotationItem = ActionItem(ID_QUOTATION, quotationTitle, getQuotationDrawable,getQuotationDrawableColor)
        // The quotation icon is also tinted directly, with the same list_item_color.
        quotationItem.icon?.setTint(ContextCompat.getColor(this , R.color.list_item_color))



        val myAccountTitle = resources.getString(R.string.menu_my_account)
        val myAccountDrawable = ContextCompat.getDrawable(mContext , R.mipmap.dotsmenu_myaccount)
        val myAccountDrawableColor = ContextCompat.getColor(this , R.color.list_item_color)
        val myAccountItem = ActionItem(ID_MY_ACCOUNT, myAccountTitle, myAccountDrawable, myAccountDrawableColor)

        val orderCallTitle = resources.getString(R.string.menu_order_to_call)
        val callDrawable = ContextCompat.getDrawable(this , R.mipmap.dotsmenu_call)
        val callDrawableColor = ContextCompat.getColor(this , R.color.list_item_color)
        val callItem =    ActionItem(ID_ORDER_TO_CALL, orderCallTitle, callDrawable, callDrawableColor)

        val shareTitle = resources.getString(R.string.menu_share_app)
        val shareDrawable = ContextCompat.getDrawable(this , R.mipmap.share)
        val shareDrawableColor = ContextCompat.getColor(this , R.color.list_item_color)
        val shareItem =    ActionItem(ID_SHARE_APP, shareTitle, shareDrawable, shareDrawableColor)

        val offersTitle = resources.getString(R.string.menu_offers_sale)
        val offersDrawable = ContextCompat.getDrawable(this , R.mipmap.clr_sale)
        val offersDrawableColor = ContextCompat.getColor(this , R.color.orange)
        val offersItem =    ActionItem(ID_OFFERS, offersTitle, offersDrawable, offersDrawableColor)

        val loginSignupTitle = resources.getString(R.string.menu_login_signup)
        val loginSignupDrawable = ContextCompat.getDrawable(this , R.mipmap.dotsmenu_myaccount)
        val loginSignupDrawableColor = ContextCompat.getColor(this , R.color.light_green)
        val loginSignupItem =    ActionItem(ID_LOGIN_SIGNUP, loginSignupTitle, loginSignupDrawable, loginSignupDrawableColor)


        // UserAccountActivity gets no account entry. A logged-in user with is_guest == 0 gets My
        // Account. Guests, missing user data and logged-out users get Login/Signup.
        when (this){
            is UserAccountActivity  -> {
            }
            else->{
                if (AppPreference.getInstance().isUserLoggedin && (AppPreference.getInstance().getUser() != null)){

                    val data =  AppPreference.getInstance().getUser()?.data
                    data?.let {
                        if (it.is_guest == 0){
                            quickAction.addActionItem(myAccountItem)
                        }else{
                            quickAction.addActionItem(loginSignupItem)
                        }

                    }?: kotlin.run {
                        quickAction.addActionItem(loginSignupItem)
                    }

                }else{
                    quickAction.addActionItem(loginSignupItem)
                }
            }


        }


        // The quotation entry is left out on the quotation screen itself.
        when (this){
            is  AddToQuotationActivity -> {}
            else->{
                quickAction.addActionItem(quotationItem)
            }
        }




        // The offers entry is hidden when this screen was opened with CLEARANCE_SALE, which is the
        // same type the offers item launches, so it does not reopen the same list.
        if (getIntentType() != IntentType.CLEARANCE_SALE){
            quickAction.addActionItem(offersItem)
        }

        quickAction.addActionItem(callItem)
        quickAction.addActionItem(shareItem)

    //Set listener for action item clicked
    quickAction.setOnActionItemClickListener(object : QuickAction.OnActionItemClickListener {
         // Separate if checks on actionId; each id matches at most one branch.
         override fun onItemClick( source: QuickAction, pos: Int, actionId: Int ) {

             if (actionId == ID_SHARE_APP) {
                 val sharingIntent = Intent(Intent.ACTION_SEND)
                 sharingIntent.type = "text/plain"
                 sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                 // getShareAppDetail returns an empty pair unless both title and message are
                 // present, so either both extras are added or neither is. Each call re-reads
                 // ContactDetails.
                 if (getShareAppDetail().first.isNotEmpty()) {
                     sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getShareAppDetail().first)
                 }

                 if (getShareAppDetail().second.isNotEmpty()) {
                     sharingIntent.putExtra(Intent.EXTRA_TEXT, getShareAppDetail().second)
                 }

                 startActivity(Intent.createChooser(sharingIntent, "Share link!"))
                 BraroNixApp.getInstance().trackEvent(Constants.SHARE_CATEGORY, Constants.SHARE_SECTION, Constants.SHARE_LABEL)
             }

             if (actionId == ID_MY_ACCOUNT ){
                 val intent = Intent(mContext, UserAccountActivity::class.java)
                 // CLEAR_TOP means that if UserAccountActivity already exists in the task, the
                 // activities above it are finished and that instance receives the intent.
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                 startActivity(intent)
                 animateForward(this@IBBaseActivity)
             }

             if (actionId == ID_QUOTATION ){
                 val intent = Intent(mContext, AddToQuotationActivity::class.java)
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                 startActivity(intent)
                 animateForward(this@IBBaseActivity)
                 BraroNixApp.getInstance().trackEvent(Constants.QUOTATION_CATEGORY, Constants.QUOTATION_SECTION, Constants.QUOTATION_LABEL)
             }

             if (actionId == ID_ORDER_TO_CALL ){
                 openCallDialog(ContactDetails.CONTACT_PHONE)
                 BraroNixApp.getInstance().trackEvent(Constants.CALL_TO_ORDER_CATEGORY, Constants.CALL_SECTION, Constants.CALL_LABEL)
             }

             if (actionId == ID_OFFERS ){
                // Opens the product list in CLEARANCE_SALE mode with an empty
                // SearchCategoryResponse, serialized to JSON by openProductListActivity.
                this@IBBaseActivity.openProductListActivity(IntentType.CLEARANCE_SALE , SearchCategoryResponse())
            }

             if (actionId == ID_LOGIN_SIGNUP ){
                 // Passing false keeps this activity alive so its onActivityResult gets the login
                 // result. The handler argument defaults to null, which clears any earlier
                 // userDidLogin.
                 this@IBBaseActivity.openLoginActivity(false)
             }

     }})

    quickAction.show(v)

    }

    /**
     * Null title or url are put into the intent as they are, and the system chooser picks the
     * target app.
     */
    fun share(title : String?, url : String?){
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(sharingIntent, "Share"))
    }


    /**
     * getIdToken(true) forces a token refresh rather than returning a cached token. The guest flag
     * is read from isAnonymous before the request. With no signed-in user, completion gets false,
     * a fixed message and a null guest flag.
     */
    fun getFirebaseAccessToken(completion: (IsSuccess: Boolean, Token: String?, ErrorMessage: String?, IsGuestLogin: Boolean?) -> Unit ) {
        val instance = FirebaseAuth.getInstance()
        val currentUser = instance.currentUser
        currentUser?.let {
            var isguest = it.isAnonymous
            it.getIdToken(true).addOnCompleteListener(OnCompleteListener<GetTokenResult> {
                if (it.isSuccessful){
                   val idToken = it.result!!.token
                        completion.invoke(true, idToken, null , isguest)
                }else{
                    completion.invoke(false, null, it.exception?.localizedMessage , isguest)
                }
            })
        } ?: kotlin.run {
            completion.invoke(false, null, "User Not Logged In..",null)
        }
    }

    /**
     * Starts an immediate update only when one is available and that type is allowed. The outcome
     * comes back through onActivityResult with UPDATE_APP_REQUEST_CODE. The try block only covers
     * the calls made synchronously here.
     */
    protected fun checkForUpdates (){
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_APP_REQUEST_CODE)
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Each known request code calls its handler with true on RESULT_OK and false for any other
     * result, including RESULT_CANCELED. Handlers stay assigned after use, and every request code
     * is logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == UPDATE_APP_REQUEST_CODE){
            if (resultCode != Activity.RESULT_OK) {
                this.userDidUpdateApp?.invoke(false)
            }else if (resultCode == Activity.RESULT_OK) {
                this.userDidUpdateApp?.invoke(true)
            }
        }else if(requestCode == REQUEST_CODES.UPDATE_USER_PROFILE){
            if (resultCode == Activity.RESULT_OK) {
                this.userDidUpdateProfile?.invoke(true)
            }else{
                this.userDidUpdateProfile?.invoke(false)
            }
        }else if(requestCode == REQUEST_CODES.USER_LOGIN){
            if (resultCode == Activity.RESULT_OK) {
                this.userDidLogin?.invoke(true)
            }else{
                this.userDidLogin?.invoke(false)
            }
        }else if (requestCode == 100){
            if (resultCode == Activity.RESULT_OK){
                // The response is read from the string extra whose key is the resource string
                // cb_payu_response.
                this.payuSuccessHandler?.invoke(true, data?.getStringExtra(getString(R.string.cb_payu_response)), null)
            }else {
                this.payuSuccessHandler?.invoke(false, null, "Error Processing Payment")
            }
        }
        print("MainActivity", "request code ${requestCode} resultcode ${resultCode} ${data}")
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, without placing the call. A null
     * number does nothing.
     */
    protected  fun openCallDialog(call : String?){
        if (call != null){
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:"+call)
            startActivity(intent)
        }

    }

    /**
     * Notifies onStartObserver each time any subclass becomes visible, including returns from
     * other screens.
     */
    override fun onStart() {
        super.onStart()
        IBObservers.instance?.onStartObserver?.notifyChanges()
    }

    /**
     * Clears stored app data and ends the event session, then restarts with an anonymous login so
     * home opens under a fresh anonymous session.
     */
    protected fun logoutUser(){
        AppPreference.getInstance().deleteAppData()
        SmartechEvents.logout(this, true)
        restartApplication(true)
    }

    /**
     * Returns both values or neither. Subclasses can override it to share screen-specific text
     * through the menu's share item.
     */
    open fun getShareAppDetail(): Pair<String, String> {
        if(ContactDetails.SHARE_DETAILS.title.isNullOrEmpty() || ContactDetails.SHARE_DETAILS.message.isNullOrEmpty()){
            return Pair("", "")
        }else{
            return Pair(ContactDetails.SHARE_DETAILS.title.toString(), ContactDetails.SHARE_DETAILS.message.toString())
        }
    }

    var remoteConfig : FirebaseRemoteConfig
    /**
     * Assigned during construction, before onCreate runs.
     */
    init {
        remoteConfig  = FirebaseRemoteConfig.getInstance()
    }

}

/**
 * Uses a fade transition instead of the slide used by most other screens.
 */
fun AppCompatActivity.openSearchActivity() {
    startActivity(Intent(this, IBSearchActivity::class.java))
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}

fun AppCompatActivity.openBrowser(url: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
    animateForward()
}

/**
 * The handler is stored only when the caller is an IBBaseActivity; other activities ignore it. The
 * "from_cart" and "email" extras are always put, and email may be null.
 */
fun AppCompatActivity.openLoginActivity(shouldClearStack: Boolean = true, isFromCart: Boolean = false, email: String? = null, loginHandler: ((Boolean) -> Unit)? = null) {

    //Set Login user handler not compulsory to pass handler. Pass on if want to handle response of login activity
    if (this is IBBaseActivity) {
        this.userDidLogin = loginHandler
    }
    val intent = Intent(this, IBLoginActivity::class.java)
    intent.putExtra("from_cart", isFromCart)
    intent.putExtra("email", email)
    // REQUEST_CODES.USER_LOGIN must match what the caller's onActivityResult checks. With the
    // default shouldClearStack=true this activity finishes right after, so it will not receive that
    // result. Callers that need the result pass false.
    startActivityForResult(intent, REQUEST_CODES.USER_LOGIN)
    animateUp()
    if (shouldClearStack)
        finish()
}

/**
 * The categories list travels as a serializable ArrayList under "all_categories", and categoryId
 * is optional.
 */
fun AppCompatActivity.openAllCategoriesActivity(categories: ArrayList<Category>?, categoryId: String? = null) {
    val intent = Intent(this, AllCategoriesListActivity::class.java)
    intent.putExtra("all_categories", categories)
    intent.putExtra("categoryId", categoryId)
    startActivity(intent)
    animateForward()
}

/**
 * The cart goes under "cart" and the optional pincode under "pincode".
 */
fun AppCompatActivity.openReviewOrderActivity(cart: UserCartResponse?, pincode: String? = null) {
    val intent = Intent(this, ReviewOrderActivity::class.java)
    intent.putExtra("cart", cart)
    intent.putExtra("pincode", pincode)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderPaymentActivity(userCartResponse: UserCartResponse?) {
    val intent = Intent(this, OrderPaymentActivity::class.java)
    intent.putExtra("cart", userCartResponse)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderPaymentActivityForIntent(userCartResponse: UserCartResponse?) {
    val intent = Intent(this, OrderPaymentActivity::class.java)
    intent.putExtra("cart", userCartResponse)
    // ORDER_PAYMENT_CODE distinguishes the payment result from the other requests started here.
    startActivityForResult(intent, OrderPaymentActivity.ORDER_PAYMENT_CODE)
    animateForward()
}
@JvmName("openOrderPaymentActivityForIntentFor")
fun openOrderPaymentActivityForIntent(activity: AppCompatActivity, userCartResponse: UserCartResponse?) = activity.openOrderPaymentActivityForIntent(userCartResponse)

fun AppCompatActivity.openQuotationActivity() {
    val intent = Intent(this, AddToQuotationActivity::class.java)
    startActivity(intent)
    animateForward()
}

/**
 * The quantity goes under "bulkQuoteQuantity", the SKU under "sku" and the title under "title".
 */
fun AppCompatActivity.openBulkQuoteActivity(title: String, bulkQty: String, skuId: String) {
    val intent = Intent(this, BulkQuoteActivity::class.java)
    intent.putExtra("bulkQuoteQuantity", bulkQty)
    intent.putExtra("sku", skuId)
    intent.putExtra("title", title)
    startActivity(intent)
    animateForward()
}
/**
 * Null title or SKU from Java callers are turned into empty strings, because the extension takes
 * non-null values.
 */
@JvmName("openBulkQuoteActivityFor")
fun openBulkQuoteActivity(activity: AppCompatActivity, title: String?, bulkQty: String, skuId: String?) = activity.openBulkQuoteActivity(title.orEmpty(), bulkQty, skuId.orEmpty())

fun AppCompatActivity.openCartActivity() {
    val intent = Intent(this, UserCartActivity::class.java)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openIBWebActivity() {
    val intent = Intent(this, IBWebActivity::class.java)
    startActivity(intent)
    animateForward()
}

/**
 * The type travels as a serializable enum under "type". The search response is converted to a JSON
 * string under "data" rather than put directly.
 */
fun AppCompatActivity.openProductListActivity(type: IntentType, searches: SearchCategoryResponse) {
    val intent= Intent(this, ProductListActivity::class.java)
    intent.putExtra("type",type)
    intent.putExtra("data",JsonUtils.toJson(searches))
    startActivity(intent)
    animateForward()
}

/**
 * finishAffinity finishes this activity and those below it in the task with the same affinity,
 * then home starts fresh. With anonymous login the restart waits for registration, and on failure
 * the user stays on the current screen.
 */
fun AppCompatActivity.restartApplication(shouldLoginAnonymously: Boolean = false) {
    val intent = Intent(this, IBHomeActivity::class.java)
    if (shouldLoginAnonymously) {
        // The loading dialog is dismissed on both paths. On failure a toast is also
        // shown.
        val dialog = showLoading("Please Wait...")
        loginAnonymously {
            if (it) {
                dialog.dismiss()
                ActivityCompat.finishAffinity(this)
                startActivity(intent)
                animateForward()
            } else {
                dialog.dismiss()
                AlertUtils.showToast(this, "Something went wrong please try again")
            }
        }
    } else {
        ActivityCompat.finishAffinity(this)
        startActivity(intent)
        animateForward()
    }
}

/**
 * animated picks the forward transition; the default false plays the backward one.
 */
fun AppCompatActivity.openHomeActivity(animated : Boolean = false) {
    val intent = Intent(this, IBHomeActivity::class.java)
    startActivity(intent)
    if (animated) {
        animateForward()
    } else {
        animateBackward()
    }
}



/**
 * The extras are nested: a Bundle holding "order" = "account" is put under "orderStatus".
 */
fun AppCompatActivity.openMyOrderActivity() {
    val intent = Intent(this, MyOrderActivity::class.java)
    val bundle = Bundle()
    bundle.putString("order", "account")
    intent.putExtra("orderStatus", bundle)
    startActivity(intent)
    animateForward()
}

/**
 * Unlike openMyOrderActivity, the order id is merged directly into the intent extras under
 * Constants.ORDER_ID.
 */
fun AppCompatActivity.openOrderDetailActivity(orderId : String?) {
    val bundle = Bundle()
    bundle.putString(Constants.ORDER_ID,orderId)
    val intent = Intent(this, MyOrderDetailActivity::class.java)
    intent.putExtras(bundle)
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openOrderTrackActivity(orderNumber: String?, trackingToken: String, itemPosition: Int) {
    val intent = Intent(this, TrackOrderActivity::class.java).apply {
        putExtra("orderNumber", orderNumber)
        putExtra("tracking_token", trackingToken)
        putExtra("item_position", itemPosition)
    }
    startActivity(intent)
    animateForward()
}

/**
 * Stores the profile handler only on IBBaseActivity. The title is added only in "update" mode, and
 * the default mode is "view".
 */
fun AppCompatActivity.openMyProfile(title: String = "", mode: String = "view", updateHandler: ((Boolean) -> Unit)? = null) {
    //Set profile update handler, not compulsory to pass handler. Pass on if want to handle response of profile update
    if (this is IBBaseActivity) {
        this.userDidUpdateProfile = updateHandler
    }
    val intent = Intent(this, MyProfileActivity::class.java).apply {
        putExtra("mode", mode)
        if (mode == "update") {
            putExtra("title", title)
        }
    }
    // REQUEST_CODES.UPDATE_USER_PROFILE identifies the profile result. The handler is set before
    // launch so it is in place when the result returns.
    startActivityForResult(intent, REQUEST_CODES.UPDATE_USER_PROFILE)
    animateForward()
}

fun AppCompatActivity.openAddressActivity() {
    startActivity(Intent(this, MyAddressActivity::class.java))
    animateForward()
}

/**
 * Uses the same "title", "type" and "data" keys as openLongTextActivity, but data here is a list.
 */
fun AppCompatActivity.openKeyValueListActivity(title: String?, data: ArrayList<Any>, intentType: IntentType) {
    val intent = Intent(this, KeyValueListActivity::class.java).apply {
        putExtra("title", title)
        putExtra("type", intentType)
        putExtra("data", data)
    }
    startActivity(intent)
    animateForward()
}

fun AppCompatActivity.openLongTextActivity(title: String?, data: String?, intentType: IntentType) {
    val intent = Intent(this, LongTextActivity::class.java).apply {
        putExtra("title", title)
        putExtra("type", intentType)
        putExtra("data", data)
    }
    startActivity(intent)
    animateForward()
}
@JvmName("openLongTextActivityFor")
fun openLongTextActivity(activity: AppCompatActivity, title: String?, data: String?, intentType: IntentType) = activity.openLongTextActivity(title, data, intentType)

/**
 * A SKU containing "FAM" is split on it and the part after it is sent as "SKU", so "AFAM123" sends
 * "123". Any other SKU is sent whole as "PROD_ID". A null SKU shows a toast instead.
 */
fun AppCompatActivity.openPDPActivity(sku: String?, title: String? = null) {
    if(sku != null) {
        val intent = Intent(this, PDPActivity::class.java)
        if (sku.contains("FAM")) {
            val skuId = sku.split("FAM".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            intent.apply {
                putExtra("SKU", skuId[1])
            }
        } else {
            intent.apply {
                putExtra("PROD_ID", sku)
            }
        }
        intent.putExtra("title", title)
        startActivity(intent)
        animateForward()
    }
    else{
        AlertUtils.showToast(this,"Please Provide product id")
    }
}
@JvmName("openPDPActivityFor")
fun openPDPActivity(activity: AppCompatActivity, sku: String?, title: String? = null) = activity.openPDPActivity(sku, title)

/**
 * overridePendingTransition(0, 0) switches to the confirmation screen with no animation.
 */
fun AppCompatActivity.openOrderConfirmed(userCart: UserCartResponse?) {
    val intent = Intent(this, OrderConfirmedActivity::class.java).apply {
        putExtra("cart", userCart)
    }
    startActivity(intent)
    overridePendingTransition(0, 0)
}
@JvmName("openOrderConfirmedFor")
fun openOrderConfirmed(activity: AppCompatActivity, userCart: UserCartResponse?) = activity.openOrderConfirmed(userCart)

/**
 * Registers through ApiHelper with the device id. Only the success flag is passed on to
 * completion, and the other two callback values are discarded.
 */
fun AppCompatActivity.loginAnonymously(completion: (Boolean) -> Unit) {
    val apiHelper = ApiHelper()
    val deviceId = MyDeviceManager.getInstance().deviceId
    apiHelper.registerUser("",
            "",
            deviceId,
            "",
            "",
            "0",
            "",
            true,
            deviceId) { isSuccess,_,_ ->
        if (isSuccess) {
            completion(true)
        } else {
            completion(false)
        }
    }
}

fun AppCompatActivity.openContactActivity() {
    val intent = Intent(this, ContactUsActivity::class.java)
    startActivity(intent)
    animateForward()
}
@JvmName("openContactActivityFor")
fun openContactActivity(activity: AppCompatActivity) = activity.openContactActivity()

/**
 * Inside IBBaseActivity the private member of the same name takes precedence over this extension,
 * so calls there reach the snackbar version. The Retry button here only dismisses the dialog.
 */
fun AppCompatActivity.showNoInternetDialog() {

    val builder = AlertDialog.Builder(this)
    builder.setTitle("No internet Connection")
    builder.setMessage("Please turn on internet connection to continue")
    builder.setNegativeButton("Retry") { dialog, _ ->
        dialog.dismiss()
    }
    // The dialog is built and shown on the UI thread, so this
    // can be called from a background callback.
    runOnUiThread {
        val alertDialog = builder.create()
        alertDialog.show()
    }
}

/**
 * The offers list goes under "data" and the source enum under "AvailableOfferEnum".
 */
fun AppCompatActivity.openAvailableOffersActivity(data:ArrayList<Offers>,isFromWhichActivity: AvailableOfferEnum) {
    val intent = Intent(this, AvailableOffersActivity::class.java).apply {
        putExtra("data", data)
        putExtra("AvailableOfferEnum",isFromWhichActivity)
    }
    startActivity(intent)
    animateForward()
}
@JvmName("openAvailableOffersActivityFor")
fun openAvailableOffersActivity(activity: AppCompatActivity, data: ArrayList<Offers>, isFromWhichActivity: AvailableOfferEnum) = activity.openAvailableOffersActivity(data, isFromWhichActivity)

fun AppCompatActivity.openAvailableOffersActivityForIntent(data:ArrayList<Offers>,isFromWhichActivity: AvailableOfferEnum) {
    val intent = Intent(this, AvailableOffersActivity::class.java).apply {
        putExtra("data", data)
        putExtra("AvailableOfferEnum",isFromWhichActivity)
    }
    // AVAILABLE_OFFER_CODE marks the offers result. The data and enum extras are the same as in
    // openAvailableOffersActivity.
    startActivityForResult(intent, AvailableOffersActivity.AVAILABLE_OFFER_CODE)
    animateForward()
}
@JvmName("openAvailableOffersActivityForIntentFor")
fun openAvailableOffersActivityForIntent(activity: AppCompatActivity, data: ArrayList<Offers>, isFromWhichActivity: AvailableOfferEnum) = activity.openAvailableOffersActivityForIntent(data, isFromWhichActivity)
