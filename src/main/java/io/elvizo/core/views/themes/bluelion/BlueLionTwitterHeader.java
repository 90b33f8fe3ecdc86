package io.elvizo.core.views.themes.bluelion;

import android.content.Context;
import android.support.v4.media.e_2;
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

import providers.AppDependencies;

public class BlueLionTwitterHeader extends HeaderView {

  public static final int HEADER_TYPE;

  @BindView public ImageView userImage;
  @BindView public TextView name;
  @BindView public TextView twitterName;
  @BindView public Button follow;

  public TweetAuthor author;

  static {
    HEADER_TYPE = 0;
  }

  public BlueLionTwitterHeader(Context context, AppCache config, AppDependencies provider) {
    super(context, config, provider);
    View.inflate(context, R.layout.twitter, this);
    ButterKnife.bind(this, this);
  }

  @Override public void setData(List<?> data) {
    if (data == null || data.isEmpty()) {
      return;
    }

    if (data.get(0) instanceof Tweet) {
      this.author = ((Tweet) data.get(0)).getAuthor();
    }
  }

  @Override public boolean bind() {
    if (this.author == null) {
      return true;
    }

    Glide.with(getContext()).load(author.getAvatarUrl()).into(userImage);
    name.setText(author.getName());
    twitterName.setText(e_2.a("").append(author.getScreenName()).toString());

    follow.setOnClickListener(new EmptyStateClickListener(this));
    return true;
  }
}
