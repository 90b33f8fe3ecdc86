/*
 * Calls the API layer that the injection component builds against the stub server the runner
 * starts, and checks the decoded results. Before each test, setUp takes the provider from the
 * application's generated component, so every test uses the app's own wiring. await turns each
 * LiveData call into one result by observing it and pumping the main looper. success unwraps a
 * Success result or fails with the result's text. The tests cover paging back by time, text
 * search, posting and listing comments, both login forms, and the error envelope for an unknown
 * id.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.injection.ApplicationComponent;
import app.injection.InjectionApplication;
import app.posts.PostRestManager;
import app.remote.ApiResult;
import host.StubServerRunner;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.AppInfo;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Auth;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.BlogLogin;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Comment;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.CommentList;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.PostList;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's API layer, as the DI component builds it, against the stub server. */
@RunWith(StubServerRunner.class)
public class ApiServiceProviderTest {

    private ApiServiceProvider api;

    @Before
    public void setUp() {
        InjectionApplication application = (InjectionApplication) RuntimeEnvironment.getApplication();
        // The generated component is cast to reach the provider, and get() runs again before every
        // test.
        api = ((ApplicationComponent) application.generatedComponent()).apiServiceProvider.get();
    }

    /**
     * The observer only stores the value, so this helper must drive delivery itself: each round
     * idles the main looper so posted LiveData values reach the observer, then sleeps 20 ms so
     * network threads can progress.
     */
    static <T> ApiResult<T> await(LiveData<ApiResult<T>> call) throws InterruptedException {
        AtomicReference<ApiResult<T>> result = new AtomicReference<>();
        call.observeForever(result::set);
        long end = System.currentTimeMillis() + 10000;
        // Either a Success or an Error ends the loop. After 10000 ms the loop stops with the
        // reference still null, and assertNotNull fails with "no answer".
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T success(ApiResult<T> result) {
        // The result's string form is the failure message, so a returned Error shows its content.
        assertTrue(String.valueOf(result), result instanceof ApiResult.Success);
        return ((ApiResult.Success<T>) result).value;
    }

    @Test
    public void postListPagesBackByTime() throws InterruptedException {
        // Without a time the first page holds ten posts, and the tenth post's time becomes the
        // cursor for the next call.
        PostList first = success(await(api.getApi().getPostList(9000, 1, null, null)));
        assertEquals(10, first.getPosts().size());
        Long last = first.getPosts().get(9).getTime();
        // With that time passed as the cursor, the next page must start strictly earlier than it,
        // so the paged lists do not overlap at the boundary.
        PostList more = success(await(api.getApi().getPostList(9000, 1, last, null)));
        assertTrue(more.getPosts().size() > 0);
        assertTrue(more.getPosts().get(0).getTime() < last);
    }

    @Test
    public void postRestManagerListsGoBackFromTheGivenTime() throws InterruptedException {
        PostRestManager posts = api.getPostRestManager();
        // The same cursor rule is checked through PostRestManager, in the LiveData and the
        // synchronous variants, and for the category list as well as the plain list.
        Long last = success(await(posts.getPostList(9000, 1, null, null))).getPosts().get(9).getTime();
        assertTrue(success(await(posts.getPostList(9000, 1, last, null))).getPosts().get(0).getTime() < last);
        assertTrue(success(posts.getPostListSync(9000, 1, last, null)).getPosts().get(0).getTime() < last);
        Long food = success(posts.getCategoryPostListSync(9000, 30, null, null)).getPosts().get(0).getTime();
        assertTrue(success(await(posts.getCategoryPostList(9000, 30, food, null))).getPosts().get(0).getTime() < food);
        assertTrue(success(posts.getCategoryPostListSync(9000, 30, food, null)).getPosts().get(0).getTime() < food);
    }

    @Test
    public void searchMatchesText() throws InterruptedException {
        // The lowercase query matches exactly one post whose title is capitalised.
        PostList found = success(await(api.get().searchPosts(9000, 4, "lisbon", null)));
        assertEquals(1, found.getPosts().size());
        assertEquals("Three days in Lisbon", found.getPosts().get(0).getTitle());
    }

    @Test
    public void postedCommentIsListed() throws InterruptedException {
        // The comment is posted first and the list fetched afterwards; the new comment must come
        // first in that list.
        Comment posted = success(await(api.getClient().postComment(9000, "106", "Tester", "t@example.org", "Hello from the test", null)));
        assertEquals("Hello from the test", posted.getContent());
        CommentList comments = success(await(api.getClient().getComments(9000, "106", null)));
        assertEquals("Hello from the test", comments.getComments().get(0).getContent());
    }

    @Test
    public void loginChecksCredentials() throws InterruptedException {
        // A wrong password gives an Error carrying the server's message, and a right one gives a
        // session id; the later pair uses the overload without the leading id.
        ApiResult<BlogLogin> wrong = await(api.authApi().login(9000, "reader", "bad"));
        assertEquals("Wrong username or password", ((ApiResult.Error) wrong).getMessage());
        assertNotNull(success(await(api.authApi().login(9000, "reader", "reader-pass"))).getSessionId());
        assertTrue(await(api.authApi().login("admin", "bad")) instanceof ApiResult.Error);
        Auth admin = success(await(api.authApi().login("admin", "admin-pass")));
        assertNotNull(admin.getSessionId());
    }

    @Test
    public void unknownIdAnswersTheErrorEnvelope() throws InterruptedException {
        // An unknown app id comes back as an Error holding the server's message.
        ApiResult<AppInfo> unknown = await(api.apps().getAppInfo(1));
        assertEquals("Unknown app 1", ((ApiResult.Error) unknown).getMessage());
    }
}
