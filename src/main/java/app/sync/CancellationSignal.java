/*
 * A cancellation flag with one listener, guarded by this object's monitor. cancel runs the
 * listener outside the lock while running is true. setListener waits for that to finish, then
 * calls a newly set listener at once if the signal is already cancelled.
 */
package app.sync;

public final class CancellationSignal {
    public boolean cancelled;
    public boolean running;
    public CancelListener listener;


    public void cancel() {
        CancelListener listener;

        synchronized (this) {
            // Only the first cancel marks the signal and calls the listener.
            if (cancelled) {
                return;
            }

            cancelled = true;
            running = true;
            listener = this.listener;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }
        } finally {
            synchronized (this) {
                running = false;
                notifyAll();
            }
        }
    }


    public void setListener(CancelListener listener) {
        synchronized (this) {
            while (running) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }

            // Setting the same listener again changes nothing and calls nothing.
            if (this.listener == listener) {
                return;
            }

            this.listener = listener;

            if (!cancelled || listener == null) {
                return;
            }
        }

        listener.onCancel();
    }


    public interface CancelListener {
        void onCancel();
    }
}
