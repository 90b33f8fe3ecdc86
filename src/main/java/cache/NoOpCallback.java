package cache;

import app.blog.cache.ResultCallback;

/**
 * For calls whose answer nobody needs, such as a page view sent to the statistics: success and
 * failure are both ignored.
 */
public final class NoOpCallback extends ResultCallback<Object> {

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(String errorMessage) {
    }
}
