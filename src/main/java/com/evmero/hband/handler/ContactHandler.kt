/*
 * Exchanges contact data with the watch: incoming frames are sorted by byte 1, and outgoing
 * commands are built by ContactPackage. Frames of a multi-frame contact transfer collect in
 * mContactList until the last one arrives, then ContactParse decodes them and the result is stored
 * as JSON in shared preferences under "contact_list". A two-byte value from another frame type is
 * stored as "contact_crc_form_device". Multi-frame writes go through SendUtil, which spaces them
 * in time, while read, move and delete are single frames broadcast at once by sendSingleCmd.
 */
package com.evmero.hband.handler

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.evmero.hband.modle.Contact
import com.evmero.hband.util.CUtil
import com.evmero.hband.util.SpUtil

import java.util.Timer

class ContactHandler(context: Context) {
    var TAG = "ContactHandler"
    /**
     * Raw frames of the transfer in progress, in arrival order; they are cleared only when a frame
     * with index 1 arrives, not after parsing.
     */
    var mContactList: ArrayList<ByteArray>
    var mContactPackage = ContactPackage()
    var mTimer: Timer? = null
    var mContext: Context

    var mContactParse = ContactParse()

    init {
        this.mContext = context
        mContactList = ArrayList()
    }


    // device->phone           ==phone
    // 00 72 02 00 00 00       ==NOP，清空手表联系人
    // 00 72 02 00 XX XX       ==非空手表发送至手机(包数，长度)
    fun handler(byteArray: ByteArray) {
        // Every branch reads indexes up to 4, so any frame shorter than five bytes throws here.
        if (byteArray[1].toInt() == 2) {
            // 满足该if的是  手表发给手机，读联系人
            if (byteArray[3].toInt() == 0 && byteArray[4].toInt() != 0) {
                // 手机发给手表，添加联系人
            } else if (byteArray[3].toInt() == 0 && byteArray[4].toInt() == 0) {
                // == NOP，清手表联系人
                SpUtil.saveString(mContext, "contact_list", "")
            } else {
                //包数，长度
                if (byteArray[3].toInt() == 1) {
                    // 第一包，清zu
                    mContactList.clear()
                }
                // Byte 3 is the frame index and byte 4 the total; with a total of 3, frames 1, 2
                // and 3 are buffered and parsing runs when frame 3 arrives. Frames are not
                // reordered or checked for gaps.
                mContactList.add(byteArray)
                if (byteArray[3].toInt() == byteArray[4].toInt()) {
                    // 已经接收完
                    var contactList = parseContectByte(mContactList)
                    // 存入sp
                    saveContactList(contactList)
                }
            }
        } else if (byteArray[1].toInt() == 1 && byteArray[2].toInt() == 1) {
            // device->phone
            // 00 72 01 01 XX XX
            var twoByteToInt = CUtil.getTwoByteToInt(byteArray[3], byteArray[4])
            // The value from bytes 3 and 4 is combined by CUtil and overwrites any earlier stored
            // value.
            SpUtil.saveInt(mContext, "contact_crc_form_device", twoByteToInt)
        }
    }


    /**
     * Replaces the whole stored list with the newly parsed one rather than merging it.
     */
    private fun saveContactList(contactList: List<Contact>) {
        var contactListJson = Gson().toJson(contactList)
        SpUtil.saveString(mContext, "contact_list", contactListJson)
    }

    // bytelist---顺序
    private fun parseContectByte(contactList: List<ByteArray>): List<Contact> {
        return mContactParse.parseContactByteList(contactList)
    }

    //=add
    fun settingSingleContect(contact: Contact) {
        // Wrapping one contact in a list lets it use the same packaging and timed sending as
        // settingContectList.
        val contactList = ArrayList<Contact>()
        contactList.add(contact)
        val smgCmdList = mContactPackage.getContactCmdList(contactList)
        // A new SendUtil per call has its own timer, so an earlier batch still in flight is not
        // cancelled.
        SendUtil().send(smgCmdList, mContext)
    }

    //=add
    @Throws(InterruptedException::class)
    fun settingContectList(contactList: List<Contact>) {
        val smgCmdList = mContactPackage.getContactCmdList(contactList)
        SendUtil().send(smgCmdList, mContext)
    }

    // 00 72 02 crc
    fun readContactList(crc: Int) {
        // The value is placed in bytes 2 and 3 of the read request, low byte first.
        val smgCmd = mContactPackage.getReadContactCmd(crc)
        sendSingleCmd(smgCmd)
    }

    // 72 03 fromid toIs
    fun moveContactList(fromId: Int, toId: Int) {
        val smgCmd = mContactPackage.getMoveContactList(fromId, toId)
        sendSingleCmd(smgCmd)
    }

    // 72 04 delete
    fun deleteContactList(deleteId: Int) {
        val smgCmd = mContactPackage.getDeleteContactList(deleteId)
        sendSingleCmd(smgCmd)
    }

    /**
     * Sends one frame immediately on the same action as SendUtil, with the frame bytes in the
     * "ble_cmd" extra.
     */
    private fun sendSingleCmd(smgCmd: ByteArray) {
        val intent = Intent("bbc_batter_server")
        intent.putExtra("ble_cmd", smgCmd)
        intent.putExtra("ble_optinon", "发联系人信息给手表")
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

}
