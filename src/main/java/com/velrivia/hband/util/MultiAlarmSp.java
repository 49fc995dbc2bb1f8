/*
 * Keeps device alarms as one JSON array string held in the jsonString field, one object per alarm,
 * keyed by an MAFlag made of the Bluetooth address, a dash and the alarm id. Every public write
 * reads the whole string with getMultiString, parses it, changes it through getAlarmJson,
 * deleteAllalarm or deleteOneAlarm, and writes it back through saveMultiString, which turns null
 * into "". getJsonObject and getMultiAlarmSetting(JSONObject) convert between MultiAlarmSetting
 * and the stored objects. The string lives only in this instance, so each new instance starts with
 * no alarms.
 */
package com.velrivia.hband.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiAlarmSp {

    private static final String MULTIALARM = "multialarm";
    /**
     * An empty string means no alarms; it is never null, since saveMultiString maps null to "".
     */
    private String jsonString="";

    /**
     * 存储一个蓝牙地址、一个AlarmID对应的闹钟
     * @param multiAlarmSetting
     */
    public void saveMultiAlarmOne(MultiAlarmSetting multiAlarmSetting) {
        // Each call reads and rewrites the whole string. If building fails, jsonSave stays "" and
        // the stored string is cleared, dropping every alarm. A null setting or an empty address
        // writes the stored string back unchanged.
        String json = getMultiString();
        String jsonSave="";
        try {
            jsonSave=getAlarmJson(json, multiAlarmSetting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveMultiString(jsonSave);
    }

    /**
     * 存储多个闹钟
     * @param alarmSettingList
     */
    public void saveMultiAlarmList(List<MultiAlarmSetting> alarmSettingList) {

        // A null or empty list writes nothing. Each element gets its own read, parse and write
        // pass, so a later element with the same address and id overwrites an earlier one.
        if (alarmSettingList != null && !alarmSettingList.isEmpty()) {
            for (MultiAlarmSetting multiAlarmSetting : alarmSettingList) {
                saveMultiAlarmOne(multiAlarmSetting);
            }
        }

    }

    /**
     * 获取指定蓝牙地址带有AlarmID闹钟Bean
     * @param bluetoothAddress
     * @return 不可能返回null，要么size为0,要么里面有对象，
     */
    public List<MultiAlarmSetting> getMultiAlarmSetting(String bluetoothAddress) {
        String json = getMultiString();
        List<MultiAlarmSetting> alarmSettingList=null;
        try {
            // On a parse error, or a stored entry missing a required key, this assignment never
            // happens and the empty list below is returned instead; Collections.emptyList is
            // immutable, so callers cannot add to that result.
            alarmSettingList = getMultiListByJson(json,bluetoothAddress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (alarmSettingList==null){
            alarmSettingList= Collections.emptyList();
        }

        return alarmSettingList;
    }

    /**
     * 根据蓝牙地址删除指定mac的手环闹钟，即一次性删除手环上的所有闹钟
     * @param bluetoothAddress
     */
    public void deleteAllAlarmMac(String bluetoothAddress) {
        String json = getMultiString();
        try {
           // The local jsonString shadows the field. On a JSONException nothing is saved, so the
           // stored alarms stay as they were; with no stored data the result is "" and the store
           // stays empty.
           String jsonString= deleteAllalarm(json,bluetoothAddress);
            saveMultiString(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定蓝牙地址、指定AlarmID的闹钟
     * @param bluetoothAddress
     * @param id
     */
    public void deleteAlarmId(String bluetoothAddress, int id) {
        String json = getMultiString();
        String deleteJson=null;
        try {
            deleteJson = deleteOneAlarm(json, bluetoothAddress, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If deleting throws, deleteJson stays null and saveMultiString stores "", which removes
        // every alarm. An id that is not found re-saves the same array.
        saveMultiString(deleteJson);
    }





    //多个闹钟存为一个字段
    private void saveMultiString(String jsonString) {
        this.jsonString=isEmpty(jsonString)?"":jsonString;
    }

     public String getMultiString() {
           return jsonString;
     }




    /**
     * Returns the new array string. The input comes back untouched when the setting is null or has
     * no address, so the caller re-saves the old data.
     */
    private String getAlarmJson(String json, MultiAlarmSetting multiAlarmSetting) throws JSONException {
        String result = "";
        if (multiAlarmSetting == null || isEmpty(multiAlarmSetting.getBluetoothAddress())) {
            return json;
        }

        //增加
        if (!isEmpty(json)) {
            //原来就有数组，校验是否存在相同类型，找到就叫替换
            boolean isHaveSameFlag = false;
            int somePostion=0;
            // Example: address "AA:BB" and id 3 give "AA:BB-3", the same key getJsonObject writes,
            // so a match means the same alarm slot.
            String flag = multiAlarmSetting.getBluetoothAddress() + "-" + multiAlarmSetting.getAlarmId();
            //组装返回
            JSONArray array = new JSONArray(json);
            //查询是否有相同的类型
            for (int i = 0; i < array.length(); i++) {
                // The cast and getString throw if an entry is not an object or lacks MAFlag, and
                // the exception reaches saveMultiAlarmOne.
                JSONObject item = (JSONObject) array.get(i);
                String maFlag = item.getString("MAFlag");
                if (maFlag.equals(flag)) {
                    isHaveSameFlag = true;
                    somePostion=i;
                    break;
                }
            }
            if (isHaveSameFlag) {
                //找到相同的，修改对应数据
                //获取下标处,修改
                JSONObject item = (JSONObject) array.get(somePostion);
                // Passing the existing object makes getJsonObject overwrite its keys in place, so
                // the array keeps its order and length.
                getJsonObject(multiAlarmSetting,item);
            } else {
                //新加
                JSONObject item = getJsonObject(multiAlarmSetting,null);
                //加入数组
                array.put(item);
            }
            result=array.toString();

        } else {
            // With no stored data the result is a one-element array.
            JSONArray array = new JSONArray();
            JSONObject item = getJsonObject(multiAlarmSetting,null);
            array.put(item);
            result = array.toString();
        }

        return result;
    }

    /**
     * Keeps every entry whose BluetoothAddress differs from the given one; the comparison is exact
     * and case-sensitive. Empty input yields "".
     */
    private String deleteAllalarm(String json, String bluetoothAddress) throws JSONException {
        String result = "";
        if (!isEmpty(json)) {
            //把json转为对象
            JSONArray array = new JSONArray(json);
            JSONArray arrayNew = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                String mac = item.getString("BluetoothAddress");
                if (!mac.equals(bluetoothAddress)) {
                    arrayNew.put(item);
                }
            }
            result = arrayNew.toString();
        }
        return result;
    }

    private String deleteOneAlarm(String json, String bluetoothAddress, int id) throws JSONException {
        String result="";
        if (!isEmpty(json)){
            // Built the same way getJsonObject builds MAFlag, so only an alarm saved with this
            // address and id matches.
            String flag = bluetoothAddress + "-" + id;
            int removePostion=0;
            boolean isHaveSameFlag = false;
            //组装返回
            JSONArray array = new JSONArray(json);
            //查询是否有相同的类型
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = (JSONObject) array.get(i);
                String maFlag = item.getString("MAFlag");
                if (maFlag.equals(flag)) {
                    removePostion=i;
                    isHaveSameFlag = true;
                    break;
                }
            }
            if (isHaveSameFlag){
                // Only the first match is removed, because the search stops there.
                array.remove(removePostion);
            }
            result=array.toString();

        }
        return result;
    }




    /**
     * Builds a fresh array from the list with no MAFlag check, so duplicate address and id pairs
     * stay as separate entries. A null or empty list gives "".
     */
    private String getMultiAlarmJson(List<MultiAlarmSetting> alarmSettingList) throws JSONException {
        String result = "";
        if (alarmSettingList == null || alarmSettingList.isEmpty()) {
            return result;
        }
        JSONArray array = new JSONArray();

        for (int i = 0; i < alarmSettingList.size(); i++) {
            MultiAlarmSetting multiAlarmSetting = alarmSettingList.get(i);
            JSONObject item = getJsonObject(multiAlarmSetting,null);
            array.put(item);
        }

        result = array.toString();
        return result;
    }

    private List<MultiAlarmSetting> getMultiListByJson(String json,String mac) throws JSONException {
        List<MultiAlarmSetting> alarmSettingList = new ArrayList<>();
        if (isEmpty(json)) {
            return alarmSettingList;
        }
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = (JSONObject) array.get(i);
            String bluetoothAddress = item.getString("BluetoothAddress");
            // Only entries with exactly this address are kept. A null mac throws
            // NullPointerException here once data exists, and that is not caught by the
            // JSONException handler.
            if (mac.equals(bluetoothAddress)) {
                MultiAlarmSetting multiAlarmSetting = getMultiAlarmSetting(item);
                alarmSettingList.add(multiAlarmSetting);
            }
        }
        return alarmSettingList;
    }





    @NonNull
    private MultiAlarmSetting getMultiAlarmSetting(JSONObject item) throws JSONException {
        MultiAlarmSetting multiAlarmSetting = new MultiAlarmSetting();

        multiAlarmSetting.setBluetoothAddress(item.getString("BluetoothAddress"));
        multiAlarmSetting.setMAFlag(item.getString("MAFlag"));

        multiAlarmSetting.setAlarmId(item.getInt("alarmId"));
        multiAlarmSetting.setAlarmHour(item.getInt("alarmHour"));
        multiAlarmSetting.setAlarmMinute(item.getInt("alarmMinute"));
        multiAlarmSetting.setRepeatStatus(item.optString("repeatStatus", null));
        multiAlarmSetting.setScene(item.getInt("scene"));
        multiAlarmSetting.setUnRepeatDate(item.optString("unRepeatDate", null));
        multiAlarmSetting.setOpen(item.getBoolean("isOpen"));
        return multiAlarmSetting;
    }


    private JSONObject getJsonObject(MultiAlarmSetting multiAlarmSetting, JSONObject item) throws JSONException {
        if (item==null){
            item= new JSONObject();
        }
        item.put("MAFlag", multiAlarmSetting.getBluetoothAddress()+"-"+multiAlarmSetting.getAlarmId());
        item.put("BluetoothAddress", multiAlarmSetting.getBluetoothAddress());
        item.put("alarmId", multiAlarmSetting.getAlarmId());
        item.put("alarmHour", multiAlarmSetting.getAlarmHour());
        item.put("alarmMinute", multiAlarmSetting.getAlarmMinute());
        // In org.json, put with a null value removes the key, so a null repeatStatus or
        // unRepeatDate leaves no entry; reading uses optString with a null fallback for that case.
        item.put("repeatStatus", multiAlarmSetting.getRepeatStatus());
        item.put("scene", multiAlarmSetting.getScene());
        item.put("unRepeatDate", multiAlarmSetting.getUnRepeatDate());
        item.put("isOpen", multiAlarmSetting.isOpen());
        return item;
    }


    /**
     * Returns {@code true} if the given CharSequence is null or has zero length.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
