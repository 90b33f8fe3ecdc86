package app.hashmap

/**
 * Same layout as EntriesIterator, but each step yields only a key.
 */
internal class KeysIterator<K, V>(node: TrieNode<K, V>) :
    HashMapIterator<K, V, K>(node, Array(8) { KeyIterator() })
