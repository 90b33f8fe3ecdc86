package activity

import app.billing.BillingHandler
import app.billing.BillingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Follows the billing status while MainActivity is started: each time billing is ready (Idle),
 * the callback runs.
 */
class BillingStateCollector(
    private val billingHandler: BillingHandler,
    private val callback: () -> Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        billingHandler.observeBillingStatus().collect {
            if (it is BillingStatus.Idle) {
                callback()
            }
        }
    }
}
