package app.fragments;

import android.view.View;

import app.feed.adapters.CommentAdapter;

import app.jalmedor.PostFragment;

import comments.CommentWriteHandle;

import io.elvizo.a9000.R;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;
import io.elvizo.core.views.themes.generic.SearchBarView;

public final class FragmentEventHandler implements SearchBarView.SearchListener, CommentAdapter.CommentClickListener {

    /**
     * Holds a SearchFragment or PostFragment, per constructor. Each callback casts to its own
     * type, so the other callback throws ClassCastException.
     */
    public final Object fragment;

    public FragmentEventHandler(SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public FragmentEventHandler(PostFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSearch(String query) {
        SearchFragment searchFragment = (SearchFragment) fragment;
        // Old results are cleared before the new query runs, so they never mix with its results.
        searchFragment.adapter.posts.clear();
        searchFragment.adapter.k.b();

        searchFragment.query = query;
        searchFragment.searchBar.hide();
        // The loading state stays on until SearchResultCallback reports success or error.
        searchFragment.setLoading(true);
        searchFragment.searchService.get().searchPosts(searchFragment.config.site.id, searchFragment.q.getInt("page_id"), query, null).d(searchFragment.N(), new SearchResultCallback(searchFragment));
    }

    @Override
    public void onCommentClick(View view, Comment comment) {
        PostFragment postFragment = (PostFragment) fragment;
        CommentWriteHandle writeHandle = postFragment.commentWriteModule;
        writeHandle.replyMode = true;
        writeHandle.replyTo = comment;
        // This cast fails unless the post's write module is a BlueLionCommentWriteModule.
        BlueLionCommentWriteModule module = (BlueLionCommentWriteModule) writeHandle;
        if (module.replyMode) {
            // The header shows the name of the comment being answered.
            module.answerTo.setText(module.getResources()
                    .getString(R.string.main_post_commentsReplyHaeder_label_title, module.replyTo.getName()));
            // Move the reply container below the user data with an animated transition
            androidx.constraintlayout.widget.b_2 constraintSet = new androidx.constraintlayout.widget.b_2();
            constraintSet.d(module.root);
            constraintSet.c(R.id.reply_container, 3);
            constraintSet.e(R.id.reply_container, 4, R.id.userdata, 3);
            n3.k_2.a(module.root, null);
            constraintSet.a(module.root);
        }
    }

}
