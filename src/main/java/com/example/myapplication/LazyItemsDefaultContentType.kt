package com.example.myapplication

/**
 * Returns null for every item, so every item shares one content type.
 */
val LazyItemsDefaultContentType: (Any?) -> Any?
    get() = { null }
