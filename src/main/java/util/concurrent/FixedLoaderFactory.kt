package util.concurrent

import okhttp3.Call
import okhttp3.EventListener

class FixedLoaderFactory(val listener: EventListener) : EventListener.Factory {
    /**
     * Ignores call and returns the same listener instance every call.
     */
    override fun create(call: Call): EventListener = listener
}
