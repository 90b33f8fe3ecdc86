/*
 * Yields entries from a trie node buffer of interleaved keys and values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry

internal class EntryIterator<K, V> : BufferIterator<K, V, Map.Entry<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): Map.Entry<K, V> {
        // Index 4 becomes 6, so the entry is built from key slot 4 and value slot 5.
        index += 2
        return MapEntry(buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
