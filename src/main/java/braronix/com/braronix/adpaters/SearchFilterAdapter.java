/*
 * Drives an expandable filter list for a search screen, where each group is one SearchFilterBean.
 * A group is drawn as one of four kinds: a price range bar, a single availability checkbox in the
 * group header, a category list whose entries can expand into clickable sub-categories, or plain
 * checkbox choices. Selection flags live on the beans themselves, while the price bounds and the
 * chosen category name and id live in adapter fields. Most edits end in invalidateSelectedItem,
 * which rebuilds the activity's row of removable preview chips from that state. The activity
 * restores state through setMinMaxBundle and setCategoryBundle, reads it back through the two
 * get...Bundle methods, and builds a request string with getSelectedQueryParams.
 */
package braronix.com.braronix.adpaters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import braronix.com.braronix.R;
import braronix.com.braronix.activity.SearchFilterActivity;
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterBean;
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterCategoryChoice;
import braronix.com.braronix.network.deprecated.bean.SearchFilter.SearchFilterChoicesBean;
import braronix.com.braronix.network.deprecated.utils.DeviceUtils;
import braronix.com.braronix.network.deprecated.utils.StringUtils;
import braronix.com.braronix.utils.AlertUtils;
import braronix.com.braronix.utils.CommonUtility;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.message.BasicNameValuePair;

/**
 * Works on the caller's list and beans in place, and drives two of the activity's views directly:
 * the preview container for chips and the expandable list, which it asks to relayout.
 */
public class SearchFilterAdapter extends BaseExpandableListAdapter {
	/**
	 * Typed as the activity rather than a plain Context because the adapter calls
	 * getFilterPreviewView and getFilterExpandableListView on it.
	 */
	private SearchFilterActivity mContext;
	private ArrayList<SearchFilterBean> searchFilterBeans;
	private LayoutInflater inflater;
	/**
	 * User-chosen price bounds in whole units. They are sent as query parameters, shown in the
	 * price chip and returned by getMinMaxBundle. A value of 0 in a restored bundle means "not
	 * set" and is replaced with the bean's bound.
	 */
	private int minPriceSelected = 0, maxPriceSelected = 0;
	/**
	 * Child index of the category row whose sub-category container is open, or -1 if none is open.
	 * Because getChildView compares every category row against this one value, opening a row
	 * closes any other on the next rebind.
	 */
	private int selectedChildIndexThreeLevel = -1;
	/**
	 * When restored, this holds a lower-cased sub-category name that setCategoryBundle matches
	 * against names. getCategoryBundle overwrites it with the name of the selected choice as
	 * stored.
	 */
	private String querySelected = "";
	private String categoryId = "";
	/**
	 * Full price range taken from the price bean; it is set only in setMinMaxBundle. Until then
	 * both stay 0, and while they are equal the range bar listener ignores moves and the thumb
	 * helpers return 0.
	 */
	private int mActualMinPrice = 0;
	private int mActualMaxPrice = 0;
	/**
	 * Cleared by updateRangeBarAndText. If moving the pins then triggers the range bar listener,
	 * the exact typed value is kept instead of being recomputed from the rounded pin index. The
	 * listener always sets it back to true.
	 */
	private boolean mUpdateMinMaxVal = true;
	private final boolean isFromSale;
	String SubCatidDT;

	/**
	 * Group header views, cached on the recycled convertView's tag.
	 */
	public class ViewHolder {
		TextView GroupName;
		TextView groupSelectionCounterTextView;
		View dividerTop;
		ImageView dropDownIcon;
		CheckBox excludeCheckBox;
	}

	/**
	 * One category row. The click listener reads it back from the row's tag to know the row's
	 * child index, its bean and whether its sub-category list is open.
	 */
	public class CategoryViewHolder {
		TextView categoryName;
		ImageView childUpDown;
		LinearLayout subCatContainer;

		SearchFilterChoicesBean childItem;
		int childNumber = -1;
		boolean isExpanded = false;
	}

	public class ChildViewHolder {
		CheckBox childCheckBox;
		TextView childName;
	}

	/**
	 * Views of the single price row; stored on the range bar's tag so its listener can update the
	 * texts.
	 */
	public class PriceChildViewHolder {
		RangeBar mPriceRange;
		EditText minPriceEdit, maxPriceEdit;
		TextView minPriceText, maxPriceText, minPriceTag, maxPriceTag;
	}

	/**
	 * State for one preview chip. The cross-button listener reads it from the button's tag to know
	 * which flag to clear and which view to remove. Only the fields that matter for that chip's
	 * kind are filled.
	 */
	public class PreviewHolder {
		View rootView;
		TextView titleView;
		ImageButton crossIcon;
		SearchFilterCategoryChoice categoryChoice;
		SearchFilterChoicesBean subChoice;
		SearchFilterBean bean;
	}

	/**
	 * Positions stored on a checkbox's tag. When thirdlevelchildPosition is -1, the click targets
	 * the choice itself rather than one of its sub-choices.
	 */
	public class ChildClickValues {
		int groupPosition = -1, childPosition = -1, thirdlevelchildPosition = -1;
		TextView checkboxLabel;
	}

	public void setUpAccordingToIsFromSale(boolean isFromSale) {
	}

	/**
	 * Keeps a reference to the given list rather than a copy, so the swap below also reorders the
	 * caller's list.
	 */
	public SearchFilterAdapter(SearchFilterActivity mContext, ArrayList<SearchFilterBean> searchFilterBeans, boolean isFromSale) {
		this.mContext = mContext;
		this.searchFilterBeans = searchFilterBeans;
		this.isFromSale = isFromSale;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Move the availability filter to the end of the list
		for (int i = 0; i < this.searchFilterBeans.size() - 1; i++) {
			// The loop bound stops one short of the end, so a bean already in the last slot is
			// never compared. Only the first availability bean found is moved.
			if (this.searchFilterBeans.get(i).isAvailableItem()) {
				// Example: [price, available, color] swaps indices 1 and 2 to give [price, color,
				// available]. Note that the bean that was last takes the moved bean's old slot;
				// the beans in between do not shift.
				Collections.swap(this.searchFilterBeans, i, this.searchFilterBeans.size() - 1);
				break;
			}
		}
	}

