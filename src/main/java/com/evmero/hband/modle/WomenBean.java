/*
 * ActiveAndroid model for the table WomenBeans. It stores the women's-health profile mostly as
 * strings, including the lengths and intervals in days; only womenstatus and menesprediction are
 * typed. There is no getter for Account, so it can be set before saving but not read back through
 * this class. WomenStatus.getStatusByValue turns the stored womenstatus back into the enum and
 * maps any unknown number to NONE.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 女性资料，每个账户一行（新建的对象保存时替换同一账户的旧行）。
 * womenstatus 是 WomenStatus 的 value；日期都是 yyyy-MM-dd。
 */
@Table(name = "WomenBeans")
public class WomenBean extends Model {

    /**
     * The unique Accounts column with REPLACE makes a save for an existing account replace that
     * row. A SQLite unique column accepts several NULLs, so rows saved without setAccount do not
     * replace one another.
     */
    @Column(name = "Accounts", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String Account;

    /**
     * Defaults to 0, which WomenStatus maps to NONE, until setWomenstatus is called.
     */
    @Column(name = "womenstatuss")
    private int womenstatus;

    @Column(name = "menseLengths")
    private String menseLength;//经期长度（天）

    @Column(name = "menesIntervals")
    private String menesInterval;//经期间隔（天）

    @Column(name = "meneslasterdays")
    private String meneslasterday;//最近一次经期开始日

    /**
     * Defaults to false, so prediction stays off unless it is set.
     */
    @Column(name = "menespredictions")
    private boolean menesprediction;//是否预测经期

    @Column(name = "expectedays")
    private String expecteday;//预产期

    @Column(name = "babybirthdays")
    private String babybirthday;

    @Column(name = "babygenders")
    private String babygender;//"F" 女孩，"M" 男孩

    /**
     * ActiveAndroid creates objects through this no-argument constructor when it loads rows.
     */
    public WomenBean() {
        super();
    }

    public void setAccount(String account) {
        Account = account;
    }

    public int getWomenstatus() {
        return womenstatus;
    }

    public void setWomenstatus(int womenstatus) {
        this.womenstatus = womenstatus;
    }

    public String getMenseLength() {
        return menseLength;
    }

    public void setMenseLength(String menseLength) {
        this.menseLength = menseLength;
    }

    public String getMenesInterval() {
        return menesInterval;
    }

    public void setMenesInterval(String menesInterval) {
        this.menesInterval = menesInterval;
    }

    public String getMeneslasterday() {
        return meneslasterday;
    }

    public void setMeneslasterday(String meneslasterday) {
        this.meneslasterday = meneslasterday;
    }

    public boolean isMenesprediction() {
        return menesprediction;
    }

    public void setMenesprediction(boolean menesprediction) {
        this.menesprediction = menesprediction;
    }

    public String getExpecteday() {
        return expecteday;
    }

    public void setExpecteday(String expecteday) {
        this.expecteday = expecteday;
    }

    public String getBabybirthday() {
        return babybirthday;
    }

    public String getBabygender() {
        return babygender;
    }

    public void setBabybirthday(String babybirthday) {
        this.babybirthday = babybirthday;
    }

    public void setBabygender(String babygender) {
        this.babygender = babygender;
    }

    /**
     * Unlike the other models here, this text includes every column.
     */
    @Override
    public String toString() {
        return "WomenBean{" +
                "Account='" + Account + '\'' +
                ", womenstatus=" + womenstatus +
                ", menseLength='" + menseLength + '\'' +
                ", menesInterval='" + menesInterval + '\'' +
                ", meneslasterday='" + meneslasterday + '\'' +
                ", menesprediction=" + menesprediction +
                ", expecteday='" + expecteday + '\'' +
                ", babybirthday='" + babybirthday + '\'' +
                ", babygender='" + babygender + '\'' +
                '}';
    }
}
