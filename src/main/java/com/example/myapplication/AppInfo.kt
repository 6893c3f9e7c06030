/*
 * Immutable value holding a package name, display name, optional icon and install time.
 */
package com.example.myapplication

import android.graphics.drawable.Drawable

data class AppInfo(
    val packageName: String,
    val appName: String,
    val icon: Drawable?,
    val installTime: Long
)
