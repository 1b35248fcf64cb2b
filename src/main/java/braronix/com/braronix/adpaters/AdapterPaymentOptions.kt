/*
 * Shows each payment mode from a cart response as one RecyclerView row and turns the user's input
 * in that row into a callback payload. getItemViewType maps each mode's code string to a row kind.
 * onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills the parts every
 * row shares, then calls a per-kind bind method. Those bind methods wire pay buttons and picker
 * dialogs that report back through onClick, and the choose-prepaid path also reports through the
 * listener. Row order, the selected flags and all amounts come straight from userCart, which the
 * adapter reads but never replaces.
 */
package braronix.com.braronix.adpaters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import braronix.com.braronix.R
import braronix.com.braronix.commons.REMOTE_CONSTANTS
import braronix.com.braronix.dialogs.PickBankDialog
import braronix.com.braronix.dialogs.PickMonthDialog
import braronix.com.braronix.dialogs.PickWalletDialog
import braronix.com.braronix.dialogs.PickYearDialog
import braronix.com.braronix.enums.DialogAnimation
import braronix.com.braronix.enums.PaymentModes
import braronix.com.braronix.enums.WalletCodes
import braronix.com.braronix.extensions.htmlToText
import braronix.com.braronix.helpers.FourDigitCardFormatWatcher
import braronix.com.braronix.network.latest.models.catalogs.BankItem
import braronix.com.braronix.network.latest.models.catalogs.UpiData
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.catalogs.Wallet
import braronix.com.braronix.services.payuBizService.models.ModelPaymentCard
import braronix.com.braronix.utils.AlertUtils
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * onClick receives (index, views, payload); every call shown passes -1 as the index, the tapped
 * button (or null) as the views, and a payload whose type tells the caller what happened: a
 * payment-mode entry, BankItem, Wallet, PaymentModes constant, ModelPaymentCard or UpiData.
 */
