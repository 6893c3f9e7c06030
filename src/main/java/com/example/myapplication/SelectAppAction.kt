/*
 * Returns a callback that, when run, makes app the selected one.
 */
package com.example.myapplication

import androidx.compose.runtime.MutableState

fun SelectAppAction(app: AppInfo, selectedApp: MutableState<AppInfo?>): () -> Unit {
    return { selectedApp.value = app }
}
