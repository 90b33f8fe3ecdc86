/*
 * Injection entry point that HiltPostListFragment casts its generated component to.
 */
package app.postlist2;

import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;

public interface PostListInjector {
    void inject(GenericPostListFragment fragment);
}
