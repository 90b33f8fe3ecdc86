package xd;

import android.content.Context;
import android.widget.RelativeLayout;

import app.blog.cache.AppCache;

import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import java.util.List;

/**
 * Base of the module below a post that links to its neighbours in the current page's cached post
 * list. The context must be the MainActivity showing that page.
 */
public abstract class PrevNextModuleBase extends RelativeLayout {
    public final Post post;
    public final AppCache appCache;
    public Post prevPost;
    public Post nextPost;

    public PrevNextModuleBase(Context context, Post post, AppCache appCache) {
        super(context);
        this.post = post;
        this.appCache = appCache;

        MainActivity activity = (MainActivity) context;
        if (activity.currentPage != null && activity.currentPage.getId() != null) {
            List<Post> posts = appCache.getOrCreatePage(activity.currentPage.getId()).posts;
            int index = posts.indexOf(post);
            // A post missing from the list has no neighbours.
            if (index >= 0) {
                prevPost = index > 0 ? posts.get(index - 1) : null;
                nextPost = index + 1 < posts.size() ? posts.get(index + 1) : null;
            }
        }
    }

    public boolean hasNext() {
        return nextPost != null;
    }

    public boolean hasPrev() {
        return prevPost != null;
    }
}
