/*
 * View contract that receives the channel list used to build its pages and the user's read-time
 * response.
 */
package com.xh.reader.read.ui;

import com.xh.common.http.bean.ChannelDTO;
import com.xh.common.http.bean.UserAlreadyReadTimerResponse;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IReadView extends IBaseView {

   void initViewPage(List<ChannelDTO> channelList);

   void updateTime(UserAlreadyReadTimerResponse response);
}
