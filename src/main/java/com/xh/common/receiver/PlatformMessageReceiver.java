/*
 * Turns one push broadcast action into an EventBus MessageEvent. The string extra that shares the
 * action's name is logged, copied into a Bundle under the same key and posted with that action as
 * the event tag. Other actions are ignored.
 */
package com.xh.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xh.common.event.MessageEvent;
import com.xh.xhcore.common.util.XHLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收平台推送过来的消息
 *
 */

public class PlatformMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action=intent.getAction();

        if (action.equals("com.xh.push.message.trans.com.xh.areadunc")) {
            String result=intent.getStringExtra("com.xh.push.message.trans.com.xh.areadunc");
            XHLog.d("onReceive","平台推送消息"+result);
            Bundle bundle=new Bundle();
            bundle.putString("com.xh.push.message.trans.com.xh.areadunc",result);
            EventBus.getDefault().post(new MessageEvent(bundle,"com.xh.push.message.trans.com.xh.areadunc"));
        }

    }
}
