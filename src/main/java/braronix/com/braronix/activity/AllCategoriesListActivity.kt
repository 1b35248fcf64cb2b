/*
 * Shows product categories in a three-column grid and drills one level down on tap, opening the
 * product list when a category has no children. Top-level categories arrive from
 * ApiHelper.getAllCategories into bindData, which keeps a separate copy in mBaseCategories so
 * onBackPressed can restore them. mCategoriesList is the list the adapter draws, and
 * mItemClickHandler and handleDeeplink replace its contents in place. isParent records whether the
 * grid is at the top level and decides whether a tap drills down or opens products. A "categoryId"
 * extra auto-selects a category once the list loads, and a DEEPLINK "type" extra loads the
 * children of the "id" extra.
 */
package braronix.com.braronix.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AllCategoriesListAdapter
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.openProductListActivity
import braronix.com.braronix.extensions.runLayoutAnimation
import braronix.com.braronix.extensions.setGridLayoutManagerVertical
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.models.category.ModelSelectedCategory
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.utils.AlertUtils
import kotlinx.android.synthetic.main.activity_all_categories_list.*

class AllCategoriesListActivity : IBBaseActivity() {

    // Holds the top-level categories apart from mCategoriesList, so clearing or refilling
    // mCategoriesList during drill-down leaves this copy intact for onBackPressed.
    private var mBaseCategories = ArrayList<Category>()
    private val mApiHelper = ApiHelper()

    // True while the grid shows top-level categories; a tap on an index then drills down instead
    // of opening products.
    var isParent = true
    // The list the current adapter draws; its contents are replaced in place, followed by
    // notifyDataSetChanged, on each drill-down.
    var mCategoriesList = ArrayList<Category>()

