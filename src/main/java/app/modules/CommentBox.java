package app.modules;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiServiceProvider;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;
import app.feed.adapters.CommentAdapter;

import data.AppDependencies;
import data.BannerSizer;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.CommentList;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentView;

/**
 * The comments below a post: a header with their count and the list of comments, loaded once when
 * the box is built.
 */
public class CommentBox extends RelativeLayout {
    public final Post post;
    public final AppCache appConfig;
    public final ApiServiceProvider api;
    public final BlueLionCommentView.BlueLionCommentHeaderView header;
    public final CommentAdapter adapter;
    /**
     * Kept up to date by the post screen's scroll listener: true while the bottom of the box is in
     * view.
     */
    public boolean atBottom = false;

    public CommentBox(Context context, Post post, AppCache appConfig, AppDependencies dependencies, BannerSizer dimens, ApiServiceProvider api) {
        super(context);
        this.post = post;
        this.appConfig = appConfig;
        this.api = api;

        header = new BlueLionCommentView.BlueLionCommentHeaderView(context, appConfig);
        header.setId(View.generateViewId());
        header.setCount(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The list is laid out at its full height inside the post's scroll view.
        RecyclerView commentList = new RecyclerView(context);
        commentList.setLayoutManager(new LinearLayoutManager(context));
        commentList.setNestedScrollingEnabled(false);
        adapter = new CommentAdapter(0, false, dependencies.theme, appConfig);
        commentList.setAdapter(adapter);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.addRule(BELOW, header.getId());
        addView(commentList, listParams);

        loadComments();
    }

    public void loadComments() {
        api.getApi().getComments(appConfig.session.appId, post.getId(), null).enqueue(new ResultCallback<CommentList>() {
            @Override
            public void onSuccess(CommentList list) {
                // Without a total from the server the count is that of the comments sent.
                header.setCount(list.getTotal() != null ? list.getTotal() : list.getComments().size());
                adapter.loadComments(list, false);
            }
        });
    }

    public void setCommentClickAdapter(CommentAdapter.CommentClickListener listener) {
        adapter.listener = listener;
    }
}
