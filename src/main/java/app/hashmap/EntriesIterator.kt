/*
 * Iterates a persistent hash map's entries by walking its trie from the given root. It reuses the
 * Compose immutable-collections base iterator with eight node-level entry iterators, which it
 * fills level by level while descending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator as HashMapIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeEntriesIterator

internal class EntriesIterator<K, V>(node: TrieNode<K, V>) :
    HashMapIterator<K, V, Map.Entry<K, V>>(node, Array(8) { TrieNodeEntriesIterator<K, V>() })
