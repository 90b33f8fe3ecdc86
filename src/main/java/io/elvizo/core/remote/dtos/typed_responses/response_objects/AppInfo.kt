/*
 * Holds the app configuration that Gson maps from a remote response, keyed by the JSON names in
 * the annotations. The helper methods read the page list, the interstitial and the WordPress blog
 * settings, and report a page lookup or whether a feature is configured.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName
import io.elvizo.core.remote.dtos.typed_responses.helper.Icons
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.AdmobInfo
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Ads
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Design
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.GhostBlogInfo
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.InterstitialInfo
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Logos
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.PlusPayload
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Settings
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.WpBlog
import java.util.Locale

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for this class.
 */
data class AppInfo(
	@SerializedName("design") var design: Design? = null,
	@SerializedName("pages") var pages: List<Page> = listOf(),
	@SerializedName("bundle_name") var bundleName: String? = null,
	@SerializedName("name") var name: String? = null,
	@SerializedName("has_branding") var hasBranding: Boolean = false,
	@SerializedName("default_language") var defaultLanguage: String? = null,
	@SerializedName("server_count") var serverCount: Int? = null,
	@SerializedName("tutorial") var tutorial: Boolean = false,
	@SerializedName("deeplinking") var deeplinking: Boolean = false,
	@SerializedName("share_url") var shareUrl: String? = null,
	@SerializedName("wp_blog") var wpBlog: WpBlog? = null,
	@SerializedName("disqus_api_key") var disqusApiKey: String? = null,
	@SerializedName("no_push_topics") var noPushTopics: Boolean = false,
	@SerializedName("icons") var icons: Icons? = null,
	@SerializedName("logos") var logos: Logos? = null,
	@SerializedName("settings") var settings: Settings? = null,
	@SerializedName("hash") var hash: String? = null,
	@SerializedName("interstitial") var interstitial: InterstitialInfo? = null,
	@SerializedName("plus") var plus: PlusPayload? = null,
	@SerializedName("ghost_blog") var ghostBlogInfo: GhostBlogInfo? = null,
	@SerializedName("admob") var admobInfo: AdmobInfo? = null,
	@SerializedName("analytics_id") var analyticsId: String? = null,
	@SerializedName("splash") var splash: Icons? = null,
	@SerializedName("icons_push") var pushIcons: Icons? = null,
	@SerializedName("ads") var ads: Ads? = null,
	@SerializedName("memberships") var memberShips: List<Int>? = null,
	@SerializedName("memberships_url") var membershipsUrl: String? = null
) {

	// Returns the first page whose id matches, so if ids repeat, the later pages are never found;
	// returns null when there is no match or the list is empty.
	fun getPageForId(id: Int): Page? {
		return pages.find { it.id == id }
	}

	// Only the page title is lowercased, not the argument, so callers must pass a lowercase name:
	// the title "About" matches "about" but not "About". Pages with a null title never match.
	fun getPageForName(name: String): Page? {
		return pages.find { it.title?.lowercase(Locale.getDefault()) == name }
	}

	// True only when the target URL has a non-whitespace character, so a null interstitial, a null
	// URL or "  " all give false.
	fun hasInterstitial(): Boolean {
		return !interstitial?.targetUrl.isNullOrBlank()
	}

	// This uses an empty check rather than a blank check, so a disqusUrl of "  " counts as
	// enabled, unlike in hasInterstitial.
	fun isDisqusEnabled(): Boolean {
		return wpBlog?.disqusUrl.isNullOrEmpty().not()
	}
}
