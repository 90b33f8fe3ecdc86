package app.di.singleton;

/**
 * A provider that obtains its instance from the delegate once and returns that same instance
 * afterwards.
 *
 * @param <T> The 
object type.
 */
public final class SingletonProvider<T> implements javax.inject.Provider<T> {
    /**
     * A private sentinel, so a null from the delegate is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile javax.inject.Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public SingletonProvider(javax.inject.Provider<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    @Override public T get() {
        // A single volatile read serves the fast path once the instance is set.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // delegate.get() may re-enter get() on the same thread, since the lock is
                    // reentrant, and store an instance first. Both must be the same object.
                    checkSameInstance(instance, result);
                    instance = result;
                    // The delegate is never called again, so it is released.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * Fails when a recursive call already stored an instance that differs from the new one.
     */
    public static Object checkSameInstance(Object first, Object second) {
        if(first != UNINITIALIZED && first != second) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning " +
                    "different results: " + first + " & " + second + ". This is likely due to a " +
                    "circular dependency.");
        }
        return second;
    }
}
