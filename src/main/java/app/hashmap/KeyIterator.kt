/*
 * Yields only the keys, at even slots, of an interleaved trie node buffer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

internal class KeyIterator<K, V> : BufferIterator<K, V, K>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        index += 2
        return buffer[index - 2] as K
    }
}
