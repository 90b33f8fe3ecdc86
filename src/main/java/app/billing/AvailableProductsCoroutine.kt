package app.billing

import android.text.TextUtils
import com.android.billingclient.api.SkuDetails
import h7.i_2
import kotlinx.coroutines.CompletableDeferred
import l7.b4_2
import v3.a0_2
import v3.e_2
import v3.h_2
import v3.o_2
import v3.r_2
import v3.y_2

/** Запрашивает детали покупок у клиента биллинга и ждёт ответа слушателя. */
private suspend fun BillingHandlerImpl.getAvailableProductsCoroutine(
		params: o_2
): List<SkuDetails> {
	// Missing type or list throws here, before any listener call, so the caller gets the exception
	// instead of a result.
	val skuType = params.a ?: throw IllegalArgumentException("SKU type must be set")
	val skuList = params.b ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")
	// deferred is passed only to listener, so the await at the end returns only after listener is
	// invoked on every branch.
	val deferred = CompletableDeferred<List<SkuDetails>>()
	val listener = h_2(deferred)

	val clientImpl = (billingClient as e_2)
	if (!clientImpl.a()) {
		listener.a(y_2.l, null)
	} else if (TextUtils.isEmpty(skuType)) {
		i_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
		listener.a(y_2.f, null)
	} else {
		val list = ArrayList<a0_2>()
		for (sku in skuList) {
			if (TextUtils.isEmpty(sku)) {
				throw IllegalArgumentException("SKU must be set.")
			}
			list.add(a0_2(sku))
		}
		val task = b4_2(clientImpl, skuType, list, listener)
		val onTimeout = r_2(listener)
		val future = clientImpl.f(task, 30_000L, onTimeout, clientImpl.b())

		// With no future returned, listener is answered here with clientImpl.d().
		if (future == null) listener.a(clientImpl.d(), null)
	}
	return deferred.await()
}
