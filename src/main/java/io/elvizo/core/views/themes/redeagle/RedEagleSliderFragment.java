/*
 * A fragment for one slide of a post slider: a thumbnail background, title, relative date and a
 * white triangle along the bottom edge. onCreateView inflates and binds the views and sets the
 * inherited hasRestored flag. onViewCreated then sizes the triangle from dimens and fills the
 * views from the inherited post, so post, config and dimens must be set before it runs. onSlide
 * ignores the offset.
 */
package io.elvizo.core.views.themes.redeagle;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.blog.cache.AppCache;
import app.blog.cache.ViewUtils;

import app.ui.hilt.SliderHiltBase;

import app.fonts.FontUtils;

import data.BannerSizer;

import images.ThumbnailLoader;

import io.elvizo.a9000.R;
import io.elvizo.core.ui.old.views.custom.TriangleView;

import androidx.core.view.ViewCompat;

public class RedEagleSliderFragment extends SliderHiltBase {
    @BindView(R.id.background)
    public ImageView background;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.date)
    public TextView date;

    @BindView(R.id.triangleBottom)
    public TriangleView triangleViewBottom;

    public AppCache config;
    public BannerSizer dimens;

    @Override
    public void onSlide(float offset) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_slider_4, container, false);
        ButterKnife.bind(this, view);
        hasRestored = true;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        triangleViewBottom.setColor(Color.WHITE);

        // 3% of dimens.size, as in the list rows: a size of 720 gives 720 / 100 * 3 = 21.6,
        // truncated to 21 pixels.
        triangleViewBottom.getLayoutParams().height = (int) (dimens.size / 100F * 3);

        date.setText(ViewUtils.formatRelativeDate(getActivity(), post.getTime()));
        title.setText(post.getTitle());

        date.setTypeface(FontUtils.getFont(requireContext(), R.font.raleway_semibold));
        title.setTypeface(FontUtils.getRegularFont(requireContext()));

        // The date pill is tinted with primary here, while the list rows use the accent colour.
        ViewCompat.setBackgroundTintList(date, ColorStateList.valueOf(config.design.theme.primary));

        // Slides without a thumbnail keep the background the layout defines.
        if (post.getThumbnail() != null) {
            RequestManager requestManager = Glide.with(getActivity());

            ThumbnailLoader.load(post, requestManager)
                    .into(background);
        }
    }
}
