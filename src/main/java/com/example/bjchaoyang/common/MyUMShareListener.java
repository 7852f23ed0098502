/*
 * Receives the share SDK's outcome callbacks for a share started by MyShareBoardListener. Start
 * and success are only logged, while error and cancel also show a long Toast.
 */
package com.example.bjchaoyang.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyUMShareListener implements UMShareListener {

    private Context mContext;

    public MyUMShareListener(Context context) {
        mContext = context;
    }

    @Override
    public void onStart(final SHARE_MEDIA share_media) {
        Log.d("MyUMShareListener", "onStart");
    }

    @Override
    public void onResult(final SHARE_MEDIA share_media) {
        Log.d("MyUMShareListener", "onResult");
    }

    @Override
    public void onError(final SHARE_MEDIA share_media, final Throwable t) {
        Log.d("MyUMShareListener", "onError");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCancel(final SHARE_MEDIA share_media) {
        Log.d("MyUMShareListener", "onCancel");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Toast is posted to the UI thread, as in onError, so the same Activity
                // requirement holds.
                Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
            }
        });
    }
}
