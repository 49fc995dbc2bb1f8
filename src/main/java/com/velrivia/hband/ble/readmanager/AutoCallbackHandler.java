/*
 * Turns a 20-byte media-control message from the band into phone media key presses. handler checks
 * that byte 1 is 1 and gets the AudioManager; musicControl checks that byte 2 is 1; musicOprate
 * maps byte 3 to next, previous or play/pause. sendMusicKeyEvent dispatches a down event and an up
 * event through the AudioManager. On Lollipop and later it also pauses every active media session
 * except the first, so only one player keeps running.
 */
package com.velrivia.hband.ble.readmanager;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.os.SystemClock;
import androidx.annotation.RequiresApi;
import android.view.KeyEvent;

import com.orhanobut.logger.Logger;
import com.evmero.hband.phone.MessageNotifiCollectService;
import com.evmero.hband.util.ConvertHelper;

import java.util.List;

public class AutoCallbackHandler {
    private static final String TAG = AutoCallbackHandler.class.getSimpleName();

    Context mContext;

    AudioManager mAudioManager;

    public void handler(Context context , byte[] data) {
        // Shorter messages are ignored. mContext is stored here and read later by cancleOtherMeia,
        // so sendMusicKeyEvent depends on handler having run first.
        if (data.length < 20) {
            return;
        }
        mContext = context;
        int[] dataInt = ConvertHelper.byte2HexToIntArr(data);
        switch (dataInt[1]) {
            case 1://音乐控制
            	mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            	try {
            		// Exceptions from the music path are printed and swallowed, so one bad message
            		// does not reach the caller.
            		musicControl(dataInt);
				} catch (Exception e) {
					e.printStackTrace();
				}
                break;
        }
    }

    /**
     * 音乐控制
     * @param dataInt
     */
    private void musicControl(int[] dataInt) {
        switch (dataInt[2]) {
            case 1:
                musicOprate(dataInt[3]);
                break;
        }
    }

    /**
     * 音乐操作指令
     * @param code
     */
    private void musicOprate(int code) {
        // Example: bytes 1, 1, 2 at positions 1 to 3 send KEYCODE_MEDIA_PLAY_PAUSE; codes other
        // than 1, 2 and 4 do nothing.
        switch (code) {
            case 1:
                Logger.t(TAG).i("下一曲");
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 4:
                Logger.t(TAG).i("上一曲");
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 2:
                Logger.t(TAG).i("播放或暂停");
                sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                break;
        }
    }

    /**
     * SDK全平台控制音乐命令
     * @param keyCode
     * @return
     */
    public boolean sendMusicKeyEvent(int keyCode) {
        
        Long now = SystemClock.uptimeMillis();
        KeyEvent keyEventDown = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchAudio(keyEventDown);
        
        // The up event is derived from the down event, so both share the same times and key code.
        KeyEvent keyEventUp = KeyEvent.changeAction(keyEventDown, KeyEvent.ACTION_UP);
        dispatchAudio(keyEventUp);

        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.LOLLIPOP){
        	try {
        		cancleOtherMeia();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return false;
    }

    /**
     * 暂停除第一个以外的活动媒体会话
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void cancleOtherMeia() {
		MediaSessionManager mm=(MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // getActiveSessions takes the app's notification listener component and throws when that
        // listener access is missing; the try block in sendMusicKeyEvent catches this.
        List<MediaController> controllers =mm.getActiveSessions(new ComponentName(mContext, MessageNotifiCollectService.class));
        if((controllers!=null)&&(controllers.size()>=2)){
            // The loop starts at index 1, so the first controller in the list is left playing.
            for(int i=1;i<controllers.size();i++){
                MediaController mediaController = controllers.get(i); 
                pausenEvent(mediaController);
            }
        }
	}
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	private void pausenEvent(MediaController mediaController) {
		Long now = SystemClock.uptimeMillis();
        KeyEvent keyEventDown = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, 
        		KeyEvent.KEYCODE_MEDIA_PAUSE, 0);
        mediaController.dispatchMediaButtonEvent(keyEventDown);
        KeyEvent keyEventUp = KeyEvent.changeAction(keyEventDown, KeyEvent.ACTION_UP);
        mediaController.dispatchMediaButtonEvent(keyEventUp);
	}

    /**
     * 分发媒体按键事件
     * @param keyEvent
     */
	public void dispatchAudio(KeyEvent keyEvent) {
        // Without an AudioManager, which is set only in handler's music branch, events are dropped
        // silently.
        if (mAudioManager != null) {
            mAudioManager.dispatchMediaKeyEvent(keyEvent);
        }
    }
}