class AdapterPaymentOptions(
    private val mContext: Context,
    private val userCart: UserCartResponse?,
    private val onClick: ((Int, ArrayList<View>?, Any?) -> Unit)? = null,
    private val onAdapterPaymentClick: AdapterPaymentOptionsListener?
) : RecyclerView.Adapter<AdapterPaymentOptions.BaseViewHolder>() {


    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; each id
     * picks one row layout and holder class.
     */
    private object ViewHolders {
        const val CARD = 0
        const val WALLET = 1
        const val NET_BANKING = 2
        const val COD = 3
        const val NEFT = 4
        const val CHEQUE = 5
        const val UPI = 6
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        return when (viewType) {
            ViewHolders.CARD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_payment_card, parent, false)
                CardViewHolder(view)
            }
            ViewHolders.WALLET -> {

                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_payment_wallet,
                    parent,
                    false
                )
                WalletViewHolder(view)
            }
            ViewHolders.NET_BANKING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_payment_netbanking, parent, false)
                NetBankingViewHolder(
                    view
                )
            }
            ViewHolders.COD -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_payment_cod,
                    parent,
                    false
                )
                CodViewHolder(view)
            }

            ViewHolders.NEFT -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_payment_neft,
                    parent,
                    false
                )
                NeftViewHolder(view)
            }

            ViewHolders.CHEQUE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_payment_cheque,
                    parent,
                    false
                )
                ChequeViewHolder(view)
            }

            ViewHolders.UPI -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_payment_upi, parent, false)
                UpiViewHolder(view)
            }

            else -> {
                // Reached for the -1 type that getItemViewType returns for an unknown mode code;
                // the cheque layout is reused but wrapped in a plain BaseViewHolder, so
                // onBindViewHolder fills only the shared header fields.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.row_payment_cheque,
                    parent,
                    false
                )

                BaseViewHolder(view)
            }
        }


    }

    /**
     * Per-kind binding runs first, then the shared header, amount and expand state are applied to
     * every holder type, including the plain BaseViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            bindCardData(holder)
        } else if (holder is WalletViewHolder) {
            bindWalletData(holder)
        } else if (holder is CodViewHolder) {
            bindCodData(holder, position)
        } else if (holder is NeftViewHolder) {
            bindNeftData(holder, position)
        } else if (holder is NetBankingViewHolder) {
            bindNetBankingData(holder)
        } else if (holder is ChequeViewHolder) {
            bindChequeData(holder, position)
        } else if (holder is UpiViewHolder) {
            holder.onBind()
        }
        // The cart total is already formatted by the server model; when userCart or the total is
        // null, string interpolation puts the text "null" into the price string.
        holder.cartAmount?.text = String.format(
            mContext.getString(R.string.price_text),
            "${userCart?.data?.payment_dto?.cart?.formattedTotal}"
        )
        holder.paymentTypeName?.text = userCart?.data?.payment_modes?.get(position)?.name

        holder.paymentHeader?.setOnClickListener {

            holder.btnToggle?.let {
                it.isChecked = !it.isChecked
            }
        }

        // A null flag (no entry or no flag) falls into the else branch, so the row shows as
        // selected and expanded; only an explicit false collapses it.
        val isPaymentModeSelected = userCart?.data?.payment_modes?.get(position)?.isSelected

        if (isPaymentModeSelected == false) {
            holder.paymentDetails?.visibility = View.GONE
            holder.btnToggle?.isChecked = false
            holder.paymentHeader?.setBackgroundColor(Color.WHITE)
        } else {
            holder.paymentDetails?.visibility = View.VISIBLE
            holder.btnToggle?.isChecked = true
            holder.paymentHeader?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.grey_tab_bg
                )
            )
        }

        // The radio button only shows or hides the details panel locally; it does not change the
        // model's isSelected flag, so a rebind restores the state from userCart.
        holder.btnToggle?.setOnCheckedChangeListener { compoundButton, status ->
            if (status == false) {
                holder.paymentDetails?.visibility = View.GONE
            } else {
                holder.paymentDetails?.visibility = View.VISIBLE
            }
        }

        // Header taps hand the whole payment-mode entry to the caller, which is expected to update
        // selection and rebind.
        holder.paymentHeader?.setOnClickListener {
            onClick?.invoke(
                -1,
                null,
                userCart?.data?.payment_modes?.get(position)

            )
        }

    }

    /**
     * Binds net banking: an icon grid and a picker dialog both select from the same bank list, and
     * the pay button sends whichever bank is currently held in selectedBank.
     */
    private fun bindNetBankingData(holder: NetBankingViewHolder) {
        // Lives only in the closures created by this bind call; a rebind starts again at null even
        // though the isSelected flags on the BankItem objects are kept.
        var selectedBank: BankItem? = null
        userCart?.data?.payment_mode_data?.items?.let { bankList ->
            holder.iconsRecyclerView.adapter = AdapterPaymentIcons(
                mContext,
                ArrayList(bankList),
                onClick = { pos, views, item ->
                    if (item is BankItem) {
                        // Matches by code rather than by identity, so the grid's item copy
                        // resolves to the entry inside bankList whose flags are changed.
                        selectedBank =
                                bankList.filter { it.code == item.code }.singleOrNull()
                        val selectedPosition = bankList.indexOf(selectedBank)
                        // Clears every other bank, then toggles the picked one. Tapping the
                        // already selected bank clears its flag and selectedBank.
                        bankList.forEach { bank: BankItem -> if (bank != selectedBank) bank.isSelected = false }
                        if (!bankList[selectedPosition].isSelected) {
                            bankList[selectedPosition].isSelected = true
                        } else if (bankList[selectedPosition].isSelected) {
                            bankList[selectedPosition].isSelected = false
                            selectedBank = null
                        }
                    }
                    holder.editBankPicker.setText(selectedBank?.name)
                    holder.iconsRecyclerView.adapter?.notifyDataSetChanged()
                }
            )


            // Sends the chosen BankItem, or only shows a toast when nothing is selected.
            holder.btnPay.setOnClickListener { view ->

                selectedBank?.let {
                    onClick?.invoke(
                        -1,
                        arrayListOf(view),
                        it
                    )
                } ?: run {
                    AlertUtils.showToast(mContext, "Please select a bank")
                }
            }
            holder.editBankPicker.setOnClickListener {
                PickBankDialog(
                    mContext,
                    R.style.full_dialog,
                    bankList,
                    Gravity.BOTTOM
                ).apply {
                    // Same clear-then-toggle rule as the icon tap, so picking the already selected
                    // bank from the dialog deselects it and empties the field.
                    didPickWallet = { selectedBData: BankItem ->
                        this.dismiss()
                        selectedBank = selectedBData
                        val selectedPosition = bankList.indexOf(selectedBank)

                        bankList.forEach {
                            if (it != selectedBank) it.isSelected = false
                        }
                        if (!bankList[selectedPosition].isSelected) {
                            bankList[selectedPosition].isSelected = true
                        } else if (bankList[selectedPosition].isSelected) {
                            bankList[selectedPosition].isSelected = false
                            selectedBank = null
                        }
                        holder.editBankPicker.setText(selectedBank?.name)
                        holder.iconsRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }.show(DialogAnimation.BOTTOM_TO_TOP)
            }
        }
    }

    /**
     * Fills the cash-on-delivery row only when the mode is selected; an explicit false leaves the
     * row's views as inflated or as a recycled holder left them.
     */
    private fun bindCodData(holder: CodViewHolder, position: Int) {
        val isPaymentModeSelected = userCart?.data?.payment_modes?.get(position)?.isSelected

        if (isPaymentModeSelected == false) {
            return
        }
        // A null availability is treated like false: the pay button is hidden and the reason text
        // is shown.
        val codAvailable = userCart?.data?.payment_mode_data?.is_available

        holder.containerChoosePrepaid.visibility = View.VISIBLE
        if (codAvailable == true) {
            holder.containerCodNotAvailable.visibility = View.GONE
            holder.containerCodAvailable.visibility = View.VISIBLE
            holder.btnPay.visibility = View.VISIBLE
        } else {
            holder.btnPay.visibility = View.GONE
            holder.containerCodNotAvailable.visibility = View.VISIBLE
            holder.containerCodAvailable.visibility = View.GONE
            val notAvailReason = userCart?.data?.payment_mode_data?.not_avail_reason
            holder.textCodNotAvailableReason.text = notAvailReason
        }
        // A missing charge counts as 0, which picks the alternate line-one text.
        val codCharges: Int =
            userCart?.data?.payment_dto?.cart?.cod_charge ?: 0



        // Only a positive charge is passed into the line-one format string; for zero or negative
        // charges a text without a charge argument is used.
        if (codCharges > 0) {
            val text =
                String.format(
                    mContext.getString(R.string.text_prepaid_save_extra_line1),
                    codCharges
                )
            holder.textSaveOnPrepaidCodLine1.setHtml(
                text
            )

        } else {
            val text =
                String.format(
                    mContext.getString(R.string.text_prepaid_save_extra_line1_cod0)
                )
            holder.textSaveOnPrepaidCodLine1.setHtml(
                text
            )
        }

        holder.textSaveOnPrepaidCodLine2.setHtml(
            String.format(
                mContext.getString(R.string.text_prepaid_save_extra_line2)
            )
        )

        holder.textSaveOnPrepaidCodLine3.setHtml(
            String.format(
                mContext.getString(R.string.text_prepaid_save_extra_line3)
            )
        )

        holder.codChargesTextView.text =
            String.format(
                mContext.getString(R.string.price_text),
                userCart?.data?.payment_dto?.cart?.cod_charge
            )

        // Shows the total without the charge, rounded to a whole number and grouped for the device
        // locale; for example, a total of 1250.0 and a charge of 50 give 1200, shown as 1,200 in
        // an English locale.
        userCart?.data?.payment_dto?.cart?.cod_charge?.let {
            val text = userCart?.data?.payment_dto?.cart?.total?.minus(it)?.roundToInt()
            val formatted = NumberFormat.getNumberInstance(Locale.getDefault()).format(text)
            holder.chargesWithoutCod.text =
                String.format(mContext.getString(R.string.price_text), formatted)
        }
        holder.btnPay.setOnClickListener { view ->
            onClick?.invoke(-1, arrayListOf(view), PaymentModes.COD)
        }
        // Reports the first payment mode in the list as the prepaid choice, then tells the
        // listener so the host can react.
        holder.btnChoosePrepaid.setOnClickListener {
            onClick?.invoke(
                -1,
                null,
                userCart?.data?.payment_modes?.get(0)
            )
            onAdapterPaymentClick?.onChoosePrepaidClick()

        }


    }

    /**
     * The remote cheque message is converted from HTML and then used as a format string, with the
     * formatted cart total as its single argument.
     */
    private fun bindChequeData(holder: ChequeViewHolder, position: Int) {
        val text = String.format(
            htmlToText(
                REMOTE_CONSTANTS.CHEQUE_MESSAGE
            ),
            userCart?.data?.payment_dto?.cart?.formattedTotal
        )
        holder.chequeInstructionsTextView.setHtml(text)
        holder.btnPay?.setOnClickListener { view ->
            onClick?.invoke(-1, arrayListOf(view), PaymentModes.CHEQUE)
        }
    }

    /**
     * Builds the wallet choices locally from a fixed name list; only the code of the first wallet
     * in the cart data is reused, and nothing is bound when that code is null.
     */
    private fun bindWalletData(holder: WalletViewHolder) {
        val walletCodeOrNull =
            userCart?.data?.payment_mode_data?.wallets?.firstOrNull()?.code


        // Closure-held selection sent by the pay button; it resets to null on each bind.
        var selectedWallet: Wallet? = null


        val mobikwikCode = WalletCodes.Mobikwik.code

        walletCodeOrNull?.let { walletCode ->

            val walletsArray = arrayOf(
                "Paytm",
                "Airtel Money",
                "Jio Money",
                "PhonePe",
                "PayZapp",
                "FreeCharge"
            )
            // Every entry gets the same walletCode and differs only by name; equality checks on
            // Wallet therefore compare whole objects, not just the code.
            val walletsList = ArrayList<Wallet>().apply {
                for (walletName in walletsArray) {
                    this.add(
                        Wallet(
                            false,
                            walletCode,
                            null,
                            null,
                            walletName
                        )
                    )
                }
            }


            // singleOrNull returns null on zero or on several matches, so an entry is removed only
            // when exactly one wallet carries that code.
            walletsList.singleOrNull {
                it.code == mobikwikCode
            }?.let {
                walletsList.remove(
                it
            )

            }

            holder.iconsRecyclerView.visibility = View.GONE
            // Sends the selected Wallet, or shows a toast when none has been picked.
            holder.btnPay.setOnClickListener { view ->
                selectedWallet?.let {
                    onClick?.invoke(
                        -1,
                        arrayListOf(view),
                        it

                    )
                } ?: run {
                    AlertUtils.showToast(mContext, "Please select a wallet")
                }
            }
            holder.editWalletName.setOnClickListener {
                PickWalletDialog(
                    mContext,
                    R.style.full_dialog,
                    walletsList,
                    Gravity.BOTTOM
                ).apply {
                    // Follows the same clear-then-toggle rule as the bank picker: picking the
                    // current wallet again clears it and empties the text field.
                    didPickWallet = { selectedWData: Wallet ->
                        this.dismiss()
                        selectedWallet = selectedWData
                        val selectedPosition = walletsList.indexOf(selectedWallet)

                        walletsList.forEach {
                            if (it != selectedWallet) it.isSelected = false
                        }
                        if (!walletsList[selectedPosition].isSelected) {
                            walletsList[selectedPosition].isSelected = true
                        } else if (walletsList[selectedPosition].isSelected) {
                            walletsList[selectedPosition].isSelected = false
                            selectedWallet = null
                        }
                        holder.editWalletName.setText(selectedWallet?.name)
                        holder.iconsRecyclerView.adapter?.notifyDataSetChanged()
                    }
                }.show(DialogAnimation.BOTTOM_TO_TOP)
            }
        }

    }

    /**
     * Builds a fixed list of label and value pairs for bank transfer details and shows them
     * through KeyValueListAdapter; the pay button reports the NEFT mode only.
     */
    private fun bindNeftData(holder: NeftViewHolder, position: Int) {

        // Typed as Any so KeyValueListAdapter receives a general list; each element here is a Pair
        // of label and value strings.
        val detailsList = ArrayList<Any>().apply {
            this.add(
                Pair(
                    "Bank Name",

                    "HSBC Bank"
                )
            )
            this.add(
                Pair(
                    "Beneficiary Name",

                    "Example Supplies Ltd"
                )
            )
            this.add(
                Pair(
                    "Beneficiary A/C No",

                    "123456789012"
                )
            )
            this.add(
                Pair(
                    "Type Of A/C",

                    "Current Account"
                )
            )
            this.add(
                Pair(
                    "Branch",

                    "HSBC, Birla Towers, Barakhamba Road, New Delhi "
                )
            )
            this.add(
                Pair(
                    "IFSC Code",

                    "HSBC0110002"
                )
            )
        }

        holder.neftDetailsList.adapter = KeyValueListAdapter(mContext, detailsList)

        holder.btnPay?.setOnClickListener { view ->
            onClick?.invoke(-1, arrayListOf(view), PaymentModes.NEFT)
        }

    }

    /**
     * Wires the card form; nothing is validated here, and the pay button forwards the raw field
     * texts to the caller.
     */
    private fun bindCardData(holder: CardViewHolder) {

        // The watcher belongs to the holder, so removing it before adding keeps a recycled holder
        // from running the same watcher twice on each edit.
        holder.editCardNumber.removeTextChangedListener(holder.cardFormatWatcher)
        holder.editCardNumber.addTextChangedListener(holder.cardFormatWatcher)

        // Month and year come only from the picker dialogs, whose lists are taken from the cart
        // data.
        holder.editExpiryMonth.setOnClickListener {
            PickMonthDialog(
                mContext,
                R.style.full_dialog,
                userCart?.data?.payment_mode_data?.months,
                Gravity.BOTTOM
            ).apply {
                didPickMonth = { selectedMonth: String ->
                    this.dismiss()
                    holder.editExpiryMonth.setText(selectedMonth)
                }
            }.show(DialogAnimation.BOTTOM_TO_TOP)
        }
        holder.editExpiryYear.setOnClickListener {
            PickYearDialog(
                mContext,
                R.style.full_dialog,
                userCart?.data?.payment_mode_data?.years,
                Gravity.BOTTOM
            ).apply {
                didPickYear = { selectedYear: String ->
                    this.dismiss()
                    holder.editExpiryYear.setText(selectedYear)
                }
            }.show(DialogAnimation.BOTTOM_TO_TOP)
        }
        // Text is read at tap time, so whatever the format watcher left in the number field,
        // spaces included, goes into ModelPaymentCard.
        holder.btnPay.setOnClickListener { view ->
            val cardNumber = "${holder.editCardNumber.text}"
            val cardHolderName = "${holder.cardHolderName.text}"
            val cardMonth = "${holder.editExpiryMonth.text}"
            val cardYear = "${holder.editExpiryYear.text}"
            val cvv = "${holder.editCvvNumber.text}"
            val cardData =
                ModelPaymentCard(cardNumber, cardHolderName, cardMonth, cardYear, cvv)
            onClick?.invoke(-1, arrayListOf(view), cardData)
        }
    }

    /**
     * A null cart or mode list gives zero rows, so binding never indexes into a missing list.
     */
    override fun getItemCount(): Int {
        return userCart?.data?.payment_modes?.size ?: 0
    }

    /**
     * Both card codes share one layout; any other unlisted code yields -1 and goes to the fallback
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {

        return when (userCart?.data?.payment_modes?.get(position)?.code) {
            "wallet" -> ViewHolders.WALLET
            "cod" -> ViewHolders.COD
            "cheque" -> ViewHolders.CHEQUE
            "neft" -> ViewHolders.NEFT
            "credit_card", "debit_card" -> ViewHolders.CARD
            "netbanking" -> ViewHolders.NET_BANKING
            "upi" -> ViewHolders.UPI
            else -> -1
        }
    }


    /**
     * Shared views are nullable because findViewById returns null when a row layout lacks that id;
     * every use above goes through safe calls.
     */
    open inner class BaseViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val paymentTypeName: AppCompatTextView? = v.findViewById(R.id.text_payment_name)
        val cartAmount: AppCompatTextView? = v.findViewById(R.id.text_total_amount_value)
        val paymentHeader: LinearLayoutCompat? = v.findViewById(R.id.details_header)
        val paymentDetails: ConstraintLayout? = v.findViewById(R.id.details_container)
        val btnToggle: RadioButton? = v.findViewById(R.id.btn_payment_radio)
        /**
         * Open so subclasses can point btnPay at their own button id with a non-null type.
         */
        open val btnPay: AppCompatButton? = v.findViewById(R.id.btn_pay)
        open val btnChoosePrepaid: AppCompatButton? = v.findViewById(R.id.btn_choose_prepaid)
    }

    /**
     * The card holder looks up its form fields once when it is created and reuses them across
     * binds.
     */
    inner class CardViewHolder(v: View) : BaseViewHolder(v) {

        val inputExpiryMonth: TextInputLayout = v.findViewById(R.id.card_expiry_month_input)
        val editExpiryMonth: TextInputEditText = v.findViewById(R.id.edit_card_expiry_month)

        val inputExpiryYear: TextInputLayout = v.findViewById(R.id.card_expiry_year_input)
        val editExpiryYear: TextInputEditText = v.findViewById(R.id.edit_card_expiry_year)

        val editCardNumber: TextInputEditText = v.findViewById(R.id.edit_card_number)
        /**
         * One watcher per holder, created with the holder, so bindCardData can remove and re-add
         * the same instance.
         */
        val cardFormatWatcher = FourDigitCardFormatWatcher()
        val cardHolderName: TextInputEditText = v.findViewById(R.id.edit_holder_name)

        val editCvvNumber: TextInputEditText = v.findViewById(R.id.edit_card_cvv)
        override val btnPay: AppCompatButton = v.findViewById(R.id.btn_pay_with_card)
    }

    inner class WalletViewHolder(v: View) : BaseViewHolder(v) {
        val iconsRecyclerView: RecyclerView = v.findViewById(R.id.payment_icons_list)
        val editWalletName: TextInputEditText = v.findViewById(R.id.edit_wallet)
        override val btnPay: AppCompatButton = v.findViewById(R.id.btn_pay_with_wallet)
    }

    inner class NetBankingViewHolder(v: View) : BaseViewHolder(v) {
        val iconsRecyclerView: RecyclerView = v.findViewById(R.id.payment_icons_list)
        val editBankPicker: TextInputEditText = v.findViewById(R.id.edit_bank)
        override val btnPay: AppCompatButton = v.findViewById(R.id.btn_pay_with_net_banking)

    }

    private inner class NeftViewHolder(v: View) : BaseViewHolder(v) {
        val neftDetailsList: RecyclerView = v.findViewById(R.id.neft_details_list)
    }

    private inner class ChequeViewHolder(v: View) : BaseViewHolder(v) {
        val chequeInstructionsTextView: HtmlTextView = v.findViewById(R.id.text_cheque_instructions)
    }

    /**
     * The cash-on-delivery holder overrides both buttons with non-null types so bindCodData can
     * use them without safe calls.
     */
    private inner class CodViewHolder(v: View) : BaseViewHolder(v) {
        val codChargesTextView: AppCompatTextView = v.findViewById(R.id.text_cod_charge_value)
        val chargesWithoutCod: AppCompatTextView = v.findViewById(R.id.text_sub_total_value)
        val textCodNotAvailableReason: AppCompatTextView =
            v.findViewById(R.id.text_cod_not_available_reason)
        val containerCodAvailable: ConstraintLayout = v.findViewById(R.id.container_cod_available)
        val containerCodNotAvailable: ConstraintLayout =
            v.findViewById(R.id.container_cod_not_available)
        val containerChoosePrepaid: LinearLayout = v.findViewById(R.id.container_choose_prepaid)
        override val btnChoosePrepaid: AppCompatButton = v.findViewById(R.id.btn_choose_prepaid)
        val textSaveOnPrepaidCodLine1: HtmlTextView =
            v.findViewById(R.id.text_save_on_prepaid_cod_line1)
        val textSaveOnPrepaidCodLine2: HtmlTextView =
            v.findViewById(R.id.text_save_on_prepaid_cod_line2)
        val textSaveOnPrepaidCodLine3: HtmlTextView =
            v.findViewById(R.id.text_save_on_prepaid_cod_line3)
        override val btnPay: AppCompatButton = v.findViewById(R.id.btn_pay)
    }

    /**
     * UPI validation lives in the holder, which reaches onClick through the outer adapter because
     * this is an inner class.
     */
    inner class UpiViewHolder(v: View) : BaseViewHolder(v) {
        val virtualAddress: AppCompatEditText = v.findViewById(R.id.et_virtual_address)
        override val btnPay: AppCompatButton = v.findViewById(R.id.btn_pay_with_upi)
        fun onBind() {
            btnPay.setOnClickListener { view ->
                if (!virtualAddress.text.isNullOrEmpty()) {
                    // The predicate trims spaces and control characters from both ends before
                    // checks and before the value is sent.
                    val result = virtualAddress.text.toString().trim { it <= ' ' }

                    val p: Pattern = Pattern
                        .compile("^([A-Za-z0-9\\.\\-_])+\\@[A-Za-z0-9]+\$")
                    // Input longer than 50 characters after trimming is rejected with the same
                    // error as a bad format.
                    if (result.length <= 50) {
                        if (result.contains("@")) {
                            if (p.matcher(result)
                                    .matches()
                            ) {
                                onClick?.invoke(
                                    -1,
                                    arrayListOf(view),
                                    UpiData(result)
                                )
                            } else virtualAddress.error = "Invalid VPA"
                        } else virtualAddress.error = "Invalid VPA"
                    } else virtualAddress.error = "Invalid VPA"
                } else {
                    virtualAddress.requestFocus()
                    virtualAddress.error = "Please fill VPA"
                }
            }
        }
    }

    /**
     * Mode code strings matching the literals used in getItemViewType.
     */
    companion object ViewHolderTypes {
        const val CREDIT_CARD = "credit_card"
        const val DEBIT_CARD = "debit_card"
        const val NET_BANKING = "netbanking"
        const val COD = "cod"
        const val NEFT = "neft"
        const val CHEQUE = "cheque"
        const val UPI = "upi"
        const val WALLET = "wallet"
    }
}
