/*
 * Stores one battery-usage record per device and date as an ActiveAndroid row.
 * setBatterManagerInfo fills the usage counters and content and builds the unique key from mac and
 * date, while device, app and phone details are set separately through their own setters. Because
 * the key column ignores conflicts, saving a second record with the same mac and date keeps the
 * first row and drops the new one.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 电池续航管理
 *
 */
@Table(name = "BatterManagerBeans")
public class BatterManagerBean extends Model {
    /**
     * Fields have package access, so classes in this package can read them directly as well as
     * through getters; column names add an extra s, e.g. brightTimess, and queries must use those
     * names rather than the field names.
     */
    @Column(name = "macs")
    String mac;
    /**
     * deviceVersion through phoneVersion are not set by setBatterManagerInfo; they stay null
     * unless their setters run before saving.
     */
    @Column(name = "deviceVersions")
    String deviceVersion;
    @Column(name = "deviceNumbers")
    String deviceNumber;
    @Column(name = "appTypes")
    String appType;
    @Column(name = "appVersions")
    String appVersion;
    @Column(name = "phoneNames")
    String phoneName;
    @Column(name = "phoneVersions")
    String phoneVersion;
    @Column(name = "dates")
    String date;
    @Column(name = "brightTimess")
    int brightTimes;
    @Column(name = "brightDurations")
    int brightDuration;
    @Column(name = "motorTimess")
    int motorTimes;
    @Column(name = "motorDurations")
    int motorDuration;
    @Column(name = "bleConnectDurations")
    int bleConnectDuration;
    @Column(name = "charges")
    int charge;
    @Column(name = "resetTimess")
    int resetTimes;
    @Column(name = "contents")
    String content;
    /**
     * Only setBatterManagerInfo assigns this key; before that it is null, and SQLite does not
     * treat nulls in a unique column as equal, so rows saved without a key are all kept.
     */
    @Column(name = "batterManagerBeanFlags",unique = true,onUniqueConflict = Column.ConflictAction.IGNORE)
    String batterManagerBeanFlag;

    /**
     * Example: mac M and date D give the key M-D, and the device, app and phone fields are left as
     * they were.
     */
    public void setBatterManagerInfo(String mac,String date,int brightTimes,int brightDuration,int motorTimes,
                               int motorDuration,int bleConnectDuration,int charge,int resetTimes,String content) {
        // The key is fixed here; later setMac or setDate calls do not rebuild it, so the row
        // identity keeps the old values.
        this.batterManagerBeanFlag = mac+"-"+date;
        this.mac = mac;
        this.date = date;
        this.brightTimes = brightTimes;
        this.brightDuration = brightDuration;
        this.motorTimes = motorTimes;
        this.motorDuration = motorDuration;
        this.bleConnectDuration = bleConnectDuration;
        this.charge = charge;
        this.resetTimes = resetTimes;
        this.content = content;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getBrightTimes() {
        return brightTimes;
    }

    public void setBrightTimes(int brightTimes) {
        this.brightTimes = brightTimes;
    }

    public int getBrightDuration() {
        return brightDuration;
    }

    public void setBrightDuration(int brightDuration) {
        this.brightDuration = brightDuration;
    }

    public int getMotorTimes() {
        return motorTimes;
    }

    public void setMotorTimes(int motorTimes) {
        this.motorTimes = motorTimes;
    }

    public int getMotorDuration() {
        return motorDuration;
    }

    public void setMotorDuration(int motorDuration) {
        this.motorDuration = motorDuration;
    }

    public int getBleConnectDuration() {
        return bleConnectDuration;
    }

    public void setBleConnectDuration(int bleConnectDuration) {
        this.bleConnectDuration = bleConnectDuration;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getResetTimes() {
        return resetTimes;
    }

    public void setResetTimes(int resetTimes) {
        this.resetTimes = resetTimes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBatterManagerBeanFlag() {
        return batterManagerBeanFlag;
    }

    @Override
    public String toString() {
        // Prints only the usage counters and content, leaving out mac, date, key and the device,
        // app and phone details.
        return "BatterManagerBean{" +
                "brightTimes=" + brightTimes +
                ", brightDuration=" + brightDuration +
                ", motorTimes=" + motorTimes +
                ", motorDuration=" + motorDuration +
                ", bleConnectDuration=" + bleConnectDuration +
                ", charge=" + charge +
                ", resetTimes=" + resetTimes +
                ", content=" + content +
                '}';
    }
}
