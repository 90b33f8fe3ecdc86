package app.settings2

interface SettingsView {
    fun setVideoOnly(enabled: Boolean)
    fun setImportantOnly(enabled: Boolean)
    fun setArticleOnly(enabled: Boolean)
    fun setTheme(option: ThemeOption)
    fun setUsername(username: String)
    fun setEmail(email: String)
    fun onLoginClick()
    fun onLogoutClick()
    fun onClose()
    fun onSaveClick()
    fun onRefresh()
}
