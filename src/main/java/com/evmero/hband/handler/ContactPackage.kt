/*
 * Encodes contacts into fixed 20-byte frames for the watch. Each contact becomes a block: tag A0,
 * a two-byte length, then the tagged id (A1), nickname (A2) and phone (A3) fields. All blocks are
 * joined into one byte stream and cut into 16-byte chunks. Each chunk gets a frame header of 0x72,
 * 0x01, its 1-based index and the total count. Read, move and delete requests are single frames
 * with 0x72 and opcode 2, 3 or 4.
 */
package com.evmero.hband.handler

import com.evmero.hband.modle.Contact
import com.evmero.hband.util.ConVertyUtil
import com.evmero.hband.util.ConvertHelper

import java.util.LinkedList

class ContactPackage {
    private var contactBlockTag: Byte = 0xA0.toByte()
    private var contactIdTag: Byte = 0xA1.toByte()
    private var nicknameTag: Byte = 0xA2.toByte()
    private var telTag: Byte = 0xA3.toByte()
    var TAG = "ContactPackage"

    //发单条数据list·20byte
    fun getContactCmdList(contactList: List<Contact>): List<ByteArray>? {
        var smgCmdList = ArrayList<ByteArray>()
        val contentByte = getByteArrFormContactList(contactList)
        // Ceiling division: 40 bytes gives 40 / 16 = 2 with remainder 8, so 3 frames. An empty
        // contact list gives 0 frames and an empty result.
        val sumPackage = if (contentByte.size % 16 == 0) {
            contentByte.size / 16
        } else {
            contentByte.size / 16 + 1
        }
        for (i in 1..sumPackage) {
            val smg = getByteArr(i, sumPackage, contentByte)
            if (smg != null) {
                smgCmdList.add(smg)
            }
        }
        return smgCmdList
    }

    private fun getByteArrFormContactList(contactList: List<Contact>): MutableList<Byte> {
        var contentByte = ArrayList<Byte>()
        for (item in contactList) {
            contentByte.addAll(getByteArrFormContact(item))
        }
        return contentByte
    }

    //==add 单个联系人
    fun getByteArrFormContact(contact: Contact): List<Byte> {
        var contentByte = LinkedList<Byte>()

        // Fields are added in the order id, nickname, phone; the parser matches them by tag, not
        // by position.
        val contactIdBytes = ConVertyUtil.getIntAndType1(contact.contactId, contactIdTag)

        val nickNameBytes = ConvertHelper.getNickString(contact.nickname, 20)
        val nickNameBytesNew = ConVertyUtil.getStringAndType(nickNameBytes, nicknameTag)

        val telBytes = ConvertHelper.getNickString(contact.tel, 22)
        val telNew = ConVertyUtil.getStringAndType(telBytes, telTag)

        contentByte.addAll(contactIdBytes)
        contentByte.addAll(nickNameBytesNew)
        contentByte.addAll(telNew)

        // 添加标签 +蓝牙包长度2byte+sum(分包长度)
        var contentSum = contentByte.size + 3
        var mCrc16 = contentSum.toShort()

        var hiCrc16 = ConvertHelper.hiUint16(mCrc16)
        var loCrc16 = ConvertHelper.loUint16(mCrc16)

        // Each addFirst goes in front of the previous one, so the block starts A0, low byte, high
        // byte. Changing the call order changes the wire order.
        contentByte.addFirst(hiCrc16)
        contentByte.addFirst(loCrc16)
        contentByte.addFirst(contactBlockTag)

        return contentByte
    }

    private fun getByteArr(
            currentPackage: Int,
            sumPackage: Int,
            contentByte: MutableList<Byte>
    ): ByteArray? {
        // Bytes 4 to 19 carry the payload; in the last frame the unused tail stays zero.
        var smg = ByteArray(20)
        smg[0] = 0x72
        smg[1] = 1
        // Only the low byte of the index and the total is sent, so both fit one byte for up to 255
        // frames.
        smg[2] = ConvertHelper.loUint16(currentPackage.toShort())
        smg[3] = ConvertHelper.loUint16(sumPackage.toShort())

        for (i in 0..15) {
            // Frame 2, i = 0 reads stream byte 16; the loop stops at the end of the stream.
            val position = (currentPackage - 1) * 16 + i
            if (position < contentByte.size) {
                smg[4 + i] = contentByte[(currentPackage - 1) * 16 + i]
            } else {
                break
            }
        }
        return smg
    }

    // 72 02 crc
    fun getReadContactCmd(crc: Int): ByteArray {
        var smgCmd = ByteArray(20)
        smgCmd[0] = 0x72
        smgCmd[1] = 2
        // The value goes out low byte first in bytes 2 and 3; the rest of the frame is zero.
        smgCmd[2] = ConvertHelper.loUint16(crc.toShort())
        smgCmd[3] = ConvertHelper.hiUint16(crc.toShort())
        return smgCmd
    }

    // 72 03 id1 id2
    fun getMoveContactList(fromId: Int, toId: Int): ByteArray {
        var smgCmd = ByteArray(20)
        smgCmd[0] = 0x72
        smgCmd[1] = 3
        // Only the low byte of each id is sent.
        smgCmd[2] = ConvertHelper.loUint16(fromId.toShort())
        smgCmd[3] = ConvertHelper.loUint16(toId.toShort())
        return smgCmd
    }

    // 72 04 id1
    fun getDeleteContactList(deleteId: Int): ByteArray {
        var smgCmd = ByteArray(20)
        smgCmd[0] = 0x72
        smgCmd[1] = 4
        // Only the low byte of the id is sent, in byte 2.
        smgCmd[2] = ConvertHelper.loUint16(deleteId.toShort())
        return smgCmd
    }
}
