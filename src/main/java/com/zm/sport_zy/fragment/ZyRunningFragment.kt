/*
 * Shows a live running session fed by a step-counting service. When the fragment is first visible
 * it starts and binds TodayStepService. On connect it records the current step count as the
 * session baseline and starts a Handler that polls the service every three seconds. Each poll's
 * increase goes through updateStepCount, which either moves the baseline while paused or shows a
 * speed figure and saves an added total to the activity-scoped HwRunViewModel, whose observer
 * redraws distance, time and calories from lastStepCount minus the baseline; onDestroy stops
 * polling and unbinds.
 */
package com.zm.sport_zy.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.module.walk.core.ISportStepInterface
import com.zm.module.walk.core.SportStepJsonUtils
import com.zm.module.walk.core.TodayStepService
import com.zm.sport_zy.R
import com.zm.sport_zy.modle.HwRunViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/sport_zy/zy_running")
class ZyRunningFragment : BaseFragment() {

    companion object {
        /**
         * Sets the gap between polls; each poll schedules the next one with this delay, so the
         * chain keeps this cadence until onDestroy removes MSG_POLL.
         */
        private const val STEP_POLL_DELAY_MS = 3000L
        private const val MSG_POLL = 0

        fun create(): ZyRunningFragment {
            return ZyRunningFragment()
        }
    }

    /**
     * Stays null until onServiceConnected sets it, and polls skip the read while it is null.
     */
    private var stepService: ISportStepInterface? = null
    /**
     * Holds the last raw counter value read from the service; each poll's delta is measured from
     * it.
     */
    private var lastStepCount = 0L
    /**
     * Baseline captured when the service connects and moved on by the steps polled while paused.
     * The session totals shown are lastStepCount minus this value.
     */
    private var sessionStartSteps = 0L  // 本次会话开始时的步数基准
    /**
     * Mirrors the ViewModel's step total, refreshed by the observer; updateStepCount adds each new
     * delta to it.
     */
    private var savedSteps = 0L  // 从 ViewModel 加载的步数
    /**
     * The ViewModel is scoped to the host activity, so the total outlives this fragment's view.
     * activity!! requires the fragment to be attached on first read, which first happens in
     * onActivityCreated.
     */
    private val viewModel: HwRunViewModel by lazy {
        ViewModelProviders.of(activity!!)[HwRunViewModel::class.java]
    }
    /**
     * Handler(Callback) takes the Looper of the thread that constructs this fragment, and every
     * MSG_POLL is handled by StepCallback.
     */
    private val stepHandler = Handler(StepCallback())
    private var running = true  // 跟踪运动状态，暂停时为 false，继续时为 true
    /**
     * Kept so that onDestroy can unbind the same connection that was bound.
     */
    private var stepConnection: ServiceConnection? = null

    override fun onDestroy() {
        // Polling is stopped before unbinding so that no queued poll runs after teardown.
        stepHandler.removeMessages(MSG_POLL)
        stepConnection?.let { BaseActivity.getActivity().unbindService(it) }
        super.onDestroy()
    }

    /**
     * 定时轮询当前时间的运动步数，并把新增的步数更新到 ViewModel
     */
    private inner class StepCallback : Handler.Callback {
        /**
         * Trace: with lastStepCount at 1000 and the service reporting 1012, delta 12 goes to
         * updateStepCount and lastStepCount becomes 1012. A lower reading, such as the 0 left
         * after a RemoteException, is skipped and the stored count is kept.
         */
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == MSG_POLL) {
                if (stepService != null) {
                    // 当前时间的运动步数
                    var currentTimeSportStep = 0
                    try {
                        currentTimeSportStep = stepService!!.currentTimeSportStep
                    } catch (e: RemoteException) {
                    }

                    val stepCount = currentTimeSportStep.toLong()
                    // 步数比已知的大，才更新
                    if (stepCount >= lastStepCount) {
                        // 计算本次增加的步数
                        val delta = stepCount - lastStepCount
                        updateStepCount(delta)
                        lastStepCount = stepCount
                    }
                }

                // Rescheduled on every MSG_POLL, even while the service is null, which keeps one
                // self-renewing chain alive.
                stepHandler.sendEmptyMessageDelayed(MSG_POLL, STEP_POLL_DELAY_MS)
            }

