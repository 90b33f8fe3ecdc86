@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

/**
 * An iterator over a sequence of the elements from a buffer in a trie node.
 *
 * This iterator is used by [EntriesIterator], [KeysIterator], and other iterator classes
 */
abstract class BufferIterator<K, V, T> : Iterator<T> {
    /** The array buffer */
    var buffer = TrieNode.EMPTY.buffer
        /**
         * Starts as the empty node's buffer with end 0, so hasNext is false.
         */
        private set

    /** The index in which an element in [buffer] will be returned */
    var index = 0
        /**
         * Always lands on a key slot: keys sit at even indices, each value right after.
         */
        protected set

    /** The end index of a range where elements should be returned */
    var end = 0
        /**
         * Exclusive bound, e.g. three pairs give end 6, so index visits 0, 2 and 4.
         */
        private set

    /** `true` if the iterator has more elements that can be returned. */
    override fun hasNext(): Boolean = hasMoreInRange()

    /** `true` if there are more elements to return inside the range in which the iterator operates. */
    fun hasMoreInRange(): Boolean = index < end

    /** `true` if there are more elements to return inside the buffer. */
    fun hasMoreInBuffer(): Boolean = index < buffer.size

    /** Initializes an iterator for returning elements from the given [buffer] from the index 0. */
    fun reset(buffer: Array<Any?>, end: Int) = setState(buffer, end, 0)

    /** Initializes an iterator for returning elements from the given [buffer] and [index]. */
    fun setState(buffer: Array<Any?>, end: Int, index: Int) {
        this.buffer = buffer
        this.end = end
        this.index = index
    }
}
