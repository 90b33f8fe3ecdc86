/*
 * Sets DebouncedClickListener.clickEnabled back to true; its single shared instance is posted
 * after each accepted click.
 */
package ui.debounce;

public final class ReenableClickRunnable implements Runnable {
    public static final ReenableClickRunnable INSTANCE = new ReenableClickRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        DebouncedClickListener.clickEnabled = true;
    }
}
