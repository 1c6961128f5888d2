/*
 * Listens to activity lifecycle callbacks to report when the app moves to the foreground or
 * background, and to report launch and resume timing. A running count of started activities calls
 * EventCenter.onForeground when it goes from 0 to 1 and onBackground when it goes from 1 to 0. For
 * activities in the launcher activity's task, it records start times by class name and reports
 * each start and each stop with its stay duration. When the launcher activity resumes, it reports
 * the time since a timestamp set from outside and then clears it.
 */
package com.bravavik.android.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bravavik.android.util.LauncherActivityResolver
import com.bravavik.android.util.ProcessChecker
import com.bravavik.android.stats.StatsReporter
import com.zm.sdk.launcher.componen.ZLauncherApplication
import com.zm.sdk.launcher.events.EventCenter
import java.util.HashMap

object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Activity启动时间戳
     */
    private val activityStartTimes = HashMap<String, Long>()

    private var startedCount = 0
    /**
     * Holds -100 until isLauncherTask sees the launcher activity, then holds that activity's
     * taskId.
     */
    private var launcherTaskId = -100

    /**
     * Zero means no launch is pending; onActivityResumed consumes the value.
     */
    private var launchTimestamp = 0L

    fun setLaunchTimestamp(launchTimestamp: Long) {
        this.launchTimestamp = launchTimestamp
    }

    private var resumeTimestamp = 0L

    fun setResumeTimestamp(resumeTimestamp: Long) {
        this.resumeTimestamp = resumeTimestamp
    }

    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
        ProcessChecker.e("onActivityCreated:${activity?.javaClass?.name}")

    }

    override fun onActivityDestroyed(activity: Activity?) {
        ProcessChecker.e("onActivityDestroyed:${activity?.javaClass?.name}")
    }

    override fun onActivityPaused(activity: Activity?) {
        ProcessChecker.e("onActivityPaused:${activity?.javaClass?.name}")
    }

    override fun onActivityResumed(activity: Activity?) {
        ProcessChecker.e("onActivityResumed:${activity?.javaClass?.name}")
        if (isLauncherActivity(activity)) {
            // Launch wins: if both stamps are set, only the launch is reported and the resume
            // stamp waits for the next launcher resume. Example: a stamp of 1000 with the clock at
            // 1800 reports 800 ms and clears the stamp.
            if (launchTimestamp != 0L) {
                StatsReporter.reportLaunchDuration(System.currentTimeMillis() - launchTimestamp)
                launchTimestamp = 0
            } else if (resumeTimestamp != 0L) {
                StatsReporter.reportResumeDuration(System.currentTimeMillis() - resumeTimestamp)
                resumeTimestamp = 0
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
    }


    override fun onActivityStarted(activity: Activity?) {
        ProcessChecker.e("onActivityStarted:${activity?.javaClass?.name}")
        // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
        startedCount++
        if (1 == startedCount) { // 应用切换为前台
            EventCenter.onForeground()
        }
        // Also records the launcher task id when this is the launcher activity, so its own start
        // counts.
        if (isLauncherTask(activity)) {
            // 记录Activity启动时间戳
            activity?.javaClass?.name?.let { activityStartTimes.put(it, System.currentTimeMillis()) }
            // 上报Activity启动
            StatsReporter.reportActivityStart(activity?.javaClass?.name ?: "")
        }
    }

    override fun onActivityStopped(activity: Activity?) {
        ProcessChecker.e("onActivityStopped:${activity?.javaClass?.name}")
        startedCount--
        if (0 == startedCount) { // 应用切换为后台
            EventCenter.onBackground()
        }

        if (isLauncherTask(activity)) {
            // 上报Activity停止
            var stayDuration = 0L
            // stayDuration stays 0 when no start time was recorded for this class.
            val name = activity?.javaClass?.name
            // 若存在Activity启动时间戳，则计算停留时长。
            if (name != null && activityStartTimes.containsKey(name)) {
                val value = activityStartTimes[name]
                if (value != null) {
                    stayDuration = System.currentTimeMillis() - value
                }
            }
            StatsReporter.reportActivityStop(
                name ?: "",
                stayDuration
            )
        }
    }

    /**
     * 是否是主页面的activity
     */
    fun isLauncherActivity(activity: Activity?): Boolean {
        // Compares class names with the resolver's answer on every call.
        return if (activity == null) {
            false
        } else activity.javaClass.name == LauncherActivityResolver.getLauncherActivityName(ZLauncherApplication.getContext())
    }

    fun isLauncherTask(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        } else {
            if (isLauncherActivity(activity)) {
                launcherTaskId = activity.taskId
            }
            return activity.taskId == launcherTaskId
        }
    }
}
