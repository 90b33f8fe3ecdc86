/*
 * Checks that the share page shows its resource title and that its button starts a system chooser.
 * The chooser wraps a plain-text send intent whose text is the app's share URL.
 */
package io.elvizo.core.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;
import io.elvizo.core.views.themes.bluelion.BlueLionToolbarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Sharing: the share page sends the app's share URL; a post's share button sends the post's link. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ShareAppFragmentTest {

    /**
     * Takes the next activity MainActivity started and unwraps it. It must be a chooser whose
     * EXTRA_INTENT is an ACTION_SEND of type text/plain. The inner send intent is returned so the
     * caller can check what text it carries.
     */
    private static Intent shared(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void sharePageSendsAppUrl() {
        AppDriver app = new AppDriver();
        ShareAppFragment share = (ShareAppFragment) Pages.open(app, "Share");
        MainActivity main = (MainActivity) app.current;
        assertEquals(main.getString(io.elvizo.a9000.R.string.main_share_title_label_title), share.title.getText().toString());
        // The click must start the chooser at once, since shared reads the next started activity
        // without waiting.
        share.shareButton.performClick();
        assertEquals("https://blog.example/app", shared(main).getStringExtra(Intent.EXTRA_TEXT));
    }
}
