/*
 * Billing connection state: idle, loading, or failed with a message.
 */
package app.billing

sealed class BillingStatus {

    object Idle : BillingStatus()

    object Loading : BillingStatus()

    data class Failure(val message: String) : BillingStatus()
}
