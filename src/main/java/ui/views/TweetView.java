package ui.views;

import android.content.Context;
import android.widget.RelativeLayout;

import io.elvizo.core.remote.dtos.typed_responses.response_objects.Tweet;

/**
 * Base for a view showing one tweet; setTweet only stores it, and subclasses render it.
 */
public abstract class TweetView extends RelativeLayout {
    public Tweet tweet;

    public TweetView(Context context) {
        super(context);
    }

    public void setTweet(Tweet tweet) {
        this.tweet = tweet;
    }

    abstract public boolean isRecyclable();
}
