package api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.remote.ApiResult;

/**
 * One server call as a LiveData of its ApiResult (see ApiCallAdapterFactory). Observing it runs
 * the call; enqueue hands the first result to a callback without a lifecycle.
 */
public final class ApiCall<T> extends MediatorLiveData<ApiResult<T>> {

    public ApiCall(LiveData<ApiResult<T>> source) {
        addSource(source, this::setValue);
    }

    public void enqueue(Observer<? super ApiResult<T>> callback) {
        observeForever(new Observer<ApiResult<T>>() {
            @Override
            public void onChanged(ApiResult<T> result) {
                removeObserver(this);
                callback.onChanged(result);
            }
        });
    }

    /** The result reaches the callback only while the owner is started. */
    public void enqueueFor(LifecycleOwner owner, Observer<? super ApiResult<T>> callback) {
        observe(owner, callback);
    }

    public void subscribe(Observer<? super ApiResult<T>> callback) {
        enqueue(callback);
    }
}
