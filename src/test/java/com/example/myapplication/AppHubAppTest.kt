package com.example.myapplication

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHubAppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val prefs get() = compose.activity.getSharedPreferences("app_hub", 0)

    /** Installs alpha and the newer Beta, then restarts the app so that it loads them. */
    private fun start(beforeRestart: () -> Unit = {}) {
        listOf("alpha", "Beta").forEachIndexed { installTime, name ->
            val info = ApplicationInfo().apply { packageName = "com.example.$name"; nonLocalizedLabel = name }
            shadowOf(compose.activity.packageManager).installPackage(PackageInfo().apply {
                packageName = info.packageName
                firstInstallTime = installTime.toLong()
                applicationInfo = info
            })
        }
        beforeRestart()
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
    }

    private fun top(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().minOf { it.positionInRoot.y }

    private fun saveButton(name: String) = compose.onNode(hasText("保存图标") and hasAnyAncestor(hasText(name)))

    /** Also the app's start (see README.md): prints what the screen shows. */
    @Test
    fun startListsInstalledApps() {
        start()
        println(compose.onRoot().printToString())
        listOf("alpha", "com.example.alpha", "Beta", "com.example.Beta").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun sortsByNameIgnoringCaseThenByInstallTimeNewestFirst() {
        start()
        assertTrue(top("alpha") < top("Beta"))
        compose.onNodeWithText(SortOption.INSTALL_TIME.displayName).performClick()
        assertTrue(top("Beta") < top("alpha"))
    }

    @Test
    fun tappingAnAppShowsItAsSelected() {
        start()
        compose.onNodeWithText("alpha").performClick()
        compose.onNodeWithText("已选择").assertExists()
        compose.onAllNodesWithText("com.example.alpha").assertCountEquals(2)
    }

    @Test
    fun saveButtonsAreEnabledOnceThePermissionRequestIsGranted() {
        start()
        saveButton("alpha").assertIsNotEnabled()
        compose.onNodeWithText("授予存储权限").performClick()
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        shadowOf(compose.activity.application).grantPermissions(WRITE_EXTERNAL_STORAGE)
        compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        saveButton("alpha").assertIsEnabled()
    }

    @Test
    fun savingWritesThePngAndPutsTheAppFirstInTheHistoryOnce() {
        start { shadowOf(compose.activity.application).grantPermissions(WRITE_EXTERNAL_STORAGE) }
        listOf("alpha", "Beta", "Beta").forEach { saveButton(it).performClick() }

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val png = File(pictures, "com.example.alpha.png").readBytes()
        assertEquals("PNG", String(png, 1, 3))
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.size).width > 0)
        assertEquals("com.example.Beta,com.example.alpha", prefs.getString("saved_icons_history", null))
        // In the history above the list, Beta first; in the list, alpha first.
        compose.onAllNodesWithText("com.example.Beta").assertCountEquals(2)
        assertTrue(top("com.example.Beta") < top("com.example.alpha"))
    }

    @Test
    fun restartShowsTheStoredHistoryOfInstalledApps() {
        start { prefs.edit().putString("saved_icons_history", "com.example.Beta,com.example.gone,com.example.alpha").commit() }
        compose.onAllNodesWithText("com.example.alpha").assertCountEquals(2)
        assertTrue(top("com.example.Beta") < top("com.example.alpha"))
    }

    @Test
    fun saveRecentAppActionKeepsTheTenNewestOnceEachNewestFirst() {
        val history = mutableStateOf(emptyList<AppInfo>())
        val save = SaveRecentAppAction(history, mutableStateOf(prefs))
        val apps = (0..11).map { AppInfo("app$it", "App $it", null, 0) }
        apps.forEach(save)
        save(apps[5])

        val expected = listOf(5, 11, 10, 9, 8, 7, 6, 4, 3, 2).map { "app$it" }
        assertEquals(expected, history.value.map { it.packageName })
        assertEquals(expected.joinToString(","), prefs.getString("saved_icons_history", null))
    }
}
