/*
 * Sends a list of frames as local broadcasts spaced in time: frame i is scheduled on a Timer at (i
 * + 1) × 120 ms, so frames leave in list order. Each instance keeps one timer, and a second send
 * on the same instance cancels frames still pending from the first.
 */
package com.evmero.hband.handler

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.orhanobut.logger.Logger
import com.evmero.hband.util.ConvertHelper

import java.util.Timer
import java.util.TimerTask

class SendUtil {
    var mTimer: Timer? = null
    var TAG = "SendUtil"

    @Throws(InterruptedException::class)
    fun send(smgCmdList: List<ByteArray>?, context: Context) {
        if (null == smgCmdList || smgCmdList.isEmpty()) {
            return
        }
        // 发送指令
        val currentPackage = smgCmdList.size
        if (mTimer == null) {
            mTimer = Timer()
        } else {
            try {
                // A cancelled Timer cannot schedule again, so a new one is made in finally.
                mTimer?.cancel()
                mTimer = null
            } catch (e: RuntimeException) {
                e.printStackTrace()
            } finally {
                mTimer = Timer()
            }
        }
        for (i in 0 until currentPackage) {
            val smgCmd = smgCmdList[i]
            // Three frames go out at 120, 240 and 360 ms.
            SendContent(smgCmd, context).also { mTimer?.schedule(it, ((1 + i) * 120).toLong()) }
            Logger.t(TAG).i("cmdlist->currentPackage=$i,content=" + ConvertHelper.byte2HexForShow(smgCmd))
        }
    }



    /**
     * Runs on the timer's thread and broadcasts on the same action as
     * ContactHandler.sendSingleCmd.
     */
    class SendContent(private val smgCmd: ByteArray, private val mContext: Context) : TimerTask() {
        override fun run() {
            val intent = Intent("bbc_batter_server")
            intent.putExtra("ble_cmd", smgCmd)
            intent.putExtra("ble_optinon", "发循环信息给手表")
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
        }
    }
}
