package app.blog.cache

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds one immutable state; each change replaces it through a reducer and is published on
 * stateData. state always holds the latest value, also before observers see it.
 */
abstract class BaseViewModel<S>(initialState: S) : ViewModel() {

    @JvmField
    var state: S = initialState

    private val mutableStateData = MutableLiveData(initialState)

    @JvmField
    val stateData: LiveData<S> = mutableStateData

    fun setState(reducer: S.() -> S) {
        state = state.reducer()
        // Off the main thread the new state reaches observers with the next main-loop pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutableStateData.value = state
        } else {
            mutableStateData.postValue(state)
        }
    }

    /** For Java callers, which hand in the reducer as a function object. */
    fun dispatch(reducer: (S) -> S) {
        setState(reducer)
    }
}
