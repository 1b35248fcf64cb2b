/*
 * Drives a drawer where the user walks down a category tree and opens a product list for a leaf
 * category. The constructor copies the given top-level categories into a working list, and the
 * adapter shows that same list. Every level change therefore clears and refills it in place, then
 * calls notifyDataSetChanged. categoryStage counts how deep the user is, and two maps keyed by
 * that depth keep each level's list and title so the back button can restore them. Tapping a row
 * with children goes one level deeper; tapping one without children opens the product list through
 * the hosting activity.
 */
package braronix.com.braronix.activity

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.AllCategoriesListAdapter
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.openProductListActivity
import braronix.com.braronix.extensions.runLayoutAnimation
import braronix.com.braronix.extensions.setVerticalGridLayoutManager
import braronix.com.braronix.models.category.ModelSelectedCategory
import braronix.com.braronix.network.deprecated.response.Category.Category
import braronix.com.braronix.network.deprecated.response.Category.SubCategoryCatalogResponse
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.categoryHandlers.HotCategoryHandler
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback

/**
 * When mCategories is null nothing is bound, so the progress bar and list stay as the layout sets
 * them.
 */
class CategoriesDrawerController(private val mContext: Context, private val viewDrawer: DrawerLayout, private val mCategories: ArrayList<Category>?) {

    private val TAG = CategoriesDrawerController::class.java.simpleName

    /**
     * Working list given to the adapter; it is changed in place rather than replaced, so the
     * adapter always shows the current level.
     */
    private var mCategoriesList = ArrayList<Category>()
    /**
     * Keyed by depth: key 0 is the top level, and after two drill-down taps keys 0, 1 and 2 exist.
     */
    private var mLastCategoryMap = HashMap<Int, ArrayList<Category>>()
    private var mLastTitleMap = HashMap<Int, String>()
    /**
     * Current depth, where 0 is the top level; the back button only acts above 0.
     */
    private var categoryStage: Int = 0

    init {
        if (mCategories != null) {
            mCategoriesList.addAll(mCategories)
            bindData()
        }
    }

    private fun bindData() {

        viewDrawer.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).setVerticalGridLayoutManager(mContext)

        // Stores the working list itself, not a copy, so this entry changes whenever the list is
        // refilled; that is why returning to depth 0 rebuilds from mCategories instead of from
        // this entry.
        mLastCategoryMap[categoryStage] = mCategoriesList
        mLastTitleMap[categoryStage] = "Shop By Categories"

        viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).adapter = AllCategoriesListAdapter(mCategoriesList, mContext, true) { _, _, position ->
            if (position is Int) {
                handleRowClick(position)
            }
        }
        viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).runLayoutAnimation(R.anim.layout_anim_from_left)

        // Steps back one level: it lowers the depth, restores that level's title and list, and
        // animates in from the left.
        viewDrawer.findViewById<AppCompatImageButton>(R.id.btn_back).setOnClickListener {
            if (categoryStage > 0) {
                if (categoryStage != 0) {
                    categoryStage--
                }
                viewDrawer.findViewById<AppCompatTextView>(R.id.menu_title).text = mLastTitleMap[categoryStage]
                val list = mLastCategoryMap[categoryStage]
                mCategoriesList.clear()
                mCategoriesList.addAll(list!!)
                viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).adapter?.notifyDataSetChanged()
                viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).runLayoutAnimation(R.anim.layout_anim_from_left)

                // At the top level both history maps are dropped, bindData rebuilds them with a
                // fresh adapter over the constructor's categories, and the back button is hidden.
                if (categoryStage == 0) {
                    mLastCategoryMap.clear()
                    mLastTitleMap.clear()

                    mCategoriesList.clear()
                    if (mCategories != null) {
                        mCategoriesList.addAll(mCategories)
                        bindData()
                    }
                    viewDrawer.findViewById<AppCompatImageButton>(R.id.btn_back).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The depth is raised before the maps are written, so the tapped row's children and name are
     * stored under the new level's key.
     */
    private fun handleRowClick(position: Int) {
        if (mCategoriesList[position].child_cats.isNullOrEmpty().not()) {
            viewDrawer.findViewById<AppCompatImageButton>(R.id.btn_back).visibility = View.VISIBLE
            categoryStage++

            mCategoriesList[position].child_cats?.let {
                mLastCategoryMap[categoryStage] = it
            }

            mCategoriesList[position].name?.let {
                mLastTitleMap[categoryStage] = it
            }

            viewDrawer.findViewById<AppCompatTextView>(R.id.menu_title).text = mCategoriesList[position].name

            // The children are kept in a local because clearing mCategoriesList removes the tapped
            // row they came from.
            val childCategories = mCategoriesList[position].child_cats
            if (childCategories != null) {
                mCategoriesList.clear()
                mCategoriesList.addAll(childCategories)
                viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).adapter?.notifyDataSetChanged()
                viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).runLayoutAnimation(R.anim.layout_anim_from_right)
            } else {
                // Child categories are not loaded yet, fetch them from the server
                getChildCategories(mCategoriesList[position].id) { success, dataList, error ->
                    dataList?.let {
                        // On failure dataList is null, so nothing is added and the list is only
                        // refreshed.
                        mCategoriesList.addAll(it)
                    }
                    viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).adapter?.notifyDataSetChanged()
                    viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).runLayoutAnimation(R.anim.layout_anim_from_right)
                }
                mCategoriesList.clear()
                viewDrawer.findViewById<RecyclerView>(R.id.drawer_list).adapter?.notifyDataSetChanged()
            }
        } else {
            // For a row with no children, the selection is built from its id and name, with
            // subCategoryList left null.
            var subCategoryList: ArrayList<Category>? = null
            mCategoriesList[position].let { selectedCategory ->
                if (selectedCategory.child_cats?.isNotEmpty() == true) {
                    subCategoryList = selectedCategory.child_cats
                }
                val selectedCategoryObj = ModelSelectedCategory(null, 0, selectedCategory.id, selectedCategory.name, null, subCategoryList)
                openProductListActivity(selectedCategoryObj)
            }
        }

    }

    /**
     * On success the response text is parsed into SubCategoryCatalogResponse and
     * sub_category.children_cats is passed on; on failure the completion gets null and the
     * exception's message.
     */
    private fun getChildCategories(categoryId: String, completion: ((Boolean, ArrayList<Category>?, String?) -> Unit)? = null) {
        HotCategoryHandler(categoryId, object : NetworkCallback {
            override fun handleOnSuccess(res: Any) {
                val obj = JsonUtils.fromJson(res.toString(), SubCategoryCatalogResponse::class.java)
                completion?.let { it(true, obj.sub_category.children_cats, null) }
            }

            override fun handleOnFailure(exception: IBBaseException?, err: Any?) {
                completion?.let { it(false, null, exception?.errorMessage) }
            }
        }).execute()
    }

    /**
     * Navigation needs an IBBaseActivity context; any other context makes the tap do nothing.
     */
    private fun openProductListActivity(data: ModelSelectedCategory) {
        if (mContext is IBBaseActivity) {
            mContext.openProductListActivity(data, IntentType.CATEGORIES)
        }
    }
}
