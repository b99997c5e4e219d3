/*
 * Intranet-side download traffic manager whose single instance is created lazily under
 * synchronization on first access and tags every record with the intranet ordinal.
 */
package com.xh.xhcore.common.statistic.connect.traffic.download

import com.xh.xhcore.common.statistic.connect.BuryNetworkType
import kotlin.LazyThreadSafetyMode

class IntranetDownloadTrafficManager : BaseDownloadTrafficManager() {

    override fun getNetworkType(): Int = BuryNetworkType.intranet.ordinal

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IntranetDownloadTrafficManager()
        }
    }
}
