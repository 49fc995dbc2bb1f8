/*
 * Records, per account and ECG type, a last download time as one ActiveAndroid row. Its unique
 * ecgID key replaces any earlier row with the same key. Fields are set in the constructor, and
 * setAccount does nothing, so the account stays fixed.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "EcgResultVersions")
public class EcgResultVersion extends Model {

    //EcgID：账户+上次下载时间+ECG类型
    @Column(name = "EcgIDFlags", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String ecgID;

    //账户
    @Column(name = "Accounts")
    public String account;
    //上次下载时间
    @Column(name = "downTimes")
    public String downTime;
    //ECG类型
    @Column(name = "types")
    public String type;

    public EcgResultVersion() {
        super();
    }

    public EcgResultVersion(String account, String downTime, String type) {
        // Joins account, download time and type with hyphens, e.g. "a-T-1"; because downTime is
        // part of the key, a new download time gives a new row rather than replacing the old one.
        this.ecgID = account+"-"+downTime+"-"+type;
        this.account = account;
        this.downTime = downTime;
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    //不修改账户
    public void setAccount(String account) {
    }

    public String getDownTime() {
        return downTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EcgResultVersion{" + "ecgID='" + ecgID + '\'' + "Account='" + account + '\'' +
                ", downTime='" + downTime + '\'' + ", type=" + type + '}';
    }
}
