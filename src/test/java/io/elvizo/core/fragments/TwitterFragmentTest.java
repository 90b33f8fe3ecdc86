/*
 * Opens the Twitter page and waits for the first page of tweets under the account header. It then
 * scrolls to the end to load the next page and checks the data source's order and the order of
 * rows on screen. Finally it taps the header's follow button. Loading more appends to the data
 * source, and the recycler's rows must show the same order.
 */
package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
        // Tweet 12 is on the first page. Once it shows, the data source holds that page's 10
        // tweets.
        assertTrue(app.runUntil(5000, driver -> driver.texts().contains("Tweet number 12 from the blog: Phones get a week of battery again")));
        assertTrue(app.texts().contains("Elvizo Blog"));
        assertEquals(10, twitter.tweetDataSource.tweets.size());

        RecyclerView list = twitter.postListView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.runUntil(500, driver -> false);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The second load adds 2 tweets, for 12 in all.
        assertTrue(app.runUntil(5000, driver -> twitter.tweetDataSource.tweets.size() == 12));
        // Index 11 is the last tweet loaded and index 9 is the last of the first page. The smaller
        // time shows that older tweets are appended at the end.
        assertTrue(twitter.tweetDataSource.tweets.get(11).getTime() < twitter.tweetDataSource.tweets.get(9).getTime());
        // the loaded rows show after the ones before, the oldest tweet last
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.runUntil(500, driver -> false);
        // Only tweet rows are kept, so the last two entries are the two bottom rows on screen:
        // tweets 2 and 1.
        List<String> shown = app.texts().stream().filter(text -> text.startsWith("Tweet number")).collect(Collectors.toList());
        assertEquals(Arrays.asList("Tweet number 2 from the blog: Repairing your own phone screen",
                "Tweet number 1 from the blog: The science of a good night's sleep"), shown.subList(shown.size() - 2, shown.size()));

        ((BlueLionTwitterHeader) twitter.headerView).follow.performClick();
        Intent follow = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        // Follow opens a view intent on the follow URL built from the account's screen name.
        assertEquals("https://twitter.com/intent/follow?screen_name=elvizoblog", follow.getDataString());
    }
}
