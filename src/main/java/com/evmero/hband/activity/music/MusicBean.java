/*
 * Carries one snapshot of the phone player; the constructor fills every field except musicAppId,
 * which is set afterwards. Singer and album are stored but have no getters, so other code reads
 * only the title, volume, state and app id.
 */
package com.evmero.hband.activity.music;

/**
 * 当前播放器的信息：歌手、歌名、专辑、音量百分比、状态（1 播放，2 暂停）和播放器包名。
 * MusicOpraterService stores it as JSON to tell a change from the last one sent.
 */
public class MusicBean {
    private String singerName;
    private String musicName;
    private String albumName;
    private int volume;
    private int state;
    private String musicAppId;

    public MusicBean(String singerName, String musicName, String albumName, int volume, int state) {
        this.singerName = singerName;
        this.musicName = musicName;
        this.albumName = albumName;
        this.volume = volume;
        this.state = state;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getVolume() {
        return volume;
    }

    public int getState() {
        return state;
    }

    public String getMusicAppId() {
        return musicAppId;
    }

    public void setMusicAppId(String musicAppId) {
        this.musicAppId = musicAppId;
    }
}
