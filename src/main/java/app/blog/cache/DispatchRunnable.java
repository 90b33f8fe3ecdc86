package app.blog.cache;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.e_2$b_2$a;

/**
 * The constructor sets kind. Kind 0 moves WebView rendering to the next entry; kinds 1 and 2 pass
 * a throwable or a response to a callback.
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
                // Kind 0 runs after a page finished. Once the counter reaches the content count
                // the waiting task is woken; otherwise the next entry loads.
                Log.e("cachedWebViewCount", String.valueOf(counter[0]));
                counter[0]++;
                if(counter[0] >= contents.size()) {
                    synchronized (client.task.lock){
                        client.task.lock.notify();
                    }
                } else {
                    client.task.webView.loadDataWithBaseURL("", ((String) contents.get(counter[0])), "text/html", "UTF-8", null);
                }
                break;
            case 1:
                e_2$b_2$a wrapper = (e_2$b_2$a) this.first;
                ag.b_2 callback = (ag.b_2) this.second;
                Throwable t = (Throwable) this.third;
                callback.a(wrapper.this$0, t);
                break;
            case 2:
                wrapper = (e_2$b_2$a) this.first;
                callback = (ag.b_2) this.second;
                ag.q_2 response = (ag.q_2) this.third;
                // When this check holds, the response is not delivered and an IOException with
                // "Canceled" is passed to the callback instead.
                if (wrapper.this$0.l.h()) {
                    callback.a(wrapper.this$0, new IOException("Canceled"));
                } else {
                    callback.b(wrapper.this$0, response);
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

    public DispatchRunnable(e_2$b_2$a first, ag.b_2 second, Throwable third) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DispatchRunnable(e_2$b_2$a first, ag.b_2 second, ag.q_2 third) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
