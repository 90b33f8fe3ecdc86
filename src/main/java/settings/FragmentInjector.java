package settings;

/**
 * For injecting dependencies in the Settings fragment.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment instance, from HiltFragment.injectIfNeeded.
     */
    void inject(SettingsFragment fragment);
}
