/*
 * Wraps a per-item key function as an index lookup; keys are non-null.
 */
package com.example.myapplication

fun <T> LazyItemsKey(key: (T) -> Any, items: List<T>): (Int) -> Any =
    { index -> key(items[index]) }
