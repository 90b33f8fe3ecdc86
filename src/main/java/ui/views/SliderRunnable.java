/*
 * Runnable for an AutoSlider that changes the page of its header's ViewPager2. The mode fixed at
 * construction decides whether it advances one page or returns to the first.
 */
package ui.views;

import androidx.viewpager2.widget.ViewPager2;

import io.elvizo.core.views.themes.generic.HeaderView;

public final class SliderRunnable implements Runnable {
    public final int mode;
    public final HeaderView.SliderHeaderView.AutoSlider owner;

    @Override // java.lang.Runnable
    public final void run() {
        // mode 0 moves to the next page, any other mode back to the first one
        switch (this.mode) {
            case 0:
                ViewPager2 vp = this.owner.header.vp;
                // Smooth-scrolls one page forward; for example, page 2 goes to page 3.
                vp.setCurrentItem(vp.getCurrentItem() + 1, true);
                return;
            default:
                this.owner.header.vp.setCurrentItem(0);
                return;
        }
    }

    public SliderRunnable(HeaderView.SliderHeaderView.AutoSlider owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
