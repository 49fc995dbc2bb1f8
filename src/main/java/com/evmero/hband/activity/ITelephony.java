/*
 * Declares three call controls: ending a call, answering a ringing call, and silencing the ringer.
 */
package com.evmero.hband.activity;

public interface ITelephony {

	boolean endCall();

	void answerRingingCall();

	void silenceRinger();
}
