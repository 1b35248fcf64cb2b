/*
 * Screen that shows search filters in an expandable list and returns the user's choices to its
 * caller. onCreate runs init, then initUI to bind views and click handlers, then setupData.
 * setupData reads the filter list and the min/max and category bundles from the launching intent,
 * drops promo and offers entries during a clearance sale, and builds the adapter. Apply returns
 * RESULT_OK with the adapter's query string, filters, bundles and the cleared flag, and close
 * returns RESULT_CANCELED. If the filter list is missing, the screen shows a toast and cancels.
 */
package braronix.com.braronix.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import braronix.com.braronix.IBBaseActivity;
import braronix.com.braronix.BraroNixApp;
import braronix.com.braronix.R;
import braronix.com.braronix.adpaters.SearchFilterAdapter;
import braronix.com.braronix.helpers.SmartechEvents;
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterBean;
import braronix.com.braronix.network.deprecated.utils.Constants;
import braronix.com.braronix.utils.AlertUtils;

import java.util.ArrayList;

public class SearchFilterActivity extends IBBaseActivity {

    /**
     * KEY_CONTENT, MIN_MAX_CONTENT and CATEGORY_CONTENT are used in both directions: setupData
     * reads them from the intent and Apply writes them to the result.
     */
    public final static String KEY_CONTENT = "SearchFilterActivity:Content";
    public static final String FILTER_CONTENT = "SearchFilterActivity:Filter";
    public static final String CATEGORY_CONTENT = "SearchFilterActivity:CategoryBundle";
    public static final String MIN_MAX_CONTENT = "SearchFilterActivity:MinMaxBundle";
    public static final String IS_FILTER_CLEARED = "SearchFilterActivity:clear_filter";
    public static final String IS_FROM_CLEARENCE_SALE = "SearchFilterActivity:Is_from_sale";

    ExpandableListView filterExpandableListView;
    SearchFilterAdapter filterListAdapter;
    private ArrayList<SearchFilterBean> filtersList;
    LinearLayout filterPreviewView;
    TextView filterScreenTitle;
    AppCompatButton clearAllButton;
    /**
     * isFilterCleared becomes true on Clear All and stays true for the screen's life, even if
     * filters are chosen again before Apply.
     */
    private boolean isFilterCleared = false, isFromSale;

    public LinearLayout getFilterPreviewView() {
        return filterPreviewView;
    }

    public ExpandableListView getFilterExpandableListView() {
        return filterExpandableListView;
    }

