package com.example.myapplication

/**
 * Returns null for every item, so no item gets a key of its own.
 */
val LazyItemsDefaultKey: (Any?) -> Any?
    get() = { null }
