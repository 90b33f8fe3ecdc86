/*
 * Routes toolbar search events and comment clicks to one of two fragments held in a single untyped
 * field. A search expects a SearchFragment: its list is emptied, the query is stored, loading is
 * shown, and the search request is observed by a SearchResultCallback tied to the fragment's view
 * lifecycle. A comment click expects a PostFragment: its comment-write module switches to reply
 * mode for that comment, and its reply container is re-anchored with an animated layout change.
 * Each handler casts the field to its own type, so an instance serves only the listener that
 * matches the constructor used.
 */
package app.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import app.feed.adapters.CommentAdapter;

import app.jalmedor.PostFragment;

import app.modules.CommentWriteHandle;

import io.elvizo.a9000.R;
import io.elvizo.core.fragments.SearchFragment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;
import io.elvizo.core.views.themes.generic.ToolbarView;

public final class FragmentEventHandler implements ToolbarView.SearchListener, CommentAdapter.CommentClickListener {

    /**
     * Holds a SearchFragment or a PostFragment, depending on which constructor ran.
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
        // Clearing and notifying before the request keeps the previous query's results off screen
        // while the new one loads.
        searchFragment.adapter.posts.clear();
        searchFragment.adapter.notifyDataSetChanged();

        searchFragment.query = query;
        searchFragment.placeholderView.hide();
        searchFragment.setLoading(true);
        // The page id comes from the fragment's "page_id" argument, and null is passed as the last
        // search parameter.
        searchFragment.searchService.get().searchPosts(searchFragment.config.session.appId, searchFragment.getArguments().getInt("page_id"), query, null).observe(searchFragment.getViewLifecycleOwner(), new SearchResultCallback(searchFragment));
    }

    @Override
    public void onCommentClick(View view, Comment comment) {
        PostFragment postFragment = (PostFragment) fragment;
        CommentWriteHandle writeHandle = postFragment.commentWriteModule;
        writeHandle.replyMode = true;
        writeHandle.replyTarget = comment;
        BlueLionCommentWriteModule module = (BlueLionCommentWriteModule) writeHandle;
        if (module.replyMode) {
            module.answerTo.setText(module.getResources()
                    .getString(R.string.main_post_commentsReplyHaeder_label_title, module.replyTarget.getName()));
            // Move the reply container below the user data with an animated transition
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(module.root);
            // The top constraint is dropped so that the reply container's position comes only from
            // its bottom being tied to the top of the userdata view.
            constraintSet.clear(R.id.reply_container, ConstraintSet.TOP);
            constraintSet.connect(R.id.reply_container, ConstraintSet.BOTTOM, R.id.userdata, ConstraintSet.TOP);
            // The delayed transition must start before applyTo so the constraint change is
            // captured and animated; null uses the default transition.
            androidx.transition.TransitionManager.beginDelayedTransition(module.root, null);
            constraintSet.applyTo(module.root);
        }
    }

}
