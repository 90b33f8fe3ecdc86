package tasks;

import app.status.ListDataSource;

import ui.views.PostView;

/**
 * The two steps after a read-later status view has slid into a post row: kind 1 holds the view
 * shown for a moment and then fades it out before running the next task; kind 0 removes the view
 * from the row's container.
 */
public final class ViewTask implements Runnable {
    public final int kind;
    public final PostView postView;
    public final ListDataSource dataSource;
    public final ViewTask next;

    public ViewTask(PostView postView, ListDataSource dataSource) {
        this.kind = 0;
        this.postView = postView;
        this.dataSource = dataSource;
        this.next = null;
    }

    public ViewTask(ListDataSource dataSource, ViewTask next) {
        this.kind = 1;
        this.postView = null;
        this.dataSource = dataSource;
        this.next = next;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                postView.container.removeView(dataSource);
                return;
            default:
                dataSource.animate().alpha(0.0f).setStartDelay(800L).setDuration(300L).withEndAction(next).start();
                return;
        }
    }
}
