package com.zenvora.nmhj.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.vivo.game.distribute.DistributeFragment
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.ui.fragment.approval.HomeToutiaoApprovalFragment
import com.zenvora.nmhj.ui.fragment.approval.SmallTheaterSingleApprovalFragment
import com.zenvora.nmhj.ui.fragment.video.SmallTheaterSingleMainFragment
import com.zenvora.nmhj.ui.fragment.video.SmallTheaterSingleMainTwoFragment
import com.zenvora.nmhj.utils.AppFlowState
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.ui.fragment.me.CgybMineFragment
import com.zenvora.nmhj.ui.fragment.task.NewTaskDtzzFragment
import com.zenvora.nmhj.ui.fragment.task.NewTaskNmhjCheckInFragment

/** The main screen's tabs, as the saved tab config names them; the launching tabType picks the first one shown. */
class MainFragment : Fragment() {
    private val tabs = ArrayList<TabConfig.TabConfigItem>()
    private var selected = -1
    /** The games tab's page while it is shown; it is told when the tab shows, hides and goes. */
    private var games: DistributeFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabs.clear()
        SpHelper.getObject("tabCofig", TabConfig::class.java)?.tabConfig?.let { tabs.addAll(it) }
        val bar = view.findViewById<LinearLayout>(R.id.main_tab_bar)!!
        tabs.forEachIndexed { index, tab ->
            val button = TextView(requireContext())
            button.text = tab.tabName
            button.gravity = Gravity.CENTER
            button.setOnClickListener { select(index) }
            bar.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        val tabType = requireActivity().intent.getIntExtra("tabType", 0)
        // A view made again, on coming back from a page opened over the tabs, keeps the page that was shown.
        if (selected >= 0) markTab(selected) else select(indexOfType(tabType).coerceAtLeast(0))
        appViewModel.switchTab.observeInFragment(this) { tab -> select(indexOfType(tab.tabType)) }
        // A withdraw asked for on another tab is taken by the mine tab, which this opens.
        appViewModel.showWithdrawDialog.observe(viewLifecycleOwner) { if (it == true) select(indexOfType(Tab.MINE.tabType)) }
        // Back on the tabs asks the theater tab to hold the user back; with no tab to answer, or its answer false, the app closes.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (appViewModel.quitAppRequest().hasObservers()) appViewModel.quitAppRequest().value = true else requireActivity().finish()
        }
        appViewModel.quitWithdrawHandled().observeInFragment(this) { if (it == false) requireActivity().finish() }
    }

    private fun select(index: Int) {
        if (index !in tabs.indices || index == selected) return
        selected = index
        SpHelper.putInt("tab_show_type", tabs[index].tabType)
        markTab(index)
        games?.run { onPagePause(); onPageDestroy() }
        games = null
        val page = pageOf(tabs[index].tabType) ?: return
        childFragmentManager.beginTransaction().replace(R.id.main_content, page).commit()
        games?.onPageResume(true)
    }

    private fun indexOfType(tabType: Int) = tabs.indexOfFirst { it.tabType == tabType }

    private fun markTab(index: Int) {
        val bar = requireView().findViewById<LinearLayout>(R.id.main_tab_bar)!!
        for (i in 0 until bar.childCount) {
            val color = if (i == index) R.color.splash_accent else R.color.splash_text_secondary
            (bar.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(requireContext(), color))
        }
    }

    override fun onResume() {
        super.onResume()
        games?.onPageResume(false)
    }

    override fun onPause() {
        super.onPause()
        games?.onPagePause()
    }

    /** The page of a tab type; the tabs' fragments join here as they come into the build. */
    private fun pageOf(tabType: Int): Fragment? = when (tabType) {
        2 -> NewTaskDtzzFragment()
        3 -> NewTaskNmhjCheckInFragment()
        1 -> HomeToutiaoApprovalFragment()
        4 -> CgybMineFragment()
        18 -> SmallTheaterSingleApprovalFragment()
        17 -> if (AppFlowState.isMfdjMode()) SmallTheaterSingleMainTwoFragment() else SmallTheaterSingleMainFragment()
        GAMES_TAB -> DistributeFragment().also { games = it }.topFragment
        else -> null
    }

    companion object {
        /** The tab of the mini-game center. */
        const val GAMES_TAB = 6
    }
}
