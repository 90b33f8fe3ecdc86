package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.JsonName

data class AdmobInfo(
    @JsonName("header") var headerBanner: AdmobBanner? = null,
    @JsonName("footer") var footerBanner: AdmobBanner? = null
) {

  /**
   * A banner counts only when present with a non-blank id, so a missing banner or a blank id gives
   * false.
   */
  fun hasFooterBanner(): Boolean {
    return !footerBanner?.id.isNullOrBlank()
  }

  fun hasHeaderBanner(): Boolean {
    return !headerBanner?.id.isNullOrBlank()
  }

}
