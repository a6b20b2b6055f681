package com.zenvora.nmhj.data.model.bean

/** The customer-service contacts, and whether the complaint form offers them (suggestionShow 1). */
data class ServiceCenterConfigBean(val wxContact: String? = null, val qqContact: String? = null, val suggestionShow: Int = 0)

/** The backend's customer-service config. */
data class CustomerServiceConfigBean(val customerServiceCenterConfig: ServiceCenterConfigBean? = null)
