/*
 * Optional header and footer banners, with a check for whether each has a usable id.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class AdmobInfo(
    @SerializedName("header") var headerBanner: AdmobBanner? = null,
    @SerializedName("footer") var footerBanner: AdmobBanner? = null
) {

  fun hasFooterBanner(): Boolean {
    // True only when the banner exists and its id is not null, empty or whitespace.
    return !footerBanner?.id.isNullOrBlank()
  }

  fun hasHeaderBanner(): Boolean {
    return !headerBanner?.id.isNullOrBlank()
  }

}
