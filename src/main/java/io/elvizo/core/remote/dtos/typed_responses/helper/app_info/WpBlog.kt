package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * All three fields default to null. disqusUrl holds the "disqus_url" key.
 */
data class WpBlog(
    @b_2("hostname") var hostname: String? = null,
    @b_2("siteurl") var siteurl: String? = null,
    @b_2("disqus_url") var disqusUrl: String? = null,
)
