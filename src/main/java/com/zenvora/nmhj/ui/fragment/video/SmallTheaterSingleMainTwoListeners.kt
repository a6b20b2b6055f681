package com.zenvora.nmhj.ui.fragment.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zenvora.nmhj.ui.widget.dialog.WithdrawSucDialog
import com.zenvora.nmhj.utils.AdUtils

/** The reward tip's closing animation: the tip is gone at its end. */
class RewardTipsEndAnimationListener(private val view: View, private val fragment: SmallTheaterSingleMainTwoFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}

/** The reward tip's opening animation: the closing one follows it. */
class RewardCashAnimationListener(private val view: View, private val fragment: SmallTheaterSingleMainTwoFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) = fragment.playRewardTipsEnd(view)

    override fun onAnimationRepeat(animation: Animation?) {}
}

/** After the check-in's transfer shows as done. */
class ShowCheckInSuccessCallback : WithdrawSucDialog.Listener {
    override fun onReceive() {}
}

/** After a withdrawal shows as done. */
class ShowWithdrawSuccessCallback : WithdrawSucDialog.Listener {
    override fun onReceive() {}
}

/** A red packet's flight: it is removed when it lands. */
class FlyAnimatorListener(private val index: Int, private val layout: RelativeLayout, private val view: ImageView) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = layout.removeView(view)
}

/**
 * A reward ad's end at its place: the check-in's ad (14) claims the check-in, the double-reward dialog's ads (63,
 * 65) grant the reward chosen there, the chest's and doubles' ads (190, 176, 132, 76) are reported for their ingots.
 */
class AdPlaceCallback(private val adPlace: Int, private val fragment: SmallTheaterSingleMainTwoFragment) : AdUtils.AdShowListener {
    override fun onAdResult(success: Boolean) {
        if (!success) return
        when (adPlace) {
            14 -> fragment.homeViewModel.requestCheckInBindCheck(fragment.rewardId)
            63, 65 -> if (fragment.dialogSource == 0) fragment.refreshRewardCash() else fragment.showRewardForStage(fragment.dialogSource)
            190, 176, 132, 76 -> fragment.homeViewModel.reportAdReward(adPlace, 0, 3)
        }
    }
}
