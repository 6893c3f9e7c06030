/*
 * Wraps a per-item content-type function as an index lookup into items.
 */
package com.example.myapplication

fun <T> LazyItemsContentType(contentType: (T) -> Any?, items: List<T>): (Int) -> Any? =
    { index -> contentType(items[index]) }
