/*
 * A fragment that shows a post's header: the thumbnail background, the title and the relative
 * date. onSlide fades the title, the date and an overlay. onCreateView inflates and binds the
 * views, and then onViewCreated fills them from the inherited post and tints the date with
 * config's primary colour. Both post and config must be set before onViewCreated runs.
 */
package io.elvizo.core.views.themes.redeagle;

import android.content.res.ColorStateList;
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

import app.ui.hilt.PostHeaderHiltBase;

import app.fonts.FontUtils;

import images.ThumbnailLoader;

import io.elvizo.a9000.R;

import androidx.core.view.ViewCompat;

public class RedEaglePostHeader extends PostHeaderHiltBase {
    @BindView(R.id.background)
    public ImageView background;

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.overlay)
    public View overlay;

    public AppCache config;

    @Override
    public void onSlide(float v) {
        // The bound views exist only once the fragment is added and its view is created, so
        // earlier slide updates are skipped.
        if (!isAdded()) {
            return;
        }

        title.setAlpha(v);
        date.setAlpha(v);
        // The overlay's alpha stays 0.1 behind the text: 1 gives 0.9, and 0.5 gives 0.4.
        overlay.setAlpha(v - 0.1f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.post_header_4, container, false);
        // Binding to the inflated view lets RedEaglePostHeader_ViewBinding look up the ids inside
        // it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        date.setText(ViewUtils.formatRelativeDate(getActivity(), post.getTime()));
        title.setText(post.getTitle());

        date.setTypeface(FontUtils.getMediumFont(requireContext()));
        title.setTypeface(FontUtils.getMediumFont(requireContext()));

        ViewCompat.setBackgroundTintList(date, ColorStateList.valueOf(config.design.theme.primary));

        // Without a thumbnail, the background keeps whatever the layout defines.
        if (post.getThumbnail() != null) {
            RequestManager requestManager = Glide.with(getActivity());

            ThumbnailLoader.load(post, requestManager)
                    .into(background);
        }
    }
}
