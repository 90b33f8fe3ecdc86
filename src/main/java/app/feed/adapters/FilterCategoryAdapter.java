/*
 * Shows the children of one Content node as filter-category rows, each wrapped in a ContentItem
 * and drawn by a BlueLionFilterListPostView held in a PostAdapter.PostViewHolder. Every row
 * reports the FILTER_CATEGORY view type, so all rows share one view kind. The adapter registers
 * itself as each view's click listener and passes clicks and long clicks to postListener when it
 * is set. The theme must be a BlueLionTheme because onCreateViewHolder casts it.
 */
package app.feed.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blog.cache.ContentItem;
import app.theme2.BaseTheme;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.bluelion.BlueLionFilterListPostView;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import ui.views.PostView;

public class FilterCategoryAdapter extends RecyclerView.Adapter implements PostView.PostClickListener {
    public Content content;
    public BaseTheme theme;
    public PostView.PostClickListener postListener;
    public FilterCategoryAdapter(int page,
                                 Content content,
                                 BaseTheme theme)
    {
        this.content = content;
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        // Null content or a null child list gives zero rows, so onBindViewHolder never reads a
        // missing list.
        if(content == null || content.getChildren() == null){
            return 0;
        }
        return content.getChildren().size();
    }

   @Override
    public int getItemViewType(int position) {
        return Post.ContentType.FILTER_CATEGORY.getId();
    }

    @Override
    public void onPostClick(View v,  Post post) {
        if (postListener != null) {
            postListener.onPostClick(v, post);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostAdapter.PostViewHolder sliderViewHolder = (PostAdapter.PostViewHolder) holder;
        // A new ContentItem is built on each bind from the child at this position and assigned to
        // the view's post field.
        ContentItem item = new ContentItem(content.getChildren().get(position));
        sliderViewHolder.view.post = item;
        sliderViewHolder.view.position = position;
        if (!sliderViewHolder.view.isRecyclable()) {
            sliderViewHolder.setIsRecyclable(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        BlueLionTheme blueLionTheme = (BlueLionTheme) theme;
        BlueLionFilterListPostView view = new BlueLionFilterListPostView(
                blueLionTheme.context, blueLionTheme.appConfig, blueLionTheme.dataProvider);
        // Views report to this adapter rather than straight to postListener, so postListener can
        // change after the views exist.
        view.setPostClickListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        return new PostAdapter.PostViewHolder(view);
    }

    @Override
    public void onPostLongClick(View v, Post post)
    {
        if (postListener != null)
            postListener.onPostLongClick(v, post);
    }

}
