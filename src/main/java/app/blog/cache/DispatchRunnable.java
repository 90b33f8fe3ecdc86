/*
 * Runnable posted by CachedWebViewClient that advances the shared counter. It then either loads
 * the next content entry into the task's WebView or, after the last entry, notifies the task's
 * lock.
 */
package app.blog.cache;

import android.util.Log;

import java.util.ArrayList;

/**
 * The constructor sets kind. Kind 0 moves WebView rendering to the next entry.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch(kind) {
            case 0:
                CachedWebViewClient client = (CachedWebViewClient) this.first;
                int[] counter = (int[]) this.second;
                ArrayList contents = (ArrayList) this.third;
                Log.e("cachedWebViewCount", String.valueOf(counter[0]));
                // Example with three entries: finishing entry 0 sets the counter to 1 and loads
                // entry 1, while finishing entry 2 sets it to 3, which is not below size 3, so the
                // waiting task is notified.
                counter[0]++;
                if(counter[0] >= contents.size()) {
                    // notify must hold the same monitor the task waits on, or it throws
                    // IllegalMonitorStateException.
                    synchronized (client.task.lock){
                        client.task.lock.notify();
                    }
                } else {
                    client.task.webView.loadDataWithBaseURL("", ((String) contents.get(counter[0])), "text/html", "UTF-8", null);
                }
                break;
        }
    }

    public DispatchRunnable(CachedWebViewClient first, int[] second, ArrayList third) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
