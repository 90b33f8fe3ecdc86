@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MutableMapEntry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderEntriesIterator

/**
 * An iterator over a sequence of mutable map entries.
 */
internal class MutableEntryIterator<K : Any, V>(private val parentIterator: PersistentHashMapBuilderEntriesIterator<K, V>) :
    BufferIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): MutableMap.MutableEntry<K, V> {
        // Each entry is built with the parent iterator plus the key and value just passed.
        index += 2
        return MutableMapEntry(parentIterator, buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
