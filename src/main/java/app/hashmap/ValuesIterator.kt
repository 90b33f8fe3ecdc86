package app.hashmap

/**
 * Hands the base iterator eight ValueIterator instances, yielding values only.
 */
internal class ValuesIterator<K, V>(node: TrieNode<K, V>) :
    HashMapIterator<K, V, V>(node, Array(8) { ValueIterator() })
