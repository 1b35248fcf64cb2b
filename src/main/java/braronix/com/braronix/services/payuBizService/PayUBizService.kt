/*
 * Runs PayU payments for a cart through four entry points: wallet, net banking, card and UPI. Each
 * entry point stores the cart and asks initiatePayment, inherited from IBBasePaymentService, for a
 * transaction id and hash. It then fills a PaymentParams from the cart's payment_dto, turns it
 * into post data with PaymentPostParams and starts PaymentsActivity for a result. The outcome
 * handler set in init on the host IBBaseActivity reads the stored cart, so a start call must come
 * before the gateway reports back. A private helper matches a card number against an ordered list
 * of CardType patterns.
 */
package braronix.com.braronix.services.payuBizService

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.payu.india.Model.PaymentParams
import com.payu.india.Model.PayuConfig
import com.payu.india.PostParams.PaymentPostParams
import com.payu.payuui.Activity.PaymentsActivity

import braronix.com.braronix.IBBaseActivity
import braronix.com.braronix.openOrderConfirmed
import braronix.com.braronix.models.payment.CardType
import braronix.com.braronix.network.latest.constants.NetworkConstants
import braronix.com.braronix.network.latest.db.AppPreference
import braronix.com.braronix.network.latest.models.catalogs.BankItem
import braronix.com.braronix.network.latest.models.catalogs.UpiData
import braronix.com.braronix.network.latest.models.catalogs.UserCartResponse
import braronix.com.braronix.network.latest.models.catalogs.Wallet
import braronix.com.braronix.services.IBBasePaymentService
import braronix.com.braronix.services.payuBizService.models.ModelPaymentCard
import braronix.com.braronix.utils.AlertUtils

/**
 * mContext must be an IBBaseActivity, because init casts it without a check and throws
 * ClassCastException otherwise. The outcome handler also casts it to AppCompatActivity without a
 * check.
 */
class PayUBizService(private val mContext: Context): IBBasePaymentService(mContext) {
    /**
     * Success and failure URLs are the same text, so the gateway posts both outcomes to the one
     * pgresponse endpoint on HOST_URL.
     */
    private val successUrl = "${NetworkConstants.HOST_URL}/api/v2/orders/payment/pgresponse"
    private val failureUrl = "${NetworkConstants.HOST_URL}/api/v2/orders/payment/pgresponse"
    /**
     * Shared format regex given to every CardType built in getBankCode except amex and dinersclub,
     * which get their own.
     */
    private val defaultFormat = """/(\d{1,4})/g""".toRegex()
    /**
     * Cart of the latest start call. Each start method writes it first, and the handler set in
     * init reads it later, so a newer start call replaces the cart that an earlier pending payment
     * would confirm.
     */
    private var mUserCartResponse: UserCartResponse?= null

    /**
     * Registers the outcome callback on the host activity once per service instance. Every branch
     * ends in openOrderConfirmed, and it passes the stored cart only when the transaction
     * succeeded and the response is non-null.
     */
    init {
        (mContext as IBBaseActivity).payuSuccessHandler = { transactionSuccess, response, message ->
            if(transactionSuccess){
                if(response!=null){
                    print("success response payubizservice ${mUserCartResponse.toString()}")
                    (mContext as AppCompatActivity).openOrderConfirmed(mUserCartResponse)
                } else{
                    print("success but response null payubizservice ")
                    (mContext as AppCompatActivity).openOrderConfirmed(null)
                }

            } else{
                // On failure the message is toasted first, then order confirmation still opens
                // with null.
                print("failed payubizservice ")
                AlertUtils.showToast(mContext, message)
                (mContext as AppCompatActivity).openOrderConfirmed(null)
            }

        }
    }

