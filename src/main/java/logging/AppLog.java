/*
 * Static logging facade: info and debug go to a single root tree, which forwards each message to
 * every tree in the trees array. The array starts empty, so logging has no effect until it is
 * replaced. Each forwarding method copies the volatile array reference into a local before
 * looping, so a replacement made during a loop does not affect that loop.
 */
package logging;

import java.util.ArrayList;

public final class AppLog {

    public static volatile LogTree[] trees;
    /**
     * forest is always a LogRoot, which is why the static methods can cast it.
     */
    public static final LogTree forest;

    static {
        LogTree[] empty = new LogTree[0];
        new ArrayList<>();
        trees = empty;
        forest = new LogRoot();
    }

    public static void info(final String message, final Object... args) {
        ((LogRoot) forest).info(message, args);
    }

    public static void debug(final String message, final Object... args) {
        ((LogRoot) forest).debug(message, args);
    }

    // forwards every call to all planted trees
    private static final class LogRoot extends LogTree {
        private LogRoot() {
            super();
        }

        @Override
        public void info(final String message, final Object... args) {
            // Reads the shared array once, so the loop sees one consistent set of trees.
            final LogTree[] childTrees = trees;
            for (final LogTree childTree : childTrees) {
                childTree.info(message, args);
            }
        }

        @Override
        public void warn(final String message, final Object... args) {
            final LogTree[] childTrees = trees;
            for (final LogTree childTree : childTrees) {
                childTree.warn(message, args);
            }
        }

        @Override
        public void error(final Throwable t) {
            final LogTree[] childTrees = trees;
            for (final LogTree childTree : childTrees) {
                childTree.error(t);
            }
        }

        @Override
        public void debug(final String message, final Object... args) {
            final LogTree[] childTrees = trees;
            for (final LogTree childTree : childTrees) {
                childTree.debug(message, args);
            }
        }
    }

    /**
     * Base type for log sinks; every subclass must implement all four levels.
     */
    public static abstract class LogTree {

        public LogTree() {
            new ThreadLocal<>();
        }

        public abstract void info(String message, Object... args);
        public abstract void warn(String message, Object... args);
        public abstract void error(Throwable t);
        public abstract void debug(String message, Object... args);
    }
}
