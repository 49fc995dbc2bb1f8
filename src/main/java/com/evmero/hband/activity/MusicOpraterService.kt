/*
 * Runs as a started service that turns music commands from local broadcasts into media key presses
 * and reports the current track back. A "music_oprate" broadcast hands its "ble_cmd" bytes to
 * MusicHandler, which has this service as its OnMusicCallBack, so the onMusic* overrides are where
 * decoded commands land. Volume commands adjust STREAM_MUSIC directly, and the rest become key
 * events. Each dispatched key event, and each "music_change" broadcast, schedules a read of the
 * volume, play state and first active session's metadata one second later. That snapshot goes to
 * MusicHandler.tellTheWatch only when its JSON differs from the JSON saved under
 * "music_json_last".
 */
package com.evmero.hband.activity

import android.annotation.TargetApi
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent

import androidx.annotation.RequiresApi
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.evmero.hband.activity.callback.OnMusicCallBack
import com.evmero.hband.activity.music.MusicBean
import com.evmero.hband.activity.music.MusicHandler
import com.evmero.hband.phone.MessageNotifiCollectService
import com.evmero.hband.util.SpUtil

class MusicOpraterService : Service(), OnMusicCallBack {


    val TAG: String = MusicOpraterService::class.java.simpleName

    /**
     * Set in initParam; the volume commands and the info read all use it, so none of them may run
     * before onStartCommand.
     */
    lateinit var mAudioManager: AudioManager

    lateinit var mMusicHandler: MusicHandler

    /**
     * Delay in milliseconds between a key event or "music_change" broadcast and the read of player
     * state in getInfo.
     */
    var time: Int = 1000

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.t(TAG).i("onStartCommand")
        // initParam must come before registerBroadcaseter, because the receiver reaches the
        // lateinit fields as soon as a broadcast arrives.
        initParam()
        registerBroadcaseter()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 初始化数据
     */
    fun initParam() {
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Registers this service as the handler's callback, so commands it decodes come back
        // through the onMusic* overrides below.
        mMusicHandler = MusicHandler(this)
        mMusicHandler.setOnMusicCallBack(this)
    }


    //********************************************
    // 蓝牙指令操作音乐
    //********************************************
    //音量 +
    override fun onMusicVoiceUp() {
        // ADJUST_RAISE moves one step and stays put at the maximum; FLAG_SHOW_UI shows the system
        // volume panel.
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val percnetCurrent = currentVolume * 100 / maxVolume
    }

    //音量 -
    override fun onMusicVoiceDown() {
        // Volume changes schedule no state read, so the new level reaches the watch only with the
        // next read triggered by a key event or "music_change".
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val percnetCurrent = currentVolume * 100 / maxVolume
    }

    //暂停
    override fun onMusicPause() {
        // Pause, previous, next and play all go through sendMusicKeyEvent, which reaches whichever
        // session the system routes media keys to.
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    //上一首
    override fun onMusicPre() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
    }