    /**
     * Wallet flow: the mode sent to initiatePayment is the fixed text "Wallet", not the cart's
     * payment_mode, and the wallet code serves as the bank code. A null cart_id throws
     * NullPointerException through !! before any request is made.
     */
    fun startPaymentFromWallet(userCartResponse: UserCartResponse, wallet: Wallet){
        mUserCartResponse = userCartResponse
        val mobile = AppPreference.getInstance().cartID
        val bankCode = wallet.code
        val cartId = userCartResponse.data?.payment_dto?.cart_id!!
        // The callback gets a success flag, a response carrying txnid and hash, and a message.
        // Nothing is sent to PayU unless the flag is true.
        initiatePayment(mobile, bankCode, "Wallet", false ,cartId, callBack = { transactionSuccess, initiatePaymentResponse, message ->
            if(transactionSuccess){
                // This toast appears as soon as initiatePayment succeeds, before the post data is
                // checked, so an error toast can follow it.
                AlertUtils.showToast(mContext, "Paying with ${wallet.name}")
                val mPaymentParams = PaymentParams()
                mPaymentParams.key = "YOUR_PAYU_MERCHANT_KEY"
                // txnid and hash are copied from the initiatePayment response unchanged; nothing
                // here computes them.
                val txnId = initiatePaymentResponse?.txnid
                val amount = userCartResponse.data?.payment_dto?.cart?.total
                val firstName = userCartResponse.data?.payment_dto?.user?.name
                val lastName = userCartResponse.data?.payment_dto?.user?.lastname
                val shippingAddress = userCartResponse.data?.payment_dto?.shipping_address
                mPaymentParams.txnId = txnId
                mPaymentParams.noteCategory = ""
                mPaymentParams.email = shippingAddress?.email
                mPaymentParams.surl = successUrl
                mPaymentParams.furl = failureUrl
                mPaymentParams.firstName = firstName
                mPaymentParams.lastName = lastName
                mPaymentParams.address1 = shippingAddress?.address
                mPaymentParams.city = shippingAddress?.city
                mPaymentParams.state = shippingAddress?.state
                mPaymentParams.country = shippingAddress?.country
                mPaymentParams.zipCode = shippingAddress?.pincode
                mPaymentParams.phone = shippingAddress?.phone
                mPaymentParams.pg = "Wallet"
                mPaymentParams.bankCode =wallet.code
                mPaymentParams.dropCategory = "EMI,COD"
                // total is nullable. If it is missing, toString() on the null value yields the
                // text "null", and that text is what gets sent.
                mPaymentParams.amount = amount.toString()
                // For example, cart_id 123 gives "Industrial Buying Order ID 123".
                mPaymentParams.productInfo = String.format("Industrial Buying Order ID %s", userCartResponse.data?.payment_dto?.cart_id)
                mPaymentParams.udf1 = ""
                mPaymentParams.udf2 = ""
                mPaymentParams.udf3 = ""
                mPaymentParams.udf4 = ""
                mPaymentParams.udf5 = ""
                mPaymentParams.hash = initiatePaymentResponse?.hash
                // PaymentPostParams turns the params into a post body. Its result holds either
                // that body or an error text, and code tells which.
                val postData = PaymentPostParams(mPaymentParams, "CASH").getPaymentPostParams()
                // A code of 0 is treated as success. The is-check also allows the cast to
                // AppCompatActivity below.
                if (postData.code == 0 && mContext is AppCompatActivity) { // ok to use this activity
                    // ok we got the post params, let make an intent
                    val payuConfig = PayuConfig()
                    payuConfig.environment = 0
                    // set the payment post params
                    payuConfig.data = postData.result


                    // The post data reaches PaymentsActivity only through the payuConfig extra.
                    // The activity result comes back to the host under request code 100.
                    val intent = Intent(mContext, PaymentsActivity::class.java)
                    intent.putExtra("payuConfig", payuConfig)

                    (mContext as AppCompatActivity).startActivityForResult(intent, 100)
                } else { // no ok, something is wrong
                    // On a nonzero code, result is error text, which is toasted, and no activity
                    // is started.
                    val result = postData.result
                    AlertUtils.showToast(mContext, result)
                }


            } else {
                // initiatePayment reported failure, so only its message is shown and PayU is never
                // contacted.
                AlertUtils.showToast(mContext, message)
            }
        })
    }

