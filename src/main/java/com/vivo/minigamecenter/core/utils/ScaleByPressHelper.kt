/*
 * Gives a view a press-to-shrink effect, and constructing the helper installs it as the view's
 * touch listener, replacing any earlier one. A press plays a scale-down animation on the view and
 * on an optional shadow view, and release or cancel plays the matching scale-up. A release near
 * the press point triggers the view's click only after the release animation ends.
 */
package com.vivo.minigamecenter.core.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.vivo.game.os.R

class ScaleByPressHelper(view: View, shadowView: View?) : View.OnTouchListener {
    private val mContext: Context
    private val mView: View
    private val mShadowView: View?
    private val mTouchSlop: Float
    private var mOriginalX = 0f
    private var mOriginalY = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are kept so that the release can be compared with the
                // press point.
                mOriginalX = event.rawX
                mOriginalY = event.rawY
                // Clearing first stops any animation still running, so the new one starts from its
                // own first frame.
                mView.clearAnimation()
                mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.mini_game_press_down))
                if (mShadowView != null) {
                    mShadowView.clearAnimation()
                    mShadowView.startAnimation(
                        AnimationUtils.loadAnimation(
                            mContext,
                            R.anim.mini_game_press_down_shadow
                        )
                    )
                }
                // Consuming the down means the view's own onTouchEvent never sees it, so clicks
                // come only from performClick below.
                return true
            }

            MotionEvent.ACTION_UP -> {
                val x = event.rawX
                val y = event.rawY
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.mini_game_press_up)
                // For example, with a slop of 8 px and a press at (100,200), a release at
                // (105,203) moves 5 and 3, both under 8, so a click follows. A release at
                // (110,200) only plays the animation.
                if (Math.abs(x - mOriginalX) < mTouchSlop && Math.abs(y - mOriginalY) < mTouchSlop) {
                    animation.setAnimationListener(object: Animation.AnimationListener{
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            mView.performClick()
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    })
                }
                mView.clearAnimation()
                mView.startAnimation(animation)
                if (mShadowView != null) {
                    mShadowView.clearAnimation()
                    mShadowView.startAnimation(
                        AnimationUtils.loadAnimation(
                            mContext,
                            R.anim.mini_game_press_up_shadow
                        )
                    )
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                mView.clearAnimation()
                // A cancel never clicks; it only restores the size.
                mView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.mini_game_press_up))
                if (mShadowView != null) {
                    mShadowView.clearAnimation()
                    mShadowView.startAnimation(
                        AnimationUtils.loadAnimation(
                            mContext,
                            R.anim.mini_game_press_up_shadow
                        )
                    )
                }
            }
        }
        return false
    }

    init {
        mContext = view.context
        mView = view
        mShadowView = shadowView
        val vc = ViewConfiguration.get(view.context)
        mTouchSlop = vc.scaledTouchSlop.toFloat()
        mView.setOnTouchListener(this)
    }

    companion object {
        fun scaleOnTouch(view: View) {
            // The caller keeps no reference, and the view holds the helper as its listener.
            ScaleByPressHelper(view, null)
        }

        fun scaleOnTouch(view: View, shadowView: View?) {
            ScaleByPressHelper(view, shadowView)
        }
    }
}
