/*
 * Turns a per-item key function into a lookup by index over items.
 */
package com.example.myapplication

class AppIconExtractorItemKey(
    private val key: (AppInfo) -> Any,
    private val items: List<AppInfo>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
