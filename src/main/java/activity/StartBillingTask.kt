package activity

import app.billing.BillingHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the purchases from the store once billing is ready, so the Plus state is current.
 */
class StartBillingTask(private val billingHandler: BillingHandler) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        billingHandler.queryPurchases()
    }
}