    /**
     * This must run after setContentView, because every findViewById here needs the inflated
     * layout.
     */
    protected void initUI() {
        filterPreviewView = findViewById(R.id.filter_preview_view);
        filterScreenTitle = findViewById(R.id.filter_screen_title);
        clearAllButton = findViewById(R.id.clear_all_filter_button);
        filterExpandableListView = findViewById(R.id.search_filter_listview);
        AppCompatButton applyButton = findViewById(R.id.apply_filter_params);
        applyButton.setOnClickListener(view -> {
            // Apply does nothing while the adapter is null, which is the case when the received
            // filter list was null or empty.
            if (filterListAdapter != null) {
                String generatedQueryParams = filterListAdapter.getSelectedQueryParams();
                Intent queryParamIntent = new Intent();
                queryParamIntent.putExtra(FILTER_CONTENT, generatedQueryParams);
                queryParamIntent.putExtra(KEY_CONTENT,
                        filterListAdapter.getSearchFilterBeans());
                queryParamIntent.putExtra(MIN_MAX_CONTENT,
                        filterListAdapter.getMinMaxBundle());
                queryParamIntent.putExtra(CATEGORY_CONTENT,
                        filterListAdapter.getCategoryBundle());
                queryParamIntent.putExtra(IS_FILTER_CLEARED,
                        isFilterCleared);
                setResult(RESULT_OK, queryParamIntent);
                // setResult must come before onBackPressed, because the result is delivered when
                // the activity finishes.
                onBackPressed();
            }
        });

        findViewById(R.id.close_filter_screen).setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            onBackPressed();
        });

        findViewById(R.id.clear_all_filter_button).setOnClickListener(view -> {
            isFilterCleared = true;
            if (filterListAdapter != null) {
                filterListAdapter.clearAll();
            }
        });
        BraroNixApp.getInstance().trackEvent(Constants.FILTER_CATEGORY,
                Constants.FILTER_SECTION,
                Constants.FILTER_LABEL);
    }

    /**
     * Callers use this to build the MIN_MAX_CONTENT extra; for example, getMinMaxBundle(100, 500)
     * stores 100 under "min" and 500 under "max".
     */
    public static Bundle getMinMaxBundle(int min, int max) {
        Bundle bundle = new Bundle();
        bundle.putInt("min", min);
        bundle.putInt("max", max);
        return bundle;
    }

    /**
     * Builds the CATEGORY_CONTENT extra in the same way, storing the query under "query" and the
     * id under "categoryId".
     */
    public static Bundle getCategoryBundle(String query, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        bundle.putString("categoryId", id);
        return bundle;
    }

    protected void setupData() {
        if (getIntent() != null && getIntent().hasExtra(IS_FROM_CLEARENCE_SALE)) {
            // isFromSale must be read before the filter list, because updateFilterList and
            // setFiltersListView both take it.
            isFromSale = getIntent().getBooleanExtra(IS_FROM_CLEARENCE_SALE, false);
        }
        if (getIntent() != null && getIntent().hasExtra(KEY_CONTENT)) {
            // This cast is unchecked, so a list holding another element type fails only when its
            // items are used.
            filtersList = (ArrayList<SearchFilterBean>)
                    getIntent().getSerializableExtra(KEY_CONTENT);
            updateFilterList(filtersList, isFromSale);
            setFiltersListView(getIntent().getBundleExtra(MIN_MAX_CONTENT),
                    getIntent().getBundleExtra(CATEGORY_CONTENT),
                    isFromSale);
        } else {
            AlertUtils.INSTANCE.showToast(this,
                    "Filter options are not applicable for this search");
            setResult(RESULT_CANCELED);
            onBackPressed();
        }
    }

    // On clearance sale the promo and offers filters are dropped
    private void updateFilterList(ArrayList<SearchFilterBean> filterList, boolean isFromSale) {
        // Example: for entries (key price, name Price), (promo, Promo) and (brand, Offers), only
        // the price entry is kept. Null entries are dropped too, but only on sale; otherwise the
        // list is left untouched.
        if (isFromSale && filterList != null && filterList.size() > 0) {
            ArrayList<SearchFilterBean> updatedFilterList = new ArrayList<>();
            for (SearchFilterBean searchFilterBean : filterList) {
                if (searchFilterBean != null) {
                    String key = searchFilterBean.getKey();
                    String name = searchFilterBean.getName();
                    if (!"promo".equalsIgnoreCase(key) &&
                            !"offers".equalsIgnoreCase(name)) {
                        updatedFilterList.add(searchFilterBean);
                    }
                }
            }
            // The field is replaced with the new list rather than removing items from the list
            // passed in.
            filtersList = updatedFilterList;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        init();
        initUI();
        setupData();

        SmartechEvents.Companion.screenView(this, "SearchFilter");
    }

    private void setFiltersListView(Bundle minMaxBundle,
                                    Bundle categoryBundle,
                                    boolean isFromSale) {
        if (filtersList != null && filtersList.size() > 0) {
            Log.e("SearchFilter", filtersList.size() + "");
            // The first entry must have non-null min and max, since this log line dereferences
            // both.
            Log.d("SearchFilter_data",
                    "search---" + filtersList.get(0).getMax().getValue() +
                            "------" + filtersList.get(0).getMin().getValue());
            // The adapter gets a shallow clone, so the clear() below empties only the field's list
            // and not the adapter's data.
            filterListAdapter = new SearchFilterAdapter(this,
                    (ArrayList<SearchFilterBean>) filtersList.clone(), isFromSale);
            filterListAdapter.setMinMaxBundle(minMaxBundle);
            filterListAdapter.setCategoryBundle(categoryBundle);
            filterExpandableListView.setChildDivider(new ColorDrawable(Color.WHITE));
            filterExpandableListView.setDivider(new ColorDrawable(Color.WHITE));
            filterExpandableListView.setAdapter(filterListAdapter);
            filterListAdapter.setUpAccordingToIsFromSale(isFromSale);
            filterExpandableListView.expandGroup(0);
            filtersList.clear();
            filterListAdapter.notifyDataSetChanged();
        }
    }
}
