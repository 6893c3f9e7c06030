/*
 * Exposes installed-app loading as a suspend call on a singleton.
 */
package com.example.myapplication

import android.content.Context

object AppsLoader {
    suspend fun loadApps(context: Context): List<AppInfo> {
        return getInstalledApps(context)
    }
}
