package com.zenvora.nmhj.data.model.bean

/** A WeChat or Alipay login's result, the same as a visitor login's. */
typealias UserLoginInfo = UserInfoVo22
