/*
 * Declares the call that fills a MainActivity's injected dependencies.
 */
package activity;

import io.elvizo.core.activities.blog.MainActivity;

public interface MainActivityComponent {
    void injectMainActivity(MainActivity activity);
}
