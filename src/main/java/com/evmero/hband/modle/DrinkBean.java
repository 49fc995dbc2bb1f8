/*
 * Keeps one drinking record per key in an ActiveAndroid table, and also serves as a calendar cell
 * that is never stored. The full constructor builds DrinkFlag from the account, bind state,
 * address and flag. That column is unique with REPLACE, so saving a second record with the same
 * four parts overwrites the first row. Calendar code uses the no-arg or title constructor and the
 * in-memory setters instead. Those fields have no @Column, so they are lost when a row is
 * reloaded.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * 饮酒记录。同一个 DrinkFlag（账户-绑定-设备地址-标志）只保留最后保存的一条。
 * 饮酒日历也用这个类做格子：timeBean、title 以及月份、选中标志只在内存里，不存数据库。
 */
@Table(name = "DrinkBeans")
public class DrinkBean extends Model {

    /**
     * On a clash SQLite deletes the old row and inserts the new one, so only the latest save
     * survives. For example, account "a", bound, address "X" and flag "1" give the key
     * "a-true-X-1".
     */
    @Column(name = "DrinkFlags", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String DrinkFlag;

    @Column(name = "Dates")
    private String Date;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "BluetoothAddresss")
    private String BluetoothAddress;

    @Column(name = "isBinds")
    private boolean isBind;

    @Column(name = "drinkStartTimes")
    private TimeBean drinkStartTime;

    @Column(name = "drinkWakeupTimes")
    private TimeBean drinkWakeupTime;

    @Column(name = "drinkLevels")
    private int drinkLevel;

    @Column(name = "isDrinkAllergys")
    private boolean isDrinkAllergy;

    //日历格子
    private TimeBean timeBean;
    /**
     * Holds the weekday text of a header cell. It is set only by the two-argument constructor and
     * stays null for day cells.
     */
    private String title;
    /**
     * True marks a header cell. It is false for cells built with the no-arg constructor until
     * setTitle changes it.
     */
    private boolean isTitle;
    /**
     * The three month flags are set one by one through their setters, and nothing here keeps them
     * exclusive of each other.
     */
    private boolean lasterMonth;
    private boolean currnetMohth;
    private boolean nextMonth;
    /**
     * Selection state lives only in memory and resets to false on every new instance.
     */
    private boolean selected;

    public DrinkBean() {
        super();
    }

    /**
     * 日历的标题格子（星期几）
     */
    public DrinkBean(String title, boolean isTitle) {
        // A header cell leaves DrinkFlag and every @Column field at its default, so it carries no
        // key.
        super();
        this.title = title;
        this.isTitle = isTitle;
    }

    /**
     * Date comes from the start time (empty when it is null); flag only goes into the key.
     */
    public DrinkBean(String bluetoothAddress, String flag, boolean isBind, String account,
                     TimeBean drinkStartTime, TimeBean drinkWakeupTime, int drinkLevel, boolean isDrinkAllergy) {
        super();
        // Java string concatenation turns null parts into the text "null", so a null account or
        // address still yields a key such as "null-false-X-1".
        this.DrinkFlag = account + "-" + isBind + "-" + bluetoothAddress + "-" + flag;
        this.BluetoothAddress = bluetoothAddress;
        this.isBind = isBind;
        this.Account = account;
        this.drinkStartTime = drinkStartTime;
        this.drinkWakeupTime = drinkWakeupTime;
        this.drinkLevel = drinkLevel;
        this.isDrinkAllergy = isDrinkAllergy;
        this.Date = drinkStartTime == null ? "" : drinkStartTime.getDateForDb();
    }

    /**
     * setDate and setAccount change their columns but do not rebuild DrinkFlag, so the key keeps
     * the values given to the constructor.
     */
    public void setDate(String date) {
        Date = date;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public TimeBean getDrinkStartTime() {
        return drinkStartTime;
    }

    public TimeBean getDrinkWakeupTime() {
        return drinkWakeupTime;
    }

    public int getDrinkLevel() {
        return drinkLevel;
    }

    public void setDrinkLevel(int drinkLevel) {
        this.drinkLevel = drinkLevel;
    }

    public boolean getIsDrinkAllergy() {
        return isDrinkAllergy;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitle() {
        return isTitle;
    }

    /**
     * Despite the name, this sets the isTitle flag rather than the title text. The text has no
     * setter and comes only from the constructor.
     */
    public void setTitle(boolean isTitle) {
        this.isTitle = isTitle;
    }

    public boolean isLasterMonth() {
        return lasterMonth;
    }

    public void setLasterMonth(boolean lasterMonth) {
        this.lasterMonth = lasterMonth;
    }

    public boolean isCurrnetMohth() {
        return currnetMohth;
    }

    public void setCurrnetMohth(boolean currnetMohth) {
        this.currnetMohth = currnetMohth;
    }

    public boolean isNextMonth() {
        return nextMonth;
    }

    public void setNextMonth(boolean nextMonth) {
        this.nextMonth = nextMonth;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Prints the two times through getDateAndClockForDb, guarding each against null. It leaves out
     * the key, account and address, which only toString shows; toString in turn omits the times.
     */
    public String toLogString() {
        return "DrinkBean{" +
                "Date='" + Date + '\'' +
                ", drinkStartTime=" + (drinkStartTime == null ? null : drinkStartTime.getDateAndClockForDb()) +
                ", drinkWakeupTime=" + (drinkWakeupTime == null ? null : drinkWakeupTime.getDateAndClockForDb()) +
                ", drinkLevel=" + drinkLevel +
                ", isDrinkAllergy=" + isDrinkAllergy +
                '}';
    }

    @Override
    public String toString() {
        return "DrinkBean{" +
                "DrinkFlag='" + DrinkFlag + '\'' +
                ", Date='" + Date + '\'' +
                ", Account='" + Account + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", isBind=" + isBind +
                ", drinkLevel=" + drinkLevel +
                ", isDrinkAllergy=" + isDrinkAllergy +
                '}';
    }
}