    /**
     * Net banking flow: unlike the wallet path, both the bank code and the cart's payment_mode are
     * required. A missing value throws NullPointerException through !! before initiatePayment
     * runs.
     */
    fun startPaymentFromNetBanking(userCartResponse: UserCartResponse, bank: BankItem){
        mUserCartResponse = userCartResponse
        val mobile = AppPreference.getInstance().cartID
        val bankCode = bank.code!!
        val paymentMode = userCartResponse.data?.payment_dto?.payment_mode!!
        val cartId = userCartResponse.data?.payment_dto?.cart_id!!
        initiatePayment(mobile, bankCode, paymentMode, false ,cartId, callBack = { transactionSuccess, initiatePaymentResponse, message ->
            if(transactionSuccess){
                // As in the wallet flow, this toast comes before the post data is checked.
                AlertUtils.showToast(mContext, "Paying with ${bank.name}")
                val mPaymentParams = PaymentParams()
                mPaymentParams.key = "YOUR_PAYU_MERCHANT_KEY"
                val txnId = initiatePaymentResponse?.txnid
                val amount = userCartResponse.data?.payment_dto?.cart?.total
                val firstName = userCartResponse.data?.payment_dto?.user?.name
                val lastName = userCartResponse.data?.payment_dto?.user?.lastname
                val shippingAddress = userCartResponse.data?.payment_dto?.shipping_address
                mPaymentParams.txnId = txnId
                mPaymentParams.firstName = firstName
                mPaymentParams.lastName = lastName
                mPaymentParams.address1 = shippingAddress?.address
                mPaymentParams.city = shippingAddress?.city
                mPaymentParams.state = shippingAddress?.state
                mPaymentParams.country = shippingAddress?.country
                mPaymentParams.zipCode = shippingAddress?.pincode
                mPaymentParams.email = shippingAddress?.email
                mPaymentParams.phone = shippingAddress?.phone
                mPaymentParams.pg = "NB"
                mPaymentParams.bankCode =bank.code
                mPaymentParams.dropCategory = "EMI,COD"
                mPaymentParams.furl = failureUrl
                mPaymentParams.surl = successUrl
                mPaymentParams.amount = amount.toString()
                mPaymentParams.productInfo = String.format("Industrial Buying Order ID %s", userCartResponse.data?.payment_dto?.cart_id)
                mPaymentParams.udf1 = ""
                mPaymentParams.udf2 = ""
                mPaymentParams.udf3 = ""
                mPaymentParams.udf4 = ""
                mPaymentParams.udf5 = ""
                mPaymentParams.hash = initiatePaymentResponse?.hash
                // On this path both pg and the PaymentPostParams mode are "NB".
                val postData = PaymentPostParams(mPaymentParams, "NB").getPaymentPostParams()
                if (postData.code == 0 && mContext is AppCompatActivity) { // ok to use this activity
                    // ok we got the post params, let make an intent
                    val payuConfig = PayuConfig()
                    payuConfig.environment = 0
                    // set the payment post params
                    payuConfig.data = postData.result


                    val intent = Intent(mContext, PaymentsActivity::class.java)
                    intent.putExtra("payuConfig", payuConfig)

                    (mContext as AppCompatActivity).startActivityForResult(intent, 100)
                } else { // no ok, something is wrong
                    val result = postData.result
                    AlertUtils.showToast(mContext, result)
                }


            } else {
                AlertUtils.showToast(mContext, message)
            }
        })
    }

