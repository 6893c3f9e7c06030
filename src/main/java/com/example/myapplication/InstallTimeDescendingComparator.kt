/*
 * Orders apps newest install first: larger installTime values come earlier.
 */
package com.example.myapplication

import java.util.Comparator

val InstallTimeDescendingComparator: Comparator<AppInfo>
    get() = compareByDescending { it.installTime }
