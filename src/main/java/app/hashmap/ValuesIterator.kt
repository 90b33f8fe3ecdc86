/*
 * Iterates a persistent hash map's values by walking its trie from the given root, with the
 * Compose base iterator holding eight node-level value iterators for the levels it descends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator as HashMapIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator

internal class ValuesIterator<K, V>(node: TrieNode<K, V>) :
    HashMapIterator<K, V, V>(node, Array(8) { TrieNodeValuesIterator<K, V>() })
