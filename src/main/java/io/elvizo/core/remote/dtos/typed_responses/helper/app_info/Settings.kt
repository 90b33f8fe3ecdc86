package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import ca.b_2

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and callers
 * may pass only the flags they need; every other Boolean flag then reads false. showPostHeader
 * alone is nullable and starts as null, so "not set" stays distinct from an explicit false. All
 * properties are var and feed the generated equals and hashCode, so changing one after storing the
 * object in a hash-based set or map breaks lookups.
 */
data class Settings(
    @b_2("general_tutorial_disable") var generalTutorialDisable: Boolean = false,
    @b_2("pages_plus_enable") var pagesPlusEnable: Boolean = false,
    @b_2("pages_settings_topicselection_disable") var pagesSettingsTopicselectionDisable: Boolean = false,
    @b_2("pages_settings_importantonly_disable") var pagesSettingsImportantOnlyDisable: Boolean = false,
    @b_2("posts_commentcount_hide") var postsCommentcountHide: Boolean = false,
    @b_2("posts_internallinking_disable") var postsInternalLinkingDisabled: Boolean = false,
    @b_2("posts_list_nativewrapper_disable") var postsListNativewrapperDisabled: Boolean = false,
    @b_2("posts_comments_disable") var postsCommentsDisable: Boolean = false,
    @b_2("posts_dim_read") var postsDimRead: Boolean = false,
    @b_2("posts_list_date_hide") var postsListDateHide: Boolean = false,
    @b_2("posts_list_views_show") var postsListViewsShow: Boolean = false,
    @b_2("posts_prevnext") var postsPrevnext: Boolean = false,
    @b_2("posts_related_disable") var postsRelatedDisable: Boolean = false,
    @b_2("posts_share_applink") var postsShareApplink: Boolean = false,
    @b_2("posts_sharebar_hide") var postsSharebarHide: Boolean = false,
    @b_2("posts_sharebutton_hide") var postsSharebuttonHide: Boolean = false,
    @b_2("posts_single_date_hide") var postsSingleDateHide: Boolean = false,
    @b_2("posts_swipe_next") var postsSwipeNext: Boolean = false,
    @b_2("posts_swipe_prev") var postsSwipePrev: Boolean = false,
    @b_2("pages_header_alignright") var postsHeaderAlignRight: Boolean = false,
    @b_2("design_5_menu_header") var design5MenuHeader: Boolean = false,
    @b_2("design_5_gradient_disable") var design5GradientDisable: Boolean = false,
    @b_2("design_2_post_list_author") var design2PostListAuthor: Boolean = false,
    @b_2("pages_website_header_enable") var pagesWebsiteHeaderEnable: Boolean = false,
    @b_2("pages_slider_autoslide") var pagesSliderAutoSlide: Boolean = false,
    @b_2("general_login_required") var requiresLogin: Boolean = false,
    @b_2("posts_cache_full") var cacheEnabled: Boolean = false,
    @b_2("posts_gps_sort") var postsGpsSort: Boolean = false,
    @b_2("posts_header_hide") var showPostHeader: Boolean? = null,
    )
