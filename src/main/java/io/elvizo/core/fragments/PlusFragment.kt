/*
 * Shows a subscription offer page and keeps its button, price and stored subscription flag in step
 * with the billing state. onCreateView inflates and binds the layout, then fills the header,
 * title, description and one row per capability from the cached app info and the activity's
 * current page. onViewCreated then starts three collectors tied to the view lifecycle. The first
 * turns billing status into the loading overlay and, when the status is idle, requests purchases
 * and product details. The second combines product and purchase results to set the price and
 * button, and the third handles completed purchases; all three share the same overlay views.
 */
package io.elvizo.core.fragments

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import butterknife.BindView
import butterknife.ButterKnife

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.Glide

import app.billing.BillingHandler
import app.billing.BillingStatus
import app.billing.PurchasesResult
import app.billing.QueryResult
import app.blog.cache.AppCache
import app.blog.cache.ViewUtils
import app.fragments.PlusFragmentBase
import app.injection.EmptyStateClickListener
import data.BannerSizer
import app.fonts.FontUtils
import io.elvizo.a9000.R
import io.elvizo.core.activities.blog.MainActivity
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page
import io.elvizo.core.views.themes.generic.ToolbarView
import logging.AppLog

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PlusFragment : PlusFragmentBase() {
    companion object {
        /**
         * getSkuId adds one to this, so the fallback product id uses index 1.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Builds the subscription product id, e.g. appId "42" gives "sub_elvizo_42_plus"; without
         * a design it falls back to index 1, giving "sub_elvizo_1_plus".
         */
        @JvmStatic
        fun getSkuId(cache: AppCache): String {
            return if (cache.hasDesign()) {
                String.format("sub_elvizo_%s_plus", cache.session.appId)
            } else {
                String.format("sub_elvizo_%s_plus", DEFAULT_INDEX + 1)
            }
        }

        /**
         * Unlike showLoadingMessage, this shows the progress spinner together with the generic
         * loading text.
         */
        @JvmStatic
        fun PlusFragment.showLoading() {
            loadingContainerHint.text = getString(R.string.generic_loading)
            loadingContainerProgress.visibility = View.VISIBLE
            loadingContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the same transparent toolbar mode that onCreateView applies.
     */
    override fun updateHeaderStyle() {
        mainActivity?.setThemeMode(ToolbarView.ToolbarMode.TRANSPARENT)
    }

    /**
     * The hosting MainActivity, as BaseMainFragment keeps it.
     */
    val mainActivity: MainActivity?
        get() = activity

    /**
     * The spinner is hidden, so the overlay shows only a static message; a null message leaves the
     * hint text empty.
     */
    fun showLoadingMessage(message: String?) {
        loadingContainerHint.text = message
        loadingContainerProgress.visibility = View.GONE
        loadingContainer.visibility = View.VISIBLE
    }


    @BindView(R.id.plusButton)
    lateinit var buyButton: TextView

    @BindView(R.id.listLayout)
    lateinit var capabilityList: LinearLayout

    @BindView(R.id.headerDescription)
    lateinit var description: TextView

    @BindView(R.id.headerImage)
    lateinit var header: ImageView

    @BindView(R.id.header_container)
    lateinit var headerContainer: RelativeLayout

    @BindView(R.id.loading_container)
    lateinit var loadingContainer: ConstraintLayout

    @BindView(R.id.hint)
    lateinit var loadingContainerHint: TextView

    @BindView(R.id.progress)
    lateinit var loadingContainerProgress: ProgressBar

    @BindView(R.id.monthPlaceholder)
    lateinit var monthPlaceholder: TextView

    @BindView(R.id.badge)
    lateinit var plusBadge: TextView

    @BindView(R.id.price)
    lateinit var price: TextView

    @BindView(R.id.title)
    lateinit var title: TextView

    /**
     * This and bannerSizer must be assigned before onCreateView, which reads the design colors,
     * app info and screen size from them.
     */
    lateinit var cacheManager: AppCache

    lateinit var bannerSizer: BannerSizer

    lateinit var elvizoBillingHandler: BillingHandler

    lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned in onCreateView; later code dereferences it with !!, so a null current page throws
     * there.
     */
    var page: Page? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.page_plus, container, false)
        ButterKnife.bind(this, v)
        monthPlaceholder.text = String.format("/ %s", getString(R.string.generic_month))
        // The !! throws if the fragment is not attached to an activity.
        page = mainActivity!!.currentPage
        mainActivity?.setThemeMode(ToolbarView.ToolbarMode.TRANSPARENT)
        // A null or empty header URL falls back to a plain background color instead of loading an
        // image.
        if (page!!.headerUrl != null && page!!.headerUrl != "") {
            Glide.with(this).load(page!!.headerUrl).into(header)
        } else {
            header.setBackgroundColor(Color.parseColor("#ECECEC"))
        }
        // The header takes 40% of the screen height; for example, 2000 px gives 800 px.
        headerContainer.layoutParams.height = (bannerSizer.screenHeight * 0.4f).toInt()
        title.typeface = FontUtils.headlineTypeface(requireContext())
        description.typeface = FontUtils.bodyTypeface(requireContext())
        plusBadge.typeface = FontUtils.labelTypeface(requireContext())
        price.typeface = FontUtils.headlineTypeface(requireContext())
        monthPlaceholder.typeface = FontUtils.headlineTypeface(requireContext())
        buyButton.typeface = FontUtils.labelTypeface(requireContext())
        ViewCompat.setBackgroundTintList(plusBadge, ColorStateList.valueOf(cacheManager.design.colors.primary))
        title.text = cacheManager.appInfo.name
        // Uses the same condition as the header check, so the title is white over a loaded image
        // and black over the plain background.
        title.setTextColor(if (page!!.headerUrl != null && page!!.headerUrl != "") Color.WHITE else Color.BLACK)
        // Only the first content entry is shown. Without content, the description is made
        // invisible and given zero height, because INVISIBLE alone would still reserve its space.
        // A 10 dp bottom margin is kept in its place.
        if (page?.content?.isNotEmpty() == true) {
            description.text = page!!.content!![0].content
        } else {
            description.visibility = View.INVISIBLE
            description.layoutParams.height = 0
            val layoutParams = description
                .layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, ViewUtils.dpToPx(context, 10))
            description.layoutParams = layoutParams
        }
        // Clears earlier rows so the list is not duplicated when the view is created again.
        capabilityList.removeAllViews()
        // Destructures each capability into its first three components; the loop variable
        // description shadows the field of the same name. The !! calls throw if plus or its
        // capabilities are null.
        for ((name, description, iconUrl) in cacheManager.appInfo.plus!!.capabilities!!) {
            val capabilityView = LayoutInflater.from(context)
                .inflate(R.layout.page_plus_feature, null)
            val titleView = capabilityView.findViewById<TextView>(R.id.title)!!
            titleView.typeface = FontUtils.labelTypeface(requireContext())
            titleView.text = name
            val descriptionView = capabilityView.findViewById<TextView>(R.id.description)!!
            descriptionView.typeface = FontUtils.bodyTypeface(requireContext())
            descriptionView.text = description
            val icon = capabilityView.findViewById<ImageView>(R.id.icon)!!
            // The icon height is 5% of the screen width; for example, 1080 px gives 54 px.
            icon.layoutParams.height = (bannerSizer.screenWidth * 0.05f).toInt()
            // An http-prefixed value is loaded remotely, and "star" or "eye" map to bundled
            // drawables. Any other value leaves the icon empty, and a null value throws.
            if (iconUrl!!.startsWith("http")) {
                Glide.with(requireContext()).load(iconUrl).into(icon)
            } else if (iconUrl == "star") {
                icon.setImageResource(R.drawable.star)
            } else if (iconUrl == "eye") {
                icon.setImageResource(R.drawable.eye)
            }
            capabilityList.addView(capabilityView)
        }
        buyButton.setOnClickListener(EmptyStateClickListener(this))
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The block starts once the view lifecycle reaches STARTED. Each launchIn(this) collector
        // is a child of that scope, so all of them are cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            elvizoBillingHandler.observeBillingStatus().onEach { billingStatus ->
                when (billingStatus) {
                    // Only Loading, Failure and Idle change anything; every other status is
                    // ignored.
                    BillingStatus.Loading -> showLoading()
                    is BillingStatus.Failure -> {
                        showLoadingMessage("An error occurred: ${billingStatus.message}")
                    }

                    BillingStatus.Idle -> {
                        // The idle state triggers both the purchases query and the product details
                        // query for the single id from getSkuId, whose results feed the combined
                        // flow below.
                        elvizoBillingHandler.queryPurchases()
                        val subscriptionIds = listOf(getSkuId(cacheManager))
                        elvizoBillingHandler.getAvailableProducts(subscriptionIds)
                    }

                    else -> {}
                }
            }.launchIn(this)

            // combine emits only after both flows have produced a value, and then again whenever
            // either flow emits, always pairing the latest value of each.
            combine(
                elvizoBillingHandler.observeProductDetails(getSkuId(cacheManager)),
                elvizoBillingHandler.observePurchase(getSkuId(cacheManager)),
            ) { subscriptionResult, purchaseResult ->
                if (subscriptionResult is QueryResult.Success<*> && purchaseResult is QueryResult.Success<*>) {
                    // Both values are cast as nullable. A null product shows a message instead of
                    // a price, while a null purchase means there is no subscription.
                    val subscription = subscriptionResult.value as SkuDetails?
                    val purchase = purchaseResult.value as Purchase?
                    AppLog.info("$subscription")
                    AppLog.info("$purchase")
                    if (subscription != null) {
                        price.text = subscription.price
                        // An existing purchase switches the button to the cancel label; otherwise
                        // it shows the go-plus label, and each state gets its own tint.
                        if (purchase != null) {
                            buyButton.setText(android.R.string.cancel)
                            ViewCompat.setBackgroundTintList(
                                buyButton,
                                ColorStateList.valueOf(Color.parseColor("#F15555"))
                            )
                        } else {
                            buyButton.setText(R.string.main_plus_goPlus_button_title)
                            ViewCompat.setBackgroundTintList(
                                buyButton,
                                ColorStateList.valueOf(
                                    Color.parseColor(
                                        "#00CD6F"
                                    )
                                )
                            )
                        }
                        // Stores whether a purchase exists under "shared_pref_plus". apply writes
                        // asynchronously, so the value may not be on disk yet when this block
                        // returns.
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("shared_pref_plus", purchase != null)
                        editor.apply()
                    } else {
                        showLoadingMessage("Product not available")
                    }
                    loadingContainer.visibility = View.GONE
                } else if (subscriptionResult is QueryResult.Failure || purchaseResult is QueryResult.Failure) {
                    if (subscriptionResult is QueryResult.Failure) {
                        showLoadingMessage("An error occurred: ${subscriptionResult.message}")
                    } else if (purchaseResult is QueryResult.Failure) {
                        showLoadingMessage("An error occurred: ${purchaseResult.message}")
                    }
                } else {
                    // Reached when neither pair is a full success nor a failure, for example while
                    // one query is still pending.
                    showLoading()
                }

            }.launchIn(this)

            // On success, the purchases are consumed and re-queried, so observePurchase sees the
            // new state. The cached post contents are then replaced with an empty map and saved. A
            // failure shows the overlay with an empty hint.
            elvizoBillingHandler.observePurchases()
                .onEach { purchasesResult ->
                    if (purchasesResult is PurchasesResult.Success) {
                        elvizoBillingHandler.consumePurchases(purchasesResult.purchases)
                        elvizoBillingHandler.queryPurchases()
                        cacheManager.postContents = ConcurrentHashMap()
                        cacheManager.save()
                    } else if (purchasesResult is PurchasesResult.Failure) {
                        showLoadingMessage(null)
                    }
                }.launchIn(this)
            elvizoBillingHandler.disconnect()
        }
    }
}
