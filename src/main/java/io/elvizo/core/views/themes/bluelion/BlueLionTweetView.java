/*
 * Shows one tweet in the Blue Lion style. The constructor inflates the tweet layout into this
 * view, binds its four child views and gives the three text views the secondary font; isRecyclable
 * then fills them from the inherited tweet and loads the author's avatar with Glide.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.fonts.FontUtils;

import io.elvizo.a9000.R;

import ui.views.TweetView;

public class BlueLionTweetView extends TweetView {

  @BindView(R.id.imageView1) public ImageView userImage;
  @BindView(R.id.name) public TextView name;
  @BindView(R.id.handle) public TextView handle;
  @BindView(R.id.content) public TextView content;

  public BlueLionTweetView(Context context) {
    super(context);
    View.inflate(context, R.layout.twitter_post_item, this);
    // Binding has to follow the inflate, since the bound views exist only after it.
    ButterKnife.bind(this, this);

    name.setTypeface(FontUtils.getSecondaryFont(getContext()));
    handle.setTypeface(FontUtils.getSecondaryFont(getContext()));
    content.setTypeface(FontUtils.getSecondaryFont(getContext()));
  }

  /**
   * tweet and its author must be set before this runs, or the calls below throw; it returns true
   * after every bind.
   */
  @Override public boolean isRecyclable() {
    Glide.with(getContext()).load(tweet.getAuthor().getAvatarUrl()).into(userImage);
    name.setText(tweet.getAuthor().getName());
    // Appending to an empty builder turns a null screen name into the text "null" instead of
    // passing null to setText.
    handle.setText(new StringBuilder("").append(tweet.getAuthor().getScreenName()).toString());
    content.setText(tweet.getContent());
    return true;
  }
}
