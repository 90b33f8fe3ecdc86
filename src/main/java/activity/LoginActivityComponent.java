/*
 * Declares the call that fills a LoginActivity's injected dependencies.
 */
package activity;

import io.elvizo.core.activities.blog.LoginActivity;

public interface LoginActivityComponent {
    void injectLoginActivity(LoginActivity activity);
}
