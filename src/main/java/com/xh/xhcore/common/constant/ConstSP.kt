package com.xh.xhcore.common.constant

import kotlin.jvm.JvmField

/** 网络代理 */
@JvmField
val SP_KEY_NETWORK_PROXY = "sp_key_network_proxy"
