package app.hashmap

/**
 * Hands the base iterator eight EntryIterator instances to walk the trie from node.
 */
internal class EntriesIterator<K, V>(node: TrieNode<K, V>) :
    HashMapIterator<K, V, Map.Entry<K, V>>(node, Array(8) { EntryIterator() })
