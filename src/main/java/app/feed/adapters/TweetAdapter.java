/*
 * Holds a list of tweets and renders each one as a BlueLionTweetView, which needs the theme to be
 * a BlueLionTheme for the cast in onCreateViewHolder. The constructor picks a shared page cache
 * from the repository when cachable is set, or a fresh PagePosts otherwise, but the tweet list
 * starts empty and is filled only by updateTweets. That method either appends a batch with a range
 * insert or replaces the list, clearing the page's cached posts and saving the repository. Rows
 * have no click handling.
 */
package app.feed.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blog.cache.AppCache;
import app.theme2.BaseTheme;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Tweet;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList;
import io.elvizo.core.views.themes.bluelion.BlueLionTheme;
import io.elvizo.core.views.themes.bluelion.BlueLionTweetView;
import ui.views.TweetView;

import java.util.ArrayList;
import java.util.List;

public class TweetAdapter
        extends RecyclerView.Adapter {
    public AppCache.PagePosts cache;
    public final BaseTheme theme;
    public final AppCache repository;
    public List<Tweet> tweets = new ArrayList<>();

    public TweetAdapter(int page, boolean cachable, BaseTheme theme, AppCache repository) {
        if(cachable) {
            this.cache = repository.getOrCreatePage(page);
        }else{
            this.cache = new AppCache.PagePosts();
        }
        this.theme = theme;
        this.repository = repository;
    }

    @Override
    public int getItemCount() {
        return tweets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TweetViewHolder holder1 = ((TweetViewHolder) holder);
        Tweet tweet = tweets.get(position);
        holder1.view.setTweet(tweet);
        // A view that reports itself non-recyclable pins its holder; the flag is never set back to
        // true here.
        if(!holder1.view.isRecyclable()) {
            holder1.setIsRecyclable(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int i)
    {
        BlueLionTheme blueLionTheme = (BlueLionTheme) theme;
        BlueLionTweetView view = new BlueLionTweetView(blueLionTheme.context);
        return new TweetViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any holder can be rebound to any tweet.
        return 0;
    }

    public void updateTweets(
        TweetList list, boolean append)
    {
        // An empty response returns early in both modes, so a replace with no tweets keeps the old
        // list.
        if(list.getTweets().isEmpty()){
            return;
        }
        if(append){
            tweets.addAll(list.getTweets());
            // Example: 8 tweets held and 4 added gives a size of 12, so the insert starts at 8 and
            // covers 4 rows.
            int p = tweets.size() - list.getTweets().size();
            int s = list.getTweets().size();
            notifyItemRangeInserted(p, s);
        } else {
            tweets.clear();
            // The page's cached posts are dropped and the repository saved; the new tweets go only
            // into tweets.
            cache.posts.clear();
            tweets.addAll(list.getTweets());
            repository.save();
            notifyDataSetChanged();
        }
    }

    public static class TweetViewHolder extends RecyclerView.ViewHolder {
        public TweetView view;

        public TweetViewHolder(TweetView v) {
            super(v);
            view = v;
        }
    }
}
