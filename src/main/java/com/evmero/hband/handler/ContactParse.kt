/*
 * Rebuilds Contact objects from the frames collected by ContactHandler. getRealContent drops the
 * first five bytes of each frame and joins the rest in list order. parseContentList scans that
 * stream for A0 blocks, each with a two-byte length. parseContact reads the A1, A2 and A3 fields
 * inside a block, each with a one-byte length. getBlockContentLength clamps each length to the
 * bytes that remain and moves the buffer past the field, so cut-off data yields shorter fields
 * instead of buffer errors.
 */
package com.evmero.hband.handler

import com.orhanobut.logger.Logger
import com.evmero.hband.modle.Contact
import com.evmero.hband.util.CUtil
import com.evmero.hband.util.ConvertHelper

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ContactParse {
    var TAG = "ContactParse"

    fun parseContactByteList(dataByteList: List<ByteArray>): List<Contact> {
        var contactList = ArrayList<Contact>()
        // 获取真实内容
        val realContent = getRealContent(dataByteList)
        //解析
        contactList.addAll(parseContentList(realContent))

        return contactList
    }

    //去掉无用的 前五位
    fun getRealContent(array: List<ByteArray>): ByteArray {
        val list = ArrayList<Byte>()
        // 排序结果未使用，按接收顺序拼接
        array.sortedWith(compareBy { it[3] })
        array.forEach {
                    Logger.t(TAG).e(ConvertHelper.byte2HexForShow(it))
                    // A 20-byte frame gives 15 payload bytes; a frame of five bytes or fewer gives
                    // none.
                    it.slice(5 until minOf(20, it.size)).forEach {
                        list.add(it)
                    }
                }
        return list.toByteArray()
    }

    fun parseContentList(byteData: ByteArray): List<Contact> {
        val contactList = ArrayList<Contact>()
        val length = byteData.size
        val buffer: ByteBuffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN)
        // Any byte other than A0, such as zero padding at the end of the last frame, is consumed
        // and skipped one byte at a time.
        loop@ while (buffer.position() < length) {
            val type = buffer.get()
            when (type) {
                0xA0.toByte() -> {
                    // The block header needs two length bytes; a stream cut off after A0 ends the
                    // scan instead of throwing.
                    if (buffer.remaining() < 2) {
                        break@loop
                    }
                    val length1 = buffer.get()
                    val length2 = buffer.get()
                    val blockLength = CUtil.getTwoByteToInt(length1, length2)
                    Logger.t(TAG).e("A0->(length)->" + blockLength)
                    // The buffer wraps byteData from index 0, so its position is also a valid
                    // index into byteData for slicing.
                    val blockContent = getBlockContentLength(blockLength, buffer, "0xA0", byteData)
                    Logger.t(TAG).e("A0->(单条联系人)->" + ConvertHelper.byte2HexForShow(blockContent))
                    val contact = parseContact(blockContent)
                    contactList.add(contact)
                }
                else -> {
                    System.out.print("else->" + type.toInt())

                }
            }
        }
        return contactList
    }

    // 每条联系人内容
    @Throws(Exception::class)
    fun parseContact(byteData: ByteArray): Contact {
        // Fields missing from the block stay null, and a repeated tag overwrites the earlier
        // value.
        var contact = Contact(null, null, null)
        val length = byteData.size
        val buffer: ByteBuffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN)
        loop@ while (buffer.position() < length) {
            val type = buffer.get()
            when (type) {
                0xA1.toByte() -> {
                    if (!buffer.hasRemaining()) {
                        break@loop
                    }
                    val length1 = buffer.get()
                    // The length byte is signed, so a value of 0x80 or more becomes negative and
                    // is clamped to 0, giving an empty field.
                    val idBlockContent = getBlockContentLength(length1.toInt(), buffer, "0xA1", byteData)
                    contact.contactId = CUtil.getByteValue(idBlockContent)
                    Logger.t(TAG).e("A1->(ID)->" + ConvertHelper.byte2HexForShow(idBlockContent))

                }
                0xA2.toByte() -> {
                    if (!buffer.hasRemaining()) {
                        break@loop
                    }
                    val length2 = buffer.get()
                    val nickNameBlockContent = getBlockContentLength(length2.toInt(), buffer, "0xA2", byteData)
                    Logger.t(TAG).e("A2->(NickName)->" + ConvertHelper.byte2HexForShow(nickNameBlockContent))
                    contact.nickname = CUtil.getStrValue(nickNameBlockContent)
                }
                0xA3.toByte() -> {
                    Logger.t(TAG).e("0xA3")
                    if (!buffer.hasRemaining()) {
                        break@loop
                    }
                    val length3 = buffer.get()
                    val telBlockContent = getBlockContentLength(length3.toInt(), buffer, "0xA3", byteData)
                    contact.tel = CUtil.getStrValue(telBlockContent)

                    Logger.t(TAG).e("A3->(tel)->" + ConvertHelper.byte2HexForShow(telBlockContent))
                }
                else -> {
                    // Unknown bytes are logged and skipped, and the next byte is read as a tag.
                    Logger.t(TAG).e("" + type)
                }
            }

        }
        return contact
    }


    @Throws(Exception::class)
    private fun getBlockContentLength(length: Int, buffer: ByteBuffer, type: String, byteData: ByteArray): ByteArray {
        Logger.t(TAG).e("--------" + type + "----------")
        val beginP = buffer.position()
        // A length of 10 with 4 bytes left ends at begin + 4, so the slice never runs past the
        // data.
        val endP = beginP + length.coerceIn(0, buffer.remaining())
        // Moving the position past the field keeps the calling loops from reading its bytes again
        // as tags.
        buffer.position(endP)
        var byteContnet = ByteArray(0)
        try {
            // If slicing fails, the empty array set above is returned.
            byteContnet = byteData.slice(beginP until endP).toByteArray()
        } catch (e: Exception) {
        }
        return byteContnet
    }

}
