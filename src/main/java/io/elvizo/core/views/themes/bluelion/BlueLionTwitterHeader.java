/*
 * Header showing the author of a list of tweets. setData keeps the author of the first item when
 * that item is a Tweet, and isRecyclable later fills the profile image, name and screen name from
 * it and attaches a click listener to the follow button. The constructor inflates the twitter
 * layout and binds the four child views; until setData has stored an author, isRecyclable leaves
 * them untouched.
 */
package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.blog.cache.AppCache;

import com.bumptech.glide.Glide;

import io.elvizo.a9000.R;
import io.elvizo.core.remote.dtos.typed_responses.helper.tweet.TweetAuthor;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Tweet;
import io.elvizo.core.views.themes.generic.HeaderView;

import java.util.List;

import app.injection.EmptyStateClickListener;

import data.AppDependencies;

public class BlueLionTwitterHeader extends HeaderView {

  /**
   * Always 0, assigned in the static block below.
   */
  public static final int HEADER_TYPE;

  @BindView(R.id.profileimage) public ImageView userImage;
  @BindView(R.id.name) public TextView name;
  @BindView(R.id.twitterName) public TextView twitterName;
  @BindView(R.id.follow) public Button follow;

  /**
   * Set only by setData and read by isRecyclable; it stays null until a list starting with a Tweet
   * arrives.
   */
  public TweetAuthor author;

  static {
    HEADER_TYPE = 0;
  }

  public BlueLionTwitterHeader(Context context, AppCache config, AppDependencies provider) {
    super(context, config, provider);
    View.inflate(context, R.layout.twitter, this);
    ButterKnife.bind(this, this);
  }

  /**
   * Null or empty data keeps the previous author, and so does a list whose first item is not a
   * Tweet; later items are never read.
   */
  @Override public void setData(List<?> data) {
    if (data == null || data.isEmpty()) {
      return;
    }

    if (data.get(0) instanceof Tweet) {
      this.author = ((Tweet) data.get(0)).getAuthor();
    }
  }

  /**
   * Without an author it returns true and leaves the views as they are.
   */
  @Override public boolean isRecyclable() {
    if (this.author == null) {
      return true;
    }

    Glide.with(getContext()).load(author.getAvatarUrl()).into(userImage);
    name.setText(author.getName());
    // Appending to an empty builder shows a null screen name as the text "null".
    twitterName.setText(new StringBuilder("").append(author.getScreenName()).toString());

    // A new listener is created on each bind and replaces the one set before.
    follow.setOnClickListener(new EmptyStateClickListener(this));
    return true;
  }
}
