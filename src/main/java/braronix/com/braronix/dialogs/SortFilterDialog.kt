/*
 * Shows a radio group of sort choices, preselects one from the value and order passed in, and
 * hands the chosen pair back through didApplySorting when Apply is tapped. Construction calls
 * init(), which inflates the layout, looks up the buttons, sends a tracking event, restores the
 * earlier choice and attaches the listeners. On Apply, getSortOrder and getValues each read the
 * group's checked id and turn it into a direction and a field name. Check listeners also keep
 * filteringValue as a numeric code for the selected option.
 */
package braronix.com.braronix.dialogs

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView

import braronix.com.braronix.IBBaseDialog
import braronix.com.braronix.BraroNixApp
import braronix.com.braronix.R
import braronix.com.braronix.network.deprecated.utils.Constants

/**
 * Dialog for choosing the sort order of a list
 * **/

class SortFilterDialog(context : Context, private val mSortOrder : String? = null,
                       private val mSortValue : String? = null, theme : Int, gravity: Int? = null)
    : IBBaseDialog(context, theme = theme, gravity = gravity) {

    private var mPriceHighToLow : AppCompatRadioButton? = null
    private var mPriceLowToHigh : AppCompatRadioButton? = null

    private var mPopularity : AppCompatRadioButton? = null

    private var mDiscountHighToLow : AppCompatRadioButton? = null
    private var mDiscountLowToHigh : AppCompatRadioButton? = null

    private var mNewestFirst : AppCompatRadioButton? = null

    private var mCancel : TextView? = null
    private var mApplyButton : TextView? = null

    private var relevanceRB : AppCompatRadioButton? = null

    private var radioGroup: RadioGroup? = null

    /**
     * Set by the caller and read only when Apply is clicked, so assigning it after construction
     * still works; if it is null, Apply just dismisses.
     */
    var didApplySorting : ((sortOrder : String?, sortValue : String?) -> Unit)? = null


    /**
     * Both price buttons give "price" and both discount buttons give "discount", so the direction
     * comes only from getSortOrder; with nothing checked (id -1) or no group, the result is an
     * empty string.
     */
    fun getValues() : String{
        var data: String = ""
         if(radioGroup?.checkedRadioButtonId == R.id.btn_relevance_radio){
            data = "Relevance".lowercase()
        }else if(radioGroup?.checkedRadioButtonId == R.id.tv_popularity){
             data = "Popularity".lowercase()
        }else if(radioGroup?.checkedRadioButtonId == R.id.tv_lowtohigh){
             data = "price".lowercase()
        }else if(radioGroup?.checkedRadioButtonId == R.id.tv_hightolow){
             data = "price".lowercase()
        }else if(radioGroup?.checkedRadioButtonId == R.id.btn_discount_low_to_high){
             data = "Discount".lowercase()
        }else if(radioGroup?.checkedRadioButtonId == R.id.btn_discount_high_to_low){
             data = "Discount".lowercase()
        }else if(radioGroup?.checkedRadioButtonId == R.id.btn_new_arrivals){
             data = "RECENT".lowercase()
        }
        return data
    }



    /**
     * Stays "0" until a listener fires; options map to "1" (relevance) through "7" (newest) in the
     * order the listeners are attached below.
     */
    var filteringValue:String  = "0"
    /**
     * Finds the checked button by id, gets its index in the group and reads the child's label.
     * With nothing checked, the lookup yields no child, so the cast throws and the catch returns
     * "".
     */
    fun getIndexValue() : String{
        try {

            val radioButtonId: Int = radioGroup!!.checkedRadioButtonId
            val radioButton = radioGroup!!.findViewById<View>(radioButtonId)
            val idx: Int = radioGroup!!.indexOfChild(radioButton)
            val r: RadioButton = radioGroup!!.getChildAt(idx) as RadioButton
            val selectedText: CharSequence? = r.text

            if(null != selectedText && selectedText.isNotEmpty()){
               return selectedText.toString();
            }
            return ""

        }catch (ex: Exception){
            ex.printStackTrace();
            return "";
        }
    }
    /**
     * Relevance and popularity have no direction and give null; new arrivals sorts "desc".
     * Example: price low-to-high with getValues gives ("asc", "price").
     */
    fun getSortOrder() : String?{
        var data: String? = null
        if(radioGroup?.checkedRadioButtonId == R.id.btn_relevance_radio){
            data = null
        }else if(radioGroup?.checkedRadioButtonId == R.id.tv_popularity){
             data = null
        }else if(radioGroup?.checkedRadioButtonId == R.id.tv_lowtohigh){
             data = "asc"
        }else if(radioGroup?.checkedRadioButtonId == R.id.tv_hightolow){
             data = "desc"
        }else if(radioGroup?.checkedRadioButtonId == R.id.btn_discount_low_to_high){
             data = "asc"
        }else if(radioGroup?.checkedRadioButtonId == R.id.btn_discount_high_to_low){
             data = "desc"
        }else if(radioGroup?.checkedRadioButtonId == R.id.btn_new_arrivals){
             data = "desc"
        }
        return data
    }

    private fun init(){
        setContentView(R.layout.filter_dialog)

        radioGroup = findViewById(R.id.radio_group)
        // Clears any checked state so the only preselected button is the one setSortText picks.
        radioGroup?.clearCheck()

        relevanceRB = findViewById(R.id.btn_relevance_radio)

        mPopularity = findViewById(R.id.tv_popularity)
        mPriceLowToHigh = findViewById(R.id.tv_lowtohigh)
        mPriceHighToLow = findViewById(R.id.tv_hightolow)
        mDiscountLowToHigh = findViewById(R.id.btn_discount_low_to_high)
        mDiscountHighToLow = findViewById(R.id.btn_discount_high_to_low)
        mNewestFirst = findViewById(R.id.btn_new_arrivals)

        mCancel = findViewById<AppCompatTextView>(R.id.tv_cancel)
        mApplyButton = findViewById<AppCompatTextView>(R.id.tv_apply)

        BraroNixApp.getInstance().trackEvent(Constants.SORT_CATEGORY, Constants.SORT_SECTION, Constants.SORT_LABEL)
        // Runs before the check listeners are attached, so the preselection does not change
        // filteringValue and it stays "0" until the user picks again.
        setSortText(mSortValue, mSortOrder)

        // Closes without invoking didApplySorting, so the caller's sort stays unchanged.
        mCancel?.setOnClickListener {
            dismiss()
        }

      relevanceRB?.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
            filteringValue = "1";
            Log.d("","filter_value_checked----"+filteringValue);
        }
        }

        mPopularity?.setOnCheckedChangeListener{ buttonView, isChecked ->
            if (isChecked){
                filteringValue = "2";
                Log.d("","filter_value_checked----"+filteringValue);
            }
        }

        mPriceLowToHigh?.setOnCheckedChangeListener  { buttonView, isChecked ->
            if (isChecked){
                filteringValue = "3";
                Log.d("","filter_value_checked----"+filteringValue);
            }
        }

        mPriceHighToLow?.setOnCheckedChangeListener  { buttonView, isChecked ->
            if (isChecked){
                filteringValue = "4";
                Log.d("","filter_value_checked----"+filteringValue);
            }
        }

        mDiscountLowToHigh?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                filteringValue = "5";
                Log.d("","filter_value_checked----"+filteringValue);
            }
        }

        mDiscountHighToLow?.setOnCheckedChangeListener  { buttonView, isChecked ->
            if (isChecked){
                filteringValue = "6";
                Log.d("","filter_value_checked----"+filteringValue);
            }
        }


        mNewestFirst?.setOnCheckedChangeListener  { buttonView, isChecked ->
            if (isChecked){
                filteringValue = "7";
                Log.d("","filter_value_checked----"+filteringValue);
            }
        }

        // Sends the order first and the field name second, matching the callback's parameter
        // order.
        mApplyButton?.setOnClickListener {
            didApplySorting?.invoke(getSortOrder(), getValues())
            dismiss()
        }
    }

    /**
     * Popularity matches whatever the order is; every other option needs a non-null order, and a
     * null value or a null order falls back to relevance. Matching ignores case, so ("PRICE",
     * "desc") checks high-to-low. When both are non-null but nothing matches, no button is
     * checked, since the group was cleared.
     */
    private fun setSortText(sortValue: String?, sortOrder: String?) {
        if (null != sortValue){
            if (sortValue.equals(Constants.POPULARITY, true)){
                mPopularity?.isChecked = true
            }else if (null != sortOrder){
                if (sortValue.equals(Constants.PRICE, true) && sortOrder.equals(Constants.DESC, true)){     // Price - High to Low
                    mPriceHighToLow?.isChecked = true
                }else if (sortValue.equals(Constants.PRICE, true) && sortOrder.equals(Constants.ASC, true)){    // Price - Low to High
                    mPriceLowToHigh?.isChecked = true
                }else if (sortValue.equals(Constants.DISCOUNT, true) && sortOrder.equals(Constants.ASC, true)){    //Discount - Low to High
                    mDiscountLowToHigh?.isChecked = true
                }else if (sortValue.equals(Constants.DISCOUNT, true) && sortOrder.equals(Constants.DESC, true)){   //Discount - High to Low
                    mDiscountHighToLow?.isChecked = true
                }else if (sortValue.equals(Constants.NEW_ARRIVALS, true)){    //New Arrivals
                    mNewestFirst?.isChecked = true
                }
            }else{
                relevanceRB?.isChecked = true
            }
        }else{
            relevanceRB?.isChecked = true
        }
    }

    /**
     * Builds the views and preselection during construction, before the caller can attach
     * didApplySorting.
     */
    init {
        init()
    }
}
