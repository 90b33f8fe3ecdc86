package app.injection;

/**
 * Marker type of the component constructors' last parameter; it has no instances, so null is
 * always passed.
 */
public final class ApplicationComponentMarker {
    private ApplicationComponentMarker() {
    }
}
