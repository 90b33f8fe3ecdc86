/*
 * Read-only view of a persistent hash map's values. It takes size and membership from the map and
 * iterates by walking the map's root trie node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap

internal class ValuesCollection<K : Any, V>(private val map: PersistentHashMap<K, V>) : AbstractCollection<V>() {

    override val size: Int get() = map.size

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun iterator(): Iterator<V> = ValuesIterator(map.node)
}
