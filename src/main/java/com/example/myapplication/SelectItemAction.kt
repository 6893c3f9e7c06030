/*
 * Behaves like SelectAppAction: the returned callback stores app in selectedApp.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState

fun SelectItemAction(app: AppInfo, selectedApp: MutableState<AppInfo?>): () -> Unit {
    return { selectedApp.value = app }
}
