/*
 * Yields only the values, at odd slots, of an interleaved trie node buffer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

internal class ValueIterator<K, V> : BufferIterator<K, V, V>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): V {
        index += 2
        return buffer[index - 1] as V
    }
}
