// Stand-in for ShareSDK (MobSDK, not served): shares the image through the plain Android share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private String mImagePath;
    private PlatformActionListener mCallback;

    public OnekeyShare() {
    }

    /** There is no SSO here; nothing to disable. */
    public void disableSSOWhenAuthorize() {
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    /** Only onError is ever reported: the chooser does not tell whether the share went through. */
    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    /** Opens an ACTION_SEND chooser with the image as a file Uri. */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        if (mImagePath != null) {
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mImagePath)));
        }
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            if (mCallback != null) {
                mCallback.onError(null, 0, e);
            }
        }
    }
}
