/*
 * Purchase query states; Failure's error defaults to null, so a failure may carry no cause.
 */
package app.billing

import com.android.billingclient.api.Purchase

sealed class PurchasesResult {

  object Loading : PurchasesResult()

  object Idle : PurchasesResult()

  data class Success(val purchases: List<Purchase>) : PurchasesResult()

  data class Failure(val error: BillingError? = null) : PurchasesResult()
}