    //下一首
    override fun onMusicNext() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT)
    }

    //播放
    override fun onMusicPlay() {
        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY)
    }


    //发送按键信息
    fun sendMusicKeyEvent(keycode: Int) :Boolean{
        // 模拟出一个keyEvent
        val now = SystemClock.uptimeMillis()
        // One DOWN event with repeat count 0 is built, and the UP event is derived from it, so
        // both carry the same down and event times.
        val KEYCODE_MEDIA_PAUSE = KeyEvent(now, now, KeyEvent.ACTION_DOWN, keycode, 0)
        // ACTION_DOWN
        dispatchAudio(KEYCODE_MEDIA_PAUSE)
        // ACTION_UP
        dispatchAudio(KeyEvent.changeAction(KEYCODE_MEDIA_PAUSE, KeyEvent.ACTION_UP))
        // Returns false in every case; the callers shown here ignore the result.
        return false
    }

    //发送音乐操作
    @TargetApi(26)
    fun dispatchAudio(keyEvent: KeyEvent?) {
        // Without notification-listener access, the event is dropped and no info read is
        // scheduled.
        if (isNotifyEnabled()) {
            mAudioManager.dispatchMediaKeyEvent(keyEvent)
            // Runs for both the DOWN and the UP event, so one press schedules two delayed reads.
            // The stored-JSON comparison in getMusicInfo keeps an unchanged snapshot from being
            // sent twice.
            getInfo()
        }
    }

    /**
     * Posts to the looper of the calling thread after time ms. getMeiaPackage pauses the other
     * sessions before getMusicInfo reads the first one.
     */
    @TargetApi(26)
    private fun getInfo() {
        //延时获取当前播放器
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val packageID = getMeiaPackage()
                //第二步:
                getMusicInfo(packageID)
            }
        }, time.toLong())
    }
    //**************************************************************************************************************
    /**
     * 记录当前的播放器，暂停除第一个以外的播放器，返回本应用的包名
     */
    @RequiresApi(api = 21)
    private fun getMeiaPackage(): String {
        var activityPackage: String? = null
        //获取最近的播放器信息
        val systemService = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        //正在播放的信息
        val mediaControllerList = systemService.getActiveSessions(ComponentName(this, MessageNotifiCollectService::class.java)) //获取 MediaSession的list
        Logger.t(TAG).i("found " + mediaControllerList.size + " controllers")

        //当前播放器列表
        var strPlayerList = StringBuffer()
        val mMediaControllerList: Iterator<*> = mediaControllerList.iterator()
        while (mMediaControllerList.hasNext()) {
            val mediaController: MediaController = mMediaControllerList.next() as MediaController
            val str = mediaController.packageName
            Logger.t(TAG).i("packageName:" + str)
            strPlayerList.append(str).append("\n")
        }
        Logger.t(TAG).i(("当前的播放器有" + mediaControllerList.size + "个" + strPlayerList).trimIndent())

        if (mediaControllerList.size > 0) {
            val mediaController = mediaControllerList[0]
            val controllerInfo = mediaController.packageName
            Logger.t(TAG).i("上一个播放器为:\n" + controllerInfo)
        } else {
            Logger.t(TAG).i("上一个播放器null")
        }

        //暂停除第一个以外的播放器
        for (i in 0 until mediaControllerList.size) {
            // Every session after index 0 gets a pause key sent straight to its controller, so
            // only the first listed player keeps playing. With zero or one session, nothing is
            // paused.
            if (i != 0) {
                val mediaController = mediaControllerList[i]
                pausenEvent(mediaController)
            }
        }

        // 本应用的包名
        activityPackage = getPackageName()
        // The returned ID is this app's own package, not the first session's; getMusicInfo stores
        // it in musicAppId.
        return activityPackage
    }


    @RequiresApi(api = 21)
    private fun getMusicInfo(appID: String) {
        var musicBean: MusicBean?
        //获取当前音量
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Whole-number percentage from integer division; for example, 7 of a maximum of 15 gives
        // 700 / 15 = 46.
        val percnetCurrent = currentVolume * 100 / maxVolume

        //是否在播放
        val isActive = mAudioManager.isMusicActive//检查是否有声音在播放

        /*状态*/
        //1当前系统媒体状态为正在播放 2 当前系统媒体状态为暂停
        var state = 3
        // The state reflects any audio active on the music stream, not the first session in
        // particular, so it can come from a different player than the metadata below.
        if (isActive) {
            Logger.t(TAG).i("状态:playing")
            state = 1
        } else {
            Logger.t(TAG).i("状态:pause")
            state = 2
        }

        //sessionManager信息
        val music_title: String
        var music_album = ""
        var music_similarMusicInfo = ""
        val systemService = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // The list is fetched again here, after getMeiaPackage has paused the other sessions, and
        // only index 0 is read.
        val mediaControllerList = systemService.getActiveSessions(ComponentName(this, MessageNotifiCollectService::class.java)) //获取 MediaSession的list
        //仅获取第一个播放器的信息！
        if (mediaControllerList.size > 0) {
            val mediaController = mediaControllerList[0]
            val metadata = mediaController.metadata
            // A session without metadata leaves the album, singer and title slots empty.
            metadata?.keySet()?.iterator()
            val mediaDescription = metadata?.description
            // Each field is copied only when present. A missing description or subtitle leaves the
            // empty strings set above, and a missing title becomes an empty string.
            if (mediaDescription?.description != null) {
                music_album = mediaDescription.description!!.toString()
                Log.i(TAG, "getMeiaPackage description.getDescription: $music_album")
            }
            if (mediaDescription?.subtitle != null) {
                music_similarMusicInfo = mediaDescription.subtitle!!.toString()
                Log.i(TAG, "getMeiaPackage description.getSubtitle: $music_similarMusicInfo")
            }
            if (mediaDescription?.title != null) {
                music_title = mediaDescription.title!!.toString()
                Log.i(TAG, "getMeiaPackage description.getTitle: $music_title")
            } else {
                music_title = ""
            }
            Logger.t(TAG).i("当前音乐:" + "\n" +
                    "ablumName:" + music_album + "\n" +
                    "singerName:" + music_similarMusicInfo + "\n" +
                    "musicName:" + music_title)
        } else {
            Logger.t(TAG).i("当前音乐null")
            music_title = ""
        }
        // Argument order is subtitle, title, description, volume percent, state, which matches the
        // singer, music and album labels logged above.
        musicBean = MusicBean(music_similarMusicInfo, music_title, music_album, percnetCurrent, state)
        musicBean.musicAppId = appID //记录当前播放器信息！
        val musicJson: String
        val gson = Gson()
        musicJson = gson.toJson(musicBean)//将javaBean转化成json字符串

        //获取之前的音乐信息！
        val lastJson = SpUtil.getString(getApplicationContext(), "music_json_last", "lastMusicInfo")
        Logger.t(TAG).i("lastMusicInfo:" + lastJson)
        Logger.t(TAG).i("nowsMusicInfo:" + musicJson)
        //音乐改变发
        if (!lastJson.equals(musicJson)) {
            Logger.t(TAG).i("\t\t\t\t send MusicInfo")
            //回传给手表
            mMusicHandler.tellTheWatch(musicBean)
            //存储保存
            SpUtil.saveString(getApplicationContext(), "music_json_last", musicJson)
        }
    }

    /**
     * 向指定播放器发送暂停按键
     */
    @RequiresApi(api = 21)
    private fun pausenEvent(mediaController: MediaController) {
        // This targets one controller directly, unlike sendMusicKeyEvent, so the key reaches that
        // player whatever the media-key routing; the DOWN and UP events share one timestamp.
        val shortTimePlaying = SystemClock.uptimeMillis()
        mediaController.dispatchMediaButtonEvent(KeyEvent(shortTimePlaying, shortTimePlaying, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE, 0))
        mediaController.dispatchMediaButtonEvent(KeyEvent.changeAction(KeyEvent(shortTimePlaying, shortTimePlaying, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE, 0), KeyEvent.ACTION_UP))
    }




    //是否打开通知栏
    private fun isNotifyEnabled(): Boolean {
        val packageNames = this.packageName
        // The secure setting holds flattened component names joined by ':', such as
        // "pkg/.Service:other/.Listener". A null or empty value returns false.
        var notificationListenerEnabled: String? = Settings.Secure.getString(this.contentResolver, "enabled_notification_listeners")
        if (!TextUtils.isEmpty(notificationListenerEnabled)) {
            val names = notificationListenerEnabled!!.split(":").toTypedArray()
            for (i in names.indices) {

                // Malformed entries yield null and are skipped. A match on package name alone
                // counts, whichever of this app's components is listed.
                val componentName = ComponentName.unflattenFromString(names[i])
                if (componentName != null) {
                    if (TextUtils.equals(packageNames, componentName.packageName)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver registered in onStartCommand.
        unregisterBroadcaseter()
    }


    private fun registerBroadcaseter() {
        // Local broadcasts are delivered only within this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMusicBroadcaster, filter)
    }

    /**
     * Declared as a getter, so each access builds a new IntentFilter holding the two actions.
     */
    private val filter: IntentFilter
        get() {
            val filter = IntentFilter()
            filter.addAction("music_oprate")
            filter.addAction("music_change")
            return filter
        }

    private val mMusicBroadcaster = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Key commands from "music_oprate" are checked later in dispatchAudio, and volume
            // commands are not checked; "music_change" only refreshes the snapshot, and only with
            // listener access.
            when (intent.action) {
                "music_oprate" -> {
                    // When the extra is absent, getByteArrayExtra returns null and that null is
                    // passed to MusicHandler.handler.
                    val value = intent.getByteArrayExtra("ble_cmd") //蓝牙音乐操作命令
                    mMusicHandler.handler(value)
                }
                "music_change" ->
                    if (isNotifyEnabled()) getInfo()
            }
        }
    }

    fun unregisterBroadcaseter() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMusicBroadcaster)
    }
}
