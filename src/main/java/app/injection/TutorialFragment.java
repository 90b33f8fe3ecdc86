/*
 * Shows a three-page onboarding ViewPager with dot indicators and, once the last page has settled,
 * plays a closing animation and removes itself. onCreateView wires the pager, its adapter and a
 * TutorialPageListener. The listener updates the dots on each page change and locks swiping on the
 * last page. When scrolling goes idle there, it draws six expanding rings, shrinks the logo and
 * posts RestartActivityRunnable tasks that clear the root background, hide the text, and finally
 * save the shown flag and remove the fragment through the host callback. The adapter tracks the
 * live page fragments by position so the listener can reach the last page's views.
 */
package app.injection;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.blog.cache.AppCache;
import data.BannerSizer;

import io.elvizo.a9000.R;

import java.util.ArrayList;

public class TutorialFragment
        extends BaseTutorialFragment {
    /**
     * Supplies the theme's primary colour and the session whose tutorialShown flag is saved on
     * close; it must be set before pages are created.
     */
    public AppCache sessionController;
    /**
     * Source of the screen width that sets how far the closing rings grow.
     */
    public BannerSizer screenMetrics;
    public TutorialPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public View radioDot1;
    public View radioDot2;
    public View radioDot3;
    public ConstraintLayout actionContainer;
    /**
     * Optional host; when set, RestartActivityRunnable casts it to TutorialCloser to remove this
     * fragment.
     */
    public TutorialCallback hostCallback;

    /**
     * Carries no methods; the closing code relies on implementations being TutorialCloser.
     */
    public interface TutorialCallback {
    }

    public class TutorialPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled in instantiateItem and pruned in destroyItem, so it holds only the pages the
         * pager currently has.
         */
        public SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            this.fragmentsByPosition.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may reattach an existing fragment instead of calling getItem, so the
            // fragment is recorded here where both paths meet.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            this.fragmentsByPosition.put(position, fragment);
            return fragment;
        }

        @Override
        public Fragment getItem(int i) {
            // Pages 0 and 1 get the primary colour as their tint; any other position gets the last
            // page, which takes no colour.
            if (i == 0) {
                TutorialPageFragment fragment0 = new TutorialPageFragment();
                fragment0.pageColor = TutorialFragment.this.sessionController.design.colors.primary;
                return fragment0;
            } else if (i == 1) {
                TutorialSecondFragment fragment2 = new TutorialSecondFragment();
                fragment2.pageColor = TutorialFragment.this.sessionController.design.colors.primary;
                return fragment2;
            } else {
                TutorialLastFragment fragment3 = new TutorialLastFragment();
                return fragment3;
            }
        }
    }

    public static class TutorialPageListener implements ViewPager.OnPageChangeListener {
        /**
         * Last selected page, read when scrolling settles to decide whether to start the closing
         * sequence.
         */
        private int currentPosition = 0;
        final TutorialFragment fragment;
        /**
         * The tutorial's root view, whose background is cleared 500 ms into the close.
         */
        final View root;

        TutorialPageListener(TutorialFragment anActivity, View aRoot) {
            this.fragment = anActivity;
            this.root = aRoot;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pages 0 and 1 highlight their own dot. Any other position is the last page, which
            // hides the action area and the dots and attaches ConsumeTouchListener so the pager
            // can no longer be swiped back.
            this.currentPosition = position;
            if (position == 0) {
                this.fragment.radioDot1.setBackground(this.fragment.getResources()
                        .getDrawable(R.drawable.pointselected, null));
                this.fragment.radioDot2.setBackground(this.fragment.getResources()
                        .getDrawable(R.drawable.pointnotselected, null));
                this.fragment.radioDot3.setBackground(this.fragment.getResources()
                        .getDrawable(R.drawable.pointnotselected, null));
            } else if (position == 1) {
                this.fragment.radioDot1.setBackground(this.fragment.getResources()
                        .getDrawable(R.drawable.pointnotselected, null));
                this.fragment.radioDot2.setBackground(this.fragment.getResources()
                        .getDrawable(R.drawable.pointselected, null));
                this.fragment.radioDot3.setBackground(this.fragment.getResources()
                        .getDrawable(R.drawable.pointnotselected, null));
            } else {
                this.fragment.actionContainer.setVisibility(View.GONE);
                this.fragment.radioDot1.setVisibility(View.INVISIBLE);
                this.fragment.radioDot2.setVisibility(View.INVISIBLE);
                this.fragment.radioDot3.setVisibility(View.INVISIBLE);
                this.fragment.viewPager.setOnTouchListener(ConsumeTouchListener.INSTANCE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Last page reached and scrolling settled: play the closing animation
            if (this.currentPosition == 2 && state == ViewPager.SCROLL_STATE_IDLE) {
                // Timeline on the main looper: root background cleared at 500 ms, headline and
                // subtitle hidden at 650 ms (posted below), tutorial saved and closed at 1500 ms.
                new Handler(this.fragment.getActivity().getMainLooper()).postDelayed(new RestartActivityRunnable(this), 1500L);
                new Handler(this.fragment.getActivity().getMainLooper()).postDelayed(new RestartActivityRunnable(this.root), 500L);
                TutorialFragment anFragment = this.fragment;
                TutorialPagerAdapter pagerAdapter = anFragment.pagerAdapter;
                TutorialFragment anFragment2 = this.fragment;
                // The page is looked up by the pager's current item, and the rings run only if
                // that entry is the TutorialLastFragment and is still registered.
                Fragment frament = pagerAdapter
                        .fragmentsByPosition.get(anFragment2.viewPager.getCurrentItem());
                if (frament instanceof TutorialLastFragment) {
                    TutorialFragment anFragment3 = this.fragment;
                    TutorialPagerAdapter pagerAdapter2 = anFragment3.pagerAdapter;
                    TutorialFragment anFragment4 = this.fragment;
                    TutorialLastFragment anFragment5 = (TutorialLastFragment) pagerAdapter2
                            .fragmentsByPosition.get(anFragment4.viewPager.getCurrentItem());
                    TutorialFragment anFragment6 = this.fragment;
                    int backgroundColor140 = anFragment6.sessionController.design.colors.primary;
                    int widthPixels = anFragment6.screenMetrics.widthPixels;
                    // Five fixed ring colours plus the theme's primary colour, one entry per loop
                    // pass.
                    int[] colors = {Color.parseColor("#feb72b"), Color.parseColor("#f7831e"), Color.parseColor("#de3c3a"), Color.parseColor("#8e4096"), Color.parseColor("#33cc33"), backgroundColor140};
                    for (int i = 0; i < 6; i++) {
                        ImageView cIrcle = new ImageView(anFragment5.getContext());
                        // mutate gives each ring its own drawable state, so setting the stroke and
                        // size on one leaves the shared circle drawable of the others unchanged.
                        GradientDrawable gradientDrawable = (GradientDrawable) anFragment5
                                .getResources()
                                .getDrawable(R.drawable.circle).mutate();
                        // Ring i gets stroke 20i+10 and size 20i²+20i+90; e.g. i=0: stroke 10,
                        // size 90; i=2: stroke 50, size 210; i=5: stroke 110, size 690.
                        int wi = i * 20;
                        gradientDrawable.setStroke(wi + 10, colors[i]);
                        int wid = i * i * 20 + (wi + 90);
                        gradientDrawable.setSize(wid, wid);
                        // A fill of colour 0 is transparent, so only the stroke of each ring
                        // shows.
                        gradientDrawable.setColor(0);
                        cIrcle.setImageDrawable(gradientDrawable);
                        // The view is added before its layout params are read, because addView is
                        // what assigns the params that the CENTER_IN_PARENT rule is added to.
                        anFragment5.circleContainer.addView(cIrcle);
                        cIrcle.setScaleX(0.0f);
                        cIrcle.setScaleY(0.0f);
                        // Every ring uses the same scale, width / 130 × 3; e.g. 1080 px gives
                        // about 24.9, and the 90 px inner ring then spans about 2.2 screen widths.
                        float scale = (float) (widthPixels / (20 * 2.0d + 90) * 3.0d);
                        cIrcle.animate().scaleX(scale)
                                .scaleY(scale)
                                .setDuration(1500L)
                                .setStartDelay(250L)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .start();
                        ((RelativeLayout.LayoutParams) cIrcle.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                    // The anticipate curve makes the logo swell slightly before it shrinks away.
                    anFragment5.logoView.animate().scaleX(0.0f)
                            .scaleY(0.0f)
                            .setStartDelay(250L)
                            .setDuration(1000L)
                            .setInterpolator(new AnticipateInterpolator())
                            .start();
                    // Kind 2 hides the headline and subtitle 650 ms from now, while the rings are
                    // still growing.
                    anFragment5.headlineView.postDelayed(new RestartActivityRunnable(anFragment5), 650L);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        onCreate(bundle);
        View aContentView = View.inflate(getActivity(), R.layout.activity_tutorial, null);
        this.viewPager = (ViewPager) aContentView.findViewById(R.id.pager);
        // The adapter uses the activity's fragment manager, so the page fragments are held by the
        // activity rather than by this fragment.
        this.pagerAdapter = new TutorialPagerAdapter(getActivity().getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.radioDot1 = aContentView.findViewById(R.id.radio0);
        this.radioDot2 = aContentView.findViewById(R.id.radio1);
        this.radioDot3 = aContentView.findViewById(R.id.radio2);
        // The dots only show progress and do not react to taps.
        this.radioDot1.setClickable(false);
        this.radioDot2.setClickable(false);
        this.radioDot3.setClickable(false);
        this.actionContainer = (ConstraintLayout) aContentView.findViewById(R.id.action_container);
        // The listener gets the inflated root so the close sequence can clear its background.
        TutorialPageListener pageListener = new TutorialPageListener(this, aContentView);
        this.viewPager.addOnPageChangeListener(pageListener);
        return aContentView;
    }
}
