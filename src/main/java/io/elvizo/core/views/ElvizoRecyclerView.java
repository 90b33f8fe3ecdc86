/*
 * Wraps a RecyclerView's adapter so that row 0 is a pull-to-refresh header and, while loading more
 * is enabled, the last row is a spinner footer. onTouchEvent feeds finger travel to HeaderView,
 * which grows and changes state; a release past its measured height calls onRefresh.
 * onScrollStateChanged calls onLoadMore once the list comes to rest at its end. The owner ends
 * each load with refreshComplete, loadMoreComplete or setNoMore, which clear isLoadingData and
 * hide the footer. DataObserver passes the inner adapter's change notices on, shifted by one row
 * for the header.
 */
package io.elvizo.core.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.blog.cache.HeightAnimatorListener;
import app.blog.cache.ViewUtils;
import app.injection.RestartActivityRunnable;
import app.recycler.HiltRecyclerView;
import app.scroll.AppBarOffsetListener;

/**
 * RecyclerView with a pull-to-refresh header in front of the adapter's rows and a loading footer
 * behind them. Scrolling to the end asks the listener for more until setNoMore(true).
 */
public class ElvizoRecyclerView extends HiltRecyclerView {
    /**
     * Returned by WrapAdapter.getItemViewType for row 0 and for the row after the inner adapter's
     * rows.
     */
    public static final int TYPE_REFRESH_HEADER = -10000;
    public static final int TYPE_FOOTER = -10001;
    /**
     * A pull moves the header by a third of the finger's travel.
     */
    public static final float DRAG_RATE = 3;

    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    /**
     * True from the moment onLoadMore is called until loadMoreComplete, setNoMore or
     * refreshComplete; while it is set, no second load-more request starts.
     */
    public boolean isLoadingData = false;
    public boolean isNoMore = false;
    /**
     * -1 means no touch is being tracked; onTouchEvent then takes the current raw Y as the
     * starting point.
     */
    public float lastY = -1;
    /**
     * Pulling only moves the header while this equals SCROLL_STATE_EXPANDED, which is also its
     * starting value.
     */
    public int appBarState = AppBarOffsetListener.SCROLL_STATE_EXPANDED;

    public HeaderView refreshHeader;
    public ProgressBar footerView;
    public LoadingListener loadingListener;
    public WrapAdapter wrapAdapter;
    public final AdapterDataObserver dataObserver = new DataObserver();

