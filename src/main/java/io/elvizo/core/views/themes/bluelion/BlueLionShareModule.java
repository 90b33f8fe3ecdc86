/*
 * Makes a whole-row share prompt for a post: it inflates and binds the title and subtext, sets
 * their fonts, and makes the entire module clickable with a listener given the context, post and
 * app cache.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import app.blog.cache.AppCache;

import app.ui.hooks.ShareClickListener;

import xd.ShareModuleBase;

public class BlueLionShareModule extends ShareModuleBase {

  @BindView(R.id.shareTitle)
  public TextView shareTitle;
  @BindView(R.id.shareSubText)
  public TextView shareSubText;

  public BlueLionShareModule(Context context, Post post, AppCache config) {
    // The base class receives only the context and post; config is used here only by the click
    // listener.
    super(context, post);

    inflate(context, R.layout.module_share, this);

    ButterKnife.bind(this, this);

    shareTitle.setTypeface(FontUtils.getMediumFont(getContext()));
    shareSubText.setTypeface(FontUtils.getRegularFont(getContext()));
    // The listener sits on the module itself, not on a child, so a tap anywhere in the row
    // triggers it.
    setOnClickListener(new ShareClickListener(context, post, config));
  }
}
