/*
 * Extracts lists of 16-bit ids from a byte stream of typed blocks, one list for type 0xA2 and one
 * for type 0xA3. The constructor joins the packets with getByteData, then parseEcgData walks the
 * stream and hands each recognised type to getBlockContent, which reads the length fields, copies
 * the payload and turns it into ids with getIdArrays. Results are held in A2ManuallyEcg and
 * A3AutoEcg and read through getManuallyId and getAutoId, which return null when no block of that
 * type was parsed.
 */
package com.velrivia.hband.util;

import com.evmero.hband.util.ConvertHelper;

import com.orhanobut.logger.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseEcgIdUtil {
    private static final String TAG = ParseEcgIdUtil.class.getSimpleName();
    private EcgByteModel A2ManuallyEcg=null;
    private EcgByteModel A3AutoEcg=null;

    public ParseEcgIdUtil(List<byte[]> bytesArray) {
        byte[] byteData = getByteData(bytesArray);
        Logger.t(TAG).i("ParseEcgIdUtil:" + ConvertHelper.byte2HexForShow(byteData));
        // Any exception stops parsing but is swallowed, so blocks parsed before the failure stay
        // set and later ones stay null.
        try {
            parseEcgData(byteData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] getByteData(List<byte[]> bytesArray) {
        byte[] bytes;
        if (bytesArray.isEmpty()) {
            bytes=new byte[0];
        } else {
            // Each packet gets a 16-byte slot and contributes its bytes from index 4 on. Example:
            // two 20-byte packets give 32 bytes. A packet shorter than 20 leaves zeros at the end
            // of its slot; a longer one writes into the next slot, or throws
            // ArrayIndexOutOfBoundsException out of the constructor when it is the last.
            bytes = new byte[bytesArray.size()*16];
            for (int i=0;i<bytesArray.size();i++){
                byte[] byteItem=bytesArray.get(i);
                for (int j=4;j<byteItem.length;j++){
                    bytes[i*16+j-4]=byteItem[j];
                }
            }
        }
        return bytes;
    }

    private void getMap() {
        Map<Byte,String> map = new HashMap<>();
        map.put((byte) 0xA2,"ecg id manually");
        map.put((byte) 0xA3,"ecg id auto");
    }

  public void parseEcgData(byte[] byteData) throws Exception {
      int byteLength = byteData.length;

      //每个block：1字节类型，2字节长度
      ByteBuffer buffer = ByteBuffer.wrap(byteData).order(ByteOrder.LITTLE_ENDIAN);
      // Bytes of other types, including zero padding, are consumed one at a time by the default
      // branch. A recognised type consumes its whole block, and a later block of the same type
      // replaces the earlier result.
      while (buffer.position()<byteLength){
          byte type=buffer.get();
          switch (type){
              case (byte) 0xA2:
                  //获取block里的内容
                   A2ManuallyEcg = getBlockContent(buffer, "0xA2",byteData);
                  Logger.t(TAG).i("parseEcgData: A2ManuallyEcg="+A2ManuallyEcg.toString());
                  break;
              case (byte) 0xA3:
                  A3AutoEcg = getBlockContent(buffer, "0xA3",byteData);
                  Logger.t(TAG).i("parseEcgData: A3AutoEcg="+A3AutoEcg.toString());
                  break;
              default:
                  break;
          }
      }
  }

  public int[] getManuallyId(){
      return     A2ManuallyEcg!=null?A2ManuallyEcg.getIds():null;
  }

  public int[] getAutoId(){
      return     A3AutoEcg!=null?A3AutoEcg.getIds():null;
  }

  class EcgByteModel{
      int all_length;
      int item_length;
      int[] ids;

      public EcgByteModel(int all_length, int item_length, int[] ids) {
          this.all_length = all_length;
          this.item_length = item_length;
          this.ids = ids;
      }

      public int getAll_length() {
          return all_length;
      }

      public int getItem_length() {
          return item_length;
      }

      public int[] getIds() {
          return ids;
      }

      @Override
      public String toString() {
          return "EcgByteModel{" +
                  "all_length=" + all_length +
                  ", item_length=" + item_length +
                  ", ids=" + Arrays.toString(ids) +
                  '}';
      }
  }

  private EcgByteModel getBlockContent(ByteBuffer buffer, String type, byte[] byteData) throws ArrayIndexOutOfBoundsException {
      Logger.t(TAG).i("--------"+type+"----------");
      byte length_low=buffer.get();
      byte length_high=buffer.get();
      // One is subtracted so the copied payload leaves out the length_id byte read next. A stored
      // length of 0 gives -1 and makes the block handling throw, which ends the parse.
      int length = ConvertHelper.twoByteToUnsignedInt(length_high, length_low)-1;
      Logger.t(TAG).i("getBlockContent: length="+(length+1));
      // This is read as a signed byte, so values above 0x7F become negative; it is only logged and
      // stored in the model.
      int length_id=buffer.get();
      Logger.t(TAG).i("getBlockContent: length_id="+length_id);

      //获取的记录：指针的开始位置
      int startPosition = buffer.position();

      //获取的记录：指针的结束位置
       int endPosition = startPosition+length;

       //将指针移动到结束位置
      ((Buffer) buffer).position(endPosition);

     // The copy reads from byteData, not the buffer, using the start position saved before the
     // buffer was moved past the payload; that move lets parseEcgData continue at the next type
     // byte. A payload running past the data makes the position call throw
     // IllegalArgumentException.
     byte[] bufferData= copyBlockContent(byteData,length,startPosition);
      Logger.t(TAG).i(bufferData.length+":"+ Arrays.toString(bufferData));
      int[] ids = getIdArrays(bufferData, length_id);

      EcgByteModel ecgByteModel=new EcgByteModel(length,length_id,ids);
      return ecgByteModel;
  }

    private int[] getIdArrays(byte[] bufferData, int length_id) {
        // Each id takes two consecutive payload bytes, with the later byte passed first to
        // ConvertHelper.twoByteToUnsignedInt, the same order used for the block length. A 6-byte
        // payload gives 3 ids, an odd length drops the last byte, and length_id does not change
        // the width.
        int idLenght = bufferData.length/2;
        int[] array=new int[idLenght];
        for(int i=0;i<idLenght;i++){
            array[i]=ConvertHelper.twoByteToUnsignedInt(bufferData[i*2+1],bufferData[i*2]);
        }
        return array;
    }

    private byte[] copyBlockContent(byte[] byteData,int length,int startPosition) throws ArrayIndexOutOfBoundsException {
        byte[] bytes=new byte[length];
        System.arraycopy(byteData,startPosition,bytes,0,length);
        return bytes;
    }
}
