/*
 * Adds app identity keys to error reports at startup and keeps a stored Plus purchase flag in step
 * with billing. onCreate launches one coroutine on appScope that follows the billing status stream
 * and, on each Idle status, checks the Plus product and writes the result to sharedPreferences.
 * onLowMemory cancels that scope.
 */
package io.elvizo.core

import android.content.SharedPreferences
import androidx.core.content.edit
import app.billing.BillingHandler
import app.billing.BillingStatus
import app.blog.cache.AppCache
import app.reporting.ErrorReporter
import app.injection.InjectionApplication
import io.elvizo.a9000.R
import io.elvizo.core.fragments.PlusFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BaseApplication : InjectionApplication() {

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Dispatchers.Default
     * keeps the billing work off the main thread.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * These lateinit fields are read inside the coroutine, so they must be assigned before it
     * reaches them or the read throws.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var elvizoBillingHandler: BillingHandler
    lateinit var cacheManager: AppCache

    override fun onCreate() {
        super.onCreate()
        ErrorReporter.get().keys["app_name"] = getString(R.string.app_name)
        ErrorReporter.get().keys["app_id"] = 9000.toString()
        ErrorReporter.get().keys["application_id"] = "com.example.reader"
        ErrorReporter.get().keys["version_code"] = 8.toString()
        ErrorReporter.get().keys["version_name"] = "1.0.6"
        ErrorReporter.get().keys["commit_hash"] = "5439e7d"

        appScope.launch {
            elvizoBillingHandler.disconnect()
            // Store the Plus purchase state each time billing reports idle
            elvizoBillingHandler.observeBillingStatus().collect {
                if (it is BillingStatus.Idle) {
                    val productId = PlusFragment.getSkuId(cacheManager)
                    // The flag is written only from the success callback, so a failed lookup
                    // leaves the previously stored value in place.
                    elvizoBillingHandler.isPurchased(productId).onSuccess { plusEnabled ->
                        sharedPreferences.edit {
                            putBoolean("shared_pref_plus", plusEnabled)
                        }
                    }
                }
            }
        }
    }

    override fun onLowMemory() {
        // A cancelled scope starts no new work, so the billing collection stays stopped for the
        // rest of the process.
        appScope.cancel()
        super.onLowMemory()
    }
}
