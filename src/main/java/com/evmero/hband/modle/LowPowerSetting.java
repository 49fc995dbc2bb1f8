/*
 * Plain holder for eight int values, oprateType, readState, state and five setting values, with no
 * range checks or logic of its own. Both constructors leave oprateType and readState at 0, so
 * those two change only through their setters.
 */
package com.evmero.hband.modle;

public class LowPowerSetting {


    /**
     * oprateType : 0
     * readState :0
     * state : 0
     * notifyInt : 0
     * trunwristerInt : 0
     * normallightInt : 0
     * shockdelayInt : 0
     * shocktimeInt : 0
     */

    private int oprateType;
    private int readState;
    private int state;
    private int notifyInt;
    private int trunwristerInt;
    private int normallightInt;
    private int shockdelayInt;
    private int shocktimeInt;

    /**
     * Leaves every field at 0.
     */
    public LowPowerSetting() {
    }

    /**
     * Sets state and the five setting values in parameter order; oprateType and readState must be
     * set afterwards if they are needed.
     */
    public LowPowerSetting(int state, int notifyInt, int trunwristerInt, int normallightInt, int shockdelayInt, int shocktimeInt) {
        this.state = state;
        this.notifyInt = notifyInt;
        this.trunwristerInt = trunwristerInt;
        this.normallightInt = normallightInt;
        this.shockdelayInt = shockdelayInt;
        this.shocktimeInt = shocktimeInt;
    }

    public int getOprateType() {
        return oprateType;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNotifyInt() {
        return notifyInt;
    }

    public void setNotifyInt(int notifyInt) {
        this.notifyInt = notifyInt;
    }

    public int getTrunwristerInt() {
        return trunwristerInt;
    }

    public void setTrunwristerInt(int trunwristerInt) {
        this.trunwristerInt = trunwristerInt;
    }

    public int getNormallightInt() {
        return normallightInt;
    }

    public void setNormallightInt(int normallightInt) {
        this.normallightInt = normallightInt;
    }

    public int getShockdelayInt() {
        return shockdelayInt;
    }

    public void setShockdelayInt(int shockdelayInt) {
        this.shockdelayInt = shockdelayInt;
    }

    public int getShocktimeInt() {
        return shocktimeInt;
    }

    public void setShocktimeInt(int shocktimeInt) {
        this.shocktimeInt = shocktimeInt;
    }

    /**
     * Prints notifyInt through shocktimeInt in declaration order.
     */
    @Override
    public String toString() {
        return "LowPowerSetting{" +
                "notifyInt=" + notifyInt +
                ", trunwristerInt=" + trunwristerInt +
                ", normallightInt=" + normallightInt +
                ", shockdelayInt=" + shockdelayInt +
                ", shocktimeInt=" + shocktimeInt +
                '}';
    }
}
