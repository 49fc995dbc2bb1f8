/*
 * Is an ActiveAndroid row in the DateVersionDowns table. The four-argument constructor builds the
 * unique flag from the account and the date. The no-argument constructor is the one ActiveAndroid
 * uses when it loads rows.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 服务器上已有某天健康数据的版本（下载或上传成功后记录）。
 * 同一账户同一天只保留一条，再次保存会替换旧的版本。
 */
@Table(name = "DateVersionDowns")
public class DateVersionDown extends Model {

    /**
     * Built as account + "-" + date, so account "a" and date "d" give "a-d". isBind is not part of
     * the flag, so bound and unbound versions of the same day replace each other.
     */
    @Column(name = "DVDFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String DVDFlag;

    @Column(name = "Dates")
    private String Date;

    @Column(name = "Versions")
    private String Version;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "isBinds")
    private boolean isBind;

    /**
     * ActiveAndroid needs this constructor to create objects from query results; it leaves every
     * field unset.
     */
    public DateVersionDown() {
        super();
    }

    public DateVersionDown(String date, String version, String account, boolean isBind) {
        super();
        this.DVDFlag = account + "-" + date;
        this.Date = date;
        this.Version = version;
        this.Account = account;
        this.isBind = isBind;
    }

    public String getDate() {
        return Date;
    }

    /**
     * A missing or non-numeric version counts as 0.
     */
    public int getVersionInt() {
        // The trim means " 12 " parses as 12. A null Version throws, and that exception is caught
        // here as well.
        try {
            return Integer.parseInt(Version.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Leaves out the flag and isBind.
     */
    public String toLogString() {
        return "DateVersionDown{" + "Date='" + Date + '\'' + ", Version='" + Version + '\'' + ", Account='" + Account + '\'' + '}';
    }

    @Override
    public String toString() {
        return "DateVersionDown{" +
                "DVDFlag='" + DVDFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Version='" + Version + '\'' +
                ", Account='" + Account + '\'' +
                ", isBind=" + isBind +
                '}';
    }
}
