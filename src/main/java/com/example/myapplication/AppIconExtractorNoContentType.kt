/*
 * Content-type function that returns null for every item, so no item gets a separate type.
 */
package com.example.myapplication

object AppIconExtractorNoContentType : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? = null
}
