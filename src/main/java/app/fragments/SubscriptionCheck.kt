/*
 * Asks the fragment's billing handler, inside a coroutine, whether the fragment's product id has
 * been purchased, and acts on the answer. If the check fails, its message is shown. If the product
 * is owned, the Google Play subscription page for that id opens. If it is not owned, the purchase
 * flow starts. All state is read from the fragment passed in, and the product id is looked up
 * again at each use.
 */
package app.fragments

import android.content.Intent
import android.net.Uri
import app.blog.cache.AppCache
import io.elvizo.core.fragments.PlusFragment
import kotlinx.coroutines.CoroutineScope

class SubscriptionCheck(private val fragment: PlusFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.elvizoBillingHandler.isPurchased(fragment.getSkuId(fragment.cacheManager))
        result.exceptionOrNull()?.let {
            // A failure with no message falls back to a fixed text, and the return keeps either
            // store branch from running after an error.
            fragment.showLoadingMessage(it.message ?: "Something went wrong")
            return
        }
        // A success that holds null falls through with no action.
        result.getOrNull()?.let {
            when (it) {
                true -> {
                    val url = "https://play.google.com/store/account/subscriptions?sku=" +
                            fragment.getSkuId(fragment.cacheManager) +
                            "&package=io.elvizo.a9000"
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    fragment.startActivity(i)
                }
                // requireActivity throws if the fragment is no longer attached to an activity.
                false -> {
                    fragment.elvizoBillingHandler.launchPurchaseFlow(
                        fragment.requireActivity(),
                        fragment.getSkuId(fragment.cacheManager)
                    )
                }
            }

        }

    }

}

/**
 * The product id of the fragment's app; getSkuId itself is a companion method.
 */
private fun PlusFragment.getSkuId(cache: AppCache): String = PlusFragment.getSkuId(cache)
