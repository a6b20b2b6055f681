package com.zenvora.nmhj.data.model.bean

/** The backend's answer to an ad report: the risk punishments it applies to the user. */
data class AdReportResponse(val riskPunishRecord: List<RiskPunishRecordBean>? = null)