            // Returning false lets the Handler's own handleMessage run as well, and the plain
            // Handler here does nothing there.
            return false
        }
    }

    /**
     * 更新步数显示
     *
     * @param delta 本次增加的步数
     */
    private fun updateStepCount(delta: Long) {
        // While paused, neither the speed text nor the ViewModel changes, and the baseline moves
        // on so the shown totals leave out the paused steps.
        if (!running) {
            // Example: with a baseline of 1000 and lastStepCount at 1100, 100 steps show. Pausing
            // and walking to 1150 moves the baseline to 1050, so the shown total stays at 100.
            sessionStartSteps += delta
            return
        }
        // 计算距离：检测到 1 步就表示运动了 60厘米
        view?.findViewById<TextView>(R.id.running_speed)?.let {
            // The figure covers one poll and is delta times 0.6 times 1.2; for example, 5 steps
            // give 3.60, and a zero delta shows 0.00.
            it.text = String.format("%.2f", delta * 0.6 * 1.2)
        }

        // 步数比已知的大，才更新
        if (delta > 0) {
            // The stored total grows by each positive delta added to savedSteps, which the
            // observer keeps in line with the ViewModel.
            viewModel.saveSteps(savedSteps + delta)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The labels ignore the emitted value and use lastStepCount minus sessionStartSteps, so
        // they show only this session's steps. The emitted total just becomes savedSteps, after
        // the labels are drawn.
        viewModel.getSteps().observe(viewLifecycleOwner, Observer<Long> { entity ->
            val step = lastStepCount - sessionStartSteps
            val distance = SportStepJsonUtils.getDistanceByStep(step)
            val time = SportStepJsonUtils.getTimeByStep(step)
            view!!.findViewById<TextView>(R.id.running_long).text = distance
            view!!.findViewById<TextView>(R.id.running_time).text = time
            view!!.findViewById<TextView>(R.id.running_kcal).text = SportStepJsonUtils.getCalorieByStep(step)
            savedSteps = entity
        })
        // Seeds savedSteps, starting from 0 when the ViewModel holds no value yet.
        savedSteps = viewModel.getSteps().value ?: 0L

        // Pause hides its own button and shows resume and stop. Setting running to false sends
        // later deltas into the baseline instead of the display.
        view!!.findViewById<ImageView>(R.id.running_suspend).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                view!!.findViewById<ImageView>(R.id.running_suspend).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.running_goon).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.running_stop).visibility = View.VISIBLE
                running = false
            }
        })

        // Resume reverses the pause layout and lets deltas reach the display and the ViewModel
        // again.
        view!!.findViewById<ImageView>(R.id.running_goon).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                view!!.findViewById<ImageView>(R.id.running_suspend).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.running_goon).visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.running_stop).visibility = View.GONE
                running = true
            }
        })

        // Stop is visible only while paused and leaves the screen through router.back().
        view!!.findViewById<ImageView>(R.id.running_stop).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.back()
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.hw_running_fragment, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFragmentBackVisible() {
        super.onFragmentBackVisible()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

        // 初始化计步器 Service
        val intent = Intent(BaseActivity.getActivity(), TodayStepService::class.java)
        intent.action = "android.intent.action.RESPOND_VIA_MESSAGE"
        // From Android O the service is started with startForegroundService, and before that with
        // startService. In both cases it is then also bound with BIND_AUTO_CREATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BaseActivity.getActivity().startForegroundService(intent)
        } else {
            BaseActivity.getActivity().startService(intent)
        }

        BaseActivity.getActivity().bindService(intent, object : ServiceConnection {
            // 连接上计步器 Service
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                // 计步器 Service 就绪后才能获取偏移步数

                GlobalScope.launch(Dispatchers.Main) {
                    // Dispatchers.Main runs these field writes and the first poll scheduling on
                    // the main thread.
                    stepService = ISportStepInterface.Stub.asInterface(service)
                    try {
                        val baseStep = stepService!!.currentTimeSportStep.toLong() // 本次会话开始时的步数
                        // A reading of 0 leaves lastStepCount and sessionStartSteps at 0, so a
                        // first poll of 500 passes a delta of 500 and all of it counts as session
                        // steps.
                        if (baseStep > 0) {
                            lastStepCount = baseStep
                            sessionStartSteps = baseStep  // 记录会话开始基准
                        }
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }

                    // 开始定时轮询当前时间的运动步数
                    stepHandler.sendEmptyMessageDelayed(MSG_POLL, STEP_POLL_DELAY_MS)
                }
            }

            // 计步器 Service 断开连接
            override fun onServiceDisconnected(name: ComponentName) {

            }
        }.also { stepConnection = it }, Context.BIND_AUTO_CREATE)


        // The toolbar's back arrow leaves the screen the same way as the stop button.
        view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                router.back()
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
}
