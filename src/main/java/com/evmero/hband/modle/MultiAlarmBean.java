/*
 * Stores one alarm tied to a BluetoothAddress as an ActiveAndroid row in the MultiAlarms table,
 * keyed by MAFlag, which is the address and the alarm ID joined with a hyphen. The full
 * constructor builds that key, and saving another row with the same key replaces the old one
 * because of the unique REPLACE rule. All fields are public as well as reachable through getters
 * and setters, and getRepeatIntStatus turns the repeat string into an int.
 */
package com.evmero.hband.modle;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "MultiAlarms")
public class MultiAlarmBean extends Model {
    @Column(name = "BluetoothAddresss")
    public String BluetoothAddress;
    @Column(name = "alarmIds")
    public int alarmId;
    @Column(name = "alarmHours")
    public int alarmHour;
    @Column(name = "alarmMinutes")
    public int alarmMinute;
    @Column(name = "repeatStatuss")
    public String repeatStatus;//闹钟开启重复状态字节
    @Column(name = "MAFlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String MAFlag;//bluetoothAddress + "-" + alarmId;  唯一的标识
    @Column(name = "scenes")
    public int scene;
    @Column(name = "unRepeatDates")
    public String unRepeatDate;
    @Column(name = "isOpens")
    public boolean isOpen;


    /**
     * Leaves MAFlag null; SQLite unique columns accept several NULLs, so rows saved from this
     * constructor without setMAFlag do not replace one another.
     */
    public MultiAlarmBean() {

    }

    public MultiAlarmBean(String bluetoothAddress, int alarmId, int alarmHour, int alarmMinute, String repeatStatus, int scene, String unRepeatDate, boolean isOpen) {
        // For example bluetoothAddress "X" and alarmId 3 give "X-3"; a null address gives "null-3"
        // through string concatenation.
        this.MAFlag = bluetoothAddress + "-" + alarmId;
        this.BluetoothAddress = bluetoothAddress;
        this.alarmId = alarmId;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    /**
     * Changing the address or alarmId through setters leaves MAFlag as it was, so setMAFlag is
     * needed to keep the key in step.
     */
    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    /**
     * Reads repeatStatus as a base-2 number: "1010101" gives 64+16+4+1 = 85. Null or empty gives
     * -1, as does text that is not binary such as "12", a value too big for an int such as 32
     * binary digits starting with 1, or the literal "-1".
     */
    public int getRepeatIntStatus() {
        int repeatIntStatus = -1;
        if (TextUtils.isEmpty(repeatStatus)) return -1;
        try {
            try {
                repeatIntStatus = Integer.valueOf(repeatStatus, 2);
            } catch (Exception e) {
                // The exception thrown here is caught at once by the enclosing Throwable handler,
                // so it never reaches callers.
                throw new NumberFormatException("闹钟的repeat转化不了整型=" + repeatStatus);
            }
        } catch (Throwable t) {
            // unparsable repeat status falls back to -1
        }
        return repeatIntStatus;
    }

    public String getMAFlag() {
        return MAFlag;
    }

    public void setMAFlag(String MAFlag) {
        this.MAFlag = MAFlag;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public String toString() {
        return "MultiAlarmBean{" +
                "MAFlag='" + MAFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", scene=" + scene +
                ", isOpen=" + isOpen +
                '}';
    }
}
