/*
 * Declares the single call that injects dependencies into a PageWebFragment.
 */
package app.fragments;

public interface PageWebFragmentInjector {
    void inject(PageWebFragment fragment);
}
