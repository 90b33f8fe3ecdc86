package util.concurrent

import lf.e_2
import lf.r_2

class FixedLoaderFactory(val loader: r_2) : r_2.b_2 {
    /**
     * Ignores config and returns the same loader instance every call.
     */
    override fun a(config: e_2): r_2 = loader
}
