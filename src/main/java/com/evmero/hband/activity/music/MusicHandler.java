package com.evmero.hband.activity.music;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.logger.Logger;
import com.evmero.hband.activity.callback.OnMusicCallBack;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.ble.BleProfile;

/**
 * 手表控制音乐：解析手表发来的音乐命令并回调，把当前播放器信息发给手表。
 * Both directions use the music frames of the watch's auto-callback channel, which start with
 * BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC (01 01) and are 20 bytes long.
 */
public class MusicHandler {
    private static final String TAG = MusicHandler.class.getSimpleName();

    /**
     * Byte 2 of a music frame: a control from the watch, or the player state sent to it.
     */
    private static final int MUSIC_CONTROL = 0x01;
    private static final byte MUSIC_INFO = 0x02;

    /**
     * Byte 3 of a control frame. 1, 2 and 4 are the keys the older AutoCallbackHandler reads.
     */
    private static final int KEY_NEXT = 0x01;
    private static final int KEY_PLAY_PAUSE = 0x02;
    private static final int KEY_PRE = 0x04;
    private static final int KEY_VOICE_UP = 0x08;
    private static final int KEY_VOICE_DOWN = 0x10;

    /**
     * The player name takes the rest of the 20-byte frame after byte 5.
     */
    private static final int NAME_MAX_BYTES = 15;

    private Context mContext;
    private OnMusicCallBack mOnMusicCallBack;

    public MusicHandler(Context context) {
        mContext = context;
    }

    public void setOnMusicCallBack(OnMusicCallBack onMusicCallBack) {
        mOnMusicCallBack = onMusicCallBack;
    }

    /**
     * 处理手表的音乐命令：01 01 01 key。Shorter frames, other heads and unknown keys are ignored.
     */
    public void handler(byte[] value) {
        if (value == null || value.length < 20 || mOnMusicCallBack == null
                || value[0] != BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC[0]
                || value[1] != BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC[1]) {
            return;
        }
        int[] data = ConvertHelper.byte2HexToIntArr(value);
        if (data[2] != MUSIC_CONTROL) {
            return;
        }
        Logger.t(TAG).i("音乐命令:" + ConvertHelper.byte2HexForShow(value));
        switch (data[3]) {
            case KEY_NEXT:
                mOnMusicCallBack.onMusicNext();
                break;
            case KEY_PRE:
                mOnMusicCallBack.onMusicPre();
                break;
            case KEY_PLAY_PAUSE:
                // 正在播放则暂停，否则播放
                AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null && audioManager.isMusicActive()) {
                    mOnMusicCallBack.onMusicPause();
                } else {
                    mOnMusicCallBack.onMusicPlay();
                }
                break;
            case KEY_VOICE_UP:
                mOnMusicCallBack.onMusicVoiceUp();
                break;
            case KEY_VOICE_DOWN:
                mOnMusicCallBack.onMusicVoiceDown();
                break;
            default:
                break;
        }
    }

    /**
     * 把播放器信息发给手表：01 01 02, state (1 playing, 2 paused), volume percent, then the song
     * name in UTF-8, cut to whole characters within 15 bytes.
     */
    public void tellTheWatch(MusicBean musicBean) {
        byte[] cmd = new byte[20];
        cmd[0] = BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC[0];
        cmd[1] = BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC[1];
        cmd[2] = MUSIC_INFO;
        cmd[3] = ConvertHelper.loUint16((short) musicBean.getState());
        cmd[4] = ConvertHelper.loUint16((short) musicBean.getVolume());
        byte[] name = ConvertHelper.getNickByte(musicBean.getMusicName(), NAME_MAX_BYTES);
        System.arraycopy(name, 0, cmd, 5, name.length);

        Intent intent = new Intent("bbc_batter_server");
        intent.putExtra("ble_cmd", cmd);
        intent.putExtra("ble_optinon", "发送音乐信息");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        Logger.t(TAG).i("tellTheWatch:" + ConvertHelper.byte2HexForShow(cmd));
    }
}
