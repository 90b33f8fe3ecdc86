// Stand-in for Google Analytics v4 (com.google.android.gms.analytics.GoogleAnalytics): the analytics service
// can't be had here, so nothing is sent.
package tracking;

import android.content.Context;

/**
 * One client per process, as GoogleAnalytics.getInstance gives.
 */
public final class AnalyticsClient extends AnalyticsBase {

    private static AnalyticsClient instance;

    private AnalyticsClient() {
    }

    public static synchronized AnalyticsClient getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsClient();
        }
        return instance;
    }
}
