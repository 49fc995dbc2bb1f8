/*
 * Records that ECG results of one type were downloaded for an account at a given time. It saves
 * this as an ActiveAndroid row keyed by account-downTime-type, so repeating the same download
 * replaces the row.
 */
package com.velrivia.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "EcgResultVersions")
public class EcgResultVersion extends Model {
    //结果下载相关信息
    @Column(name = "EcgIDFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String ecgID;
    @Column(name = "Accounts")
    public String account;
    @Column(name = "downTimes")
    public String downTime;
    @Column(name = "types")
    public String type;

    public EcgResultVersion() {
    }

    /**
     * Builds the key: account "a", downTime "t" and type "2" give "a-t-2". The setters change
     * their columns without rebuilding it.
     */
    public EcgResultVersion(String account, String downTime, String type) {
        this.ecgID = account+"-"+downTime+"-"+type;
        this.account = account;
        this.downTime = downTime;
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
        return "EcgResultVersion{" +
                "ecgID='" + ecgID + '\''+
                "Account='" + account + '\'' +
                ", downTime='" + downTime + '\'' +
                ", type=" + type +
                '}';
    }
}
