package app.blog.cache;

import android.util.Log;

/**
 * For calls whose answer carries nothing to show; a success is only logged.
 */
public class ResponseCallback extends ResultCallback<Object> {

    @Override
    public void onSuccess(Object result) {
        Log.d("ResponseCallback", "Request done");
    }
}