    /**
     * Card flow: bankCode is the card's cardType, or an empty string when that is null. The
     * gateway is chosen later from payment_mode, and card details are attached only for the three
     * card modes.
     */
    fun startPaymentWithCard(userCartResponse: UserCartResponse, modelPaymentCard: ModelPaymentCard){
        mUserCartResponse = userCartResponse
        val mobile = AppPreference.getInstance().cartID
        val bankCode = modelPaymentCard.cardType ?: ""
        val paymentMode = userCartResponse.data?.payment_dto?.payment_mode!!
        val cartId = userCartResponse.data?.payment_dto?.cart_id!!
        initiatePayment(mobile, bankCode, paymentMode, false ,cartId, callBack = { transactionSuccess, initiatePaymentResponse, message ->
            if(transactionSuccess){
                val mPaymentParams = PaymentParams()
                val amount = userCartResponse.data?.payment_dto?.cart?.total
                val firstName = userCartResponse.data?.payment_dto?.user?.name
                val lastName = userCartResponse.data?.payment_dto?.user?.lastname
                mPaymentParams.key = "YOUR_PAYU_MERCHANT_KEY"
                mPaymentParams.txnId = initiatePaymentResponse?.txnid
                mPaymentParams.firstName = firstName
                mPaymentParams.lastName = lastName
                val shippingAddress = userCartResponse.data?.payment_dto?.shipping_address
                mPaymentParams.address1 = shippingAddress?.address
                mPaymentParams.city = shippingAddress?.city
                mPaymentParams.state = shippingAddress?.state
                mPaymentParams.country = shippingAddress?.country
                mPaymentParams.zipCode = shippingAddress?.pincode
                mPaymentParams.email = shippingAddress?.email
                mPaymentParams.phone = shippingAddress?.phone
                // Maps payment_mode to the gateway. For example, "debit_card" gives pg "DC" plus
                // the card fields, and "wallet" leaves pg unset and attaches nothing. Any other
                // value, null included, falls back to "NB" without card fields.
                when (userCartResponse.data?.payment_dto?.payment_mode) {
                    "credit_card" -> {
                        mPaymentParams.pg = "CC"
                        addCardDetails(mPaymentParams, modelPaymentCard)
                    }
                    "debit_card" -> {
                        mPaymentParams.pg = "DC"
                        addCardDetails(mPaymentParams, modelPaymentCard)
                    }
                    "cash_card" -> {
                        mPaymentParams.pg = "CASH"
                        addCardDetails(mPaymentParams, modelPaymentCard)
                    }
                    "wallet" -> {
                        // no payment gateway set for wallets
                    }
                    else -> {
                        // Fallback branch: the card number and CVV never reach the params here.
                        mPaymentParams.pg = "NB"
                    }
                }

                // These fields are set after the when, so they apply whichever branch was taken.
                mPaymentParams.dropCategory = "EMI,COD"
                mPaymentParams.furl = failureUrl
                mPaymentParams.surl = successUrl
                mPaymentParams.amount = amount.toString()
                mPaymentParams.productInfo = String.format("Industrial Buying Order ID %s", userCartResponse.data?.payment_dto?.cart_id)
                mPaymentParams.udf1 = ""
                mPaymentParams.udf2 = ""
                mPaymentParams.udf3 = ""
                mPaymentParams.udf4 = ""
                mPaymentParams.udf5 = ""
                mPaymentParams.hash = initiatePaymentResponse?.hash
                // The mode given to PaymentPostParams is "CC" on every branch above, whatever pg
                // was chosen.
                val postData = PaymentPostParams(mPaymentParams, "CC").getPaymentPostParams()
                if (postData.code == 0 && mContext is AppCompatActivity) { // ok to use this activity
                    // ok we got the post params, let make an intent
                    val payuConfig = PayuConfig()
                    payuConfig.environment = 0
                    // set the payment post params
                    payuConfig.data = postData.result


                    val intent = Intent(mContext, PaymentsActivity::class.java)
                    intent.putExtra("payuConfig", payuConfig)

                    (mContext as AppCompatActivity).startActivityForResult(intent, 100)
                } else { // no ok, something is wrong
                    val result = postData.result
                    AlertUtils.showToast(mContext, result)
                }


            } else {
                AlertUtils.showToast(mContext, message)
            }
        })
    }

