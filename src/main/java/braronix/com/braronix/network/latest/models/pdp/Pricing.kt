package braronix.com.braronix.network.latest.models.pdp

/** The product pricing has the same shape as the source pricing. */
typealias Pricing = PricingX
