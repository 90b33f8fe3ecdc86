/*
 * Injection entry point that fills in a FilterPostListFragment's dependencies.
 */
package app.postlist;

import io.elvizo.core.fragments.post_list.filter.FilterPostListFragment;

public interface FilterPostListInjector {
    void inject(FilterPostListFragment postListFragment);
}
