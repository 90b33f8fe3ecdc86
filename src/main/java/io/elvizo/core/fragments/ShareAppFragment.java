/*
 * Builds the share page from the AppCache page with id "page_id": its content entries keyed
 * "heading" and "description" fill the title and subtitle, string resources fill any that stay
 * empty, Glide loads the header URL into the image, and the share button is tinted with the
 * theme's primary color. appInfo must be set before the view is created. The toolbar is made
 * transparent both when the view is built and in updateHeaderStyle.
 */
package io.elvizo.core.fragments;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;
import app.injection.EmptyStateClickListener;
import com.bumptech.glide.Glide;
import androidx.core.view.ViewCompat;
import app.fragments.ShareAppFragmentBase;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Content;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.views.themes.generic.ToolbarView;

/**
 * Share app page. Shows the page's title, subtitle and header image;
 * default texts are displayed where the page sets no title or subtitle.
 */
public class ShareAppFragment extends ShareAppFragmentBase {
    /**
     * Assigned 0 in the static block below rather than inline, so it is not a compile-time
     * constant.
     */
    public static final int LAYOUT_FLAG;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.subTitle)
    public TextView subtitle;
    @BindView(R.id.headerImage)
    public ImageView header;
    @BindView(R.id.shareButton)
    public TextView shareButton;

    /**
     * Holds the page list and the design colors read in onCreateView; must be non-null by then.
     */
    public AppCache appInfo;

    static {
        LAYOUT_FLAG = 0;
    }

    @Override
    public void updateHeaderStyle() {
        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.TRANSPARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View shareView = inflater.inflate(R.layout.share_page, container, false);
        ButterKnife.bind(this, shareView);

        // The page is looked up by the "page_id" argument.
        Page shareAppPage = appInfo.appInfo.getPageForId(getArguments().getInt("page_id"));

        // Entries with null content are skipped before their key is compared; when two entries
        // share a key, the later one wins.
        for (Content content : shareAppPage.getContent()) {
            if (content.getContent() == null) {
                continue;
            }
            if (content.getKey().equals("heading")) {
                title.setText(content.getContent());
            } else if (content.getKey().equals("description")) {
                subtitle.setText(content.getContent());
            }
        }

        // Falls back to the default text when nothing non-empty was set; for example, a "heading"
        // entry whose content is "" leaves the text empty, so the default is used.
        if (title.getText().toString().isEmpty()) {
            title.setText(R.string.main_share_title_label_title);
        }
        if (subtitle.getText().toString().isEmpty()) {
            subtitle.setText(R.string.main_share_subtitle_label_title);
        }

        // The header image is only loaded when the page has a header URL; otherwise the ImageView
        // keeps what the layout gives it.
        if (shareAppPage.getHeaderUrl() != null) {
            Glide.with(this).load(shareAppPage.getHeaderUrl()).into(header);
        }

        // The share button's background tint is a single-color state list of the theme's primary
        // color.
        ViewCompat.setBackgroundTintList(shareButton,
                ColorStateList.valueOf(appInfo.design.themeColors.primary));

        // Taps on the share button go to an EmptyStateClickListener that wraps this fragment.
        shareButton.setOnClickListener(new EmptyStateClickListener(this));

        if (activity != null) {
            activity.setThemeMode(ToolbarView.ToolbarMode.TRANSPARENT);
        }

        return shareView;
    }
}
