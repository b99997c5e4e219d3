/*
 * Keeps the in-memory forbid data in step with the local cache by calling
 * ControlService.syncControlData every two minutes on one background thread shared by the whole
 * process. start passes the school and user ids in the Intent, and onStartCommand copies them into
 * static fields and restarts the timer chain; reqControlData calls start after sending each
 * request.
 */
package com.zalnerex.service.control;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * @Description: 服务端长期管控数据同步服务
 */
public class SyncService extends Service {

    private static final String TAG = "SyncService";

    private static final int LOAD = 0;
    private static final String SCHOOL_ID = "school_id";
    private static final String USER_ID = "user_id";
    /**
     * Read by the handler thread on each tick; each start overwrites them, so only the latest ids
     * are synced.
     */
    private static long schoolId = 0;
    private static long userId = 0;


    protected static void start(Context context, long schoolId,long userId) {
        Log.i(TAG, "启动数据定时同步服务");
        Intent intent = new Intent(context, SyncService.class);
        intent.putExtra(SCHOOL_ID, schoolId);
        intent.putExtra(USER_ID, userId);
        context.startService(intent);
    }

    private static HandlerThread handlerThread = new HandlerThread("SyncServiceThread");

    static {
        handlerThread.start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static Handler syncDataHandler = new Handler(handlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == LOAD){
                // The next tick is queued before syncing, so the two-minute cycle continues on its
                // own.
                syncDataHandler.sendEmptyMessageDelayed(LOAD, 2 * 60 * 1000);
                ControlService.syncControlData(schoolId,userId);
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            schoolId = intent.getLongExtra(SCHOOL_ID, 0);
            userId = intent.getLongExtra(USER_ID, 0);
        }


        // Drops any pending tick so repeated starts keep a single chain; a null Intent keeps the
        // previous ids.
        syncDataHandler.removeMessages(LOAD);
        syncDataHandler.sendEmptyMessage(LOAD);

        return super.onStartCommand(intent, flags, startId);
    }
}
