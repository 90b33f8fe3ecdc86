package util.concurrent

import okhttp3.Call
import okhttp3.EventListener

class FixedLoaderFactory(val loader: EventListener) : EventListener.Factory {
    /**
     * Ignores config and returns the same loader instance every call.
     */
    override fun create(config: Call): EventListener = loader
}