    public ElvizoRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ElvizoRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * Header and footer are created once here and reused as the single views for their rows; the
     * footer stays hidden until a load-more begins.
     */
    public void init() {
        refreshHeader = new HeaderView(getContext());
        footerView = new ProgressBar(getContext());
        int padding = ViewUtils.dpToPx(getContext(), 8);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        footerView.setVisibility(View.GONE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Asks the listener for a fresh first page. Unlike a pull, this also works with pull to
     * refresh turned off.
     */
    public void refresh() {
        if (loadingListener != null) {
            if (pullRefreshEnabled) {
                refreshHeader.setState(HeaderView.STATE_REFRESHING);
            }
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // A new first page may have more pages after it, so the end-of-list flag is cleared and
        // the footer hidden.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        footerView.setVisibility(View.GONE);
    }

    /**
     * Same as loadMoreComplete, for the search list.
     */
    public void finishLoading() {
        loadMoreComplete();
    }

    /**
     * Same as loadMoreComplete, for the tweet list.
     */
    public void stopLoading() {
        loadMoreComplete();
    }

    public void setNoMore(boolean noMore) {
        // Any load-more that is running counts as finished too.
        isLoadingData = false;
        isNoMore = noMore;
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A new wrapper is made for each adapter; the observer goes on the inner adapter so that
        // its notices reach the wrapper.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // More is loaded once the list rests with its last row in view, and only when the rows do
        // not all fit on screen.
        if (state == SCROLL_STATE_IDLE && loadingListener != null && !isLoadingData && loadingMoreEnabled) {
            LayoutManager layoutManager = getLayoutManager();
            // The cast needs a LinearLayoutManager or a subclass; any other layout manager throws
            // ClassCastException here.
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Counts include the header and footer: with 10 inner rows and loading more on,
            // itemCount is 12, so the last visible position must be 11 and fewer than 12 rows must
            // be laid out. No request is made while the header is refreshing or done.
            if (layoutManager.getChildCount() > 0
                    && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                    && layoutManager.getItemCount() > layoutManager.getChildCount()
                    && !isNoMore && refreshHeader.state < HeaderView.STATE_REFRESHING) {
                isLoadingData = true;
                footerView.setVisibility(View.VISIBLE);
                loadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // lastY is -1 after each gesture ends, so a first event that is not ACTION_DOWN still gets
        // a starting point.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger travel since the previous event; a positive value means downward.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (isOnTop() && pullRefreshEnabled && appBarState == AppBarOffsetListener.SCROLL_STATE_EXPANDED) {
                    // E.g. a 30 px move of the finger changes the header height by 10 px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.state < HeaderView.STATE_REFRESHING) {
                        // Returning false skips super, so the list does not scroll while the
                        // header is being pulled open.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture; a release far enough past the
                // header's measured height starts a refresh.
                lastY = -1;
                if (isOnTop() && pullRefreshEnabled && appBarState == AppBarOffsetListener.SCROLL_STATE_EXPANDED) {
                    if (refreshHeader.releaseAction() && loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The list is at its top while the refresh header row is laid out.
     */
    public boolean isOnTop() {
        return refreshHeader.getParent() != null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inside a CoordinatorLayout, pulling only refreshes while its AppBarLayout is expanded.
        ViewParent parent = getParent();
        // Walks up through the ancestors to the nearest CoordinatorLayout; if there is none, no
        // listener is added.
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
            // Scans from the last child, so only the last AppBarLayout gets the listener.
            for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
                View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    ((AppBarLayout) child).addOnOffsetChangedListener(new RecyclerViewScrollHandler(this));
                    break;
                }
            }
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Keeps appBarState of the list in step with its AppBarLayout.
     */
    public static class RecyclerViewScrollHandler extends AppBarOffsetListener {
        public final ElvizoRecyclerView this$0;

        public RecyclerViewScrollHandler(ElvizoRecyclerView recyclerView) {
            this.this$0 = recyclerView;
        }
    }

    /**
     * The state part of the refresh header: a spinner shown while refreshing.
     */
    public static class StatusView extends LinearLayout {
        /**
         * The values are ordered and compared with < and <=, so NORMAL and RELEASE_TO_REFRESH both
         * count as not yet refreshing.
         */
        public static final int STATE_NORMAL = 0;
        public static final int STATE_RELEASE_TO_REFRESH = 1;
        public static final int STATE_REFRESHING = 2;
        public static final int STATE_DONE = 3;

        public int state = STATE_NORMAL;
        public final ProgressBar progressBar;

        public StatusView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.INVISIBLE);
            addView(progressBar);
        }

        public void setState(int state) {
            // The spinner is hidden only in STATE_NORMAL; release, refreshing and done all show
            // it.
            progressBar.setVisibility(state == STATE_NORMAL ? View.INVISIBLE : View.VISIBLE);
            this.state = state;
        }
    }

    /**
     * The refresh header row. Its visible height follows the pull and snaps to the spinner's
     * height while refreshing.
     */
    public static class HeaderView extends StatusView {
        public final int measuredHeight;

        public HeaderView(Context context) {
            super(context);
            // A height of 0 hides the row until a pull; setVisibleHeight changes this height.
            setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Natural height of the spinner row, measured once with no limits; it is the pull
            // threshold and the height held while refreshing.
            measuredHeight = getMeasuredHeight();
        }

        public int getVisibleHeight() {
            return getLayoutParams().height;
        }

        public void setVisibleHeight(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Negative heights clamp to 0; e.g. a move of -20 on a 15 px header gives 0.
            params.height = Math.max(height, 0);
            setLayoutParams(params);
        }

        public void onMove(float delta) {
            // A hidden header only opens on a downward move; once it is open, moves in either
            // direction resize it.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                // While refreshing or done, a pull resizes the header but leaves the state
                // unchanged.
                if (state <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /**
         * Returns true when the pull went far enough to start a refresh.
         */
        public boolean releaseAction() {
            boolean isOnRefresh = false;
            if (getVisibleHeight() > measuredHeight && state < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                isOnRefresh = true;
            }
            // Holds measuredHeight while refreshing and otherwise collapses to 0; a release during
            // a running refresh keeps the header open.
            smoothScrollTo(state == STATE_REFRESHING ? measuredHeight : 0);
            return isOnRefresh;
        }

        public void refreshComplete() {
            // STATE_DONE keeps onScrollStateChanged from loading more and onMove from changing the
            // state.
            setState(STATE_DONE);
            smoothScrollTo(0);
            // The main looper, not the view, so the state resets while the header row is scrolled out.
            new Handler(Looper.getMainLooper()).postDelayed(new RestartActivityRunnable(this), 500);
        }

        public void smoothScrollTo(int destHeight) {
            ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
            animator.setDuration(300);
            animator.addUpdateListener(new HeightAnimatorListener(this));
            animator.start();
        }
    }

    /**
     * Puts the refresh header before and the footer after the wrapped adapter's rows.
     */
    public class WrapAdapter extends Adapter<ViewHolder> {
        public final Adapter adapter;

        public WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, two when the footer is there too; e.g. 5 inner rows
            // give 7.
            return adapter.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            // The footer sits right after the inner rows; with loading more off, this position
            // does not exist, so no row gets TYPE_FOOTER.
            if (position == adapter.getItemCount() + 1) {
                return TYPE_FOOTER;
            }
            // Inner rows are shifted by one to make room for the header.
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only one header view and one footer view exist, so each of these types always maps
            // to that same view.
            View single = viewType == TYPE_REFRESH_HEADER ? refreshHeader : viewType == TYPE_FOOTER ? footerView : null;
            if (single == null) {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // Header and footer are single views, so their holders are kept out of the pool.
            ViewHolder holder = new ViewHolder(single) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER) {
                // The inner position is the list position minus the header; e.g. list row 1 binds
                // inner row 0.
                adapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            // Header and footer holders were not made by the inner adapter, so it is not told
            // about them.
            if (holder.itemView != refreshHeader && holder.itemView != footerView) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    /**
     * Passes the wrapped adapter's changes on, shifted by the refresh header row.
     */
    public class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // A full reset needs no position shift.
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both ends shift by the header row; e.g. a move from inner 2 to 4 becomes 3 to 5.
            wrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    }
}
