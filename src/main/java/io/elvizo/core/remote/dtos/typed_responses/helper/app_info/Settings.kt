package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and callers
 * may pass only the flags they need; every other Boolean flag then reads false. postsHeaderHide
 * alone is nullable and starts as null, so "not set" stays distinct from an explicit false. All
 * properties are var and feed the generated equals and hashCode, so changing one after storing the
 * object in a hash-based set or map breaks lookups.
 */
data class Settings(
    @SerializedName("general_tutorial_disable") var generalTutorialDisable: Boolean = false,
    @SerializedName("pages_plus_enable") var pagesPlusEnable: Boolean = false,
    @SerializedName("pages_settings_topicselection_disable") var pagesSettingsTopicselectionDisable: Boolean = false,
    @SerializedName("pages_settings_importantonly_disable") var pagesSettingsImportantOnlyDisable: Boolean = false,
    @SerializedName("posts_commentcount_hide") var postsCommentcountHide: Boolean = false,
    @SerializedName("posts_internallinking_disable") var postsInternalLinkingDisabled: Boolean = false,
    @SerializedName("posts_list_nativewrapper_disable") var postsListNativewrapperDisabled: Boolean = false,
    @SerializedName("posts_comments_disable") var postsCommentsDisable: Boolean = false,
    @SerializedName("posts_dim_read") var postsDimRead: Boolean = false,
    @SerializedName("posts_list_date_hide") var postsListDateHide: Boolean = false,
    @SerializedName("posts_list_views_show") var postsListViewsShow: Boolean = false,
    @SerializedName("posts_prevnext") var postsPrevnext: Boolean = false,
    @SerializedName("posts_related_disable") var postsRelatedDisable: Boolean = false,
    @SerializedName("posts_share_applink") var postsShareApplink: Boolean = false,
    @SerializedName("posts_sharebar_hide") var postsSharebarHide: Boolean = false,
    @SerializedName("posts_sharebutton_hide") var postsSharebuttonHide: Boolean = false,
    @SerializedName("posts_single_date_hide") var postsSingleDateHide: Boolean = false,
    @SerializedName("posts_swipe_next") var postsSwipeNext: Boolean = false,
    @SerializedName("posts_swipe_prev") var postsSwipePrev: Boolean = false,
    @SerializedName("pages_header_alignright") var postsHeaderAlignRight: Boolean = false,
    @SerializedName("design_5_menu_header") var design5MenuHeader: Boolean = false,
    @SerializedName("design_5_gradient_disable") var design5GradientDisable: Boolean = false,
    @SerializedName("design_2_post_list_author") var design2PostListAuthor: Boolean = false,
    @SerializedName("pages_website_header_enable") var pagesWebsiteHeaderEnable: Boolean = false,
    @SerializedName("pages_slider_autoslide") var pagesSliderAutoSlide: Boolean = false,
    @SerializedName("general_login_required") var requiresLogin: Boolean = false,
    @SerializedName("posts_cache_full") var cacheEnabled: Boolean = false,
    @SerializedName("posts_gps_sort") var postsGpsSort: Boolean = false,
    @SerializedName("posts_header_hide") var postsHeaderHide: Boolean? = null,
    )
