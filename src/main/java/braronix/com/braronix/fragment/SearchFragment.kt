/*
 * Runs a search screen with a text field, a clear button and a list. The list first shows top
 * searches, then shows autocomplete suggestions as the user types. Each text change sends an
 * autocomplete request, and the reply changes the list only if the query still matches the field.
 * The clear button empties the list and reloads top searches. Tapping a row or pressing Enter
 * records analytics and opens the product list for the query, but only when the host context is an
 * IBBaseActivity. All rows live in mSuggestionsList, which is passed to the adapter when it is
 * created.
 */
package braronix.com.braronix.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.IBBaseFragment
import braronix.com.braronix.R
import braronix.com.braronix.adpaters.TitleListAdapter
import braronix.com.braronix.enums.IntentType
import braronix.com.braronix.extensions.openProductListActivity
import braronix.com.braronix.extensions.runLayoutAnimation
import braronix.com.braronix.extensions.setLinearLayoutManager
import braronix.com.braronix.extensions.randomString
import braronix.com.braronix.helpers.AnalyticsHelper
import braronix.com.braronix.helpers.ApiHelper
import braronix.com.braronix.helpers.SmartechEvents
import braronix.com.braronix.models.ModelStringList
import braronix.com.braronix.network.deprecated.response.Search.SearchAutoCompleteResponseV2
import braronix.com.braronix.network.deprecated.utils.JsonUtils
import braronix.com.braronix.network.latest.handlers.IBBaseException
import braronix.com.braronix.network.latest.handlers.interfaces.NetworkCallback
import braronix.com.braronix.network.latest.handlers.searchHandler.SearchAutoCompleteHandlerV2
import braronix.com.braronix.utils.AlertUtils

class SearchFragment : IBBaseFragment() {

    private var isAutoCompleteEditTextIsInEditMode = false

    private var mListAdapter: TitleListAdapter? = null
    private var mIncludeCategoryId = ""
    private var mSuggestionsList = arrayListOf<ModelStringList>()
    private val mApiHelper = ApiHelper()

    /**
     * Click callback handed to TitleListAdapter, which reads only the third argument. Analytics is
     * logged for any ModelStringList row. The search event and navigation also need an
     * IBBaseActivity context, and navigation needs a non-null title as well. plainText is used as
     * the query.
     */
    private val mItemClickHandler: (from: Int?, view: ArrayList<View>?, any: Any?) -> Unit = { from, view, any ->
        if (any is ModelStringList) {
            AnalyticsHelper.getInstance()?.setAnalyticsSearch(mContext, any.plainText)
            if (mContext is IBBaseActivity) {
                val activity = mContext as IBBaseActivity
                SmartechEvents.searchView(activity, any.plainText)

                if (any.title != null) {
                    Log.d("to productlistactivity", any.plainText)
                    activity.openProductListActivity(IntentType.QUERY, any.plainText)
                }
            }
        }
    }

    /**
     * Builds the view, registers the text watcher, focuses the search field and attaches the
     * adapter. Top searches start loading here, so the list fills in asynchronously after this
     * method returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_search, container, false)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setLinearLayoutManager(requireContext())
        v.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.edit_search).addTextChangedListener(searchChangeListener)
        v.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.edit_search).requestFocus()
        mListAdapter = TitleListAdapter(mSuggestionsList, context, mItemClickHandler)
        v.findViewById<RecyclerView>(R.id.recycler_view).adapter = mListAdapter
        getTopSearches(v)
        v.findViewById<androidx.appcompat.widget.AppCompatImageButton>(R.id.btn_clear_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                v.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.edit_search).setText("")
                // Setting the text to empty also fires the watcher, which hides this button. The
                // list is emptied before reloading so the Top Searches header and its entries are
                // not appended a second time.
                mSuggestionsList.clear()
                getTopSearches(v)
            }
        })
        return v
    }

    //--------------------------------------
    // Search methods
    //--------------------------------------
    private fun getTopSearches(v: View) {
        // A success with a non-empty top_searches list inserts a header row at index 0 and appends
        // each entry with a random id and the same text in both labels. For example, an empty list
        // plus ["tv","phone"] becomes [Top Searches, tv, phone]. Any other reply shows msg as a
        // toast.
        mApiHelper.getTopSearches { isSuccess, response, msg ->
            if (isSuccess && response?.data?.top_searches?.isNotEmpty() == true) {
                mSuggestionsList.add(0, ModelStringList(String().randomString(), "Top Searches", "Top Searches", true))
                response?.data!!.top_searches.forEach {
                    mSuggestionsList.add(ModelStringList(String().randomString(), it, it, false))
                }
                v.findViewById<RecyclerView>(R.id.recycler_view)!!.runLayoutAnimation(R.anim.layout_anim_from_left)
            } else {
                AlertUtils.showToast(context, msg)
            }
        }
    }

    /**
     * Only afterTextChanged does any work; the edit-mode flag is toggled around each change.
     */
    private val searchChangeListener = object : TextWatcher {
        override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            isAutoCompleteEditTextIsInEditMode = true
        }

        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

