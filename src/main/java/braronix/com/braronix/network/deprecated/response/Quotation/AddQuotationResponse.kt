package braronix.com.braronix.network.deprecated.response.Quotation

import braronix.com.braronix.network.deprecated.bean.AddQuotationBean

/**
 * Reply of the quotation calls: status "success" and the whole quotation in data.
 */
data class AddQuotationResponse(val status: String?, val data: AddQuotationBean)