	/**
	 * Resets every filter. Price goes back to the bean's bounds, only the first availability
	 * choice is unchecked, and categories lose both top-level and sub-category flags. The list is
	 * then redrawn and the chips rebuilt.
	 */
	public void clearAll() {
		querySelected = "";
		categoryId = "";
		// Zeroed first. The price branch below overwrites it, but with no price bean the minimum
		// ends at 0 and the maximum keeps its previous value.
		minPriceSelected = 0;
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isRangePriceItem()) {
				minPriceSelected = bean.getMin().getValue().intValue();
				maxPriceSelected = bean.getMax().getValue().intValue();
			} else if (bean.isAvailableItem()) {
				if (bean.hasChoices()) {
					bean.getChoices().get(0).setSelected(false);
				}
			} else if (bean.isCategoryItem()) {
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean : bean.getChoices()) {
						choicesBean.setSelected(false);
						if (choicesBean.hasCategoryChoices()) {
							for (SearchFilterCategoryChoice choice : choicesBean.getCatChoices()) {
								choice.setSelected(false);
							}
						}
					}
				}
			} else {
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean : bean.getChoices()) {
						choicesBean.setSelected(false);
					}
				}
			}
		}
		notifyDataSetChanged();
		invalidateSelectedItem();
	}

	public ArrayList<SearchFilterBean> getSearchFilterBeans() {
		// ArrayList.clone is shallow: the list is new, but the beans are the same objects the
		// adapter keeps mutating.
		return (ArrayList<SearchFilterBean>) searchFilterBeans.clone();
	}
	
	/**
	 * Restores price bounds from a bundle written by getMinMaxBundle. Bundle.getInt returns 0 for
	 * a missing key, which is treated as "use the bean's bound". Only the first range price bean
	 * is used. Example: bundle min 0 and max 5000 with a bean from 100 to 20000 give a selection
	 * of 100 to 5000 and an actual range of 100 to 20000.
	 */
	public void setMinMaxBundle(Bundle bundle) {
		minPriceSelected = bundle.getInt("min");
		maxPriceSelected = bundle.getInt("max");
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isRangePriceItem()) {
				if (maxPriceSelected == 0) {
					maxPriceSelected = bean.getMax().getValue().intValue();
					mActualMaxPrice = bean.getMax().getValue().intValue();
				} else {
					// With a restored max, the actual max is taken from the bean only when it is
					// still 0, so later calls keep the first value. The actual min, by contrast,
					// is always refreshed.
					if (mActualMaxPrice == 0) {
						mActualMaxPrice = bean.getMax().getValue().intValue();
					}
				}
				if (minPriceSelected == 0) {
					minPriceSelected = bean.getMin().getValue().intValue();
					mActualMinPrice = bean.getMin().getValue().intValue();
				} else {
					mActualMinPrice = bean.getMin().getValue().intValue();
				}
				break;
			}
		}
		// Rebuilds the chips so the price chip shows the restored bounds.
		invalidateSelectedItem();
	}

	/**
	 * Restores the category from a bundle written by getCategoryBundle. It marks every
	 * sub-category whose name matches the query as selected and stops after the first category
	 * bean. It only sets flags to true, and unlike setMinMaxBundle it neither rebuilds the chips
	 * nor notifies the list.
	 */
	public void setCategoryBundle(Bundle bundle) {
		querySelected = bundle.getString("query");
		categoryId = bundle.getString("categoryId");
		// TextUtils.isEmpty treats null as empty, so a missing key becomes "" and the toLowerCase
		// calls below always have a string to work on.
		if(TextUtils.isEmpty(querySelected)){
			querySelected = "";
		}

		if(TextUtils.isEmpty(categoryId)){
			categoryId = "";
		}

		querySelected = querySelected.toLowerCase();
		categoryId = categoryId.toLowerCase();
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isCategoryItem()) {
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean: bean.getChoices()) {
						if (choicesBean.hasCategoryChoices()) {
							for (SearchFilterCategoryChoice choice : choicesBean.getCatChoices()) {
								if(isCategorySelected(choice.getName(), choicesBean.getId())){
									choice.setSelected(true);
								}
							}
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Matches only on name, case-insensitively against querySelected; the id is lower-cased and
	 * logged but takes no part in the result. Example: query "shoes" matches a sub-category named
	 * "Shoes" under any parent.
	 */
	private boolean isCategorySelected(String name, String id){
		name = name.toLowerCase();
		id = id.toLowerCase();
		Log.e("logix","query > " + querySelected + " stubCat > " + name + "category > " + categoryId + " stubCatID > " + id );
		return querySelected.equalsIgnoreCase(name);
	}

	/**
	 * Stores the pair lower-cased, in the same form setCategoryBundle leaves the fields.
	 */
	private void makeCategorySelected(String name, String id){
		querySelected = name.toLowerCase();
		categoryId = id.toLowerCase();
	}

	/**
	 * Uses the same "min" and "max" keys that setMinMaxBundle reads.
	 */
	public Bundle getMinMaxBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("min", minPriceSelected);
		bundle.putInt("max", maxPriceSelected);

		return bundle;
	}

	/**
	 * Copies the selected sub-category of the first category bean into the fields, then returns
	 * them under "query" and "categoryId". If several are selected, the last one scanned wins. If
	 * none are selected, the fields keep whatever they held before, such as a restored lower-cased
	 * query, or "" after a category chip is crossed out.
	 */
	public Bundle getCategoryBundle() {
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isCategoryItem()) {
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean: bean.getChoices()) {
						if (choicesBean.hasCategoryChoices()) {
							for (SearchFilterCategoryChoice choice : choicesBean.getCatChoices()) {
								if(choice.isSelected()){
									querySelected = choice.getName();
									categoryId = choice.getId();
								}
							}
						}
					}
				}

				break;
			}
		}
		Bundle bundle = new Bundle();
		bundle.putString("query", querySelected);
		bundle.putString("categoryId", categoryId);

		return bundle;
	}

	/**
	 * Builds a "key=value&key=value" string from the current selections. A price bean always
	 * contributes both bounds, using its min and max keys as given. The first availability choice
	 * contributes only when checked. Every other bean, categories included, contributes each
	 * selected top-level choice with a non-empty key and filter value, so sub-categories and
	 * sub-choices are not included. Example, shown before encodeQuery: bounds 100 to 5000 plus red
	 * and blue checked under key color give min=100&max=5000&color=red&color=blue.
	 */
	public String getSelectedQueryParams() {
		ArrayList<BasicNameValuePair> queryParams = new ArrayList<>();
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isRangePriceItem()) {
				queryParams.add(new BasicNameValuePair(bean.getMin().getKey(), CommonUtility.encodeQuery("" + minPriceSelected)));
				queryParams.add(new BasicNameValuePair(bean.getMax().getKey(), CommonUtility.encodeQuery("" + maxPriceSelected)));
			} else if (bean.isAvailableItem()) {
				if (bean.hasChoices()) {
					if (bean.hasChoices() && bean.getChoices().get(0).isSelected()) {
						queryParams.add(new BasicNameValuePair(CommonUtility.encodeQuery(bean.getKey()),
								CommonUtility.encodeQuery(bean.getChoices().get(0).getFilter_value())));
					}
				}
			} else {
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean : bean.getChoices()) {
						if (!TextUtils.isEmpty(bean.getKey()) && !TextUtils.isEmpty(choicesBean.getFilter_value()) && choicesBean.isSelected()) {
							queryParams.add(new BasicNameValuePair(
									CommonUtility.encodeQuery(bean.getKey()),
									CommonUtility.encodeQuery("" + choicesBean.getFilter_value())));
						}
					}
				}
			}
		}
		String query = "";
		for (BasicNameValuePair pair : queryParams) {
			// Adds a separator before every pair except the first, so the result has no leading or
			// trailing "&". An empty string means nothing contributed.
			if (!TextUtils.isEmpty(query)) {
				query += "&";
			}
			query += pair.getName() + "=" + pair.getValue();
		}
		return query;
	}

	/**
	 * Counts the selections shown in a plain group's header badge; price, availability and
	 * category groups always give 0. A choice with more options counts its selected sub-choices
	 * instead of itself. Example: A checked, plus B with sub-choices x and y both checked, gives
	 * 3.
	 */
	private int getGroupSelectionCount(SearchFilterBean bean) {
		if (bean.isRangePriceItem() || bean.isAvailableItem() || bean.isCategoryItem()) {
			return 0;
		} else {
			if (bean.hasChoices()) {
				int counter = 0;
				for (SearchFilterChoicesBean choice : bean.getChoices()) {
					if (choice.hasMoreOptions()) {
						for (SearchFilterChoicesBean subChoice : choice.getSubChoices()) {
							if (subChoice.isSelected()) {
								++counter;
							}
						}
					} else {
						if (choice.isSelected()) {
							++counter;
						}
					}
				}
				return counter;
			} else {
				return 0;
			}
		}
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		SearchFilterBean bean = searchFilterBeans.get(groupPosition);
		// Reuses the holder cached on a recycled header and fills it only when a new view is
		// inflated.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.search_filter_group_item, null);

			holder.GroupName = (TextView) convertView.findViewById(R.id.GroupItem_Name);
			holder.groupSelectionCounterTextView = (TextView) convertView.findViewById(R.id.group_selection_counter);
			holder.dropDownIcon = (ImageView) convertView.findViewById(R.id.drop_down_icon);
			holder.dropDownIcon.setVisibility(View.VISIBLE);
			holder.dividerTop = convertView.findViewById(R.id.search_filter_group_divider);
			holder.excludeCheckBox = (CheckBox) convertView.findViewById(R.id.exclude_check_box);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Hidden on every bind because headers are recycled; it is shown again further down only
		// for a positive count.
		holder.groupSelectionCounterTextView.setVisibility(View.GONE);
		if (bean.isRangePriceItem()) {
			holder.dividerTop.setBackgroundColor(Color.WHITE);
		} else {
			holder.dividerTop.setBackgroundColor(mContext.getResources().getColor(R.color.gray_divider));
		}
		if (!bean.isAvailableItem()) {
			// Detaches any availability listener left on a recycled header, so later checkbox
			// changes cannot touch the availability beans.
			holder.excludeCheckBox.setOnCheckedChangeListener(null);
			holder.excludeCheckBox.setVisibility(View.GONE);
			holder.GroupName.setText(makeFirstCharCap(bean.getName().toLowerCase()));
			Log.d("Parent_name----","parent_name---"+bean.getName().toLowerCase());
			// The arrow image follows the group's expanded state.
			if (isExpanded) {
				Drawable dr = mContext.getResources().getDrawable(
						R.mipmap.hotcategories_dropup);
				int height = dr.getIntrinsicHeight();
				dr.setBounds(0, 0, dr.getIntrinsicWidth(), height);

				holder.dropDownIcon.setImageDrawable(dr);
			} else {
				Drawable dr = mContext.getResources().getDrawable(
						R.mipmap.hotcategories_dropdown);
				int height = dr.getIntrinsicHeight();
				dr.setBounds(0, 0, dr.getIntrinsicWidth(), height);
				holder.dropDownIcon.setImageDrawable(dr);
			}
			// Groups without children, such as an empty choice list, show no arrow.
			if (getChildrenCount(groupPosition) > 0) {
				holder.dropDownIcon.setVisibility(View.VISIBLE);
			} else {
				holder.dropDownIcon.setVisibility(View.GONE);
			}

			holder.GroupName.setVisibility(View.VISIBLE);
			holder.GroupName.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
		} else {
			// For the availability group the checkbox replaces the title. INVISIBLE keeps the
			// title's space in the layout, and the checkbox label comes from the first choice.
			holder.GroupName.setVisibility(View.INVISIBLE);
			holder.excludeCheckBox.setText(" " + searchFilterBeans.get(groupPosition).getChoices().get(0).getDisplay_name());
			holder.dropDownIcon.setVisibility(View.GONE);

			holder.excludeCheckBox.setVisibility(View.VISIBLE);
			holder.excludeCheckBox.setTag(holder);
			// Applies the checked state to every choice of every availability bean, rebuilding the
			// chips after each choice. It then recolors the label through the holder stored on the
			// checkbox's tag.
			holder.excludeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					for (SearchFilterBean bean : searchFilterBeans) {
						if (bean.isAvailableItem()) {
							for (SearchFilterChoicesBean subBean : bean.getChoices()) {
								subBean.setSelected(isChecked);
								invalidateSelectedItem();
							}
						}
					}
					((ViewHolder) buttonView.getTag()).excludeCheckBox.setTextColor(
							isChecked ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.black));
				}
			});
			holder.GroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// After the loop these hold the values of the last choice; with a single choice, that
			// is just its state.
			boolean isActive = true, isSelected = false;
			for (SearchFilterChoicesBean subBean : bean.getChoices()) {
				isActive = subBean.isActive();
				isSelected = subBean.isSelected();
			}
			// The listener is already attached here. If the recycled checkbox's state differs,
			// this call fires it, which writes the same value back to the beans and rebuilds the
			// chips.
			holder.excludeCheckBox.setChecked(isSelected);
			holder.excludeCheckBox.setEnabled(isActive);
			holder.GroupName.setTextColor(isActive ? (isSelected ? mContext.getResources().getColor(R.color.orange) : mContext.getResources().getColor(R.color.grey_dark))
					: mContext.getResources().getColor(R.color.grey_disable_calendar_text_color));
		}
		// Category beans also pass this test, but getGroupSelectionCount returns 0 for them, so
		// the badge only ever appears on plain groups.
		if (!bean.isRangePriceItem() && !bean.isAvailableItem()) {
			int count = getGroupSelectionCount(bean);
			holder.groupSelectionCounterTextView.setText("" + count);
			if (count > 0) {
				holder.groupSelectionCounterTextView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * Ignores convertView and inflates a new row on every call, so holders here are never reused.
	 * The layout depends on the group's kind: price, category or checkbox.
	 */
	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		SearchFilterBean bean = searchFilterBeans.get(groupPosition);
		if (bean.isRangePriceItem()) {
			View view = inflater.inflate(R.layout.search_filter_row_type_range, parent, false);
			final PriceChildViewHolder holder = new PriceChildViewHolder();
			holder.mPriceRange = (RangeBar) view.findViewById(R.id.price_range_bar);
			holder.minPriceText = (TextView) view.findViewById(R.id.min_price_range_textview);
			holder.maxPriceText = (TextView) view.findViewById(R.id.max_price_range_textview);

			holder.minPriceTag = view.findViewById(R.id.min_price_tag);
			holder.maxPriceTag = view.findViewById(R.id.max_price_tag);

			holder.minPriceEdit = view.findViewById(R.id.min_price_edit_text);
			holder.maxPriceEdit = view.findViewById(R.id.max_price_edit_text);

			holder.mPriceRange.setTickHeight(0);
			holder.mPriceRange.setTickEnd(101);
			// Places the pins from the current selection before the listener is attached.
			setRangeBarPositions(holder.mPriceRange);
			holder.mPriceRange.invalidate();
			holder.minPriceText.setText(prefixRs(mContext, "" + StringUtils.getConvertedTextFromDecimalFormat(minPriceSelected)));
			holder.maxPriceText.setText(prefixRs(mContext, "" + StringUtils.getConvertedTextFromDecimalFormat(maxPriceSelected)));

			holder.minPriceEdit.setText(prefixRs(mContext, "" + StringUtils.getConvertedTextFromDecimalFormat(minPriceSelected)));
			holder.maxPriceEdit.setText(prefixRs(mContext, "" + StringUtils.getConvertedTextFromDecimalFormat(maxPriceSelected)));

			holder.mPriceRange.setTag(holder);
			setDoneKeyListener(holder.minPriceEdit, true, holder.mPriceRange);
			setDoneKeyListener(holder.maxPriceEdit, false, holder.mPriceRange);

			// Treats pin indices as percentages of the actual range. Indices 0 and 1 snap to the
			// actual min, and 100 snaps to the actual max. Example: with a range of 1000 to 21000,
			// left index 25 gives 1000 + 25*20000/100 = 6000. Then the texts in this row are
			// updated and the chips rebuilt.
			holder.mPriceRange.setOnRangeBarChangeListener((rangeBar, leftPinIndex,
															rightPinIndex, leftPinValue, rightPinValue) ->
			{
				if (mActualMinPrice != mActualMaxPrice) {
					if (mUpdateMinMaxVal) {
						if (leftPinIndex > 1) {
							minPriceSelected = getMinMaxFromPercentage(leftPinIndex);
						} else {
							minPriceSelected = mActualMinPrice;
						}
						if (rightPinIndex < 100) {
							maxPriceSelected = getMinMaxFromPercentage(rightPinIndex);
						} else {
							maxPriceSelected = mActualMaxPrice;
						}
					}
					mUpdateMinMaxVal = true;
					PriceChildViewHolder currentHolder = (PriceChildViewHolder) rangeBar
							.getTag();
					currentHolder.minPriceText.setText(prefixRs(mContext, "" + StringUtils.getConvertedTextFromDecimalFormat(minPriceSelected)));
					currentHolder.maxPriceText.setText(prefixRs(mContext, "" + StringUtils.getConvertedTextFromDecimalFormat(maxPriceSelected)));

					currentHolder.minPriceEdit.setText("\u20B9 " + StringUtils.getConvertedTextFromDecimalFormat(minPriceSelected));
					currentHolder.maxPriceEdit.setText("\u20B9 " + StringUtils.getConvertedTextFromDecimalFormat(maxPriceSelected));

					invalidateSelectedItem();
				}
			});
			return view;
		} else if (bean.isCategoryItem()) {
			// One top-level category. Its sub-categories are listed in a container that opens and
			// closes on a tap on the row.
			View view = inflater.inflate(R.layout.search_filter_row_type_category, parent, false);
			final SearchFilterChoicesBean item = bean.getChoices().get(childPosition);
			CategoryViewHolder holder = new CategoryViewHolder();
			holder.childNumber = childPosition;
			holder.categoryName = (TextView) view.findViewById(R.id.child_item_name);
			holder.childUpDown = (ImageView) view.findViewById(R.id.child_drop_down_icon);
			holder.childUpDown.setVisibility(item.hasCategoryChoices() ? View.VISIBLE : View.GONE);

			holder.subCatContainer = (LinearLayout) view.findViewById(R.id.sub_cat_container);

			holder.categoryName.setText(item.getName());
			holder.childItem = item;
			holder.subCatContainer.removeAllViews();
			if (item.hasCategoryChoices()) {
				for (SearchFilterCategoryChoice subCategory : item.getCatChoices()) {
					TextView textView = (TextView) View.inflate(mContext, R.layout.search_filter_row_text_view, null);
					// Shows each sub-category as "name (count)" and records the parent's id on the
					// choice.
					textView.setText(String.format("%s (%s)", subCategory.getName(), subCategory.getCount() + ""));
					subCategory.setParentCategory(item.getId());
					textView.setTag(subCategory);
					textView.setTextColor(subCategory.isSelected() ? mContext.getResources().getColor(R.color.orange) :
							mContext.getResources().getColor(R.color.black));

					// Clears every flag in the first category bean before selecting the tapped
					// sub-category. As a result at most one sub-category stays selected, and any
					// selected leaf category is cleared too.
					textView.setOnClickListener(view1 -> {
						resetCategorySelection();
						TextView textView1 = (TextView) view1;
						SearchFilterCategoryChoice choice = (SearchFilterCategoryChoice) view1.getTag();

						choice.setSelected(true);

						textView1.setTextColor(choice.isSelected() ? mContext.getResources().getColor(R.color.orange) :
								mContext.getResources().getColor(R.color.black));
						invalidateSelectedItem();
						notifyDataSetChanged();
					});
					holder.subCatContainer.addView(textView);
				}
			}
			// The open or closed state is taken from the adapter field rather than from the
			// holder, because this row is inflated afresh on every bind.
			if (selectedChildIndexThreeLevel == childPosition) {
				holder.subCatContainer.setVisibility(View.VISIBLE);
				holder.isExpanded = true;
				Drawable dr = mContext.getResources().getDrawable(
						R.mipmap.ic_view_more_up);
				int droHeight = 0;
				float factor = (float) 0.8;

				droHeight = dr.getIntrinsicHeight();
				dr.setBounds(0, 0, (int) (dr.getIntrinsicWidth() * factor),
						(int) (droHeight * factor));


				holder.childUpDown.setImageDrawable(dr);

			} else {
				holder.isExpanded = false;
				holder.subCatContainer.setVisibility(View.GONE);
				Drawable dr = mContext.getResources().getDrawable(
						R.mipmap.ic_view_more_down);
				int droHeight = 0;
				float factor = (float) 0.8;

				droHeight = dr.getIntrinsicHeight();
				dr.setBounds(0, 0, (int) (dr.getIntrinsicWidth() * factor),
						(int) (droHeight * factor));


				holder.childUpDown.setImageDrawable(dr);

			}
			view.setTag(holder);

			holder.categoryName.setTextColor(holder.childItem.isSelected() ? mContext.getResources().getColor(R.color.orange) :
					mContext.getResources().getColor(R.color.black));

			// A leaf category toggles its own flag, and several leaves can be selected at once. A
			// parent with sub-categories toggles its container and records or clears its index in
			// selectedChildIndexThreeLevel. Both paths ask the list to relayout so the changed row
			// height is measured again.
			view.setOnClickListener(view12 -> {
				CategoryViewHolder holder1 = (CategoryViewHolder) view12
						.getTag();
				if (!holder1.childItem.hasCategoryChoices()) {
					TextView textView = holder1.categoryName;
					holder1.childItem.setSelected(!holder1.childItem.isSelected());
					textView.setTextColor(holder1.childItem.isSelected() ? mContext.getResources().getColor(R.color.orange) :
							mContext.getResources().getColor(R.color.black));
					invalidateSelectedItem();
					mContext.getFilterExpandableListView().requestLayout();
					notifyDataSetChanged();
				} else {
					if (holder1.isExpanded) {
						holder1.subCatContainer.setVisibility(View.GONE);
						holder1.isExpanded = false;
						Drawable dr = mContext.getResources().getDrawable(
								R.mipmap.ic_view_more_down);
						int droHeight = 0;
						float factor = (float) 0.8;

						droHeight = dr.getIntrinsicHeight();
						dr.setBounds(0, 0, (int) (dr.getIntrinsicWidth() * factor),
								(int) (droHeight * factor));


						holder1.childUpDown.setImageDrawable(dr);
						selectedChildIndexThreeLevel = -1;
					} else {
						holder1.isExpanded = true;
						holder1.subCatContainer.setVisibility(View.VISIBLE);
						Drawable dr = mContext.getResources().getDrawable(R.mipmap.ic_view_more_up);
						int droHeight = 0;
						float factor = (float) 0.8;

						droHeight = dr.getIntrinsicHeight();
						dr.setBounds(0, 0, (int) (dr.getIntrinsicWidth() * factor),
								(int) (droHeight * factor));


						holder1.childUpDown.setImageDrawable(dr);
						selectedChildIndexThreeLevel = holder1.childNumber;
					}

					mContext.getFilterExpandableListView().requestLayout();
					notifyDataSetChanged();
				}
			});
			return view;
		} else {
			View view = inflater.inflate(R.layout.search_filter_row_type_checkbox, parent, false);

			ChildViewHolder holder = new ChildViewHolder();

			holder.childCheckBox = (CheckBox) view.findViewById(R.id.child_check_box);
			holder.childName = (TextView) view.findViewById(R.id.child_item_name);
			final SearchFilterChoicesBean item = bean.getChoices().get(
					childPosition);
			// Inactive choices are shown but cannot be toggled.
			holder.childCheckBox.setEnabled(item.isActive());
			holder.childCheckBox.setText("  " + item.getDisplay_name());
			// Ensures the setChecked call below does not run a listener.
			holder.childCheckBox.setOnCheckedChangeListener(null);
			// Choices with more options get an invisible checkbox and black text.
			if (!item.hasMoreOptions()) {
				final ChildClickValues values = new ChildClickValues();
				values.groupPosition = groupPosition;
				values.childPosition = childPosition;
				values.checkboxLabel = holder.childName;
				// Only beans of type "checkbox", compared case-insensitively, get a visible
				// checkbox. Other types keep the row but hide the box.
				if (bean.getType().equalsIgnoreCase("checkbox")) {
					holder.childCheckBox.setVisibility(View.VISIBLE);
					holder.childCheckBox.setChecked(item.isSelected());
					holder.childCheckBox.setTag(values);

					// Looks the choice up by the captured childPosition. When
					// thirdlevelchildPosition is set, the sub-choice at that index is updated
					// instead. It then rebuilds the chips and redraws the list.
					holder.childCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
					{
						ChildClickValues clickValues = (ChildClickValues) buttonView.getTag();
						if (clickValues.groupPosition != -1 && clickValues.childPosition != -1) {
							if (clickValues.thirdlevelchildPosition == -1) {
								searchFilterBeans.get(clickValues.groupPosition).getChoices().get(childPosition).setSelected(isChecked);
								SearchFilterChoicesBean choicesBean = searchFilterBeans.get(clickValues.groupPosition).getChoices().get(childPosition);
								if (!choicesBean.hasMoreOptions()) {
									clickValues.checkboxLabel.setTextColor(choicesBean.isSelected() ? mContext.getResources().getColor(R.color.orange) :
											mContext.getResources().getColor(R.color.black));
								} else {
									clickValues.checkboxLabel.setTextColor(mContext.getResources().getColor(R.color.black));
								}
							} else {
								searchFilterBeans.get(clickValues.groupPosition).getChoices().get(childPosition).getSubChoices().get(
										clickValues.thirdlevelchildPosition).setSelected(isChecked);
							}
							invalidateSelectedItem();
							notifyDataSetChanged();
						}
					});
				} else {
					holder.childCheckBox.setVisibility(View.INVISIBLE);
				}
				holder.childCheckBox.setTextColor(item.isSelected() ? mContext.getResources().getColor(R.color.orange) :
						mContext.getResources().getColor(R.color.black));
			} else {
				holder.childCheckBox.setVisibility(View.INVISIBLE);
				holder.childCheckBox.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			return view;
		}
	}

	/**
	 * Maps the selected bounds back to pin indices. A bound equal to the actual one sits at 0 or
	 * 100, and any other bound goes through the thumb helpers. Example: with a range of 1000 to
	 * 21000 and a selection of 6000 to 21000, the pins go to (25, 100).
	 */
	private void setRangeBarPositions(RangeBar rangeBar) {
		if (minPriceSelected == mActualMinPrice && maxPriceSelected == mActualMaxPrice) {
			rangeBar.setRangePinsByIndices(0, 100);
		} else if (minPriceSelected != mActualMinPrice && maxPriceSelected == mActualMaxPrice) {
			rangeBar.setRangePinsByIndices(getThumbValueLeft(), 100);
		} else if (minPriceSelected == mActualMinPrice && maxPriceSelected != mActualMaxPrice) {
			rangeBar.setRangePinsByIndices(0, getThumbValueRight());
		} else if (minPriceSelected != mActualMinPrice && maxPriceSelected != mActualMaxPrice) {
			rangeBar.setRangePinsByIndices(getThumbValueLeft(), getThumbValueRight());
		}
	}

	/**
	 * Handles Enter on key-up only and consumes it; every other key returns false. The shown
	 * prefix is removed before the text is parsed. A min outside the actual range is reset to the
	 * actual min, and a max outside it is reset to the actual max. An in-range min above the
	 * chosen max, or an in-range max below the chosen min, only shows a toast. Example: with a
	 * range of 1000 to 21000, typing 30000 as the max gives 21000.
	 */
	private void setDoneKeyListener(EditText editText, boolean isMin, RangeBar rangeBar) {
		editText.setOnKeyListener((v, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					int value = StringUtils.getIntValue(editText.getText().toString().replace("₹ ", ""));
					if ((value >= mActualMinPrice && value <= mActualMaxPrice) || !isMin) {
						if ((value >= mActualMinPrice && value <= mActualMaxPrice) || isMin) {
							if ((isMin && value > maxPriceSelected)) {
								AlertUtils.INSTANCE.showToast(mContext, "Value should be between " + mActualMinPrice + " and " + maxPriceSelected);
							} else if(!isMin && value < minPriceSelected) {
								AlertUtils.INSTANCE.showToast(mContext, "Value should be between " + minPriceSelected + " and " + mActualMaxPrice);
							} else {
								updateRangeBarAndText(isMin, value, rangeBar);
							}
						} else {
							AlertUtils.INSTANCE.showToast(mContext, "Value should be between " + mActualMinPrice + " and " + mActualMaxPrice);
							updateRangeBarAndText(isMin, mActualMaxPrice, rangeBar);
						}
					} else {
						AlertUtils.INSTANCE.showToast(mContext, "Value should be between " + mActualMinPrice + " and " + mActualMaxPrice);
						updateRangeBarAndText(isMin, mActualMinPrice, rangeBar);
					}
					// The keypad is hidden on every accepted Enter, whether the value was applied,
					// corrected or rejected.
					DeviceUtils.hideKeypad(editText, mContext);
					return true;
				}
			}
			return false;
		});
	}

	/**
	 * Stores the bound, then clears mUpdateMinMaxVal before moving the pins. Any listener call
	 * caused by the move then keeps this exact value.
	 */
	private void updateRangeBarAndText(boolean isMin, int value, RangeBar rangeBar) {
		if (isMin) {
			minPriceSelected = value;
		} else {
			maxPriceSelected = value;
		}
		mUpdateMinMaxVal = false;
		setRangeBarPositions(rangeBar);
		invalidateSelectedItem();
	}

	/**
	 * Clears top-level and sub-category flags in the first category bean only.
	 */
	private void resetCategorySelection(){
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isCategoryItem()) {
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean: bean.getChoices()) {
						choicesBean.setSelected(false);
						if (choicesBean.hasCategoryChoices()) {
							for (SearchFilterCategoryChoice choice : choicesBean.getCatChoices()) {
								choice.setSelected(false);
							}
						}
					}
				}

				break;
			}
		}
	}

	/**
	 * Inverse of getThumbValueLeft. The multiply runs in int before the division, so a range wider
	 * than Integer.MAX_VALUE/100 overflows. Example: 50 over 1000 to 21000 gives 1000 +
	 * 50*20000/100 = 11000.
	 */
	private int getMinMaxFromPercentage(int percentage) {
		return mActualMinPrice + percentage * (mActualMaxPrice - mActualMinPrice) / 100;
	}

	/**
	 * Example: a min of 6000 over 1000 to 21000 gives (5000*100)/20000 = 25. An empty range or a
	 * result below 0 gives 0.
	 */
	private int getThumbValueLeft() {
		if (mActualMaxPrice - mActualMinPrice <= 0) {
			return 0;
		}
		int value = (minPriceSelected - mActualMinPrice) * 100 / (mActualMaxPrice - mActualMinPrice);
		return value >= 0 ? value : 0;
	}

	/**
	 * Besides computing the index, this lowers maxPriceSelected to the actual max when it is above
	 * it. Callers therefore see the clamped value afterwards.
	 */
	private int getThumbValueRight() {
		if (mActualMaxPrice <= mActualMinPrice) {
			return 0;
		} else if (maxPriceSelected > mActualMaxPrice) {
			maxPriceSelected = mActualMaxPrice;
		}
		int value = (maxPriceSelected - mActualMinPrice) * 100 / (mActualMaxPrice - mActualMinPrice);
		return value >= 0 ? value : 0;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return searchFilterBeans.get(groupPosition).getChoices().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The price group has exactly one child, the range row. Availability has none because its
		// checkbox lives in the header.
		if (searchFilterBeans.get(groupPosition).isRangePriceItem())
			return 1;
		else if (searchFilterBeans.get(groupPosition).isAvailableItem()) {
			return 0;
		} else if (searchFilterBeans.get(groupPosition).getChoices() != null) {
			return searchFilterBeans.get(groupPosition).getChoices().size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return searchFilterBeans.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return searchFilterBeans.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions; hasStableIds below reports them as stable.
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public boolean isEmpty() {
		// True for a null or empty list. The constructor dereferences the list, so null can only
		// appear if the field were reassigned.
		return (searchFilterBeans == null) || (searchFilterBeans.isEmpty());

	}

	/**
	 * Example: the caller passes "color", which becomes "Color". An empty or null input gives "".
	 */
	private String makeFirstCharCap(String tempstring) {
		if (TextUtils.isEmpty(tempstring)) {
			return "";
		}
		return tempstring.substring(0, 1).toUpperCase() + tempstring.substring(1).toLowerCase();
	}

	/**
	 * Example: "" gives the R.string.Rs text followed by " 0".
	 */
	private String prefixRs(Context mContext, String price) {
		price = TextUtils.isEmpty(price) ? "0" : price;
		return mContext.getString(R.string.Rs) + " " + price;
	}

	/**
	 * Removes every chip and recreates them in bean order. There is always a price chip when a
	 * price bean exists, one chip for the checked first availability choice, and one per selected
	 * leaf category, sub-category or plain choice. A cross tap clears only its own flag and
	 * removes only its own chip, then redraws the list without rebuilding the other chips.
	 */
	private void invalidateSelectedItem() {
		mContext.getFilterPreviewView().removeAllViews();
		for (SearchFilterBean bean : searchFilterBeans) {
			if (bean.isRangePriceItem()) {
				View view = View.inflate(mContext, R.layout.selected_filter_item_view, null);
				PreviewHolder holder = new PreviewHolder();
				holder.rootView = view;
				holder.bean = bean;
				holder.titleView = view.findViewById(R.id.filter_title_text);
				holder.crossIcon = view.findViewById(R.id.filter_cross_btn);

				holder.titleView.setText("Price: " + prefixRs(mContext, "" + minPriceSelected) + " - " +
						prefixRs(mContext, "" + maxPriceSelected));
				holder.crossIcon.setTag(holder);
				holder.crossIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PreviewHolder holder = (PreviewHolder) view.getTag();
						// Crossing the price chip resets the selection to the bean's full bounds.
						minPriceSelected = holder.bean.getMin().getValue().intValue();
						maxPriceSelected = holder.bean.getMax().getValue().intValue();
						mContext.getFilterPreviewView().removeView(holder.rootView);
						notifyDataSetChanged();
					}
				});
				view.setTag(holder);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The same wrap-content size and side margins are used for every chip kind below.
				layoutParams.leftMargin = 10;
				layoutParams.rightMargin = 10;
				mContext.getFilterPreviewView().addView(view, layoutParams);
			} else if (bean.isAvailableItem()) {
				if (bean.hasChoices()) {
					if (bean.hasChoices() && bean.getChoices().get(0).isSelected()) {
						View view = View.inflate(mContext, R.layout.selected_filter_item_view, null);
						PreviewHolder holder = new PreviewHolder();
						holder.rootView = view;
						holder.subChoice = bean.getChoices().get(0);
						holder.titleView = view.findViewById(R.id.filter_title_text);
						holder.crossIcon = view.findViewById(R.id.filter_cross_btn);
						Log.d("Search-----","search---available---"+bean.getChoices().get(0).getDisplay_name());

						holder.titleView.setText(bean.getChoices().get(0).getDisplay_name());
						holder.crossIcon.setTag(holder);
						holder.crossIcon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								PreviewHolder holder = (PreviewHolder) view.getTag();
								holder.subChoice.setSelected(false);
								mContext.getFilterPreviewView().removeView(holder.rootView);
								notifyDataSetChanged();
							}
						});
						view.setTag(holder);

						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = 10;
						layoutParams.rightMargin = 10;
						mContext.getFilterPreviewView().addView(view, layoutParams);
					}
				}
			} else if (bean.isCategoryItem()) {
				// Leaf categories produce a chip labelled with their name. Parents produce one
				// chip per selected sub-category and never one for themselves.
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean: bean.getChoices()) {
						if (!choicesBean.hasCategoryChoices()) {
							if (choicesBean.isSelected()) {
								View view = View.inflate(mContext, R.layout.selected_filter_item_view, null);
								PreviewHolder holder = new PreviewHolder();
								holder.rootView = view;
								holder.subChoice = choicesBean;
								holder.titleView = view.findViewById(R.id.filter_title_text);
								holder.crossIcon = view.findViewById(R.id.filter_cross_btn);

								holder.titleView.setText(choicesBean.getName());
								holder.crossIcon.setTag(holder);
								holder.crossIcon.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										PreviewHolder holder = (PreviewHolder) view.getTag();
										holder.subChoice.setSelected(false);
										mContext.getFilterPreviewView().removeView(holder.rootView);
										notifyDataSetChanged();
									}
								});
								view.setTag(holder);

								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								layoutParams.leftMargin = 10;
								layoutParams.rightMargin = 10;
								mContext.getFilterPreviewView().addView(view, layoutParams);
							}
						} else {
							for (SearchFilterCategoryChoice choice: choicesBean.getCatChoices()) {
								if (choice.isSelected()) {
									View view = View.inflate(mContext, R.layout.selected_filter_item_view, null);
									PreviewHolder holder = new PreviewHolder();
									holder.rootView = view;
									holder.subChoice = choicesBean;
									holder.categoryChoice = choice;
									holder.titleView = view.findViewById(R.id.filter_title_text);
									holder.crossIcon = view.findViewById(R.id.filter_cross_btn);

									holder.titleView.setText(choice.getName());
									holder.crossIcon.setTag(holder);
									holder.crossIcon.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View view) {
											PreviewHolder holder = (PreviewHolder) view.getTag();
											holder.categoryChoice.setSelected(false);
											mContext.getFilterPreviewView().removeView(holder.rootView);
											notifyDataSetChanged();
											// Also blanks the stored name and id.
											// getCategoryBundle keeps the old values when nothing
											// is selected, so without this it would still return
											// the crossed-out sub-category.
											querySelected = "";
											categoryId = "";
										}
									});
									view.setTag(holder);
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT);
									layoutParams.leftMargin = 10;
									layoutParams.rightMargin = 10;
									mContext.getFilterPreviewView().addView(view, layoutParams);
								}
							}
						}
					}
				}
			} else {
				// Plain groups make chips only for top-level choices, labelled with their display
				// name; selected sub-choices get no chip here.
				if (bean.hasChoices()) {
					for (SearchFilterChoicesBean choicesBean : bean.getChoices()) {
						if (choicesBean.isSelected()) {
							View view = View.inflate(mContext, R.layout.selected_filter_item_view, null);
							PreviewHolder holder = new PreviewHolder();
							holder.rootView = view;
							holder.subChoice = choicesBean;
							holder.titleView = view.findViewById(R.id.filter_title_text);
							holder.crossIcon = view.findViewById(R.id.filter_cross_btn);

							holder.titleView.setText(choicesBean.getDisplay_name());
							holder.crossIcon.setTag(holder);
							holder.crossIcon.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									PreviewHolder holder = (PreviewHolder) view.getTag();
									holder.subChoice.setSelected(false);
									mContext.getFilterPreviewView().removeView(holder.rootView);
									notifyDataSetChanged();
								}
							});
							view.setTag(holder);

							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.leftMargin = 10;
							layoutParams.rightMargin = 10;
							mContext.getFilterPreviewView().addView(view, layoutParams);
						}
					}
				}
			}
		}
	}
}
