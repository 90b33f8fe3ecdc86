/*
 * Wraps the billing client's callback-based SKU details query in a suspend call: a response
 * listener completes a CompletableDeferred, and the caller awaits it. The readiness and skuType
 * checks answer through the same listener, so those paths end in the same await.
 */
package app.billing

import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import kotlinx.coroutines.CompletableDeferred

/** Запрашивает детали покупок у клиента биллинга и ждёт ответа слушателя. */
private suspend fun BillingHandlerImpl.getAvailableProductsCoroutine(
		params: SkuDetailsParams
): List<SkuDetails> {
	val skuType = params.skuType ?: throw IllegalArgumentException("SKU type must be set")
	val skuList = params.skusList ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")
	val deferred = CompletableDeferred<List<SkuDetails>>()
	// The response code is ignored, so a disconnected client, an empty SKU type or a null detail
	// list all give an empty list rather than an error.
	val listener = SkuDetailsResponseListener { _, skuDetails -> deferred.complete(skuDetails ?: listOf()) }

	val clientImpl = billingClient
	if (!clientImpl.isReady) {
		listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build(), null)
	} else if (TextUtils.isEmpty(skuType)) {
		Log.w("BillingClient", "Please fix the input params. SKU type can't be empty.")
		listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR).build(), null)
	} else {
		// Every SKU is checked before the query is sent; one empty entry throws, and no request is
		// made.
		for (sku in skuList) {
			if (TextUtils.isEmpty(sku)) {
				throw IllegalArgumentException("SKU must be set.")
			}
		}
		clientImpl.querySkuDetailsAsync(params, listener)
	}
	return deferred.await()
}
