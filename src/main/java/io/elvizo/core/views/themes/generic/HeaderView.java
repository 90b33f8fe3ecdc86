/*
 * Defines the header placed above the post list and one implementation of it, a page slider. The
 * base keeps a header height taken from the app dimensions and an argument bundle, and leaves
 * setData to subclasses. SliderHeaderView shows its data list in a ViewPager2 whose adapter makes
 * one detail fragment per item, and a data observer keeps the dot indicator in step. A Timer,
 * switched on from the app settings, posts page changes to the UI thread every 4.5 seconds, stops
 * on detach and restarts on attach. When the constructor's autoSlide flag is false, size changes
 * instead fade the indicator and the current page's fragment.
 */
package io.elvizo.core.views.themes.generic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.elvizo.a9000.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import me.relex.circleindicator.CircleIndicator3;

import app.blog.cache.AppCache;

import data.AppDependencies;

import ui.views.PostDetailFragment;
import ui.views.PostView;
import ui.views.SliderRunnable;

/**
 * The viewcomponent that will be placed in the header above all post items.
 */
public abstract class HeaderView extends PostView {

    /**
     * Baseline for the slide fraction in onSizeChanged: a view height equal to this value gives
     * slideToEnd of 1.
     */
    public int headerHeight;
    /**
     * Copied into each fragment when it is created, so replacing it reaches only fragments made
     * afterwards.
     */
    public Bundle args;

    public HeaderView(Context context, AppCache appCache, AppDependencies appDependencies) {
        super(context, appCache, appDependencies);

        headerHeight = appDependencies.dimensions.getHeaderHeight();
    }

    /**
     * Sets the bundle of arguments.
     *
     * @param args the arguments
     */
    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public abstract void setData(List<?> data);


    /**
     * Slider header implementation with autoslide support.
     */
    public static class SliderHeaderView extends HeaderView {

        @BindView(R.id.slider_pager)
        public ViewPager2 vp;

        @BindView(R.id.indicator)
        public CircleIndicator3 circleIndicator;

        public SliderPagerAdapter adapter;

        public Class<? extends PostDetailFragment> fragmentClass;

        /**
         * Set by the constructor and only read by onSizeChanged; setAutoSlide leaves it alone, and
         * the timer state lives in slideTimerOn instead.
         */
        public boolean autoSlide = false;

        /**
         * Shared with the adapter, which counts and reads items from it; null counts as no items.
         */
        public List<?> data = new ArrayList<>();

        public Timer autoSlideTimer = new Timer();
        public TimerTask slideTask = new AutoSlider();
        /** The last setAutoSlide value, taken up again when the view is attached once more. */
        public boolean slideTimerOn;

        public class AutoSlider extends TimerTask {
            public final SliderHeaderView header = SliderHeaderView.this;

            @Override
            public void run() {
                // Runs on the timer's thread, and the context must be an Activity for the cast;
                // with three items, page 0 or 1 gives SliderRunnable mode 0 and the last page, 2,
                // gives mode 1.
                if (vp.getCurrentItem() + 1 < adapter.getItemCount()) {
                    // Slide
                    ((Activity) getContext()).runOnUiThread(new SliderRunnable(this, 0));
                } else {
                    // Reset
                    ((Activity) getContext()).runOnUiThread(new SliderRunnable(this, 1));
                }
            }
        }

        public final AppDependencies themeConfig;
        public final AppCache appState;

        /**
         * The layout is inflated and bound before vp and circleIndicator are used. The adapter is
         * set on the pager before the indicator attaches to it, and the indicator's observer is
         * registered so its dots follow data changes.
         */
        public SliderHeaderView(Fragment fragment, Context context, boolean autoSlide, Class<? extends PostDetailFragment> fragmentClass, AppCache appState, AppDependencies themeConfig) {
            super(context, appState, themeConfig);

            this.themeConfig = themeConfig;
            this.appState = appState;

            this.autoSlide = autoSlide;
            this.fragmentClass = fragmentClass;

            View.inflate(getContext(), R.layout.fragment_post_list_header, this);
            ButterKnife.bind(this, this);

            adapter = new SliderPagerAdapter(fragment);

            vp.setAdapter(adapter);
            circleIndicator.setViewPager(vp);
            adapter.registerAdapterDataObserver(circleIndicator.getAdapterDataObserver());

            if (appState.appInfo == null || appState.appInfo.getSettings() == null) {
                setAutoSlide(false);
            } else {
                setAutoSlide(appState.appInfo.getSettings().getPagesSliderAutoSlide());
            }
        }

