/*
 * Base fragment for a post detail screen that carries its Post and Content across recreation. Each
 * is saved as a Gson JSON string under "post" and "content" in the saved-state bundle. Both
 * onViewCreated and onViewStateRestored parse them back. Once a post is present, the root view
 * gets an EmptyStateClickListener. Subclasses react to onSlide.
 */
package ui.views;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import app.injection.EmptyStateClickListener;

public abstract class PostDetailFragment extends Fragment {
    public Content content;
    public boolean hasRestored = false;
    public Post post;

    abstract public void onSlide(float f);

    /**
     * A missing key leaves the field as it was. A parse failure is printed and also leaves the
     * field unchanged, so any earlier value survives.
     */
    public final void restoreState(Bundle bundle) {
        String postStr = bundle.getString("post");
        if (postStr != null) {
            try {
                this.post = new Gson().fromJson(postStr, Post.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String contentStr = bundle.getString("content");
        if (contentStr != null) {
            try {
                this.content = new Gson().fromJson(contentStr, Content.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only mode "fullscreen" in the arguments bundle counts; a missing bundle or key means normal.
     */
    public boolean isFullscreen() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.getString("mode", "normal").equals("fullscreen");
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        // Null fields are not written, so a later restore finds no key for them.
        Post post = this.post;
        if (post != null) {
            bundle.putString("post", new Gson().toJson(post));
        }
        Content content = this.content;
        if (content != null) {
            bundle.putString("content", new Gson().toJson(content));
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (bundle != null) {
            // Restoring comes before the null check, so a post saved before recreation still gets
            // the click listener.
            restoreState(bundle);
        }
        // With no post, the view keeps no click listener from here.
        if (this.post == null) {
            return;
        }
        view.setOnClickListener(new EmptyStateClickListener(this));
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            restoreState(bundle);
        }
    }
}
