package app.billing

import android.app.Activity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.flow.Flow

/** Интерфейс для обработки покупок и биллинга через Google Play */
interface BillingHandler {

  /** Получить поток, который отправляет обновлённые покупки. */
  fun observePurchases(): Flow<PurchasesResult>

  /**
   * Потребляет покупки.
   *
   * @param purchases покупки, которые нужно потребить
   */
  suspend fun consumePurchases(purchases: List<Purchase>)

  /** Получить поток с конкретной покупкой. */
  fun observePurchase(sku: String): Flow<QueryResult<Purchase?>>

  /** Запросить покупки. */
  suspend fun queryPurchases(): Result<List<Purchase>>

  /** Проверить, куплена ли покупка */
  suspend fun isPurchased(sku: String): Result<Boolean>

  /** Получить поток с деталями по определённой покупке */
  fun observeProductDetails(sku: String): Flow<QueryResult<SkuDetails?>>

  /**
   * Получить доступные покупки в магазине.
   *
   * @param productIds идентификаторы покупок
   */
  suspend fun getAvailableProducts(productIds: List<String>): Result<List<SkuDetails>>

  /** Начать поток покупки. */
  suspend fun launchPurchaseFlow(activity: Activity, sku: String): Result<Unit>

  /** Отключить биллинг */
  fun disconnect()

  /** Статус биллинга */
  fun observeBillingStatus(): Flow<BillingStatus>
}
