package settings;

/**
 * What the settings view model asks of the screen that hosts it.
 */
public interface SettingsListener {
    /**
     * Leaves the settings page for the taxonomy choice.
     */
    void openTaxonomies();

    /**
     * Starts the Disqus sign-in.
     */
    void onLogin();

    /**
     * The stored session or cache was reset; the app starts over.
     */
    void onSettingsChanged();
}
