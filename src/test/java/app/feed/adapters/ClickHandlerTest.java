/*
 * Opens the first post from the home list and exercises its comments with the BlueLion comment
 * views and write module. Replying picks a target by tapping a row; the reply then lists after its
 * parent with a depth arrow. A first comment stores the typed name and email in the app settings
 * and later hides the user data fields. An empty comment is refused, and a stored Disqus token is
 * refreshed before a comment is sent through Disqus. openKeyboard fakes the soft keyboard the
 * write module reacts to, and commentView finds a comment row by its text.
 */
package app.feed.adapters;

import static app.jalmedor.PostFragmentTest.openFirstPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.SplashScreenTest;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DisqusAuthState;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentView;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDisplay;

/** The comments of a post opened from the home list: listed, answered, refused when empty, sent through Disqus. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ClickHandlerTest {

    @Test
    public void commentsAreListedAndAnswered() {
        AppDriver app = new AppDriver();
        PostFragment post = openFirstPost(app);
        // The extra wait lets the comment list load before its texts are read.
        app.runUntil(1500, driver -> false);
        assertTrue(app.texts().toString(), app.texts().contains("Finally! My old phone barely lasted a day."));

        BlueLionCommentWriteModule write = (BlueLionCommentWriteModule) post.commentWriteModule;
        // Tapping a row makes its comment the reply target, and the header shows the label
        // formatted with that comment's author.
        commentView(app.current.getWindow().getDecorView(), "Finally! My old phone barely lasted a day.").performClick();
        assertEquals(app.current.getString(R.string.main_post_commentsReplyHaeder_label_title, "Jonas"), write.answerTo.getText().toString());
        // The keyboard is opened before typing because the module's layout reacts to it.
        openKeyboard(write);
        write.comment.setText("A test reply from tposts");
        write.username.setText("Tess");
        write.email.setText("tess@example.com");
        write.sendButton.performClick();
        // Waits for the toast. After a send the comment field is cleared, and the reply must
        // appear after its parent in text order.
        app.runUntil(3000, driver -> ShadowToast.getLatestToast() != null);
        assertEquals(app.current.getString(R.string.main_post_commentSent_label_title), ShadowToast.getTextOfLatestToast());
        assertEquals("", write.comment.getText().toString());
        app.runUntil(2000, driver -> false);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("A test reply from tposts") > texts.indexOf("Finally! My old phone barely lasted a day."));
        BlueLionCommentView reply = commentView(app.current.getWindow().getDecorView(), "A test reply from tposts");
        // After the send the reply header is anchored to the top of the user data again.
        assertEquals(View.VISIBLE, reply.depthArrow.getVisibility());
        // the "Reply to" header is tucked back over the user data
        assertEquals(R.id.userdata, ((ConstraintLayout.LayoutParams) write.replyContainer.getLayoutParams()).topToTop);
    }

    /** The soft keyboard opens over the lower half of the screen: the window's visible display frame shrinks. */
    static void openKeyboard(BlueLionCommentWriteModule write) {
        // Halving the display height and dispatching a global layout makes the module's layout
        // listener see a visible frame half the root's height, as with a keyboard.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(write.root.getRootView().getHeight() / 2);
        write.root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void firstCommentIsSentUnderTheTypedNameWhichIsStored() {
        AppDriver app = new AppDriver();
        PostFragment post = openFirstPost(app);
        MainActivity main = (MainActivity) app.current;
        BlueLionCommentWriteModule write = (BlueLionCommentWriteModule) post.commentWriteModule;
        openKeyboard(write);
        // With no stored name the user data fields show. Once the first comment is sent, the typed
        // values are saved in the settings and the next keyboard opening hides the fields.
        assertEquals(View.VISIBLE, write.userDataContainer.getVisibility());
        write.username.setText("Runa Feld");
        write.email.setText("runa@quillhaven.example");
        write.comment.setText("My first comment here");
        write.sendButton.performClick();
        app.runUntil(3000, driver -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.main_post_commentSent_label_title), ShadowToast.getTextOfLatestToast());
        assertEquals("Runa Feld", main.appState.settings.username);
        assertEquals("runa@quillhaven.example", main.appState.settings.email);
        app.runUntil(2000, driver -> false);
        BlueLionCommentView sent = commentView(main.getWindow().getDecorView(), "My first comment here");
        assertTrue(SplashScreenTest.findText(sent, "Runa Feld") != null);
        openKeyboard(write);
        assertEquals(View.GONE, write.userDataContainer.getVisibility());
    }

    /** The comment row showing the given text. */
    private static BlueLionCommentView commentView(View root, String content) {
        // The text must already be on screen, since the climb starts from the view that shows it
        // and moves up through parents until it reaches the row.
        View view = SplashScreenTest.findText(root, content);
        while (!(view instanceof BlueLionCommentView)) {
            view = (View) view.getParent();
        }
        return (BlueLionCommentView) view;
    }

    @Test
    public void expiredDisqusTokenIsRefreshedAndDisqusCommentSent() {
        AppDriver app = new AppDriver();
        MainActivity first = (MainActivity) openFirstPost(app).getActivity();
        // An auth state whose numeric fields are zero is stored and saved. Reopening the post must
        // replace the access token with a new one that keeps the same prefix.
        first.appState.settings.disqusAuth = new DisqusAuthState("disqus-access-1", "disqus-refresh-1", 0, 0);
        first.appState.save();
        PostFragment post = openFirstPost(app);
        MainActivity main = (MainActivity) app.current;
        String token = main.appState.settings.disqusAuth.getAccessToken();
        assertTrue(token, token.startsWith("disqus-access-") && !token.equals("disqus-access-1"));

        // Setting a Disqus URL on the blog info sends the next comment through Disqus.
        main.appState.appInfo.getWpBlog().setDisqusUrl("https://blog.disqus.example");
        BlueLionCommentWriteModule write = (BlueLionCommentWriteModule) post.commentWriteModule;
        // An empty comment is refused with its own toast before any send.
        write.comment.setText("");
        write.sendButton.performClick();
        app.runUntil(3000, driver -> ShadowToast.getLatestToast() != null);
        assertEquals("The comment is empty", ShadowToast.getTextOfLatestToast());
        write.comment.setText("Written with Disqus by tposts");
        write.sendButton.performClick();
        // Waits for a toast with different text, because the refusal toast stays the latest one
        // until a new toast appears.
        app.runUntil(3000, driver -> !"The comment is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.main_post_commentSent_label_title), ShadowToast.getTextOfLatestToast());

        app.runUntil(2000, driver -> false);
        assertTrue(app.texts().toString(), app.texts().contains("Written with Disqus by tposts"));
        assertTrue(app.texts().contains("Disqus Reader"));

        // A token that has not expired is kept at the next start.
        app.launch();
        app.runUntil(20000, driver -> driver.current instanceof MainActivity && driver.current != main);
        app.runUntil(1500, driver -> false);
        assertEquals(token, ((MainActivity) app.current).appState.settings.disqusAuth.getAccessToken());
    }
}
