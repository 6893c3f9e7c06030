/*
 * Draws one clickable row of the app list for the entry at a given index: an optional icon, then
 * the app name above its package name. Tapping the row runs a SelectAppAction bound to that entry
 * and the shared selectedApp state, so the selection itself lives outside this class.
 */
package com.example.myapplication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap

class AppIconExtractorItemRow(
    private val items: List<AppInfo>,
    private val selectedApp: MutableState<AppInfo?>,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(onClick = remember(item) { SelectAppAction(item, selectedApp) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Apps with a null icon get no image, so their text starts at the row's left edge.
            item.icon?.let { icon ->
                Image(
                    bitmap = icon.toBitmap().asImageBitmap(),
                    contentDescription = item.appName,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(end = 12.dp),
                )
            }
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                Text(text = item.appName)
                Text(
                    text = item.packageName,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
