/*
 * Shows one list entry by taking the AppInfo at the given index and passing it to AppItem. AppItem
 * also gets the current storage-permission flag and two action objects: one writes the app into
 * selectedApp, the other updates savedIconsHistory through prefs.
 */
package com.example.myapplication

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class AppIconExtractorItemContent(
    private val items: List<AppInfo>,
    private val hasStoragePermission: MutableState<Boolean>,
    private val selectedApp: MutableState<AppInfo?>,
    private val savedIconsHistory: MutableState<List<AppInfo>>,
    private val prefs: MutableState<SharedPreferences>,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val app = items[index]
        val hasPermission = hasStoragePermission.value
        // Keyed on app, so a new action is built only when this index shows a different app.
        val onSelect = remember(app) { SelectAppAction(app, selectedApp) }
        val onSaveIcon = remember { SaveRecentAppAction(savedIconsHistory, prefs) }
        AppItem(app, hasPermission, onSelect, onSaveIcon)
    }
}
