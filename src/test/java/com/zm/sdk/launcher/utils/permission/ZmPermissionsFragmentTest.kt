/*
 * Drives ZmPermissionsFragment.startRequest with three PermissionEntity items. Each item records
 * "title+" on grant and "title-" on deny. The tests check that only missing permissions are asked,
 * one at a time, with the dialog showing that entity's title and description. They check the
 * events logged under the "Event" tag, and that the final callback runs after the last answer. The
 * shadow application sets what is granted before each request.
 */
package com.zm.sdk.launcher.utils.permission

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bravavik.android.helper.SdkHelper
import com.bravavik.android.tracker.ActivityTracker
import com.bravavik.android.permission.PermissionDialogHelper
import com.zm.sdk.launcher.PermissionEntity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ZmPermissionsFragmentTest {
    private val app = shadowOf(RuntimeEnvironment.getApplication())
    private val calls = mutableListOf<String>()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Added with commitNow, so the fragment is attached before any test calls startRequest.
     */
    private val fragment = ZmPermissionsFragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "p").commitNow()
    }

    private fun entity(p: String, t: String) = PermissionEntity(p, t, "$t desc", { calls += "$t+" }, { calls += "$t-" })
    private val entities = listOf(entity(READ_PHONE_STATE, "phone"), entity(ACCESS_FINE_LOCATION, "location"),
        entity(WRITE_EXTERNAL_STORAGE, "storage"))
    /**
     * Counts log lines for one action and type; source is always 1 here.
     */
    private fun reported(action: String, type: Int) =
        ShadowLog.getLogsForTag("Event").count { it.msg == "otsc action=$action type=$type source=1" }

    @Test
    fun asksEachMissingPermissionInTurn() {
        // Phone is already granted, so it is skipped and location is asked first.
        app.grantPermissions(READ_PHONE_STATE)
        app.denyPermissions(ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE)
        fragment.startRequest(1, entities) { calls += "all" }
        assertEquals("location", PermissionDialogHelper.getTitleView()!!.text.toString())
        assertEquals("location desc", PermissionDialogHelper.getDescView()!!.text.toString())
        // Showing the dialog logs qx_c: type 3 for location here, and type 2 for storage later.
        assertEquals(1, reported("qx_c", 3))
        // Only the permission on show is requested, not all the missing ones at once.
        assertArrayEquals(arrayOf(ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // Answers use request code 0 for the first request and 1 for the next.
        fragment.onRequestPermissionsResult(0, arrayOf(ACCESS_FINE_LOCATION), intArrayOf(PERMISSION_GRANTED))
        assertEquals(listOf("location+"), calls)
        // A grant runs the entity's grant callback and logs qx_a; the dialog then moves on to
        // storage.
        assertEquals(1, reported("qx_a", 3))
        assertEquals("storage", PermissionDialogHelper.getTitleView()!!.text.toString())
        assertEquals(1, reported("qx_c", 2))

        // A denial logs qx_r and runs the deny callback. Since storage was the last missing one,
        // the final callback follows.
        fragment.onRequestPermissionsResult(1, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))
        assertEquals(1, reported("qx_r", 2))
        assertEquals(listOf("location+", "storage-", "all"), calls)
        // The dialog is gone only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PermissionDialogHelper.getDialog())
    }

    @Test
    fun anInterruptedRequestCountsAsDenied() {
        app.denyPermissions(ACCESS_FINE_LOCATION)
        // entities.drop(1).take(1) leaves location alone.
        fragment.startRequest(1, entities.drop(1).take(1)) { calls += "all" }
        // Empty permission and result arrays, as from an interrupted request, count as a denial.
        fragment.onRequestPermissionsResult(0, arrayOf(), intArrayOf())
        assertEquals(listOf("location-", "all"), calls)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(PermissionDialogHelper.getDialog())
    }

    @Test
    fun allGrantedFinishesAtOnceAndPhoneGrantCleansUp() {
        // With everything granted, the final callback runs at once and no dialog is shown.
        app.grantPermissions(READ_PHONE_STATE, ACCESS_FINE_LOCATION, WRITE_EXTERNAL_STORAGE)
        fragment.startRequest(1, entities) { calls += "all" }
        assertEquals(listOf("all"), calls)
        assertNull(PermissionDialogHelper.getDialog())

        app.denyPermissions(READ_PHONE_STATE)
        SdkHelper.initActivity(activity)
        ZmPermissionsFragment().also { activity.supportFragmentManager.beginTransaction().add(it, "q").commitNow() }
            .run {
                startRequest(1, entities.take(1)) {}
                // The phone grant runs phone+ and leaves ActivityTracker.current() null, even
                // though initActivity was given the activity just before.
                onRequestPermissionsResult(0, arrayOf(READ_PHONE_STATE), intArrayOf(PERMISSION_GRANTED))
            }
        assertEquals(listOf("all", "phone+"), calls)
        assertNull(ActivityTracker.current())
    }
}
