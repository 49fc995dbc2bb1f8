/*
 * Lets on-screen buttons play the part of the watch's music keys, and sends the phone player's
 * state back to the watch. Each control button builds the same 20-byte frame the watch sends and
 * passes it to MusicHandler.handler. The handler parses it and calls back into this activity's
 * OnMusicCallBack methods, which send media key events or change the music stream volume. The send
 * button reads the first active media session and hands a MusicBean to MusicHandler.tellTheWatch.
 * initData must bind mTextView and create mAudioManager and mMusicHandler before any click,
 * because every step is logged through showLog.
 */
package com.evmero.hband.activity.music;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.callback.OnMusicCallBack;
import com.evmero.hband.phone.MessageNotifiCollectService;
import com.evmero.hband.util.ConvertHelper;
import com.velrivia.hband.ble.BleProfile;

import java.util.List;

/**
 * 音乐控制 Demo（ShowBackActivity 进入，需要通知使用权）：按钮模拟手表的音乐命令，经 MusicHandler 解析后
 * 控制手机播放器；"发送"把当前播放器信息（歌名、音量、状态）发给手表。
 */
public class MusicActivityDemo extends BaseActivity implements OnMusicCallBack, View.OnClickListener {
    private static final String TAG = MusicActivityDemo.class.getSimpleName();

    /**
     * 手表音乐命令的按键（01 01 01 key）
     */
    private static final byte KEY_NEXT = 0x01;
    private static final byte KEY_PLAY_PAUSE = 0x02;
    private static final byte KEY_PRE = 0x04;
    private static final byte KEY_VOICE_UP = 0x08;
    /**
     * MusicHandler turns the frame into ints before comparing byte 3, so these values must equal
     * its own key constants.
     */
    private static final byte KEY_VOICE_DOWN = 0x10;

    private Context mContext = this;
    private String mStrHeadTitle = "音乐控制Demo";
    private TextView mTextView;
    private AudioManager mAudioManager;
    private MusicHandler mMusicHandler;
    /**
     * Grows for the activity's whole life; showLog puts the full buffer back into the text view
     * each time, so earlier lines stay visible.
     */
    private StringBuffer mLog = new StringBuffer();

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_music_demo, null);
    }

    @Override
    public void initData() {
        initHeadView(mStrHeadTitle);
        mTextView = (TextView) findViewById(R.id.music_str);
        Button[] buttons = {(Button) findViewById(R.id.music_pre), (Button) findViewById(R.id.music_play),
                (Button) findViewById(R.id.music_next), (Button) findViewById(R.id.music_voice_up),
                (Button) findViewById(R.id.music_voice_down), (Button) findViewById(R.id.music_send)};
        for (Button button : buttons) {
            button.setOnClickListener(this);
        }
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The handler gets the application context, which it uses for the audio service and for
        // the local broadcast in tellTheWatch.
        mMusicHandler = new MusicHandler(getApplicationContext());
        // Must be set before any command, since handler returns without acting while its callback
        // is null.
        mMusicHandler.setOnMusicCallBack(this);
        // Comes last because showLog needs mTextView and getVolumePercent needs mAudioManager,
        // both set above.
        showLog("音量:" + getVolumePercent() + "%");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_pre:
                watchCommand(KEY_PRE);
                break;
            case R.id.music_play:
                watchCommand(KEY_PLAY_PAUSE);
                break;
            case R.id.music_next:
                watchCommand(KEY_NEXT);
                break;
            case R.id.music_voice_up:
                watchCommand(KEY_VOICE_UP);
                break;
            case R.id.music_voice_down:
                watchCommand(KEY_VOICE_DOWN);
                break;
            case R.id.music_send:
                sendMusicInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 组一条手表的音乐命令交给 MusicHandler，和手表发来的一样处理
     */
    private void watchCommand(byte key) {
        // handler drops frames shorter than 20 bytes; bytes 4 to 19 stay zero, so the next button
        // yields 01 01 01 01 followed by zeros.
        byte[] value = new byte[20];
        value[0] = BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC[0];
        value[1] = BleProfile.HEAD_BATTERY_AUTO_CALLBACK_MUSIC[1];
        value[2] = 0x01;
        value[3] = key;
        showLog("手表命令:" + ConvertHelper.byte2HexForShow(value));
        // The matching callback runs at once on this thread, so its log line follows the command
        // line.
        mMusicHandler.handler(value);
    }

    /**
     * 当前播放器信息发给手表：第一个播放器的歌名、音量百分比、状态（1 播放，2 暂停）
     */
    private void sendMusicInfo() {
        String title = "";
        String singer = "";
        String album = "";
        try {
            // getActiveSessions needs notification access for this app's listener component and
            // throws SecurityException without it; that is caught below and the strings stay
            // empty.
            MediaSessionManager manager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            List<MediaController> controllers = manager.getActiveSessions(new ComponentName(this, MessageNotifiCollectService.class));
            // Only the first controller is read; with no sessions or no metadata the strings stay
            // empty.
            if (controllers.size() > 0 && controllers.get(0).getMetadata() != null) {
                MediaMetadata metadata = controllers.get(0).getMetadata();
                title = valueOf(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
                singer = valueOf(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
                album = valueOf(metadata.getString(MediaMetadata.METADATA_KEY_ALBUM));
            }
        } catch (SecurityException e) {
            Logger.t(TAG).i("没有通知使用权:" + e.getMessage());
        }
        // The state comes from whether any music is playing on the device, not from the session
        // read above: 1 when active, 2 otherwise.
        int state = mAudioManager.isMusicActive() ? 1 : 2;
        MusicBean musicBean = new MusicBean(singer, title, album, getVolumePercent(), state);
        // This is this app's package name, not the player's.
        musicBean.setMusicAppId(getPackageName());
        // tellTheWatch puts only the state, volume and title into the frame; singer and album stay
        // in the bean.
        mMusicHandler.tellTheWatch(musicBean);
        showLog("发送:" + title + ",音量" + musicBean.getVolume() + "%,状态" + state);
    }

    private String valueOf(String value) {
        return value == null ? "" : value;
    }

    private int getVolumePercent() {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Guards the division below; with max 15 and current 7, 7 * 100 / 15 gives 46 after
        // integer truncation.
        if (max <= 0) {
            return 0;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    private void sendMusicKeyEvent(int keycode) {
        long now = SystemClock.uptimeMillis();
        // The release is derived from the press with changeAction, so both carry the same key code
        // and times.
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keycode, 0);
        mAudioManager.dispatchMediaKeyEvent(down);
        mAudioManager.dispatchMediaKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }

    private void showLog(String text) {
        Logger.t(TAG).i(text);
        mLog.append(text).append("\n");
        mTextView.setText(mLog.toString());
    }

    @Override
    public void onMusicPre() {
        showLog("上一首");
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    @Override
    public void onMusicNext() {
        showLog("下一首");
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void onMusicVoiceDown() {
        // FLAG_SHOW_UI shows the system volume panel; the log reads the volume after the step.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        showLog("音量 -:" + getVolumePercent() + "%");
    }

    @Override
    public void onMusicVoiceUp() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        showLog("音量 +:" + getVolumePercent() + "%");
    }

    @Override
    public void onMusicPlay() {
        // MusicHandler sends the play-pause key here only when no music is active.
        showLog("播放");
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void onMusicPause() {
        showLog("暂停");
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }
}
