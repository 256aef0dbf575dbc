/*
 * Turns the platform's volume-changed broadcast into a UI-thread callback for changes to the
 * system or music stream. Register stores the listener and adds one receiver, the receiver filters
 * each broadcast and calls whichever listener is current, and unregister removes the receiver and
 * clears both fields.
 */
package ctrip.base.ui.videoplayer.player.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import ctrip.foundation.util.threadUtils.ThreadUtils;

/**
 * @Description: 监听系统的media和system的音量变化工具类
 */

public class CTVideoPlayerSystemVolumeListenerHelper {
    private String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private MyVolumeReceiver mVolumeReceiver;
    private OnSystemVolumeChangeListener mVolumeChangeListener;

    public interface OnSystemVolumeChangeListener{
        void onSystemVolumeChanged();
    }

    /**
     * A repeated call only swaps the listener, because the receiver is registered just once while
     * mVolumeReceiver is non-null. A null context leaves the previous listener in place.
     */
    public void registerSystemVolumeListener(Context context,OnSystemVolumeChangeListener volumeChangeListener){
        if(context == null)
            return;
        mVolumeChangeListener = volumeChangeListener;
        if(mVolumeReceiver == null){
            mVolumeReceiver = new MyVolumeReceiver();
            IntentFilter filter=  new IntentFilter();
            filter.addAction(VOLUME_CHANGE_ACTION);
            context.registerReceiver(mVolumeReceiver,filter);
        }
    }

    public void unRegisterSystemVolumeListener(Context context){
        if(mVolumeReceiver != null && context != null)
            context.unregisterReceiver(mVolumeReceiver);
        // Both fields are cleared whatever the context, so a callback already queued for the UI
        // thread finds no listener.
        mVolumeReceiver = null;
        mVolumeChangeListener = null;
    }

    /**
     * 监听系统的media和system音量变化广播
     */
    public class MyVolumeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing stream type reads as -1, which matches neither accepted stream, so such
            // broadcasts are dropped.
            int volumeType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
            if(intent.getAction().equals(VOLUME_CHANGE_ACTION) && (volumeType == AudioManager.STREAM_SYSTEM || volumeType == AudioManager.STREAM_MUSIC)){
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Read when the posted task runs, not when the broadcast arrived, so a
                        // listener cleared in between is skipped.
                        if(mVolumeChangeListener != null)
                            mVolumeChangeListener.onSystemVolumeChanged();
                    }
                });
            }
        }
    }

}
