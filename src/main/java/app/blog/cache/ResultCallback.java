package app.blog.cache;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.remote.ApiResult;

/**
 * Receives the ApiResult of one server call, observed or enqueued: a success hands its value to
 * onSuccess, anything else its error message to onError. A network failure has no server message,
 * so onError gets null there.
 */
public abstract class ResultCallback<T> implements Observer<ApiResult<T>> {

    public abstract void onSuccess(T result);

    public void onError(String errorMessage) {
        Log.e("ResultCallback", String.valueOf(errorMessage));
    }

    @Override
    public void onChanged(ApiResult<T> result) {
        if (result instanceof ApiResult.Success) {
            onSuccess(((ApiResult.Success<T>) result).value);
        } else if (result instanceof ApiResult.Error) {
            onError(((ApiResult.Error) result).getMessage());
        } else {
            onError(null);
        }
    }
}
