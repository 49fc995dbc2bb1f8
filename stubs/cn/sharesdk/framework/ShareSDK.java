// Stand-in for ShareSDK (MobSDK, not served): there is no SDK to start.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
