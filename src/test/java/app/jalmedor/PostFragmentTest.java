package app.jalmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.modules.CommentBox;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.fragments.post_list.generic.GenericPostListFragment;
import io.elvizo.core.views.ElvizoRecyclerView;
import io.elvizo.core.views.themes.bluelion.BlueLionCommentWriteModule;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.DisqusAuthState;
import io.elvizo.core.views.themes.bluelion.BlueLionShareModule;
import io.elvizo.core.views.themes.generic.HeaderView;
import ui.views.PostView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A post opened from the home list: its content, modules, comments and links. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PostFragmentTest {

    static PostFragment openFirstPost(AppDriver app) {
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        assertTrue(app.runUntil(10000, driver -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof GenericPostListFragment && ((GenericPostListFragment) f).binding != null
                    && ((ElvizoRecyclerView) ((GenericPostListFragment) f).binding.recyclerView).getChildCount() > 2;
        }));
        ElvizoRecyclerView recycler = (ElvizoRecyclerView) ((GenericPostListFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.main_content)).binding.recyclerView;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (recycler.getChildAt(i) instanceof PostView && !(recycler.getChildAt(i) instanceof HeaderView)) {
                recycler.getChildAt(i).performClick();
                break;
            }
        }
        assertTrue(app.runUntil(10000, driver -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof PostFragment && ((PostFragment) f).htmlContent != null;
        }));
        PostFragment post = (PostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // the host's WebView reports the page as loaded
        shadowOf(post.webView).getWebViewClient().onPageFinished(post.webView, "about:blank");
        app.runUntil(1500, driver -> false);
        return post;
    }

    static <T> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void postShowsContentModulesAndFollowsLinks() {
        AppDriver app = new AppDriver();
        PostFragment post = openFirstPost(app);
        MainActivity main = (MainActivity) app.current;
        System.out.println("TEXTS " + app.texts());
        assertEquals("101", post.currentPost.getId());
        assertTrue(post.htmlContent, post.htmlContent.length() > 0);
        assertNotNull(post.nextPost);

        BlueLionShareModule share = find(post.contentLayout, BlueLionShareModule.class);
        share.performClick();
        Intent shared = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());

        WebViewClient links = shadowOf(post.webView).getWebViewClient();
        links.shouldOverrideUrlLoading(post.webView, "https://images.blog.example/battery.jpg");
        assertNotNull(ShadowDialog.getLatestDialog());
        links.shouldOverrideUrlLoading(post.webView, "https://elsewhere.example/x");
        assertEquals("https://elsewhere.example/x", shadowOf(main).getNextStartedActivity().getDataString());
        links.shouldOverrideUrlLoading(post.webView, "webapp://page/7");
        app.runUntil(1500, driver -> false);
        assertEquals(7, (int) main.currentPage.getId());
    }

    @Test
    public void commentsAreListedAndWritten() {
        AppDriver app = new AppDriver();
        PostFragment post = openFirstPost(app);
        app.runUntil(1500, driver -> false);
        assertTrue(app.texts().toString(), app.texts().contains("Finally! My old phone barely lasted a day."));

        BlueLionCommentWriteModule write = (BlueLionCommentWriteModule) post.commentWriteModule;
        write.comment.setText("A test comment from tposts");
        write.replying = true;
        write.username.setText("Tess");
        write.email.setText("tess@example.com");
        write.sendButton.performClick();
        app.runUntil(3000, driver -> ShadowToast.getLatestToast() != null);
        assertEquals(app.current.getString(R.string.main_post_commentSent_label_title), ShadowToast.getTextOfLatestToast());
        assertEquals("", write.comment.getText().toString());
    }

    @Test
    public void expiredDisqusTokenIsRefreshedAndDisqusCommentSent() {
        AppDriver app = new AppDriver();
        MainActivity first = (MainActivity) openFirstPost(app).getActivity();
        first.appState.settings.disqusAuth = new DisqusAuthState("disqus-access-1", "disqus-refresh-1", 0, 0);
        first.appState.save();
        PostFragment post = openFirstPost(app);
        MainActivity main = (MainActivity) app.current;
        String token = main.appState.settings.disqusAuth.getAccessToken();
        assertTrue(token, token.startsWith("disqus-access-") && !token.equals("disqus-access-1"));

        main.appState.appInfo.getWpBlog().setDisqusUrl("https://blog.disqus.example");
        BlueLionCommentWriteModule write = (BlueLionCommentWriteModule) post.commentWriteModule;
        write.comment.setText("");
        write.sendButton.performClick();
        app.runUntil(3000, driver -> ShadowToast.getLatestToast() != null);
        assertEquals("The comment is empty", ShadowToast.getTextOfLatestToast());
        write.comment.setText("Written with Disqus by tposts");
        write.sendButton.performClick();
        app.runUntil(3000, driver -> !"The comment is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.main_post_commentSent_label_title), ShadowToast.getTextOfLatestToast());

        post.commentsView.loadComments();
        app.runUntil(2000, driver -> false);
        assertTrue(app.texts().toString(), app.texts().contains("Written with Disqus by tposts"));
        assertTrue(app.texts().contains("Disqus Reader"));
    }
}
