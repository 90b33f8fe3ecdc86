/*
 * Backs the settings screen by seeding a ViewState from stored preferences and the AppCache, then
 * turning each user action into a state change plus a persisted write. Toggles and text fields
 * follow one order: setState with a copy, assign the matching cacheManager.settings field, then
 * call cacheManager.save(). The theme lives in sharedPreferences as an enum ordinal, not in the
 * cache. Navigation and logout results go out through the optional listener, and each such call is
 * skipped while it is null.
 */
package io.elvizo.core.compose_fragments.settings

import android.content.SharedPreferences
import api.ApiServiceProvider
import app.auth.AccessTokens
import app.auth.Profiles
import app.blog.cache.AppCache
import app.blog.cache.BaseViewModel
import data.AppDependencies
import data.SessionStore
import app.settings2.SettingsView
import app.settings2.ThemeOption
import app.settings2.ViewState
import io.elvizo.core.extension.gpat.GpatHelper
import java.util.concurrent.ConcurrentHashMap
import settings.SettingsListener

class SettingsFragmentViewModel(
    private val restManager: ApiServiceProvider,
    private val appData: AppDependencies,
    private val authManager: SessionStore,
    private val cacheManager: AppCache,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<ViewState>(ViewState()), SettingsView {

    var listener: SettingsListener? = null

    override fun onTaxonomiesClick() {
        listener?.openTaxonomies()
    }

    override fun onLoginClick() {
        listener?.onLogin()
    }

    init {
        // A missing key reads as -1. In that case 1 is written so later launches take the else
        // branch, and LIGHT is used for this launch.
        val theme = sharedPreferences.getInt("theme_setting", -1)
        val themeOption = if (theme == -1) {
            sharedPreferences.edit().putInt("theme_setting", 1).apply()
            ThemeOption.LIGHT
        } else {
            // The stored int is used as an index into values(), so any value outside 0 until the
            // entry count throws ArrayIndexOutOfBoundsException.
            ThemeOption.values()[theme]
        }

        // Absent app settings make each disable flag default to false. For example, null settings
        // give !(null ?: false) = true, so the topics row shows. showAppLogout instead defaults to
        // false.
        setState {
            val settings = cacheManager.settings
            copy(
                themeOption = themeOption,
                onlyImportant = settings.onlyImportant,
                onlyArticle = settings.showPosts,
                onlyVideo = settings.showVideos,
                showTopicsSelection = !(cacheManager.appInfo.settings?.pagesSettingsTopicselectionDisable
                    ?: false),
                showImportantOnlySelection = !(cacheManager.appInfo.settings?.pagesSettingsImportantOnlyDisable
                    ?: false),
                showTaxonomySelection = cacheManager.sessionInfo.taxonomies.isNotEmpty(),
                username = settings.username,
                email = settings.email,
                showCommentSettings = !(cacheManager.appInfo.settings?.postsCommentsDisable
                    ?: false),
                showDisqusSettings = cacheManager.appInfo.isDisqusEnabled(),
                isDisqusAuthenticated = authManager.isAuthenticated(),
                showSocialLogout = cacheManager.sessionInfo.userGroup == 1015,
                showAppLogout = cacheManager.appInfo.settings?.requiresLogin ?: false
            )
        }
    }

    override fun onLogoutClick() {
        setState { copy(isDisqusAuthenticated = false) }
        cacheManager.settings.disqusAuth = null
        cacheManager.save()
    }

    override fun setShowPosts(enabled: Boolean) {
        setState { copy(onlyArticle = enabled) }
        cacheManager.settings.showPosts = enabled
        cacheManager.save()
    }

    override fun setOnlyImportant(enabled: Boolean) {
        setState { copy(onlyImportant = enabled) }
        cacheManager.settings.onlyImportant = enabled
        cacheManager.save()
    }

    /**
     * Cancels cache tasks first, then replaces the session id, app info, post maps, read-later
     * list and settings with empty or default values and saves them. The view state is left
     * unchanged, and only the listener is told.
     */
    override fun onAppLogoutClick() {
        cacheManager.cancelTasks()
        appData.cacheManager.apply {
            sessionInfo.wpSessionId = null
            setAppInfo(null)
            pagePosts = ConcurrentHashMap()
            readLater = arrayListOf()
            settings = AppCache.CacheSettings()
            postContents = ConcurrentHashMap()
            cachedPosts = ConcurrentHashMap()
        }
        appData.cacheManager.save()
        listener?.onSettingsChanged()
    }

    override fun setTheme(themeOption: ThemeOption) {
        // Saving the ordinal ties stored values to enum order, so reordering ThemeOption changes
        // which theme init reads back.
        sharedPreferences.edit().putInt("theme_setting", themeOption.ordinal).apply()
        setState { copy(themeOption = themeOption) }
    }

    override fun setUsername(username: String?) {
        // A null name shows as an empty string in the view state but is stored as null in the
        // cache.
        setState { copy(username = username ?: "") }
        cacheManager.settings.username = username
        cacheManager.save()
    }

    override fun setEmail(email: String?) {
        setState { copy(email = email ?: "") }
        cacheManager.settings.email = email
        cacheManager.save()
    }

    override fun onSocialLogoutClick() {
        // Log out of Facebook, then drop the stored GPAT data
        val loginManager = GpatHelper.loginManager
        AccessTokens.setCurrentAccessToken(null)
        Profiles.setCurrentProfile(null)
        loginManager.sharedPreferences.edit()
            .putBoolean("express_login_allowed", false)
            .apply()
        // These keys are removed from the injected preferences, while the express-login flag above
        // goes to the helper's own preferences.
        sharedPreferences.edit()
            .remove("gpat_facebookData")
            .remove("gpat_showedScreen")
            .apply()
        listener?.onSettingsChanged()
    }

    override fun setShowVideos(enabled: Boolean) {
        setState { copy(onlyVideo = enabled) }
        cacheManager.settings.showVideos = enabled
        cacheManager.save()
    }
}
