/*
 * Creates threads that all share one given name and daemon flag.
 */
package util.concurrent

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String, val daemon: Boolean) :
    ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, name)
            .apply { isDaemon = daemon }
}
