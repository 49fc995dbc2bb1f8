/*
 * Keeps a data version number for each account and date as an ActiveAndroid row. Its unique flag
 * is account-date, so saving a new version for the same account and date replaces the earlier row.
 */
package com.velrivia.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "GpsVcss")
public class GpsVcsBean extends Model {
    @Column(name = "GpsFLAGS", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String DataVersionFlag;
    @Column(name = "Accounts")
    public String Account;
    @Column(name = "Dates")
    public String Date;

    @Column(name = "DataVersions")
    public int DataVersion;
    public GpsVcsBean() {
    }

    /**
     * Builds the flag: account "a" and date "d" give "a-d". The version is not part of it, so each
     * version saved for that pair overwrites the last one.
     */
    public GpsVcsBean(String account, String date, int dataVersion) {
        this.DataVersionFlag = account+"-"+date;
        Account = account;
        Date = date;
       DataVersion = dataVersion;
    }

    public String getDataVersionFlag() {
        return DataVersionFlag;
    }
    /**
     * Changing the flag alone saves the row under a different unique key; Account and Date are not
     * updated to match.
     */
    public void setDataVersionFlag(String dataVersionFlag) {
        this.DataVersionFlag = dataVersionFlag;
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
                ", DataVersion=" + DataVersion +
                '}';
    }
}
