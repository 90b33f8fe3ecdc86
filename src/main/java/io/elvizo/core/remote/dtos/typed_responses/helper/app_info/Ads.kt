/*
 * Wraps the optional banner read from the "banner" key.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Ads(@SerializedName("banner") var banner: Banner? = null)
