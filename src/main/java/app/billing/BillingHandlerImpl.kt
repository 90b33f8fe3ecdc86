/*
 * Wraps the Play Billing client for subscription products and keeps one immutable state snapshot
 * in a state flow that the observe methods project into per-field or per-SKU flows. Calling
 * disconnect() starts the connection, and the client's setup and disconnect callbacks write the
 * connection status. Each suspend query first refuses to run while a connection attempt is pending
 * or the client is not ready. It then queries subscriptions and copies the result into the
 * snapshot, while purchase updates from the listener write purchaseStatus. Callers therefore need
 * the connection set up before loading products, checking purchases or launching a purchase.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.AppLog
import java.util.concurrent.atomic.AtomicBoolean

class BillingHandlerImpl(context: Context) : BillingHandler, PurchasesUpdatedListener,
    BillingClientStateListener {
    /**
     * Snapshot shared by all observers; each writer replaces it through copy() so that only one
     * field changes per update. It starts with the connection Loading and every query Idle.
     */
    private data class BillingHandlerState(
        val connection: BillingStatus = BillingStatus.Loading,
        val availableProducts: QueryResult<List<SkuDetails>> = QueryResult.Idle,
        val purchasedProducts: QueryResult<List<Purchase>> = QueryResult.Idle,
        val purchaseStatus: PurchasesResult = PurchasesResult.Idle,
    )

    /**
     * Built once in init with this instance as its purchase listener; every query, launch and
     * acknowledgement goes through it.
     */
    internal val billingClient: BillingClient
    /**
     * Single source for every observe flow, so a write to any field re-emits to all of them, each
     * mapped to its own slice.
     */
    private val state: MutableStateFlow<BillingHandlerState>
    /**
     * True only between startConnection and the first setup or disconnect callback; the readiness
     * checks treat true as not ready.
     */
    private val connectionStarted: AtomicBoolean = AtomicBoolean(false)


    init {
        state = MutableStateFlow(BillingHandlerState())
        // Pending purchases are enabled, so purchases can arrive in the PENDING state, which
        // isPurchased and consumePurchases filter out.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this).enablePendingPurchases().build()
    }

    override fun observeBillingStatus(): Flow<BillingStatus> {
        return state.map { it.connection }
    }

    override fun observePurchases(): Flow<PurchasesResult> {
        return state.map { it.purchaseStatus }
    }

    override fun observeProductDetails(sku: String): Flow<QueryResult<SkuDetails?>> {
        return state.map {
            return@map when (val result = it.availableProducts) {
                is QueryResult.Success -> {
                    // Picks the matching SKU from the last loaded list, e.g. Success([a, b]) with
                    // sku "b" gives Success(b), while Success([]) gives Success(null) rather than
                    // a failure.
                    QueryResult.Success(result.value.firstOrNull { product -> product.sku == sku })
                }

                is QueryResult.Failure -> QueryResult.Failure(
                    result.message,
                    result.throwable
                )

                is QueryResult.Idle -> result
                is QueryResult.Loading -> result
            }
        }
    }

    override fun observePurchase(sku: String): Flow<QueryResult<Purchase?>> {
        return state.map {
            return@map when (val result = it.purchasedProducts) {
                is QueryResult.Success -> {
                    // A purchase can carry several SKUs, so membership in skus is tested; the
                    // first purchase containing the SKU wins, and none gives Success(null).
                    QueryResult.Success(result.value.firstOrNull { product -> product.skus.contains(sku) })
                }

                is QueryResult.Failure -> QueryResult.Failure(
                    result.message,
                    result.throwable
                )

                is QueryResult.Idle -> result
                is QueryResult.Loading -> result
            }
        }
    }

    override fun disconnect() {
        // compareAndSet makes repeat calls no-ops while an attempt is pending: the first call
        // flips false to true and starts, and later calls see true and skip until a callback
        // resets the flag.
        if (connectionStarted.compareAndSet(false, true)) {
            AppLog.info("Started connection to billing service")
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Clearing the flag here is what lets the readiness checks pass after setup, whatever the
        // outcome.
        connectionStarted.compareAndSet(true, false)

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            AppLog.info("Billing service setup: CONNECTED")
            // A successful setup moves the connection from Loading to Idle.
            state.value = state.value.copy(connection = BillingStatus.Idle)
        } else {
            AppLog.info("Billing service setup: ERROR(${billingResult.debugMessage})")
            state.value = state.value.copy(
                connection = BillingStatus.Failure(billingResult.debugMessage)
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        AppLog.info("Disconnected from billing service")
        // Resets the flag so a later disconnect() call can start a new connection attempt.
        connectionStarted.compareAndSet(true, false)
        state.value = state.value.copy(connection = BillingStatus.Idle)
    }

    override suspend fun launchPurchaseFlow(activity: Activity, sku: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // Fails fast when setup is still pending (flag true) or the client reports not ready,
            // without touching the state.
            if (connectionStarted.get() || !billingClient.isReady) {
                AppLog.info("Wanted to start billing flow but service is not ready")
                return@withContext Result.failure(Exception("Billing client not ready"))
            }

            // The lookup is limited to subscription SKUs, so an SKU of another type yields an
            // empty list and ends in the null-product failure below.
            val response = querySkuDetails(listOf(sku))

            return@withContext if (response.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val product = response.skuDetailsList?.firstOrNull()

                if (product != null) {
                    AppLog.info("Found sku to buy, starting billing flow")
                    // Returns the launch result only; the outcome of the purchase itself arrives
                    // later through onPurchasesUpdated.
                    launchBillingFlow(activity, product)
                } else {
                    Result.failure(Exception("Error starting in app purchase"))
                }
            } else {
                AppLog.info("Could not get available products")
                Result.failure(Exception("Error starting in app purchase"))
            }
        }
    }

    override suspend fun getAvailableProducts(skus: List<String>): Result<List<SkuDetails>> {
        return withContext(Dispatchers.IO) {
            // Same readiness guard as launchPurchaseFlow, so no state is written when it fails.
            if (connectionStarted.get() || !billingClient.isReady) {
                AppLog.info("Wanted to load products but service is not ready")
                return@withContext Result.failure(Exception("Billing client not ready"))
            }

            val response = querySkuDetails(skus)

            return@withContext if (response.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                AppLog.info("Loaded available products")
                // A null list from the library is stored and returned as an empty success.
                val products = response.skuDetailsList ?: listOf()

                // Replaces the whole product list, so observeProductDetails only sees SKUs from
                // the most recent call.
                state.value =
                    state.value.copy(availableProducts = QueryResult.Success(products))

                Result.success(products)
            } else {
                AppLog.info("Encountered error when loading available products")
                state.value =
                    state.value.copy(
                        availableProducts = QueryResult.Failure(response.billingResult.debugMessage, null)
                    )
                // The library's debug message is both stored in the state and used as the
                // exception message.
                Result.failure(Exception(response.billingResult.debugMessage))
            }
        }
    }

    override suspend fun queryPurchases(): Result<List<Purchase>> {
        return withContext(Dispatchers.IO) {
            if (connectionStarted.get() || !billingClient.isReady) {
                AppLog.info("Wanted to load products but service is not ready")
                return@withContext Result.failure(Exception("Billing client not ready"))
            }

            val response = queryPurchasesOnClient()

            return@withContext if (response.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                AppLog.info("Loaded purchased products")
                // Unlike isPurchased, this stores the full list, pending purchases included, for
                // observePurchase.
                state.value =
                    state.value.copy(purchasedProducts = QueryResult.Success(response.purchasesList))

                Result.success(response.purchasesList)
            } else {
                AppLog.info("Encountered error when loading purchased products")
                state.value =
                    state.value.copy(
                        purchasedProducts = QueryResult.Failure(response.billingResult.debugMessage, null)
                    )
                Result.failure(Exception(response.billingResult.debugMessage))
            }
        }
    }

    override suspend fun isPurchased(sku: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            if (connectionStarted.get() || !billingClient.isReady) {
                AppLog.info("Wanted to check if product is owned but service is not ready")
                return@withContext Result.failure(Exception("Billing client not ready"))
            }

            val response = queryPurchasesOnClient()

            return@withContext if (response.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                AppLog.info("Loaded purchased products")
                // Counts only non-pending purchases: a PURCHASED subscription containing the SKU
                // gives true, and one still PENDING gives false. Nothing is written to the state.
                Result.success(response.purchasesList.any {
                    it.purchaseState != Purchase.PurchaseState.PENDING && it.skus.contains(
                        sku
                    )
                })
            } else {
                AppLog.info("Encountered an error when loading purchased products")
                Result.failure(Exception(response.billingResult.debugMessage))
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result with at least one purchase updates the state; an OK result with a null
        // or empty list changes nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            AppLog.info("Received update about purchases")
            state.value = state.value.copy(purchaseStatus = PurchasesResult.Success(purchases))
        } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
            AppLog.info("Encountered error when listening for purchase changes")
        }
    }

    /**
     * Start the in-app purchase of an item.
     *
     * @param activity  The Activity that needs to pass the intent to the BillingClient.
     * @param product   The Product that the user wants to buy.
     */
    private suspend fun launchBillingFlow(
        activity: Activity,
        product: SkuDetails
    ): Result<Unit> {
        val params = BillingFlowParams.newBuilder().setSkuDetails(product).build()
        // Set before launching so observers of purchaseStatus see Loading while the billing UI is
        // open.
        state.value = state.value.copy(purchaseStatus = PurchasesResult.Loading)

        val responseCode = billingClient.launchBillingFlow(activity, params).responseCode

        // Cancelling still counts as a successful launch; any other code becomes a failure
        // carrying the numeric code.
        return if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Result.success(Unit)
        } else {
            AppLog.info("Encountered error when starting billing flow")
            Result.failure(Exception("Error starting in app purchase: $responseCode"))
        }
    }

    private suspend fun querySkuDetails(skus: List<String>): SkuDetailsResult {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // Runs the library's suspending query on the IO dispatcher, even when the caller is
        // already there.
        return withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params)
        }
    }

    /**
     * Queries only subscriptions, matching the SKU type used in querySkuDetails.
     */
    private suspend fun queryPurchasesOnClient() =
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)

    /**
     * Sends the token to the billing client inside an IO context; the call's result is not
     * returned to the caller.
     */
    private suspend fun acknowledgePurchase(token: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token)

        withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params.build())
        }
    }

    override suspend fun consumePurchases(purchases: List<Purchase>) {
        AppLog.info("Started handling ${purchases.size} purchases")

        for (purchase in purchases) {
            // Acknowledges only completed purchases not yet acknowledged; pending and already
            // acknowledged purchases are skipped, and an empty list only logs the count of 0.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase.purchaseToken)
            }
        }
    }
}
