package com.zenvora.nmhj.ui.fragment.approval

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.bytedance.sdk.dp.DPSdk
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.ui.widget.dialog.AnswerRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawSucDialog
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

// The answer home's listeners, each handing back to the fragment.

/** The lucky-gold dialog: watching its ad plays the extra-reward video (place 19). */
class AnswerRewardCallback(private val fragment: HomeToutiaoApprovalFragment) : AnswerRewardDialog.RewardListener {
    override fun onConfirm() {}

    override fun onWatchAd() = fragment.showRewardAdFor(19)

    override fun onWithdraw() {}

    override fun onDismissed() {}
}

/** The DP SDK started from the draw entry: the feed is attached; a failed start shows the init-fail layout. */
class DpStartCallback(private val fragment: HomeToutiaoApprovalFragment) : DPSdk.StartListener {
    override fun onStartComplete(success: Boolean, message: String) {
        if (success) fragment.attachDpWidgetFragment() else fragment.mViewBind.layoutInitFail.visibility = View.VISIBLE
    }
}

/** The reward tip's closing animation hides it. */
class RewardTipsEndListener(private val layout: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        layout.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

/** The reward tip, once shown, plays its closing animation. */
class RewardTipsShowListener(private val layout: View, private val fragment: HomeToutiaoApprovalFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) = fragment.playRewardTipsEndAnimation(layout)

    override fun onAnimationRepeat(animation: Animation) {}
}

/** The check-in's withdrawal succeeded: nothing more to do once its dialog is closed. */
class WithdrawSucListener(private val fragment: HomeToutiaoApprovalFragment) : WithdrawSucDialog.Listener {
    override fun onReceive() {}
}

/** The ad's yuanbao: doubling them plays the double-reward video (place 22). */
class DoubleRewardListener(private val response: AdRewardResponse, private val fragment: HomeToutiaoApprovalFragment) :
    DoubleRewardDialog.DoubleRewardListener {
    override fun onDouble() = fragment.showRewardAdFor(22)

    override fun onClose() {}
}

/** A guide entry's 5 s countdown: when it ends the entry's animation stops. */
class CountdownListener(private val view: ImageView, private val fragment: HomeToutiaoApprovalFragment) : OnCountDownTimerListener {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() = PagLoader.stopAnimation(view)

    override fun onCancel() {}
}