    /**
     * UPI flow: the bank code sent to initiatePayment is empty, and the payer is given by the VPA.
     * The payment_mode_data lines only log and change no state.
     */
    fun startPaymentWithUpi(userCartResponse: UserCartResponse, upi: UpiData){
        mUserCartResponse = userCartResponse
        userCartResponse.data?.payment_mode_data?.let {
            Log.d("paument mode data", it.toString())
        }
        // run executes only when mode is non-null, so a missing mode logs nothing.
        userCartResponse.data?.payment_mode_data?.mode?.run { Log.d("payment mode", this) }

        val mobile = AppPreference.getInstance().cartID
        val paymentMode = userCartResponse.data?.payment_dto?.payment_mode!!
        val cartId = userCartResponse.data?.payment_dto?.cart_id!!
        initiatePayment(mobile, "", paymentMode, false ,cartId, callBack = { transactionSuccess, initiatePaymentResponse, message ->
            if(transactionSuccess){
                val mPaymentParams = PaymentParams()
                val amount = userCartResponse.data?.payment_dto?.cart?.total
                val firstName = userCartResponse.data?.payment_dto?.user?.name
                val lastName = userCartResponse.data?.payment_dto?.user?.lastname
                mPaymentParams.key = "YOUR_PAYU_MERCHANT_KEY"
                mPaymentParams.txnId = initiatePaymentResponse?.txnid
                // The VPA is taken from the UpiData argument as is, with no check here.
                mPaymentParams.vpa = upi.vpa
                mPaymentParams.firstName = firstName
                mPaymentParams.lastName = lastName
                val shippingAddress = userCartResponse.data?.payment_dto?.shipping_address
                mPaymentParams.address1 = shippingAddress?.address
                mPaymentParams.city = shippingAddress?.city
                mPaymentParams.state = shippingAddress?.state
                mPaymentParams.country = shippingAddress?.country
                mPaymentParams.zipCode = shippingAddress?.pincode
                mPaymentParams.email = shippingAddress?.email
                mPaymentParams.phone = shippingAddress?.phone

                // This path sets no pg and no dropCategory. Only the URLs, amount, product info,
                // user-defined fields and hash follow.
                mPaymentParams.furl = failureUrl
                mPaymentParams.surl = successUrl
                mPaymentParams.amount = amount.toString()
                mPaymentParams.productInfo = String.format("Industrial Buying Order ID %s", userCartResponse.data?.payment_dto?.cart_id)
                mPaymentParams.udf1 = ""
                mPaymentParams.udf2 = ""
                mPaymentParams.udf3 = ""
                mPaymentParams.udf4 = ""
                mPaymentParams.udf5 = ""
                mPaymentParams.hash = initiatePaymentResponse?.hash
                Log.d("paymnet data ===>", mPaymentParams.surl)
                // The mode given to PaymentPostParams here is "upi".
                val postData = PaymentPostParams(mPaymentParams, "upi").getPaymentPostParams()
                if (postData.code == 0 && mContext is AppCompatActivity) { // ok to use this activity
                    // ok we got the post params, let make an intent
                    val payuConfig = PayuConfig()
                    payuConfig.environment = 0
                    // set the payment post params
                    payuConfig.data = postData.result


                    val intent = Intent(mContext, PaymentsActivity::class.java)
                    intent.putExtra("payuConfig", payuConfig)

                    (mContext as AppCompatActivity).startActivityForResult(intent, 100)
                } else { // no ok, something is wrong
                    val result = postData.result
                    AlertUtils.showToast(mContext, result)
                }


            } else {
                AlertUtils.showToast(mContext, message)
            }
        })
    }

