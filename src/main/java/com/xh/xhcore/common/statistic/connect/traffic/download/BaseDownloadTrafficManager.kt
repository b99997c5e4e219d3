/*
 * Reports accumulated download traffic as one statistics record: getInstance picks the internet or
 * intranet singleton for a URL, and getBuryDataModel totals the Long values from getBuryDataList
 * into a DownloadTrafficModel stamped with that subclass's network type.
 */
package com.xh.xhcore.common.statistic.connect.traffic.download

import com.xh.xhcore.common.statistic.BaseBuryProcessManager
import com.xh.xhcore.common.statistic.BuryUtil
import com.xh.xhcore.common.statistic.ConstStatistics
import com.xh.xhcore.common.statistic.connect.BuryNetworkType

abstract class BaseDownloadTrafficManager : BaseBuryProcessManager<Long>() {

    override fun getBuryDataModel(): Any {
        // An empty data list sums to 0, so a record is still built with zero traffic.
        return DownloadTrafficModel(getBuryDataList().sum(), getNetworkType())
    }

    override fun getBuryType(): Int = ConstStatistics.DOWNLOAD_TRAFFIC_TYPE

    override fun getBuryName(): String = ConstStatistics.DOWNLOAD_TRAFFIC_NAME

    abstract fun getNetworkType(): Int

    companion object {
        @JvmStatic
        fun getInstance(url: String): BaseDownloadTrafficManager {
            // Only an exact internet match goes to the internet manager; every other result,
            // including unrecognized types, falls back to intranet.
            if (BuryNetworkType.internet.ordinal == BuryUtil.getNetworkTypeFromUrl(url)) {
                return InternetDownloadTrafficManager.instance
            }
            return IntranetDownloadTrafficManager.instance
        }
    }
}
