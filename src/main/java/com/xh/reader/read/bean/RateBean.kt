/*
 * Holds an article type, a Float rate and a list of channel names.
 */
package com.xh.reader.read.bean

data class RateBean(
    var articleType: Int,
    var rate: Float,
    var channelName: List<String>
)
