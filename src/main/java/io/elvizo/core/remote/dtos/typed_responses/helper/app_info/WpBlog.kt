/*
 * Holds a blog's hostname, site URL and discussion URL from JSON; the disqus_url key maps to
 * disqusUrl.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class WpBlog(
    @SerializedName("hostname") var hostname: String? = null,
    @SerializedName("siteurl") var siteurl: String? = null,
    @SerializedName("disqus_url") var disqusUrl: String? = null,
)
