// Stand-in for SMSSDK (MobSDK, not served): there is no SDK to start.
package cn.smssdk;

import android.content.Context;

public class SMSSDK {

    public static void initSDK(Context context, String appKey, String appSecret) {
    }
}
