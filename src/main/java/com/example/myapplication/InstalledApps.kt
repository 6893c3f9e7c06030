package com.example.myapplication

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * Every installed package as AppInfo: label, icon and first install time.
 */
fun getInstalledApps(context: Context): List<AppInfo> {
    val pm = context.packageManager
    return pm.getInstalledPackages(0).map { it.toAppInfo(pm) }
}

fun PackageInfo.toAppInfo(pm: PackageManager): AppInfo =
    AppInfo(packageName, applicationInfo?.loadLabel(pm)?.toString() ?: packageName, applicationInfo?.loadIcon(pm), firstInstallTime)
