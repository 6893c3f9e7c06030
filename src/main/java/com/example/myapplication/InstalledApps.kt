package com.example.myapplication

import android.content.Context

/**
 * Every installed package as AppInfo: its label, icon and first install time.
 */
fun getInstalledApps(context: Context): List<AppInfo> {
    val pm = context.packageManager
    return pm.getInstalledPackages(0).map {
        val label = it.applicationInfo?.loadLabel(pm)?.toString() ?: it.packageName
        AppInfo(it.packageName, label, it.applicationInfo?.loadIcon(pm), it.firstInstallTime)
    }
}
