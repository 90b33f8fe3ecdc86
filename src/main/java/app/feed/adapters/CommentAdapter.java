/*
 * Holds a list of comments and renders each one as a BlueLionCommentView, so the theme must be a
 * BlueLionTheme for the cast in onCreateViewHolder. The constructor takes the page cache from the
 * repository when cachable is set and otherwise uses a fresh PagePosts. loadComments either
 * appends a batch with a range insert or replaces the whole list, clearing the page's cached posts
 * and saving the repository. Every bind attaches a ClickHandler that passes clicks on to listener.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blog.cache.AppCache;
import app.theme2.BaseTheme;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.CommentList;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentView;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import ui.views.CommentView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter
        extends RecyclerView.Adapter {
    public CommentClickListener listener;
    public List<Comment> comments = new ArrayList<>();
    public AppCache.PagePosts cache;
    public BaseTheme theme;
    public AppCache repository;

    public CommentAdapter(int page, boolean cachable, BaseTheme theme, AppCache repository) {
        if(cachable) {
            this.cache = repository.getOrCreatePage(page);
        }else{
            this.cache = new AppCache.PagePosts();
        }
        this.repository = repository;
        this.theme = theme;
    }
    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder holder1 = ((CommentViewHolder) holder);
        Comment comment = comments.get(position);
        holder1.view.setComment(comment);
        // A view that reports itself non-recyclable pins its holder; the flag is never set back to
        // true here.
        if(!holder1.view.isRecyclable()) {
            holder1.setIsRecyclable(false);
        }
        // A fresh handler is attached on each bind so the click carries the comment now shown at
        // this position.
        holder1.view.setOnClickListener(new ClickHandler(this, comment));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int i)
    {
        BlueLionTheme blueLionTheme = (BlueLionTheme) theme;
        BlueLionCommentView view = new BlueLionCommentView(
                blueLionTheme.context, blueLionTheme.appConfig, blueLionTheme.bannerSizer);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void loadComments(
        CommentList list, boolean append)
    {
        // An empty response returns early in both modes, so a replace with no comments keeps the
        // old list on screen.
        if(list.getComments().isEmpty()){
            return;
        }
        if(append){
            comments.addAll(list.getComments());
            // Example: 10 comments held and 5 added gives a size of 15, so the insert starts at 10
            // and covers 5 rows.
            int p = comments.size() - list.getComments().size();
            int s = list.getComments().size();
            notifyItemRangeInserted(p, s);
        } else {
            comments.clear();
            // This drops the page's cached posts and saves the repository; the new comments go
            // only into comments.
            cache.posts.clear();
            comments.addAll(list.getComments());
            repository.save();
            notifyDataSetChanged();
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentView view;

        public CommentViewHolder(CommentView v) {
            super(v);
            view = v;
        }
    }

    public interface CommentClickListener {
        public void onCommentClick(View v, Comment comment);
    }

}
