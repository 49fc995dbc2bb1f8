/*
 * Keeps one row per account and day recording a data version and two per-day counts, persisted
 * through ActiveAndroid in table SportModelVcss. The constructor joins the user id and the date
 * string with a hyphen into DataVersionFlag, which is unique with REPLACE on conflict. Saving a
 * new bean for the same account and day therefore overwrites the earlier row rather than adding a
 * second one.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SportModelVcss")
public class SportModelVcsBean extends Model {
    /**
     * Unique key made of account and date; a clash replaces the stored row.
     */
    @Column(name = "SMVFLAGS", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String DataVersionFlag;

    @Column(name = "Accounts")
    public String Account;
    @Column(name = "Dates")
    public String Date;
    @Column(name = "DataVersions")
    public int DataVersion;
    @Column(name = "OneDayDataCounts")
    public int OneDayDataCount;
    @Column(name = "OneDayDataHideCounts")
    public int OneDayDataHideCount;

    /**
     * For userId "u1" and date string d the key becomes "u1-" followed by d, so only these two
     * inputs decide which row a save replaces.
     */
    public SportModelVcsBean(String userId, String dateForDb, int datavision, int currentcount, int hideCount) {
        DataVersionFlag = userId + "-" + dateForDb;
        Account = userId;
        Date = dateForDb;
        DataVersion = datavision;
        OneDayDataCount = currentcount;
        OneDayDataHideCount = hideCount;

    }

    /**
     * Leaves the key null and the counts zero; the key is not derived from Account and Date later,
     * so it must be set explicitly before saving.
     */
    public SportModelVcsBean() {
    }

    public int getOneDayDataHideCount() {
        return OneDayDataHideCount;
    }

    public void setOneDayDataHideCount(int oneDayDataHideCount) {
        OneDayDataHideCount = oneDayDataHideCount;
    }

    public String getDataVersionFlag() {
        return DataVersionFlag;
    }

    /**
     * Changing the key does not touch Account or Date, and changing those does not rebuild the
     * key, so the three can drift apart.
     */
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

    public int getOneDayDataCount() {
        return OneDayDataCount;
    }

    public void setOneDayDataCount(int oneDayDataCount) {
        OneDayDataCount = oneDayDataCount;
    }

    @Override
    public String toString() {
        return "SportModelVcsBean{" +
                "DataVersionFlag='" + DataVersionFlag + '\'' +
                ", Account='" + Account + '\'' +
                ", Date='" + Date + '\'' +
                ", DataVersion=" + DataVersion +
                ", OneDayDataCount=" + OneDayDataCount +
                ", OneDayDataHideCount=" + OneDayDataHideCount +
                '}';
    }
}
