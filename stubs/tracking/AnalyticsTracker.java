// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.Tracker): the analytics service can't be
// had here, so the tracker only keeps its settings and sends nothing.
package tracking;

public final class AnalyticsTracker {

    public final AnalyticsBase.Service service;
    public final String trackingId;
    public boolean enabled;
    public boolean reportingEnabled;
    public boolean autoTrackingEnabled;
    public boolean initialized;

    public AnalyticsTracker(AnalyticsBase.Service service, String trackingId) {
        this.service = service;
        this.trackingId = trackingId;
    }

    public void initialize() {
        initialized = true;
    }

    /** Uncaught exceptions would be reported as analytics events. */
    public void enableReporting(boolean enable) {
        reportingEnabled = enable;
    }

    /** Activity starts would be reported as screen views. */
    public void enableAutoTracking(boolean enable) {
        autoTrackingEnabled = enable;
    }
}
