package com.zenvora.nmhj.ui.fragment.approval

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.AnswerExtractConfig
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.ToutiaoBean
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestMineViewModel
import com.zenvora.nmhj.viewmodel.request.RequestTaskViewModel2
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import com.ym.mfjdq.R
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import kotlinx.coroutines.Job

class HomeToutiaoApprovalFragment : BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {

    private var pendingCount = 0
    private var activityType: String? = null
    private lateinit var answerExtractConfigs: ArrayList<AnswerExtractConfig>
    private var shortVideoConfig: ShortVideoConfig? = null
    private lateinit var loginViewModel: Lazy<RequestLoginViewModel>
    private lateinit var homeRequestViewModel: Lazy<RequestHomeViewModel>
    private fun requestHomeViewModel(): RequestHomeViewModel = homeRequestViewModel.value
    private lateinit var bindingLazy: Lazy<RequestMineViewModel>
    private lateinit var activityViewModelLazy: Lazy<RequestTaskViewModel2>

    private lateinit var lazyHomeViewModel: Lazy<RequestUserInfoModel>
    private lateinit var logTag: String
    private var wxTask: WxTaskNewBean? = null

    private var currentAnswerCount = 0
    private var luckyGoldBase = 0

    private lateinit var eventParams: MutableMap<String, String>
    private var alipaySign: AlipaySignBean? = null

    // 倒计时工具
    private var countDownHelper: CountDownTimerSupport? = null
    private var adWatchCount = 0
    private var cashAmount: Double = 0.0
    private var baseReward: Double = 0.0
    private var cashReward: Double = 0.0
    private var canReward: Boolean = false
    private var everydayWithdrawBean: EverydayWithdrawBean? = null
    private var isAnswerDone: Boolean = false
    private var cashAmount2: Boolean = false
    private var loopTimes: Int = 0
    private var countdownJob: Job? = null
    private var ecpmBean: EcpmBean? = null
    private var startTime = 0L
    private var flopTimeMillis = 0L

    private var closeTimes: Int = 0

    private fun requestLoginViewModel(): RequestLoginViewModel = loginViewModel.value

    private fun requestMineViewModel(): RequestMineViewModel = bindingLazy.value

    private fun requestTaskViewModel(): RequestTaskViewModel2 = activityViewModelLazy.value

    private fun requestUserInfoModel(): RequestUserInfoModel = lazyHomeViewModel.value

    private fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private fun submitEcpmReward() {
        if (!AdUtil.isInitialized(YoYoApplication.instance.applicationContext)) {
            AdUtil.initialize(YoYoApplication.instance.applicationContext)
        }
        // Throws if no eCPM bean is set. Clearing it afterwards means each bean is uploaded once.
        requestHomeViewModel().uploadEcpm(ecpmBean!!)
        ecpmBean = null
    }

    private fun finishAnimation(reportNoAnswer: Boolean, it: ToutiaoBean, requestParams: String) {
        mViewBind.viewRewardTip.visibility = View.INVISIBLE
        countdownJob?.cancel()
        countdownJob = null
        // The continuous count resets only when a reward was possible and the answer was not
        // completed.
        if (canReward) {
            if (!isAnswerDone) {
                SpHelper.put("continuousNum", 0)
            }
        }
        mViewBind.layoutReward.root.visibility = View.INVISIBLE
        cancelJob()
        if (reportNoAnswer) {
            reportNoAnswerItem(it, requestParams)
        }
    }