    // Read from the intent on every access; null when the extra is absent.
    private val mCategoryId: String?
        get() = intent.getStringExtra("categoryId")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_categories_list)
        toolbar_title.text = "All Categories"
        init()
        list_categories.setGridLayoutManagerVertical(this, 3)
        // This adapter is bound to the initial empty list; bindData later swaps in a new adapter
        // because it reassigns mCategoriesList.
        list_categories.adapter = AllCategoriesListAdapter(mCategoriesList, this@AllCategoriesListActivity, false, mItemClickHandler)
        // Both this fetch and handleDeeplink are asynchronous and both write mCategoriesList.
        getAllCategoryApiCall()
        if (intent != null && intent.getSerializableExtra("type") != null) {
            if (intent.getSerializableExtra("type") as IntentType == IntentType.DEEPLINK)
                handleDeeplink()
        }
        SmartechEvents.screenView(this, "AllCategory")
    }

    private fun getAllCategoryApiCall() {
        getAllCategories { isSuccess, categoriesList, errorMessage ->
            when {
                isSuccess -> bindData(categoriesList)
                else -> AlertUtils.showToast(this, errorMessage)
            }
        }
    }

    // Does nothing when "id" is null or empty; a null or empty name becomes "" before it goes into
    // ModelSelectedCategory.
    private fun handleDeeplink() {
        val id: String? = intent.getStringExtra("id")
        var name: String? = intent.getStringExtra("name")
        if (name.isNullOrEmpty()) name = ""
        if (!id.isNullOrEmpty()) {
            getChildCategories(id) { isSuccess, subCategories, errorMessage ->
                when {
                    isSuccess -> {
                        Log.d("list size", subCategories?.size.toString())
                        // A null or empty child list means the category is a leaf, so the product
                        // list opens instead.
                        if (subCategories?.isNotEmpty() == true) {
                            // isParent is left true here, so a tap on one of these subcategories
                            // still goes through the parent branch of mItemClickHandler.
                            mCategoriesList.clear()
                            mCategoriesList.addAll(subCategories)
                            list_categories.adapter?.notifyDataSetChanged()
                            list_categories.runLayoutAnimation(R.anim.layout_anim_from_right)
                        } else {
                            val selectedCategories = ModelSelectedCategory(
                                    null,
                                    0,
                                    id,
                                    name,
                                    null,
                                    null
                            )
                            openProductListActivity(mContext as AppCompatActivity, selectedCategories, IntentType.CATEGORIES)
                        }
                    }
                    else -> AlertUtils.showToast(this, errorMessage)
                }
            }
        }
    }

    // A null list leaves the screen unchanged.
    private fun bindData(categoriesList: ArrayList<Category>?) {
        if (categoriesList != null) {
            mCategoriesList = categoriesList
            mBaseCategories.addAll(categoriesList)
            // A new adapter is needed because mCategoriesList now refers to a different list
            // object than the one the earlier adapter holds.
            list_categories.adapter = AllCategoriesListAdapter(mCategoriesList, this, false, mItemClickHandler)
            // index stays null without a "categoryId" extra and is -1 when no id matches, and both
            // cases skip the auto-selection.
            val index = mCategoryId?.run {
                categoriesList.indexOfFirst { it.id == mCategoryId }
            }
            index?.let {
                if (index >= 0)
                    // Simulates a tap, e.g. a matching id at position 2 gives handler(-1, null,
                    // 2), which drills into that category while isParent is still true.
                    mItemClickHandler.invoke(-1, null, index)
            }
        }

    }

    // The third argument is the tapped position; any non-Int value is ignored.
    private val mItemClickHandler = { _: Int, _: ArrayList<View>?, data: Any? ->
        if (data is Int) {
            when {
                isParent -> {
                    // This is set before any fetch, so it stays false even when the tap ends by
                    // opening the product list.
                    isParent = false
                    toolbar_title.text = mCategoriesList[data].name
                    Log.d("id", mCategoriesList[data].id!!)
                    // Selected item is a parent item
                    val subCategories = mCategoriesList[data].child_cats
                    // Embedded child_cats are used directly; the network is queried only when they
                    // are null or empty.
                    if (subCategories != null && subCategories.size > 0) {
                        // subCategories holds its own reference, so clearing mCategoriesList does
                        // not empty it before addAll.
                        mCategoriesList.clear()
                        mCategoriesList.addAll(subCategories)
                        list_categories.adapter?.notifyDataSetChanged()
                        list_categories.runLayoutAnimation(R.anim.layout_anim_from_right)
                    } else {

                        // data indexes mCategoriesList when the callback runs, which is still the
                        // unchanged parent list at that point.
                        getChildCategories(mCategoriesList[data].id) { isSuccess, subCategories, errorMessage ->
                            when {
                                isSuccess -> {
                                    if (subCategories != null && subCategories.size > 0) {
                                        mCategoriesList.clear()
                                        mCategoriesList.addAll(subCategories)
                                        list_categories.adapter?.notifyDataSetChanged()
                                        list_categories.runLayoutAnimation(R.anim.layout_anim_from_right)
                                    } else {
                                        val selectedCategories = ModelSelectedCategory(
                                                null,
                                                0,
                                                mCategoriesList[data].id,
                                                mCategoriesList[data].name,
                                                null,
                                                null
                                        )
                                        /* ( Selected item is a parent item and the parent item is last inner level)*/

                                        Log.d("AllCategoryListActigity", "calling prod list")
                                        openProductListActivity(mContext as AppCompatActivity, selectedCategories, IntentType.CATEGORIES)

                                    }
                                }
                                else -> AlertUtils.showToast(this, errorMessage)
                            }
                        }
                    }
                }
                else -> {
                    // Guards the index against a list that has since been replaced with a shorter
                    // one.
                    if (mCategoriesList.size > data) {
                        // Selected item is a child item
                        val selectedCategories = ModelSelectedCategory(
                                null,
                                0,
                                mCategoriesList[data].id,
                                mCategoriesList[data].name,
                                null,
                                if (mCategoriesList[data].child_cats != null &&
                                        mCategoriesList[data].child_cats?.size != 0)
                                    mCategoriesList[data].child_cats
                                else
                                    null
                        )

                        /* ( Selected item is last inner level)*/
                        Log.d("AllCategoryListActigity", "calling prod list")
                        openProductListActivity(mContext as AppCompatActivity, selectedCategories, IntentType.CATEGORIES)

                    }
                }
            }
        }
    }

    // If categoryId is null, no request is made and completion is never invoked.
    fun getChildCategories(categoryId: String?,
                           completion: ((Boolean, ArrayList<Category>?, String?) -> Unit)? = null) {

        categoryId?.let {
            mApiHelper.getSubCategories(categoryId) { success, response, errorDetail ->
                completion?.invoke(success,
                        response?.sub_category?.children_cats, errorDetail)
            }
        }
    }

    // The analytics events are sent before completion runs, whether or not the request succeeded.
    private fun getAllCategories(completion: ((Boolean, ArrayList<Category>?, String?) -> Unit)) {
        mApiHelper.getAllCategories { success, response, errorDetail ->
            AnalyticsHelper.getInstance()?.screenViewEvents?.allCategories(response);
            SmartechEvents.allCategories(this)
            // The error detail is forwarded so the failure toast can show it.
            completion.invoke(success, response?.data, errorDetail)
        }
    }

    override fun onBackPressed() {
        if (isParent)
            super.onBackPressed()
        else {
            // Restores the top level; mBaseCategories is a separate list, so clear followed by
            // addAll copies it back without loss.
            isParent = true
            toolbar_title.text = "All Categories"
            mCategoriesList.clear()
            mCategoriesList.addAll(mBaseCategories)
            // A fresh adapter over the restored list, played with the left-to-right animation that
            // mirrors the drill-down.
            list_categories.adapter = AllCategoriesListAdapter(mCategoriesList, this, false, mItemClickHandler)
            list_categories.runLayoutAnimation(R.anim.layout_anim_from_left)
        }
    }
}
