package com.example.myapplication

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

fun SaveRecentAppAction(
    savedIconsHistory: MutableState<List<AppInfo>>,
    prefs: MutableState<SharedPreferences>
): (AppInfo) -> Unit {
    // Example: history [A, B, C] with B chosen becomes [B, A, C].
    return { app ->
        // Move the app to the front, dropping any older entry for it, and keep at most ten entries
        val list = listOf(app) + savedIconsHistory.value.filter { it.packageName != app.packageName }.take(9)
        savedIconsHistory.value = list
        // Persists the same list that was just published, so the stored and shown history match.
        saveSavedHistory(prefs.value, list)
    }
}