    private fun showIngotsAnimation(goldCount: Int) {
        // Clears leftovers from an earlier run, so the child count that the countdown reads covers
        // only the 10 ingots added below.
        mViewBind.rltIngotsAnimationParentView.removeAllViews()
        // 获取中心元素在窗口中的位置
        val coordinates = IntArray(2)
        mViewBind.imgIngots.getLocationInWindow(coordinates)
        repeat(10) {
            val fallingIngots = ImageView(context)
            fallingIngots.setBackgroundResource(R.drawable.home_ingots)
            fallingIngots.x = coordinates[0].toFloat()
            // The drop puts each ingot half a height above the centre image. The height is an Int,
            // so the halving rounds down before the subtraction.
            fallingIngots.y = coordinates[1].toFloat() - mViewBind.imgIngots.measuredHeight / 2
            mViewBind.rltIngotsAnimationParentView.addView(fallingIngots)
        }
        startIngotsCountdown(goldCount)
    }

    private fun pulseView(view: ImageView) {
        view.visibility = View.VISIBLE
        val set = AnimatorSet()
        val animatorX =
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.15f, 1.0f)
        val animatorY =
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.15f, 1.0f)
        // Each axis scales 1.0 to 1.15 and back every 500 ms, repeating with no end.
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatCount = ObjectAnimator.INFINITE

        set.duration = 500
        set.interpolator = DecelerateInterpolator()
        set.play(animatorX).with(animatorY)
        view.bringToFront()
        set.start()
    }

    // 每次计时从最后一个元宝开始，依次飞向提现按钮
    private fun startIngotsCountdown(goldCount: Int) {
        try {
            // 2525 ms at 138 ms steps gives about 18 ticks, enough to fly all 10 ingots; the later
            // ticks find the index below zero and do nothing.
            object : CountDownTimer(2525L, 138L) {
                /**
                 * Read once when the timer is built, so the ingots must already be added. With 10
                 * children it runs 9, 8, ..., 0, so the last one added flies first.
                 */
                private var index = mViewBind.rltIngotsAnimationParentView.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.e("Kestrel", "class = HomeFragment,method = onTick $millisUntilFinished")
                    try {
                        if (index >= 0) {
                            val imageView = (mViewBind.rltIngotsAnimationParentView.getChildAt(index)) as ImageView
                            playFlyAnimation(mViewBind.rltIngotsAnimationParentView, imageView, mViewBind.imgIngotsWithdraw, index, goldCount)
                            index--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e("Kestrel", "class = HomeFragment,method = onTick ${e.message}")
                    }
                }

                override fun onFinish() {
                    activity?.let {
                        // The timer can still fire after the screen starts closing, so the views
                        // are cleared only while the activity is not finishing.
                        if (!it.isFinishing) {
                            mViewBind.imgIngots.visibility = View.INVISIBLE
                            mViewBind.rltIngotsAnimationParentView.removeAllViews()
                        }
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = ${e.message}")
        }
    }

    // 已有支付宝账号时直接发起请求，否则检查支付宝后获取签约信息
    private fun checkAlipayThenRequest(
        requestCount: Int,
        activityType: String?,
        needRewardAd: Boolean,
        goldBase: Int
    ) {
        // Recorded before any early return, so it updates even when Alipay is missing.
        luckyGoldBase = goldBase
        // Both a missing sign bean and an empty account take the sign-up path.
        if (TextUtils.isEmpty(alipaySign?.alipayAccount)) {
            if (!AdUtil.isAlipayInstalled()) {
                eventParams.clear()
                // A missing status is reported as the text "null".
                eventParams["rtaType"] = alipaySign?.rtaStatus.toString()
                eventParams["activity_type"] = "dailycash"
                EventReporter.onEvent("alipay_no", eventParams)
                ToastUtils.showShort("请先安装支付宝")
                return
            }
            requestUserInfoModel().getAliSign().observe(this) {
                onAlipayAuthSign(
                    requestCount, needRewardAd, it
                )
            }
        } else {
            pendingCount = requestCount
            // Throws if no activity type is passed while an account exists.
            this.activityType = activityType!!
            // The count and type are stored before this branch, so they stay in fields even when
            // the ad path returns early.
            if (needRewardAd) {
                showRewardAd(14)
                return
            }
            requestHomeViewModel().requestWithdraw(requestCount, goldBase)
        }
    }

}
