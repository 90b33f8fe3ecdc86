/*
 * Keeps the posts of one feed page and mirrors them into an AppCache.PagePosts that is stored back
 * in the repository under page. The four-argument constructor takes that cache from the repository
 * when cached is set, or uses a fresh one, and fills posts from it. View types come from each
 * post's content type, but every row is created with the theme's list-style view, and this adapter
 * listens to each view's clicks and forwards them to listener. updatePosts appends a page or
 * replaces everything, then puts the cache back under page.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blog.cache.AppCache;
import app.theme2.BaseTheme;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import ui.views.PostView;

import java.util.ArrayList;
import java.util.List;

public class PostAdapter extends RecyclerView.Adapter implements PostView.PostClickListener {
    public List<Post> posts = new ArrayList<>();
    public AppCache.PagePosts cache;
    public PostView.PostClickListener listener;
    public BaseTheme theme;
    public AppCache repository;
    public int page;

    public PostAdapter(int page, boolean cached, BaseTheme theme, AppCache repository) {
        this.page = page;
        if(cached) {
            this.cache = repository.getOrCreatePage(page);
        }else{
            this.cache = new AppCache.PagePosts();
        }
        this.theme = theme;
        this.repository = repository;
        posts.addAll(cache.posts);
    }

    public PostAdapter(BaseTheme theme) {
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each post's content type id becomes its view type.
        return posts.get(position).getContentTypeValue().getId();

    }

    @Override
    public void onPostClick(View v,  Post post) {
        if (listener != null) {
            listener.onPostClick(v, post);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Post post = posts.get(position);
        PostViewHolder sliderViewHolder = (PostViewHolder) holder;
        sliderViewHolder.view.post = post;
        sliderViewHolder.view.position = position;
        if(!sliderViewHolder.view.isRecyclable()) {
            sliderViewHolder.setIsRecyclable(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted; every row gets the theme's list-style view.
        PostView view = theme.createListStyle();
        view.setPostClickListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        return new PostViewHolder(view);
    }

    @Override
    public void onPostLongClick(View v, Post post) {
        if (listener != null)
            listener.onPostLongClick(v, post);
    }

    public void updatePosts(PostList postList, boolean append) {
        List<Post> first = postList.getPosts();
        List<Post> second = postList.getSlider();

        // Only a response with neither posts nor slider items is ignored; a slider-only response
        // still replaces the page when append is false.
        if (first.size() == 0 && second.size() == 0) {
            return;
        }

        if (append) {
            posts.addAll(postList.getPosts());
            // Example: 20 posts held and 10 appended gives a size of 30, so the insert starts at
            // 20 with a count of 10.
            int p = posts.size() - postList.getPosts().size();
            int s = postList.getPosts().size();
            notifyItemRangeInserted(p, s);
            // When appending, only posts are added to the cache; slider items and totalItems stay
            // as they were.
            cache.posts.addAll(postList.getPosts());
        } else {
            // The page is removed from the repository and re-added with the rebuilt cache by
            // putPage at the end.
            repository.removePage(page);
            posts.clear();
            // A new list is assigned instead of clearing the old one, so any list object handed
            // out earlier keeps its contents.
            cache.posts = new ArrayList<>();
            posts.addAll(postList.getPosts());
            cache.posts.addAll(postList.getPosts());
            cache.sliderItems = new ArrayList<>();
            cache.sliderItems.addAll(postList.getSlider());
            // A response without a total keeps the previously cached total.
            if(postList.getTotalItems() != null) {
                cache.totalItems = postList.getTotalItems();
            }
            notifyDataSetChanged();
        }
        // Runs in both branches, so the repository always holds this adapter's cache for the page
        // after an update.
        repository.putPage(page, cache);
    }

    public static class PostViewHolder extends RecyclerView.ViewHolder {
        public PostView view;

        public PostViewHolder(PostView v) {
            super(v);
            view = v;
        }
    }
}
