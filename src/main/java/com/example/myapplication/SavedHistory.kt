package com.example.myapplication

import android.content.Context
import android.content.SharedPreferences

private const val KEY = "saved_icons_history"

/**
 * Stores the history's package names in order, comma-separated.
 */
fun saveSavedHistory(prefs: SharedPreferences, list: List<AppInfo>) {
    prefs.edit().putString(KEY, list.joinToString(",") { it.packageName }).apply()
}

/**
 * The stored history in its order, without the apps that are no longer installed.
 */
fun loadSavedHistory(prefs: SharedPreferences, context: Context): List<AppInfo> {
    val pm = context.packageManager
    return prefs.getString(KEY, "")!!.split(",").mapNotNull { runCatching { pm.getPackageInfo(it, 0).toAppInfo(pm) }.getOrNull() }
}
