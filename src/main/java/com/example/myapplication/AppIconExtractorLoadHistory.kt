package com.example.myapplication

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

/**
 * Replaces the whole in-memory history with what the current prefs hold.
 */
internal suspend fun loadHistory(
    context: Context,
    prefsDelegate: MutableState<SharedPreferences>,
    savedIconsHistoryDelegate: MutableState<List<AppInfo>>
) {
    savedIconsHistoryDelegate.value = loadSavedHistory(prefsDelegate.value, context)
}