    /**
     * Copies the card fields onto the params as given, with no validation, and sets the one-click
     * flag to 1. It is called only from the credit, debit and cash card branches of
     * startPaymentWithCard.
     */
    private fun addCardDetails(paymentParams: PaymentParams, card: ModelPaymentCard){
        paymentParams.cardNumber = card.cardNumber
        paymentParams.nameOnCard = card.nameOnCard
        paymentParams.expiryMonth = card.expiryMonth
        paymentParams.expiryYear =  card.expiryYear
        paymentParams.cvv = card.cvv
        paymentParams.enableOneClickPayment = 1
    }

    /**
     * Builds a new list of CardType entries on every call. It returns the first entry whose
     * pattern matches the whole of cardNumber, or null. Regex.matches requires the entire input to
     * match, not just a prefix.
     */
    private fun getBankCode(cardNumber: String): CardType? {
        val cardTypes = ArrayList<CardType>()

        // Order matters because the loop returns the first match. visaelectron comes before the
        // broader visa entry, and forbrugsforeningen's 600 pattern comes before discover's 6[045]
        // pattern, which also covers it.
        cardTypes.add(
            CardType(
            "visaelectron",
            """/^4(026|17500|405|508|844|91[37])/""".toRegex(),
            defaultFormat,
            arrayListOf(16),
            arrayListOf(3),
            true
        )
        );
        cardTypes.add(
            CardType(
            "maestro",
            """/^(5(018|0[23]|[68])|6(39|7))/""".toRegex(),
            defaultFormat, arrayListOf(12,13,14,15,16,17,18,19),
            arrayListOf(3),
            true
        )
        );
        cardTypes.add(
            CardType(
            "forbrugsforeningen",
            """/^600/""".toRegex(),
            defaultFormat,
            arrayListOf(16),
            arrayListOf(3),
            true
        )
        );
        cardTypes.add(
            CardType(
            "dankort",
            """/^5019/""".toRegex(),
            defaultFormat,
            arrayListOf(16),
            arrayListOf(3),
            true
        )
        );
        // visa lists two lengths, 13 and 16, where the entries before it list one length or a
        // range.
        cardTypes.add(
            CardType(
            "visa",
            """/^4/""".toRegex(),
            defaultFormat,
            arrayListOf(13,16),
            arrayListOf(3),
            true
        )
        );
        cardTypes.add(
            CardType(
            "mastercard",
            """/^(5[1-5]|2[2-7])/""".toRegex(),
            defaultFormat,
            arrayListOf(16),
            arrayListOf(3),
            true
        )
        );
        // amex has its own format with three digit groups of up to 4, 6 and 5 digits, which add up
        // to its one listed length of 15. It is the only entry with two values, 3 and 4, in the
        // following list.
        cardTypes.add(
            CardType(
                "amex",
                """/^3[47]/""".toRegex(),
                """/(\d{1,4})(\d{1,6})?(\d{1,5})?/""".toRegex(),
                arrayListOf(15),
                arrayListOf(3,4),
                true
            )
        );
        // dinersclub groups of up to 4, 6 and 4 digits add up to its listed length of 14.
        cardTypes.add(
            CardType(
                "dinersclub",
                """/^3[0689]/""".toRegex(),
                """/(\d{1,4})(\d{1,6})?(\d{1,4})?/""".toRegex(),
                arrayListOf(14),
                arrayListOf(3),
                true
            )
        );
        cardTypes.add(
            CardType(
                "discover",
                """/^6([045]|22)/""".toRegex(),
                defaultFormat,
                arrayListOf(16),
                arrayListOf(3),
                true
            )
        );
        // unionpay lists every length from 16 to 19.
        cardTypes.add(
            CardType(
                "unionpay",
                """/^(62|88)/""".toRegex(),
                defaultFormat,
                arrayListOf(16,17,18,19),
                arrayListOf(3),
                true
            )
        );

        // Scans in insertion order and stops at the first match, so later entries never override
        // earlier ones.
        for(t in cardTypes){
            if(t.pattern.matches(cardNumber)){
                return t
            }
        }
        // Reached only when no entry's pattern matched.
        return null
    }
}
