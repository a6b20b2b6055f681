/*
 * Collects user feedback: a grid of problem-type tags, a one-to-five star rating, a free-text
 * description and an optional contact. The submit button validates these and packs them into a
 * SubmitSuggestionBean sent through RequestMineViewModel. Tag clicks and text edits update
 * selectedTags and problemDescription, and each then calls updateSubmitButton to restyle the
 * button. The screen's own ViewModel loads the customer-service config, which feeds the lazily
 * built contact dialog. Leaving by success, back press or cancel follows one rule: navigate up
 * when AppFlowState.flowType is 2 and isReturnHome is false, otherwise finish the host activity,
 * then set pressState to 4.
 */
package com.zenvora.nmhj.ui.fragment.me

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.getAppState
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.weidget.recyclerview.CustomSpaceItemDecoration
import com.zenvora.nmhj.data.model.bean.ComplaintTagBean
import com.zenvora.nmhj.data.model.bean.ServiceCenterConfigBean
import com.zenvora.nmhj.data.model.bean.SubmitSuggestionBean
import com.zenvora.nmhj.databinding.FragmentComplaintBinding
import com.zenvora.nmhj.ui.adapter.ComplaintAdapter
import com.zenvora.nmhj.ui.widget.dialog.CustomServiceDialog
import com.zenvora.nmhj.utils.AppFlowState
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.viewmodel.request.RequestMineViewModel
import com.zenvora.nmhj.viewmodel.state.ComplaintViewModel

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclick

/**
 * 类描述：反馈
 *
 */

class ComplaintFragment : BaseFragment1<ComplaintViewModel, FragmentComplaintBinding>() {


    /**
     * Sends the feedback request; its submitResult drives the exit path in createObserver.
     */
    private val requestViewModel: RequestMineViewModel by viewModels()


    //标签列表
    private val tagList = ArrayList<ComplaintTagBean>()


    //选中标签
    private val selectedTags = ArrayList<ComplaintTagBean>()


    //问题描述
    private var problemDescription: String = ""

    //体验评分，默认给3分
    private var experienceRating: Int = 3

    /**
     * Comma-joined names of the selected tags, rebuilt on every submit click before the
     * description is checked.
     */
    private var problemType: String = ""

    /**
     * lazy caches its first result, so if the config or context is still null when the dialog is
     * first requested, the value stays null and later show calls do nothing.
     */
    private val customServiceDialog by lazy {
        serviceCenterConfig?.let {
            context?.let { cxt ->
                CustomServiceDialog(
                    cxt, it.wxContact, it.qqContact
                )
            }
        }
    }

    /**
     * Null until serviceConfigEvent arrives; it then also sets suggestionShow on the binding.
     */
    private var serviceCenterConfig: ServiceCenterConfigBean? = null

    override fun createObserver() {
        super.createObserver()
        // Runs on every emission: the toast and exit happen only for true, while pressState is set
        // to 4 for any value, including false or null.
        requestViewModel.submitResult.observe(this) {
            if (requestViewModel.submitResult.value == true) {
                ToastUtils.showShort("\u53cd\u9988\u63d0\u4ea4\u6210\u529f")

                if (AppFlowState.flowType == 2 && !AppFlowState.isReturnHome) {
                    nav().navigateUp()
                } else {
                    requireActivity().finish()
                }
            }
            getAppState().pressState.value=4

        }



        // Each event shows the dialog if it could be built; a null dialog makes this a no-op.
        mViewModel.showDialogEvent.observe(this) {
            customServiceDialog?.show()
        }
        mViewModel.serviceConfigEvent.observe(this) {
            serviceCenterConfig = it.customerServiceCenterConfig
            mViewBind.setSuggestionShow(serviceCenterConfig?.suggestionShow)
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clearing both lists first keeps tags from doubling if initView runs again on the same
        // fragment instance.
        tagList.clear()
        selectedTags.clear()
        //给问题类型添加数据
        tagList.add(ComplaintTagBean("\u5e7f\u544a\u592a\u591a", false))
        tagList.add(ComplaintTagBean("vip\u95ee\u9898", false))
        tagList.add(ComplaintTagBean("\u529f\u80fd\u95ee\u9898", false))
        tagList.add(ComplaintTagBean("\u4ea7\u54c1\u6295\u8bc9", false))
        tagList.add(ComplaintTagBean("\u5b9d\u8d35\u5efa\u8bae", false))

        tagList.add(ComplaintTagBean("\u5176\u4ed6", false))
        mViewBind.setVariable(1, mViewModel)
        //加载客服配置
        mViewModel.loadServiceConfig()
        // Three columns, so the six tags form two rows.
        val gridLayoutManager = GridLayoutManager(context, 3)
        mViewBind.rvComplaintType.layoutManager = gridLayoutManager
        val complaintAdapter = ComplaintAdapter(tagList)
        mViewBind.rvComplaintType.adapter = complaintAdapter
        mViewBind.rvComplaintType.addItemDecoration(CustomSpaceItemDecoration(2, 2))

        complaintAdapter.setOnItemClickListener(object : ComplaintAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                // Reads isChecked after the click, so the tag is added when it is now checked and
                // removed otherwise; removing a tag that is not in the list does nothing.
                if (tagList[position].isChecked) {
                    selectedTags.add(tagList[position])
                } else {
                    selectedTags.remove(tagList[position])
                }
                updateSubmitButton()
            }
        })

