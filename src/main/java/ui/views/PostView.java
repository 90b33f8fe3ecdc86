/*
 * Abstract list item for one Post. A click goes to the optional PostClickListener. A long click
 * toggles the post in the cache's read-later list, saves the cache, and then either tells the
 * listener or shows a status view. The status view appears only when container is set, centred in
 * it and sliding up with an animation. Subclasses decide whether the view may be recycled.
 */
package ui.views;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import app.blog.cache.AppCache;

import data.AppDependencies;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import app.status.ChangeStatus;
import app.status.ListDataSource;

import tasks.ViewTask;

public abstract class PostView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    public final AppDependencies dependencies;
    public RelativeLayout container;
    public PostClickListener listener;
    public Post post;
    public final AppCache postStore;
    public int position;

    abstract public boolean isRecyclable();

    public interface PostClickListener {
        void onPostClick(View view, Post post);

        void onPostLongClick(View view, Post post);
    }

    public PostView(Context context, AppCache dataSource, AppDependencies dependencies) {
        super(context);
        this.postStore = dataSource;
        this.dependencies = dependencies;
        // Registering itself here means clicks and long clicks reach this class without any wiring
        // in subclasses.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PostClickListener postClickListener = this.listener;
        // With no listener set, a click is ignored.
        if (postClickListener != null) {
            postClickListener.onPostClick(view, this.post);
        }
    }

    public void setPostClickListener(PostClickListener postClickListener) {
        this.listener = postClickListener;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // A status view is created on every long click, even when there is no container to show it
        // in.
        ListDataSource dataSource = this.dependencies.viewFactory.createStatusView();

        // Membership uses the list's contains, so it depends on how Post defines equality.
        // Repeated long clicks alternate between removing (DELETE) and adding (ADD).
        if (this.postStore.getReadLater().getPosts().contains(post)) {
            this.postStore.getReadLater().getPosts().remove(post);
            dataSource.setStatus(ChangeStatus.DELETE);
        } else {
            this.postStore.getReadLater().getPosts().add(post);
            dataSource.setStatus(ChangeStatus.ADD);
        }

        // Saving comes before the display branch, so the change is stored on both paths.
        this.postStore.save();
        // Without a container, the listener gets the long click instead of the animation.
        // Returning true consumes the event.
        if (this.container == null) {
            PostClickListener postClickListener = this.listener;
            if (postClickListener != null) {
                postClickListener.onPostLongClick(view, this.post);
            }
            return true;
        }
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.container.addView(dataSource, layoutParam);
        ViewTask finishTask = new ViewTask(this, dataSource);
        // The view starts 500 px below its centred spot and slides up over 400 ms with a slight
        // overshoot. When the animation ends, it runs a ViewTask built from the status view and
        // finishTask.
        dataSource.setTranslationY(500.0f);
        dataSource.animate().translationY(0.0f).setInterpolator(new OvershootInterpolator(1.0f)).setDuration(400L).withEndAction(new ViewTask(dataSource, finishTask)).start();
        return true;
    }
}
