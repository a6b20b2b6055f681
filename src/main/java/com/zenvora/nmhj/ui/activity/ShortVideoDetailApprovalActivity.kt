package com.zenvora.nmhj.ui.activity

/** The review build's drama player: the same episodes screen as ShortVideoDetailActivity (extra "drama"). */
class ShortVideoDetailApprovalActivity : ShortVideoDetailActivity()