        // Only whole marks 1 to 5 match; any other value leaves both the label and
        // experienceRating, which starts at 3, unchanged.
        mViewBind.starBar.setOnStarChangeListener { mark, ratingCount ->
            if (mark == 1F) {
                mViewBind.tvEvaluation.text = "\u975e\u5e38\u5dee"
                experienceRating = 1
            } else if (mark == 2F) {
                mViewBind.tvEvaluation.text = "\u5dee"
                experienceRating = 2
            } else if (mark == 3F) {
                mViewBind.tvEvaluation.text = "\u4e00\u822c"
                experienceRating = 3
            } else if (mark == 4F) {
                mViewBind.tvEvaluation.text = "\u6ee1\u610f"
                experienceRating = 4
            } else if (mark == 5F) {
                mViewBind.tvEvaluation.text = "\u975e\u5e38\u6ee1\u610f"
                experienceRating = 5
            }
        }
        mViewBind.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Kept only for button styling; the submit handler reads the EditText directly.
                problemDescription = p0.toString()
                updateSubmitButton()
            }
        })

        mViewBind.btnSubmit.setOnClickListener {
            // Checks run in order: tags, empty description, length. The first failure shows a
            // toast, reports COMPLAINT_SUBMIT_FAIL and stops.
            if (selectedTags.size == 0) {
                ToastUtils.showShort("\u8bf7\u5148\u9009\u62e9\u95ee\u9898\u7c7b\u578b")
                EventReporter.report(EventNames.COMPLAINT_SUBMIT_FAIL)
                return@setOnClickListener
            }
            // Joins tag names in selection order with commas, e.g. tags A then B give "A,B", with
            // no leading or trailing comma.
            val sb = StringBuilder()
            selectedTags.forEach {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(it.name)
            }

            val types = sb.toString()
            problemType = types

            if (TextUtils.isEmpty(mViewBind.etDescription.text.toString())) {
                ToastUtils.showShort("\u8bf7\u5148\u586b\u5199\u95ee\u9898\u63cf\u8ff0")
                EventReporter.report(EventNames.COMPLAINT_SUBMIT_FAIL)
                return@setOnClickListener
            }

            // The limit counts String.length in UTF-16 units, so 160 passes and 161 fails.
            if (mViewBind.etDescription.text.toString().length > 160) {
                ToastUtils.showShort("\u95ee\u9898\u63cf\u8ff0\u8d85\u51fa\u5b57\u7b26\u9650\u5236\uff0c\u8bf7\u7f29\u51cf\u63cf\u8ff0")
                EventReporter.report(EventNames.COMPLAINT_SUBMIT_FAIL)
                return@setOnClickListener
            }



            val submitSuggestionBean = SubmitSuggestionBean()
            submitSuggestionBean.experienceEvaluation = experienceRating
            submitSuggestionBean.problemType = problemType
            submitSuggestionBean.problemDescription = mViewBind.etDescription.text.toString()
            // Contact is sent as typed and may be empty; nothing validates it.
            submitSuggestionBean.contact = mViewBind.etContact.text.toString()

            LogUtils.i("DebugTag", "class = ComplaintFragment,method =submitData $submitSuggestionBean")


            // The outcome arrives through submitResult, observed in createObserver.
            requestViewModel.submitSuggestion(submitSuggestionBean)
        }

        registerBackCallback()
    }

    fun registerBackCallback() {
        // Enabled from creation, so it takes over system back while the fragment is active;
        // passing this as owner removes it when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                if (AppFlowState.flowType == 2 && !AppFlowState.isReturnHome) {
                    nav().navigateUp()
                } else {
                    requireActivity().finish()
                }
                getAppState().pressState.value=4

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        // The cancel button is wired here rather than in initView, so it responds only after lazy
        // loading has run; it reports the cancel event and action 4 before leaving.
        setOnclick(mViewBind.btnCancel) {
            EventReporter.report(EventNames.COMPLAINT_CANCEL)
            ActionReporter.report(4)
            if (AppFlowState.flowType == 2 && !AppFlowState.isReturnHome) {
                nav().navigateUp()
            } else {
                requireActivity().finish()
            }
            getAppState().pressState.value=4

        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the marker again on every resume, so it is restored when the user comes back from
        // another screen.
        YoYoApplication.getInstance().homePress=HomePress.complaint_fragment
    }

    // 已选标签且已填写问题描述时提交按钮才可用
    fun updateSubmitButton() {
        val hasTagSelected = selectedTags.size > 0
        val hasDescription = problemDescription.isNotEmpty()


      // Only restyles the button; it stays clickable either way, and the click handler repeats
      // both checks.
      if (hasTagSelected && hasDescription) {
            // 两个条件都满足，改为可提交样式
          mViewBind.btnSubmit.setBackgroundResource(com.ym.mfjdq.R.drawable.btn_734edc_radius_10_shape )
          mViewBind.btnSubmit.setTextColor(resources.getColor(com.kwad.sdk.R.color.white))
        } else {
            // 任一条件不满足，改为灰色
          mViewBind.btnSubmit.setBackgroundResource(com.ym.mfjdq.R.drawable.btn_e9ecf1_radius_10_shape)
          mViewBind.btnSubmit.setTextColor(resources.getColor(com.ym.mfjdq.R.color.secondColorGrayBD))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
