package com.zenvora.nmhj.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.ym.mfjdq.R

/** The customer-service contacts: WeChat and QQ. */
class CustomServiceDialog(context: Context, private val wxContact: String?, private val qqContact: String?) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_service)
        findViewById<TextView>(R.id.tv_service_wx)!!.text = context.getString(R.string.mine_service_wx, wxContact ?: "")
        findViewById<TextView>(R.id.tv_service_qq)!!.text = context.getString(R.string.mine_service_qq, qqContact ?: "")
        findViewById<TextView>(R.id.tv_service_close)!!.setOnClickListener { dismiss() }
    }
}
