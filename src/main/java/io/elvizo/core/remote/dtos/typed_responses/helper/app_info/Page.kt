/*
 * Describes one page as Gson maps it from the JSON keys named in each annotation. The numeric type
 * field is turned into a PageType on every read of pageType, so setting type changes the result at
 * once. The content lists default to empty and the other fields to null or false.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Page(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("content") var content: List<Content> = emptyList(),
    @SerializedName("hasContent") var hasContent: Boolean = false,
    @SerializedName("additionalContent") var additionalContent: List<Content> = emptyList(),
    @SerializedName("memberships") var memberships: List<Int>? = null,
    @SerializedName("header_url") var headerUrl: String? = null,
) {
    /**
     * The declaration order does not follow the server codes, so ordinal must never stand in for
     * the code: FULLSCREEN_SLIDER has ordinal 2 but code 4.
     */
    enum class PageType {
        MAIN_PAGE,
        TOPIC_PAGE,
        FULLSCREEN_SLIDER,
        READ_LATER,
        SEARCH,
        SETTINGS,
        SUBPAGE,
        FILTER,
        TWITTER,
        HTML,
        SHARE_APP,
        PLUS_PAGE,
    }

    /**
     * Nothing is stored here. Type 4 gives FULLSCREEN_SLIDER, while null or 13 both give
     * MAIN_PAGE, so this value alone cannot tell a real code 1 from a missing one.
     */
    val pageType: PageType
        get() {
            return when (type) {
                1 -> PageType.MAIN_PAGE
                2 -> PageType.TOPIC_PAGE
                3 -> PageType.READ_LATER
                4 -> PageType.FULLSCREEN_SLIDER
                5 -> PageType.SETTINGS
                6 -> PageType.HTML
                7 -> PageType.TWITTER
                8 -> PageType.SEARCH
                9 -> PageType.SUBPAGE
                10 -> PageType.FILTER
                11 -> PageType.PLUS_PAGE
                12 -> PageType.SHARE_APP

                // Unknown or missing types fall back to the main page
                else -> PageType.MAIN_PAGE
            }
        }
}
