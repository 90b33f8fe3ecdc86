/*
 * Immutable snapshot of what the settings screen shows; data class copy can change one field while
 * keeping the rest.
 */
package app.settings2

/**
 * Defaults give a light theme, no filters, empty account fields, no authentication, and every
 * section shown.
 */
data class ViewState(
    val themeOption: ThemeOption = ThemeOption.LIGHT,
    val onlyImportant: Boolean = false,
    val onlyArticle: Boolean = false,
    val onlyVideo: Boolean = false,
    val showTopicsSelection: Boolean = true,
    val showImportantOnlySelection: Boolean = true,
    val showTaxonomySelection: Boolean = true,
    val username: String = "",
    val email: String = "",
    val showCommentSettings: Boolean = true,
    val showDisqusSettings: Boolean = true,
    val isDisqusAuthenticated: Boolean = false,
    val showSocialLogout: Boolean = true,
    val showAppLogout: Boolean = true
)

/**
 * The theme option under the name the settings view reads it by.
 */
val ViewState.optionTheme: ThemeOption
    get() = themeOption
