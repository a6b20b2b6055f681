package com.zenvora.nmhj.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ym.mfjdq.R

/** Hosts the complaint form as its only content: the form finishes this activity when it is left. */
class ComplaintActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complaint)
    }
}
