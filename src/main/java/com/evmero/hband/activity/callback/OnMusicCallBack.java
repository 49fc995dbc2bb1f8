/*
 * Music control callbacks with no arguments: previous, next, volume down, volume up, play and
 * pause.
 */
package com.evmero.hband.activity.callback;

/**
 * 音乐
 */
public interface OnMusicCallBack {

    public void onMusicPre();

    public void onMusicNext();

    public void onMusicVoiceDown();

    public void onMusicVoiceUp();

    public void onMusicPlay();

    public void onMusicPause();

}
