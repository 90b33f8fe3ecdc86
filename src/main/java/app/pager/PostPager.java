/*
 * Adapts a list of posts to ViewPager2, building one BlueLionRecommendationFragment for each
 * position when it is needed. It also holds a PostFragment subclass whose whole view reacts to
 * taps.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.injection.EmptyStateClickListener;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.bluelion.BlueLionRecommendationFragment;

import java.util.List;

import ui.views.PostFragment;

/**
 * Pages through posts, one recommendation fragment each.
 */
public class PostPager extends FragmentStateAdapter {
    public final List<Post> posts;

    public PostPager(Fragment host, List<Post> posts) {
        // Tying the adapter to the host fragment puts the pages in its child fragment manager and
        // makes them follow its lifecycle.
        super(host);
        this.posts = posts;
    }

    @Override
    public Fragment createFragment(int position) {
        BlueLionRecommendationFragment fragment = new BlueLionRecommendationFragment();
        fragment.post = posts.get(position);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // The page count is the size of the list given at construction; an empty list gives a
        // pager with no pages.
        return posts.size();
    }

    /**
     * A page showing one post; a tap opens the post.
     */
    public static class PostPageFragment extends PostFragment {
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The listener is built with this fragment, so a tap can act on this page's post.
            view.setOnClickListener(new EmptyStateClickListener(this));
        }
    }
}
