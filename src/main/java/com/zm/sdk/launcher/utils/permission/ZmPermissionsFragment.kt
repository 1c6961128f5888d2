/*
 * Runs a step-by-step runtime-permission flow. startRequest keeps only the entries not yet granted
 * and shows a helper dialog. requestNext then asks for one permission at a time, using
 * currentIndex as the request code. Each result fires that entry's onGranted or onDenied callback,
 * reports an event, moves currentIndex forward and calls requestNext again. Once the index passes
 * the end of pendingPermissions, finishFlow dismisses the dialog, runs onAllGranted and pops this
 * fragment off the host's back stack.
 */
package com.zm.sdk.launcher.utils.permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bravavik.android.helper.SdkHelper
import com.bravavik.android.util.ProcessChecker
import com.bravavik.android.permission.PermissionDialogHelper
import com.bravavik.android.stats.EventReporter
import com.zm.sdk.launcher.PermissionEntity
import com.zm.sdk.launcher.componen.ZLauncherApplication

class ZmPermissionsFragment : Fragment() {

    companion object {
        /**
         * Evaluated once when the companion is initialized: 5 * 60 * 1000 = 300000 ms if the SDK
         * reports ready, otherwise 2 * 60 * 60 * 1000 = 7200000 ms.
         */
        private var requestIntervalMillis: Long = if (SdkHelper.isSdkReady()) {
            5 * 60 * 1000L
        } else {
            2 * 60 * 60 * 1000L
        }

        fun getRequestIntervalMillis(): Long {
            return requestIntervalMillis
        }
    }

    var onAllGranted:(() -> Unit) = {}
    var currentIndex = 0
    val pendingPermissions: ArrayList<PermissionEntity> = ArrayList()
    var requestSource = 1

    /**
     * Maps the entry at currentIndex to a report code: 1 for READ_PHONE_STATE, 3 for
     * ACCESS_FINE_LOCATION and 2 for anything else, so currentIndex must lie inside
     * pendingPermissions when this is called.
     */
    fun getPermissionType() = if (pendingPermissions[currentIndex].permission == Manifest.permission.READ_PHONE_STATE
    ) {
        1
    } else if (pendingPermissions[currentIndex].permission == Manifest.permission.ACCESS_FINE_LOCATION) {
        3
    } else {
        2
    }

    fun startRequest(requestSource:Int, permissions: List<PermissionEntity>, onAllGranted:(() -> Unit)) {
        this.requestSource = requestSource
        this.onAllGranted = onAllGranted

        // Entries that are already granted never reach the list, so their onGranted and onDenied
        // callbacks are not invoked.
        pendingPermissions.clear()

        // 筛选出未授予的权限
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(ZLauncherApplication.getAppContext(), it.permission) != PackageManager.PERMISSION_GRANTED) {
                ProcessChecker.log("未申请权限:$it")

                pendingPermissions.add(it)
            }else{
                ProcessChecker.log("同意了权限:$it")
            }
        }

        if (pendingPermissions.isEmpty()) {
            ProcessChecker.log("同意了全部权限")
            finishFlow()
        } else {
            val context = context

            // The dialog is skipped when the fragment has no context, but the first request is
            // still made.
            if (context != null) {
                PermissionDialogHelper.show(context)
            }


            requestNext()
        }
    }

    fun finishFlow() {
        PermissionDialogHelper.getDialog()?.dismiss()

        // Runs after the last entry whether it was granted or denied, and before the fragment is
        // popped.
        onAllGranted.invoke()

        activity?.supportFragmentManager?.popBackStack()
    }

    fun requestNext() {
        if (currentIndex >= pendingPermissions.size) {
            finishFlow()

            return
        }

        PermissionDialogHelper.getTitleView()?.setText(pendingPermissions[currentIndex].title)
        PermissionDialogHelper.getDescView()?.setText(pendingPermissions[currentIndex].desc)
        EventReporter.report(
            "otsc",
            "qx_c",
            getPermissionType().toString(),
            requestSource.toString()
        )

        // The index doubles as the request code, which lets onRequestPermissionsResult ignore any
        // result whose code does not match the entry being asked.
        requestPermissions(
            arrayOf(pendingPermissions[currentIndex].permission),
            currentIndex
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == currentIndex) {
            // 发送事件

            // An interrupted request delivers empty arrays and counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ProcessChecker.log("同意 权限类型=${getPermissionType()} （1.设备信息权限;2.存储权限;3.定位权限）,来自初始化sdk${requestSource == 1}")

                EventReporter.report(
                    "otsc",
                    "qx_a",
                    getPermissionType().toString(),
                    requestSource.toString()
                )

                pendingPermissions[currentIndex].onGranted.invoke()

                if (permissions[0] == Manifest.permission.READ_PHONE_STATE) {
                    SdkHelper.cleanupResources()
                }
            } else {
                ProcessChecker.log("拒绝 权限类型=${getPermissionType()} （1.设备信息权限;2.存储权限;3.定位权限）,来自初始化sdk${requestSource == 1}")

                EventReporter.report(
                    "otsc",
                    "qx_r",
                    getPermissionType().toString(),
                    requestSource.toString()
                )

                pendingPermissions[currentIndex].onDenied.invoke()
            }

            // Moving the index forward before calling requestNext makes that call ask for the
            // following entry or end the flow. For example, with two pending entries, the second
            // result moves the index to 2, and requestNext then calls finishFlow.
            currentIndex++

            requestNext()
        }
    }
}
