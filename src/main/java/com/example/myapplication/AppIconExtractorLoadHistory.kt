/*
 * Refreshes the history state from the preferences currently held in prefs.
 */
package com.example.myapplication

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

internal suspend fun loadHistory(
    context: Context,
    prefs: MutableState<SharedPreferences>,
    savedIconsHistory: MutableState<List<AppInfo>>
) {
    // Replaces the whole list rather than merging into it.
    savedIconsHistory.value = loadSavedHistory(prefs.value, context)
}
