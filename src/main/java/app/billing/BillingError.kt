package app.billing

/**
 * The response code and debug message of a failed billing call.
 */
data class BillingError(val responseCode: Int, val debugMessage: String)
