/*
 * Stores one data version number per account and date in the GpsVcss table through ActiveAndroid.
 * The unique DataVersionFlag replaces an existing row with the same key. Saving again for the same
 * account and date therefore overwrites the earlier version.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * GPS数据版本号表，按账户和日期记录数据版本
 */
@Table(name = "GpsVcss")
public class GpsVcsBean extends Model {
    //DataVersionFlag：账户+日期
    @Column(name = "GpsFLAGS", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String DataVersionFlag;

    //账户
    @Column(name = "Accounts")
    public String Account;
    //日期
    @Column(name = "Dates")
    public String Date;
    //数据版本号码
    @Column(name = "DataVersions")
    public int DataVersion;
    /**
     * Used when ActiveAndroid builds objects from rows; fields stay at their defaults until
     * filled.
     */
    public GpsVcsBean() {
        super();
    }
    public GpsVcsBean(String Account, String Date, int DataVersion) {
        // Joins account and date with a hyphen, e.g. "a1" and "D" give "a1-D"; setAccount and
        // setDate later change those fields but not this key.
        this.DataVersionFlag = Account + "-" + Date ;
        this.Account = Account;
        this.Date = Date;
        this.DataVersion = DataVersion;
    }
    public String getDataVersionFlag() {
        return DataVersionFlag;
    }
    public void setDataVersionFlag(String dataVersionFlag) {
        DataVersionFlag = dataVersionFlag;
    }
    public String getAccount() {
        return Account;
    }
    public void setAccount(String account) {
        Account = account;
    }
    public String getDate() {
        return Date;
    }
    public void setDate(String date) {
        Date = date;
    }
    public int getDataVersion() {
        return DataVersion;
    }
    public void setDataVersion(int dataVersion) {
        DataVersion = dataVersion;
    }
    @Override
    public String toString() {
        return "GpsVcsBean{" +
                "DataVersionFlag='" + DataVersionFlag + '\'' +
                ", Account='" + Account + '\'' +
                ", Date='" + Date + '\'' +
                ", OneDayDataCount='" + Date + '\'' +
                ", DataVersion=" + DataVersion + '}';
    }
}
