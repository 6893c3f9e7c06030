package com.example.myapplication

import android.graphics.Bitmap
import android.os.Environment
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import java.io.File

/**
 * Tapping the row selects the app; the save button, enabled only with the permission, writes its icon.
 */
@Composable
fun AppItem(app: AppInfo, hasPermission: Boolean, onSelect: () -> Unit, onSaveIcon: (AppInfo) -> Unit) {
    ListItem(
        headlineContent = { Text(app.appName) },
        modifier = Modifier.clickable(onClick = onSelect),
        supportingContent = { Text(app.packageName) },
        leadingContent = { AppIcon(app) },
        trailingContent = {
            Button({ if (saveIcon(app)) onSaveIcon(app) }, enabled = hasPermission) { Text("保存图标") }
        },
    )
}

@Composable
fun AppIcon(app: AppInfo) {
    app.icon?.let { Image(it.toBitmap().asImageBitmap(), app.appName, Modifier.size(40.dp)) }
}

/** Writes Pictures/<packageName>.png; false when the app has no icon. */
private fun saveIcon(app: AppInfo): Boolean {
    val icon = app.icon ?: return false
    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    dir.mkdirs()
    File(dir, "${app.packageName}.png").outputStream().use { icon.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    return true
}
