/*
 * Orders apps by name, ignoring case, so "b" sorts before "C".
 */
package com.example.myapplication

import java.util.Comparator

val AppNameComparator: Comparator<AppInfo>
    get() = compareBy { it.appName.lowercase() }