        override fun afterTextChanged(arg0: Editable) {
            isAutoCompleteEditTextIsInEditMode = false
            // Trimming removes leading and trailing characters up to the space code, so "   "
            // counts as empty. A nonempty value like " shoes " is still sent untrimmed, which
            // matches the untrimmed field text checked in the reply.
            val s = arg0.toString().trim { it <= ' ' }

            if (s.isNotEmpty()) {
                view!!.findViewById<androidx.appcompat.widget.AppCompatImageButton>(R.id.btn_clear_search).visibility = View.VISIBLE
                getAutoCompleteSearch(arg0.toString())
            } else {
                view!!.findViewById<androidx.appcompat.widget.AppCompatImageButton>(R.id.btn_clear_search).visibility = View.GONE
            }
        }
    }

    private fun getAutoCompleteSearch(queryText: String) {
        // The request starts on execute(). A successful reply arrives as raw data, and its string
        // form is parsed as JSON into SearchAutoCompleteResponseV2.
        SearchAutoCompleteHandlerV2(queryText, object : NetworkCallback {
            override fun handleOnSuccess(data: Any) {
                val searchAutoCompleteResponse = JsonUtils.fromJson<SearchAutoCompleteResponseV2>(data.toString(), SearchAutoCompleteResponseV2::class.java)

                // Only a "success" status with non-null data, for the query still in the search
                // field, changes the list. On any other reply the current rows stay on screen.
                val currentText = view?.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.edit_search)?.text?.toString()
                if (searchAutoCompleteResponse != null && "success" == searchAutoCompleteResponse.status && queryText == currentText) {
                    val suggestionArray = searchAutoCompleteResponse.data
                    if (suggestionArray != null) {
                        // The formatted rows are appended only after mListAdapter.clear(), and
                        // then the whole adapter is refreshed with one notifyDataSetChanged call.
                        mListAdapter?.clear()
                        mSuggestionsList.addAll(suggestionArray.getSearchFormattedData())
                        mListAdapter?.notifyDataSetChanged()
                    }
                }
            }

            // A failure only shows the exception's message, and the list stays as it was.
            override fun handleOnFailure(exception: IBBaseException, msg: Any) {
                AlertUtils.showToast(mContext, exception.errorMessage)
            }
        }).execute()
    }

    /**
     * The key listener is set here because onCreateView has already returned by now, so view!!
     * holds the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handleKeyboardSearch()
    }

    private fun handleKeyboardSearch() {
        view!!.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.edit_search).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Enter is handled only on key release. A release with nonempty trimmed text opens
                // the product list for that text. Every Enter release returns true to consume it.
                // The key press and all other keys return false, so the field handles them
                // normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        val s = this@SearchFragment.view!!.findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.edit_search).text.toString().trim { it <= ' ' }
                        if (s.isNotEmpty()) {
                            mIncludeCategoryId = "search"
                            AnalyticsHelper.getInstance()?.setAnalyticsSearch(mContext, s)

                            if (mContext is IBBaseActivity) {
                                val activity = mContext as IBBaseActivity
                                SmartechEvents.searchView(activity, s)
                                Log.d("to productlistactivity", s)
                                activity.openProductListActivity(IntentType.QUERY, s)
                            }
                        }
                        return true
                    }
                }
                return false
            }
        })
    }
}
