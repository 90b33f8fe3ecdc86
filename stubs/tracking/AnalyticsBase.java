// Stand-in for Google Analytics v4 (com.google.android.gms.analytics), which the app reported screen use to:
// the analytics service can't be had here, so nothing is sent; the settings the app makes are only kept.
package tracking;

/**
 * The shared analytics service the trackers are built on.
 */
public abstract class AnalyticsBase {

    public final Service service = new Service();

    public static final class Service {
        private final Dispatcher dispatcher = new Dispatcher();

        public Dispatcher getDispatcher() {
            return dispatcher;
        }
    }

    /**
     * Sends the collected hits every dispatch period (in seconds); here there is nowhere to send them.
     */
    public static final class Dispatcher {
        public int dispatchPeriod;

        public void setDispatchPeriod(int seconds) {
            dispatchPeriod = seconds;
        }
    }
}
