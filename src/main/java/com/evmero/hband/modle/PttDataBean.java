/*
 * ActiveAndroid row for one watch PTT/ECG measurement, keyed by pdbFlag with replace-on-conflict,
 * so a repeated key overwrites the earlier row. Only the no-arg constructor exists and there are
 * no setters. Its fields are therefore filled by ActiveAndroid when rows are loaded, and the code
 * here only reads them.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 手表的 PTT（ECG）测量记录。首页只显示 states 为 1（测量完成）、dataTypes 为 1 的记录；
 * dataTypes 为 0 的是未完成的数据，会被清掉。
 */
@Table(name = "PttDataBeans")
public class PttDataBean extends Model {

    /**
     * The format of this key is not built in this class; the getter returns it as stored.
     */
    @Column(name = "pdbFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String pdbFlag;

    @Column(name = "macs")
    private String mac;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "Dates")
    private String Date;

    @Column(name = "states")
    private int state;

    @Column(name = "dataTypes")
    private int dataType;

    /**
     * testTime and stopTime mark the two ends of the measurement. Both may be null on a row that
     * never stored them.
     */
    @Column(name = "testTimes")
    private TimeBean testTime;

    @Column(name = "stopTimes")
    private TimeBean stopTime;

    @Column(name = "aveHearts")
    private int aveHeart;

    @Column(name = "aveQts")
    private int aveQt;

    @Column(name = "aveHrvs")
    private int aveHrv;

    public PttDataBean() {
        super();
    }

    public String getPdbFlag() {
        return pdbFlag;
    }

    public TimeBean getTestTime() {
        return testTime;
    }

    public TimeBean getStopTime() {
        return stopTime;
    }

    public int getAveHeart() {
        return aveHeart;
    }

    public int getAveQt() {
        return aveQt;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    @Override
    public String toString() {
        // Leaves out the mac, account and both times.
        return "PttDataBean{" +
                "pdbFlag='" + pdbFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", state=" + state +
                ", dataType=" + dataType +
                ", aveHeart=" + aveHeart +
                ", aveQt=" + aveQt +
                ", aveHrv=" + aveHrv +
                '}';
    }
}
