package scrolling;

/**
 * Told the over-scroll offset while the view is pulled past its edge and while it springs back.
 */
public interface OverScrollListener {
    void onOverScroll(OverScrollEffect effect, int state, float offset);
}
