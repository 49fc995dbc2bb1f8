/*
 * Declares three call controls: ending a call, answering a ringing call and silencing the ringer.
 */
package com.velrivia.hband.activity;

public interface ITelephony
{
    boolean endCall();

    void answerRingingCall();

    void silenceRinger();
}
