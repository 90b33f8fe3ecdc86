/*
 * Turns on auto-slide, opens the slider page from MainActivity, and waits until its header has
 * slide data. It then checks the three slides and a shown post title, waits for the pager to
 * advance to the second slide by itself, and taps that slide. The tap must open a PostFragment for
 * the post that slide holds.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.jalmedor.PostFragment;
import host.AppDriver;
import host.StubServerRunner;
import io.elvizo.a9000.R;
import io.elvizo.core.activities.blog.MainActivity;
import io.elvizo.core.remote.dtos.typed_responses.helper.app_info.Page;
import io.elvizo.core.remote.dtos.typed_responses.response_objects.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The full-screen slider page opened from MainActivity's menu: slides of the page, auto-advance, tap opens the post. */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SliderFragmentTest {

    @Test
    public void sliderShowsPagePostsAdvancesAndOpensPost() {
        AppDriver app = new AppDriver();
        app.launch();
        assertTrue(app.runUntil(20000, driver -> driver.current instanceof MainActivity));
        MainActivity main = (MainActivity) app.current;
        // The flag is set before the page opens so that the slider starts advancing on its own.
        main.appState.appInfo.getSettings().setPagesSliderAutoSlide(true);
        main.openPage(main.appState.appInfo.getPageForId(5));
        assertTrue(app.runUntil(10000, driver -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
            return f instanceof SliderFragment && ((SliderFragment) f).sliderHeader != null
                    && !((SliderFragment) f).sliderHeader.data.isEmpty();
        }));
        SliderFragment slider = (SliderFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertEquals(3, slider.sliderHeader.adapter.getItemCount());
        app.runUntil(2000, driver -> false);
        assertTrue(app.texts().toString(), app.texts().contains("Phones get a week of battery again"));

        // Auto-advance must move the pager to the second slide within 7 s.
        assertTrue(app.runUntil(7000, driver -> slider.sliderHeader.vp.getCurrentItem() == 1));

        // ViewPager2's fragment adapter tags page fragments with "f" followed by the item id; the
        // test looks up "f1" for the second slide.
        Fragment page = slider.getChildFragmentManager().findFragmentByTag("f1");
        assertNotNull(page);
        page.getView().performClick();
        app.runUntil(2000, driver -> false);
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(top), top instanceof PostFragment);
        // The opened post must be the one held by the second slide.
        assertEquals(((Post) slider.sliderHeader.data.get(1)).getId(), ((PostFragment) top).currentPost.getId());
    }
}
