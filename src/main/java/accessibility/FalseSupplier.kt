/*
 * Always returns false when invoked, as a shared zero-argument function object.
 */
package accessibility

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
