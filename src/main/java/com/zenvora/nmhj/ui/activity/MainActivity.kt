package com.zenvora.nmhj.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ym.mfjdq.R

/** The app's main screen: the navigation graph whose start is the tabbed main fragment. Extras: tabType, pageType. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
