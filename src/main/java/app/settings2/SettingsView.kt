/*
 * Setters push each option and account field into a settings screen, and the click methods take
 * its login, logout and taxonomy actions.
 */
package app.settings2

interface SettingsView {
    fun setShowVideos(enabled: Boolean)
    fun setShowPosts(enabled: Boolean)
    fun setOnlyImportant(enabled: Boolean)
    fun setTheme(option: ThemeOption)
    fun setUsername(username: String?)
    fun setEmail(email: String?)
    fun onLoginClick()
    fun onLogoutClick()
    fun onTaxonomiesClick()
    fun onAppLogoutClick()
    fun onSocialLogoutClick()
}
