/*
 * Turns a per-item content-type function into a lookup by index; an index outside items throws.
 */
package com.example.myapplication

class AppIconExtractorItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<AppInfo>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
