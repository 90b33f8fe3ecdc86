/*
 * Concrete slider page fragment that runs its own injection and fills the slider's title, date and
 * background image from the post. It keeps a second context wrapper and injection flag beside
 * those of the superclass, casts the generated component to SliderFragmentInjector, and injects
 * once on attach. onViewCreated picks one of two layouts from the app setting that hides single
 * post dates. When dates are hidden, the date view shows the post title and the title view stays
 * invisible; otherwise the title view shows the post title and the date view shows a relative
 * time.
 */
package app.ui.hooks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import io.elvizo.a9000.R;
import io.elvizo.core.views.themes.bluelion.BlueLionSliderFragment;

import java.util.GregorianCalendar;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;
import app.fonts.FontUtils;
import images.ThumbnailLoader;

public class HiltSliderFragment extends BlueLionSliderFragment {

    public ContextWrapper contextWrapper2;
    /**
     * Read in onViewCreated for the date-hiding setting; it stays null until inject has run, so
     * the view must be created after attach.
     */
    public AppCache appState;
    public boolean injected2 = false;

    @Override
    public Context getContext() {
        // Null only while there is neither a host context nor a wrapper; after that the wrapper is
        // returned.
        if (super.getContext() == null && contextWrapper2 == null) {
            return null;
        }
        ensureContextWrapper2();
        return contextWrapper2;
    }

    private void ensureContextWrapper2() {
        if (contextWrapper2 == null) {
            Context context = super.getContext();
            contextWrapper2 = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void inject() {
        if (!injected2) {
            injected2 = true;
            SliderFragmentInjector injector = ((SliderFragmentInjector) generatedComponent());
            injector.injectSliderFragment(HiltSliderFragment.this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to an activity other than the one the existing
        // wrapper was built for.
        Preconditions.checkState(contextWrapper2 == null
                        || FragmentComponentManager.findActivity(contextWrapper2) == activity
                ,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContextWrapper2();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a post nothing is set, so the views keep whatever their layout defines.
        if (post != null) {
            if (appState.appInfo.getSettings().getPostsSingleDateHide()) {
                title.setPadding(0, 0, 0, ViewUtils.dpToPx(getActivity(), 10));
                // INVISIBLE rather than GONE keeps the title's space, plus its 10dp bottom
                // padding, in the layout, while the bold date view carries the post title instead.
                title.setVisibility(View.INVISIBLE);
                date.setText(post.getTitle());
                date.setTypeface(FontUtils.getBoldTypeface(requireContext()));
                title.setTypeface(FontUtils.getRegularTypeface(requireContext()));
                date.setLineSpacing(0, 1.1f);
                // The dimensions are read in pixels and applied with COMPLEX_UNIT_PX, so no
                // further scaling is applied; the title gets S15 and the date S17.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S15));
                date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S17));
            } else {
                title.setPadding(0, 0, 0, ViewUtils.dpToPx(getActivity(), 30));
                title.setVisibility(View.VISIBLE);
                // A post without a time is dated relative to the current moment, taken as epoch
                // millis from a new calendar.
                if (post.getTime() != null) {
                    date.setText(ViewUtils.formatRelativeDate(getActivity(), post.getTime()));
                } else {
                    date.setText(ViewUtils.formatRelativeDate(getActivity(), new GregorianCalendar().getTimeInMillis()));
                }
                title.setText(post.getTitle());
                date.setTypeface(FontUtils.getRegularTypeface(requireContext()));
                title.setTypeface(FontUtils.getBoldTypeface(requireContext()));
                title.setLineSpacing(0, 1.1f);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S17));
                date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.S14));
            }
            // The background is requested only when the post has a thumbnail; binding Glide to the
            // activity ties the load to that activity's lifecycle.
            if (post.getThumbnail() != null) {
                RequestManager requestManager = Glide.with(getActivity());
                ThumbnailLoader.load(post, requestManager).into(background);
            }
        }
    }
}
