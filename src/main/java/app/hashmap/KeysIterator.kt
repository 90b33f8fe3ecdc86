/*
 * Iterates a persistent hash map's keys by walking its trie from the given root, with the Compose
 * base iterator holding eight node-level key iterators for the levels it descends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.hashmap

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator as HashMapIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeKeysIterator

internal class KeysIterator<K, V>(node: TrieNode<K, V>) :
    HashMapIterator<K, V, K>(node, Array(8) { TrieNodeKeysIterator<K, V>() })
