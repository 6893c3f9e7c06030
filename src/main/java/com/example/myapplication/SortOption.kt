/*
 * Sort choices for the app list, each with a user-facing label in displayName.
 */
package com.example.myapplication

enum class SortOption(val displayName: String) {
    NAME("按名称排序"),
    INSTALL_TIME("按安装时间排序")
}
