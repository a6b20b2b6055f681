package com.zenvora.nmhj.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ym.mfjdq.R

/** The main screen while teenage mode is on: it says so and offers none of the app's content. */
class TeenageModeMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenage_mode_main)
    }
}
