/*
 * Shows a page's slider: it builds a RelativeLayout holding the theme's slider header and a
 * centred progress bar, requests the post list for the page_id argument, and fills the header with
 * the result's slider data. The root view is kept in a field, so a recreated view reuses it
 * instead of rebuilding and refetching. The toolbar is set transparent on every path, including
 * the reuse path.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import api.ApiServiceProvider;

import app.blog.cache.AppCache;
import app.blog.cache.ResultCallback;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import io.elvizo.core.views.themes.generic.HeaderView;
import io.elvizo.core.views.themes.generic.ToolbarView.ToolbarMode;

import data.AppDependencies;

public class SliderFragment extends SliderFragmentBase {

    public AppDependencies dependencies;

    public ApiServiceProvider postRepository;

    public AppCache siteContext;

    @Override
    public void updateHeaderStyle() {
        if(activity != null) {
            activity.setThemeMode(ToolbarMode.TRANSPARENT);
        }
    }

    public ViewGroup rootView;

    public HeaderView.SliderHeaderView sliderHeader;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse skips the request as well, so the slider keeps whatever data the first load
        // delivered.
        if(rootView != null) {
            if(activity != null) {
                activity.setThemeMode(ToolbarMode.TRANSPARENT);
            }

            return rootView;
        }

        rootView = new RelativeLayout(getActivity());

        // The theme must return a SliderHeaderView for this fragment, or this cast throws.
        sliderHeader = (HeaderView.SliderHeaderView) dependencies.theme.createPageStyle(this);
        rootView.addView(sliderHeader);

        progressBar = new ProgressBar(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);

        rootView.addView(progressBar);

        // The page_id argument picks the list; getInt gives 0 when it is absent, and arguments
        // must be set.
        postRepository.getApi().getPostList(siteContext.session.appId, getArguments().getInt("page_id"), null, null).observe(getViewLifecycleOwner(), new ResultCallback() {
            @Override
            public void onError(String exception) {
                // On error only the spinner goes away; the header stays empty and nothing retries.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                PostList list = (PostList) result;
                sliderHeader.setData(list.getSlider());
                sliderHeader.isRecyclable();

                progressBar.setVisibility(View.GONE);
            }
        });

        if(activity != null) {
            activity.setThemeMode(ToolbarMode.TRANSPARENT);
        }

        return rootView;
    }
}
