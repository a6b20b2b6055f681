/*
 * Connects the fragment_task_dtzz layout to typed view references, so callers can reach its
 * widgets without their own lookups. Control enters through one of the two inflate methods, which
 * build the view tree and hand its root to bind, or directly through bind when the tree already
 * exists. bind looks up each required child by id in a fixed order and casts it to its declared
 * type. Only when every lookup succeeds does it call the private constructor, which stores the
 * root and a subset of the views in final fields. A missing id stops the process with an exception
 * naming that id, so bind never returns a partly filled binding.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.ym.mfjdq.R;

/**
 * Every field is final and set once in the private constructor, so an instance reflects the views
 * found at bind time; replacing a view in the tree later does not update these references.
 */
public final class FragmentTaskDtzzBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. Its type follows from
     * the cast in bind, so the layout's top element must be a ShapeConstraintLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView btnTaskToWithdrawl;

    @NonNull
    public final ShapeConstraintLayout cslIngotsMiddle;

    @NonNull
    public final ShapeConstraintLayout cslWithdrawLeft;

    @NonNull
    public final TextView dayHigh1;

    @NonNull
    public final TextView dayHigh2;

    @NonNull
    public final TextView dayHighNumber;

    @NonNull
    public final TextView dayHighTaskCompleteCopy;

    @NonNull
    public final TextView daySpeed;

    @NonNull
    public final TextView daySpeedNumber;

    @NonNull
    public final ImageView iconTaskTopContentYb;

    @NonNull
    public final ImageView imgCenterLocation;

    @NonNull
    public final ImageView imgWithdrawLeft;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llYuanbao;

    /**
     * Stored as found in the layout; this class sets no progress or maximum, so those come from
     * the layout file until the caller changes them.
     */
    @NonNull
    public final ProgressBar progressCurrentNumber;

    @NonNull
    public final ProgressBar progressVideoNumber;

    /**
     * Only the reference is stored; nothing here gives it an adapter or layout manager, so the
     * caller has to set both before it can show items.
     */
    @NonNull
    public final RecyclerView recyclerViewTask;

    @NonNull
    public final ShapeConstraintLayout rewardCashView;

    @NonNull
    public final RelativeLayout rltRedPackedAnimationParentView;

    @NonNull
    public final ShapeConstraintLayout shapeCslHeadView;

    @NonNull
    public final ShapeConstraintLayout shapeCslVideoReward;

    @NonNull
    public final ShapeLinearLayout shapeLltTodayRewardBtnParent;

    @NonNull
    public final ShapeRelativeLayout shapeNotationParent;

    @NonNull
    public final TextView tvCurrentCashGain;

    @NonNull
    public final TextView tvCurrentNumber;

    @NonNull
    public final TextView tvCurrentYuanbaoGain;

    @NonNull
    public final TextView tvGoAnswer;

    @NonNull
    public final ShapeTextView tvIngotsBg;

    @NonNull
    public final ShapeTextView tvPoint;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final TextView tvVideoNumber;

    @NonNull
    public final TextView tvVideoReward;

    @NonNull
    public final ShapeTextView tvWithdrawLeft;

    /**
     * Reachable only through bind, which has already checked every argument for null. It takes all
     * forty-eight views bind looked up plus the root, but assigns only those that have a matching
     * field; the rest are checked for presence in bind and then dropped.
     */
    private FragmentTaskDtzzBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView btnTaskToWithdrawl, @NonNull ShapeConstraintLayout cslIngotsMiddle,
            @NonNull ShapeConstraintLayout cslWithdrawLeft, @NonNull TextView dayHigh1,
            @NonNull TextView dayHigh2, @NonNull TextView dayHighNumber,
            @NonNull TextView dayHighTaskCompleteCopy, @NonNull TextView daySpeed,
            @NonNull TextView daySpeedNumber, @NonNull ImageView iconTaskTopContentYb,
            @NonNull TextView iconTopWithdrawlTrip, @NonNull ImageView imgCenterLocation,
            @NonNull ImageView imgCenterRedPacked, @NonNull ImageView imgCenterYuanbao,
            @NonNull ImageView imgIngotsLocation, @NonNull ImageView imgIngotsWithdraw,
            @NonNull ImageView imgWithdrawLeft, @NonNull ImageView ivPlay,
            @NonNull LinearLayout llRb, @NonNull LinearLayout llYuanbao,
            @NonNull ProgressBar progressCurrentNumber,
            @NonNull ShapeLinearLayout progressCurrentNumberItem,
            @NonNull ProgressBar progressVideoNumber,
            @NonNull ShapeLinearLayout progressVideoNumberItem,
            @NonNull RecyclerView recyclerViewTask, @NonNull ShapeConstraintLayout rewardCashView,
            @NonNull RelativeLayout rltIngotsAnimationParentView,
            @NonNull RelativeLayout rltRedPackedAnimationParentView,
            @NonNull ShapeConstraintLayout shapeCslHeadView,
            @NonNull ShapeConstraintLayout shapeCslVideoReward,
            @NonNull ShapeLinearLayout shapeLltTodayRewardBtnParent,
            @NonNull ShapeRelativeLayout shapeNotationParent, @NonNull ShapeView svHighLight,
            @NonNull TextView topBg1, @NonNull TextView topBg2, @NonNull TextView tvCurrentCashGain,
            @NonNull TextView tvCurrentNumber, @NonNull TextView tvCurrentYuanbaoGain,
            @NonNull TextView tvDayTask, @NonNull TextView tvGoAnswer,
            @NonNull ShapeTextView tvIngotsBg, @NonNull ShapeTextView tvIngotsWithdraw,
            @NonNull ShapeTextView tvPoint, @NonNull TextView tvSignIn,
            @NonNull TextView tvVideoNumber, @NonNull TextView tvVideoReward,
            @NonNull ShapeTextView tvWithdrawLeft, @NonNull ShapeTextView tvWithdrawRight) {
        // Plain assignments with no copying or checks. The argument order in the call from bind
        // must match this parameter list exactly, because many neighbouring parameters share a
        // type, such as dayHigh1 and dayHigh2, and a swap would compile yet bind the wrong widget.
        this.rootView = rootView;
        this.btnTaskToWithdrawl = btnTaskToWithdrawl;
        this.cslIngotsMiddle = cslIngotsMiddle;
        this.cslWithdrawLeft = cslWithdrawLeft;
        this.dayHigh1 = dayHigh1;
        this.dayHigh2 = dayHigh2;
        this.dayHighNumber = dayHighNumber;
        this.dayHighTaskCompleteCopy = dayHighTaskCompleteCopy;
        this.daySpeed = daySpeed;
        this.daySpeedNumber = daySpeedNumber;
        this.iconTaskTopContentYb = iconTaskTopContentYb;
        this.imgCenterLocation = imgCenterLocation;
        this.imgWithdrawLeft = imgWithdrawLeft;
        this.ivPlay = ivPlay;
        this.llYuanbao = llYuanbao;
        this.progressCurrentNumber = progressCurrentNumber;
        this.progressVideoNumber = progressVideoNumber;
        this.recyclerViewTask = recyclerViewTask;
        this.rewardCashView = rewardCashView;
        this.rltRedPackedAnimationParentView = rltRedPackedAnimationParentView;
        this.shapeCslHeadView = shapeCslHeadView;
        this.shapeCslVideoReward = shapeCslVideoReward;
        this.shapeLltTodayRewardBtnParent = shapeLltTodayRewardBtnParent;
        this.shapeNotationParent = shapeNotationParent;
        this.tvCurrentCashGain = tvCurrentCashGain;
        this.tvCurrentNumber = tvCurrentNumber;
        this.tvCurrentYuanbaoGain = tvCurrentYuanbaoGain;
        this.tvGoAnswer = tvGoAnswer;
        this.tvIngotsBg = tvIngotsBg;
        this.tvPoint = tvPoint;
        this.tvSignIn = tvSignIn;
        this.tvVideoNumber = tvVideoNumber;
        this.tvVideoReward = tvVideoReward;
        this.tvWithdrawLeft = tvWithdrawLeft;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        // Returns the root captured by bind, satisfying ViewBinding; the return type is narrowed
        // from View to ShapeConstraintLayout, so callers get the shape layout's methods without
        // casting.
        return rootView;
    }

    /**
     * Builds a detached tree: it passes a null parent and false, so the root gets no layout params
     * from a parent and is not added anywhere; the caller attaches it later.
     */
    @NonNull
    public static FragmentTaskDtzzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is non-null, LayoutInflater uses it to create layout params for the root even
     * though attachment is deferred. Passing attachToParent as true requires a non-null parent,
     * because the code calls parent.addView directly and a null parent fails there with
     * NullPointerException.
     */
    @NonNull
    public static FragmentTaskDtzzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches afterwards, so the value handed to bind is
        // the layout's own root; passing true to LayoutInflater would return the parent instead,
        // and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_task_dtzz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen after any attach, but findViewById searches only the root and its
        // descendants, so attaching does not change what bind finds.
        return bind(root);
    }

    /**
     * Works on any existing tree whose top view is rootView, including one inflated elsewhere.
     * findViewById searches rootView and its descendants, so the ids may sit at any depth but must
     * exist below this root, not elsewhere in the window.
     */
    @NonNull
    public static FragmentTaskDtzzBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed, which the code after the block turns into a name for the exception.
        int id;
        // Each check breaks out of this block on a null lookup, skipping the constructor call.
        // Falling out of the block is therefore the error path, and only a full pass reaches the
        // return inside it.
        missingId: {
            // The id is assigned before its lookup at every step; that ordering is what makes the
            // error message name the view that was actually missing.
            id = R.id.btn_task_to_withdrawl;
            // The cast is not checked at compile time: if the layout declares a different widget
            // type for this id, this line throws ClassCastException rather than the missing-view
            // exception at the end of bind.
            ImageView btnTaskToWithdrawl = (ImageView) rootView.findViewById(id);
            if (btnTaskToWithdrawl == null) {
                break missingId;
            }

            id = R.id.csl_ingots_middle;
            ShapeConstraintLayout cslIngotsMiddle = (ShapeConstraintLayout) rootView.findViewById(id);
            if (cslIngotsMiddle == null) {
                break missingId;
            }

            id = R.id.csl_withdraw_left;
            ShapeConstraintLayout cslWithdrawLeft = (ShapeConstraintLayout) rootView.findViewById(id);
            if (cslWithdrawLeft == null) {
                break missingId;
            }

            id = R.id.day_high1;
            TextView dayHigh1 = (TextView) rootView.findViewById(id);
            if (dayHigh1 == null) {
                break missingId;
            }

            id = R.id.day_high2;
            TextView dayHigh2 = (TextView) rootView.findViewById(id);
            if (dayHigh2 == null) {
                break missingId;
            }

            id = R.id.day_high_number;
            TextView dayHighNumber = (TextView) rootView.findViewById(id);
            if (dayHighNumber == null) {
                break missingId;
            }

            id = R.id.day_high_task_complete_copy;
            TextView dayHighTaskCompleteCopy = (TextView) rootView.findViewById(id);
            if (dayHighTaskCompleteCopy == null) {
                break missingId;
            }

            id = R.id.day_speed;
            TextView daySpeed = (TextView) rootView.findViewById(id);
            if (daySpeed == null) {
                break missingId;
            }

            id = R.id.day_speed_number;
            TextView daySpeedNumber = (TextView) rootView.findViewById(id);
            if (daySpeedNumber == null) {
                break missingId;
            }

            id = R.id.icon_task_top_content_yb;
            ImageView iconTaskTopContentYb = (ImageView) rootView.findViewById(id);
            if (iconTaskTopContentYb == null) {
                break missingId;
            }

            // Views such as this one have no field in the binding, yet bind still requires them;
            // removing one from the layout makes bind throw even though callers cannot reach that
            // view through this class.
            id = R.id.icon_top_withdrawl_trip;
            TextView iconTopWithdrawlTrip = (TextView) rootView.findViewById(id);
            if (iconTopWithdrawlTrip == null) {
                break missingId;
            }

            id = R.id.img_center_location;
            ImageView imgCenterLocation = (ImageView) rootView.findViewById(id);
            if (imgCenterLocation == null) {
                break missingId;
            }

            id = R.id.img_center_red_packed;
            ImageView imgCenterRedPacked = (ImageView) rootView.findViewById(id);
            if (imgCenterRedPacked == null) {
                break missingId;
            }

            id = R.id.img_center_yuanbao;
            ImageView imgCenterYuanbao = (ImageView) rootView.findViewById(id);
            if (imgCenterYuanbao == null) {
                break missingId;
            }

            id = R.id.img_ingots_location;
            ImageView imgIngotsLocation = (ImageView) rootView.findViewById(id);
            if (imgIngotsLocation == null) {
                break missingId;
            }

            id = R.id.img_ingots_withdraw;
            ImageView imgIngotsWithdraw = (ImageView) rootView.findViewById(id);
            if (imgIngotsWithdraw == null) {
                break missingId;
            }

            id = R.id.img_withdraw_left;
            ImageView imgWithdrawLeft = (ImageView) rootView.findViewById(id);
            if (imgWithdrawLeft == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_rb;
            LinearLayout llRb = (LinearLayout) rootView.findViewById(id);
            if (llRb == null) {
                break missingId;
            }

            id = R.id.ll_yuanbao;
            LinearLayout llYuanbao = (LinearLayout) rootView.findViewById(id);
            if (llYuanbao == null) {
                break missingId;
            }

            id = R.id.progress_current_number;
            ProgressBar progressCurrentNumber = (ProgressBar) rootView.findViewById(id);
            if (progressCurrentNumber == null) {
                break missingId;
            }

            id = R.id.progress_current_number_item;
            ShapeLinearLayout progressCurrentNumberItem = (ShapeLinearLayout) rootView.findViewById(id);
            if (progressCurrentNumberItem == null) {
                break missingId;
            }

            id = R.id.progress_video_number;
            ProgressBar progressVideoNumber = (ProgressBar) rootView.findViewById(id);
            if (progressVideoNumber == null) {
                break missingId;
            }

            id = R.id.progress_video_number_item;
            ShapeLinearLayout progressVideoNumberItem = (ShapeLinearLayout) rootView.findViewById(id);
            if (progressVideoNumberItem == null) {
                break missingId;
            }

            id = R.id.recycler_view_task;
            RecyclerView recyclerViewTask = (RecyclerView) rootView.findViewById(id);
            if (recyclerViewTask == null) {
                break missingId;
            }

            id = R.id.reward_cash_view;
            ShapeConstraintLayout rewardCashView = (ShapeConstraintLayout) rootView.findViewById(id);
            if (rewardCashView == null) {
                break missingId;
            }

            id = R.id.rlt_ingots_animation_parent_view;
            RelativeLayout rltIngotsAnimationParentView = (RelativeLayout) rootView.findViewById(id);
            if (rltIngotsAnimationParentView == null) {
                break missingId;
            }

            id = R.id.rlt_red_packed_animation_parent_view;
            RelativeLayout rltRedPackedAnimationParentView = (RelativeLayout) rootView.findViewById(id);
            if (rltRedPackedAnimationParentView == null) {
                break missingId;
            }

            id = R.id.shape_csl_head_view;
            ShapeConstraintLayout shapeCslHeadView = (ShapeConstraintLayout) rootView.findViewById(id);
            if (shapeCslHeadView == null) {
                break missingId;
            }

            id = R.id.shape_csl_video_reward;
            ShapeConstraintLayout shapeCslVideoReward = (ShapeConstraintLayout) rootView.findViewById(id);
            if (shapeCslVideoReward == null) {
                break missingId;
            }

            id = R.id.shape_llt_today_reward_btn_parent;
            ShapeLinearLayout shapeLltTodayRewardBtnParent = (ShapeLinearLayout) rootView.findViewById(id);
            if (shapeLltTodayRewardBtnParent == null) {
                break missingId;
            }

            id = R.id.shape_notation_parent;
            ShapeRelativeLayout shapeNotationParent = (ShapeRelativeLayout) rootView.findViewById(id);
            if (shapeNotationParent == null) {
                break missingId;
            }

            id = R.id.sv_high_light;
            ShapeView svHighLight = (ShapeView) rootView.findViewById(id);
            if (svHighLight == null) {
                break missingId;
            }

            id = R.id.top_bg1;
            TextView topBg1 = (TextView) rootView.findViewById(id);
            if (topBg1 == null) {
                break missingId;
            }

            id = R.id.top_bg2;
            TextView topBg2 = (TextView) rootView.findViewById(id);
            if (topBg2 == null) {
                break missingId;
            }

            id = R.id.tv_current_cash_gain;
            TextView tvCurrentCashGain = (TextView) rootView.findViewById(id);
            if (tvCurrentCashGain == null) {
                break missingId;
            }

            id = R.id.tv_current_number;
            TextView tvCurrentNumber = (TextView) rootView.findViewById(id);
            if (tvCurrentNumber == null) {
                break missingId;
            }

            id = R.id.tv_current_yuanbao_gain;
            TextView tvCurrentYuanbaoGain = (TextView) rootView.findViewById(id);
            if (tvCurrentYuanbaoGain == null) {
                break missingId;
            }

            id = R.id.tv_day_task;
            TextView tvDayTask = (TextView) rootView.findViewById(id);
            if (tvDayTask == null) {
                break missingId;
            }

            id = R.id.tv_go_answer;
            TextView tvGoAnswer = (TextView) rootView.findViewById(id);
            if (tvGoAnswer == null) {
                break missingId;
            }

            id = R.id.tv_ingots_bg;
            ShapeTextView tvIngotsBg = (ShapeTextView) rootView.findViewById(id);
            if (tvIngotsBg == null) {
                break missingId;
            }

            id = R.id.tv_ingots_withdraw;
            ShapeTextView tvIngotsWithdraw = (ShapeTextView) rootView.findViewById(id);
            if (tvIngotsWithdraw == null) {
                break missingId;
            }

            id = R.id.tv_point;
            ShapeTextView tvPoint = (ShapeTextView) rootView.findViewById(id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tv_sign_in;
            TextView tvSignIn = (TextView) rootView.findViewById(id);
            if (tvSignIn == null) {
                break missingId;
            }

            id = R.id.tv_video_number;
            TextView tvVideoNumber = (TextView) rootView.findViewById(id);
            if (tvVideoNumber == null) {
                break missingId;
            }

            id = R.id.tv_video_reward;
            TextView tvVideoReward = (TextView) rootView.findViewById(id);
            if (tvVideoReward == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_left;
            ShapeTextView tvWithdrawLeft = (ShapeTextView) rootView.findViewById(id);
            if (tvWithdrawLeft == null) {
                break missingId;
            }

            // The last lookup. Checks run in this fixed order and stop at the first null, so if
            // several ids are missing only the earliest one in this sequence is reported.
            id = R.id.tv_withdraw_right;
            ShapeTextView tvWithdrawRight = (ShapeTextView) rootView.findViewById(id);
            if (tvWithdrawRight == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds, so a layout with both a
            // wrong root type and a missing child reports the missing child first.
            return new FragmentTaskDtzzBinding((ShapeConstraintLayout) rootView,
                    btnTaskToWithdrawl, cslIngotsMiddle, cslWithdrawLeft, dayHigh1, dayHigh2,
                    dayHighNumber, dayHighTaskCompleteCopy, daySpeed, daySpeedNumber,
                    iconTaskTopContentYb, iconTopWithdrawlTrip, imgCenterLocation,
                    imgCenterRedPacked, imgCenterYuanbao, imgIngotsLocation, imgIngotsWithdraw,
                    imgWithdrawLeft, ivPlay, llRb, llYuanbao, progressCurrentNumber,
                    progressCurrentNumberItem, progressVideoNumber, progressVideoNumberItem,
                    recyclerViewTask, rewardCashView, rltIngotsAnimationParentView,
                    rltRedPackedAnimationParentView, shapeCslHeadView, shapeCslVideoReward,
                    shapeLltTodayRewardBtnParent, shapeNotationParent, svHighLight, topBg1, topBg2,
                    tvCurrentCashGain, tvCurrentNumber, tvCurrentYuanbaoGain, tvDayTask, tvGoAnswer,
                    tvIngotsBg, tvIngotsWithdraw, tvPoint, tvSignIn, tvVideoNumber, tvVideoReward,
                    tvWithdrawLeft, tvWithdrawRight);
        }
        // Converts the failing numeric id to its full resource name in the form package:id/entry.
        // For example, if the first four lookups succeed and day_high2 is absent, id holds
        // R.id.day_high2 at the break, and the resulting name ends in id/day_high2.
        String missingId =
                rootView.getResources().getResourceName(id);
        // Reported as NullPointerException with the name appended, giving for example "Missing
        // required view with ID: <package>:id/day_high2". getResourceName throws rather than
        // returning null, so concat receives a non-null string.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
