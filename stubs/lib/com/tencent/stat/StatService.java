// Stand-in for Tencent MTA statistics (a statistics service, not rebuilt here): a plain stand-in that records nothing.
package com.tencent.stat;

import android.content.Context;

/** Starting the statistics service: nothing is recorded or sent. */
public class StatService {

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
    }
}
