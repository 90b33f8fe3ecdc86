package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.views.themes.bluelion.BlueLionTwitterHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The Twitter page: the page's tweets under the account header, older ones on scrolling, follow opens the account. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TwitterFragmentTest {

    @Test
    public void tweetsLoadMoreByTimeAndFollowOpensAccount() {
        AppDriver app = new AppDriver();
        TwitterFragment twitter = (TwitterFragment) Pages.open(app, "Twitter");
        MainActivity main = (MainActivity) app.current;
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("Tweet number 12 from the blog: Phones get a week of battery again")));
        assertTrue(app.texts().contains("Elvizo Blog"));
        assertEquals(10, twitter.tweetDataSource.tweets.size());

        RecyclerView list = twitter.postListView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.runUntil(500, driver -> false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(app.runUntil(5000, driver -> twitter.tweetDataSource.tweets.size() == 12));
        assertTrue(twitter.tweetDataSource.tweets.get(11).getTime() < twitter.tweetDataSource.tweets.get(9).getTime());

        ((BlueLionTwitterHeader) twitter.headerView).follow.performClick();
        Intent follow = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertEquals("https://twitter.com/intent/follow?screen_name=elvizoblog", follow.getDataString());
    }
}
