/*
 * Robolectric tests of SdkHelper's state checks, log level, dialog and activity tracking, and of
 * its developer-mode rule. Device state is changed through Robolectric shadows, and the test that
 * clears InformationCenter.sdkReady puts it back, since that object lives for the whole test
 * process.
 */
package com.bravavik.android.helper

import android.app.AlertDialog
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo.DetailedState
import android.net.NetworkInfo.State
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bravavik.android.log.Logger
import com.bravavik.android.tracker.ActivityTracker
import com.zm.sdk.launcher.infomation.InformationCenter
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class SdkHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun stateChecksAndSettings() {
        assertTrue(SdkHelper.isSdkReady())
        assertTrue(SdkHelper.isChannelEnabled())
        assertEquals(app.resources.displayMetrics.density, SdkHelper.getDensity())
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Robolectric starts with a connected network; a disconnected network and no network both
        // count as offline.
        assertTrue(SdkHelper.isNetworkOnline())
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, TYPE_WIFI, 0, true, State.DISCONNECTED))
        assertFalse(SdkHelper.isNetworkOnline())
        cm.setActiveNetworkInfo(null)
        assertFalse(SdkHelper.isNetworkOnline())
        assertTrue(SdkHelper.isScreenOn())
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        assertFalse(SdkHelper.isScreenOn())

        // At INFO, debug lines are dropped; the level goes back to VERBOSE so later tests log
        // everything.
        SdkHelper.setLogLevel(Log.INFO)
        Logger.debug("hidden")
        Logger.info("shown")
        SdkHelper.setLogLevel(Log.VERBOSE)
        assertEquals(listOf("shown"), ShadowLog.getLogsForTag("Game").map { it.msg })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The dialog is read back from Robolectric's record of the latest AlertDialog.
        SdkHelper.showDialog(activity, android.R.drawable.ic_dialog_info, "Title", "Message")
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
        assertEquals("Title", dialog.title)
        assertEquals("Message", dialog.message)
        // initActivity makes the activity current for ActivityTracker, and cleanupResources clears
        // it.
        SdkHelper.initActivity(activity)
        assertSame(activity, ActivityTracker.current())
        SdkHelper.cleanupResources()
        assertNull(ActivityTracker.current())
    }

    @Test
    fun developerModeOnlyBeforeReadyAndWhenNotDebuggable() {
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1)
        // With the SDK ready, developer mode reads false even though the setting is on.
        assertFalse(SdkHelper.isDeveloperModeEnabled()) // ready
        InformationCenter.sdkReady = false
        try {
            assertTrue(SdkHelper.isDeveloperModeEnabled())
            Settings.Secure.putInt(app.contentResolver, Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0)
            assertFalse(SdkHelper.isDeveloperModeEnabled())
            // An emulator fingerprint counts as developer mode without the setting, and a
            // debuggable app turns it off again.
            ShadowBuild.setFingerprint("generic/sdk_gphone/emu")
            assertTrue(SdkHelper.isDeveloperModeEnabled()) // emulator
            app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
            assertFalse(SdkHelper.isDeveloperModeEnabled())
        } finally {
            // Restored because InformationCenter is a process-wide object that other tests expect
            // ready.
            InformationCenter.sdkReady = true
        }
    }
}