        @Override
        public boolean isRecyclable() {
            adapter.notifyDataSetChanged();

            // Exactly one item hides the dots; an empty list, or two or more items, shows them.
            if (adapter.getItemCount() == 1) {
                circleIndicator.setVisibility(GONE);
            } else {
                circleIndicator.setVisibility(VISIBLE);
            }
            // Always false; setData calls this method to rebuild the pages and update the
            // indicator.
            return false;
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            if (autoSlide) {
                // Nothing changes while the autoslide mode is active

            } else {
                // Things done when the sticky mode is active

                // Calculate the current Slide to Position
                float slideToStart = (h - headerHeight) / (themeConfig.dimensions.getHeaderSlideRange() * 1f);
                // slideToStart is (h - headerHeight) over the slide range. With headerHeight 600
                // and range 400, h 800 gives 0.5 and 0.5, h 600 gives 0 and 1, and h 1000 gives 1
                // and 0; heights outside that span are not clamped.
                float slideToEnd = 1 - slideToStart;

                final SliderPagerAdapter adapter = this.adapter;
                final int index = vp.getCurrentItem();

                // FragmentStateAdapter adds its fragments to the given fragment's child manager
                // under the tag f plus the item id, which equals the position here because item
                // ids are not overridden.
                Fragment fragment = adapter.fragment.getChildFragmentManager().findFragmentByTag("f" + index);
                // Only a fragment already created for the current page is told the fraction; the
                // indicator alpha below is set either way.
                if (fragment != null && fragment instanceof PostDetailFragment) {
                    // existing fragment
                    PostDetailFragment detailFragment = (PostDetailFragment) fragment;
                    if (adapter.getItemCount() != 0) {
                        detailFragment.onSlide(slideToEnd);
                    }
                }

                circleIndicator.setAlpha(slideToEnd);
            }
        }


        public void setAutoSlide(boolean autoSlide) {
            // A cancelled Timer and a once scheduled TimerTask cannot be scheduled again, so new
            // ones are created whenever auto-slide is turned on.
            autoSlideTimer.cancel();
            // Stored before the early return, so an off setting is also what the next attach
            // restores.
            slideTimerOn = autoSlide;

            if (!autoSlide) {
                return;
            }

            autoSlideTimer = new Timer();
            slideTask = new AutoSlider();
            // The first slide comes 4.5 s after switching on, then every 4.5 s at a fixed rate, so
            // delayed runs are made up in quick succession.
            autoSlideTimer.scheduleAtFixedRate(slideTask, 4500, 4500);
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Attach follows the constructor's setAutoSlide call, and this call cancels the timer
            // started there before making a new one, so the earlier timer does not keep running
            // alongside.
            setAutoSlide(slideTimerOn);
        }

        @Override
        public void onDetachedFromWindow() {
            // The timer stops with the view and starts again when it is attached.
            autoSlideTimer.cancel();
            super.onDetachedFromWindow();
        }

        @Override
        public void setData(List<?> data) {
            this.data = data;
            isRecyclable();
        }

        public class SliderPagerAdapter extends FragmentStateAdapter {

            public final Fragment fragment;

            public SliderPagerAdapter(Fragment fragment) {
                super(fragment);
                this.fragment = fragment;
            }

            @Override
            public int getItemCount() {
                return data != null ? data.size() : 0;
            }

            /**
             * A new fragmentClass fragment for the item: a Post item goes to its post, a Content
             * item to its content, and each gets a copy of the header's args.
             */
            @Override
            public Fragment createFragment(int position) {
                PostDetailFragment detailFragment;
                try {
                    // Needs a public no-argument constructor on fragmentClass; any reflection
                    // failure is rethrown unchecked.
                    detailFragment = fragmentClass.newInstance();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Object item = data.get(position);
                // An item that is neither a Post nor a Content leaves both fragment fields unset.
                if (item instanceof Post) {
                    detailFragment.post = (Post) item;
                } else if (item instanceof Content) {
                    detailFragment.content = (Content) item;
                }
                detailFragment.setArguments(args != null ? new Bundle(args) : new Bundle());
                return detailFragment;
            }
        }
    }
}
