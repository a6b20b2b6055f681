/*
 * Receives the outcome of a rewarded ad that NewTaskDtzzFragment.loadRewardAd shows, and turns a
 * successful placement-7 or placement-76 result into a reward. The taskId given at construction
 * picks the path. When it equals the fragment's taskSceneId, the ad counts as a daily video watch:
 * the ecpm is reported through homeViewModel and the shared daily counter in SpHelper goes up. Any
 * other id claims that task through taskViewModel. The remaining callbacks only log or show a tip.
 */
package com.zenvora.nmhj.ui.fragment.task

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.PopupUtil

class AdShowCallback constructor(
    private val taskId: Int,
    private val fragment: NewTaskDtzzFragment,
    private val rewardCount: Int
) :
    AdUtils.AdShowCallback {
    override fun onFail(msg: String) {
        LogUtils.i("Brenlow", "class = TaskFragment,method =showAd adShowFailed $msg")
        ToastUtils.showShort("class = TaskFragment,method =showAd adShowFailed $msg")

    }
    override fun onShow() {
        LogUtils.i("Brenlow", "class = TaskFragment,method =showAd adShow")
        val format = MoneyFormatter.highlightText(
            "观看广告后\n奖励到账",
            "奖励到账", "#f9d622", 24
        )
        PopupUtil.showTip(null, format, 7)
    }

    override fun onClick() {
        LogUtils.i("Brenlow", "class = TaskFragment,method =showAd adClick")

    }

    override fun onReport(ecpmBean: EcpmBean) {
        LogUtils.i("Brenlow", "class = TaskFragment,method =showAd adRewardVerify")

    }

    override fun onReportResult(ecpmBean: EcpmBean, success: Boolean) {
        LogUtils.i("Brenlow", "class = TaskFragment,method =showAd adClose $success")
        // 未初始化时重新初始化
        if (!AdUtil.isInitialized(YoYoApplication.instance.applicationContext)) {
            AdUtil.init(YoYoApplication.instance.applicationContext)
        }
        // When success is false, no counter or task changes; only the SDK check above runs.
        if (success) {
            when (ecpmBean.adPlacement) {
                7, 76 -> {
                    LogUtils.i("Brenlow", "class = NewTaskFragment,method = today reward1112")
                    // With rewardCount 4, as the double-reward dialog passes, the ecpm report
                    // carries 4; other daily-video requests pass 0.
                    if (taskId == fragment.taskSceneId) {
                        LogUtils.i("Brenlow", "class = NewTaskFragment,method = today reward1113")
                        fragment.homeViewModel.reportAdEcpm(ecpmBean, rewardCount)
                        // The fragment's daily video button and updateVideoRewardEntry read this
                        // counter, and onTaskTemplate resets it to 0 on a new day.
                        SpHelper.putInt(
                            "today_watch_videos_reward_number",
                            SpHelper.getInt("today_watch_videos_reward_number", 0) + 1
                        )
                        EventReporter.onEvent(EventNames.VIDEO_REWARD_FINISH)
                    } else {
                        fragment.taskViewModel.receiveTask(taskId)
                        // The fragment's onTaskRewardsUpdated reads currentTaskId back after the
                        // claim.
                        fragment.currentTaskId = taskId
                    }
                }
                else -> {

                }
            }


        }
    }
}
