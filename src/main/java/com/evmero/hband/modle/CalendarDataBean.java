/*
 * Stores one calendar cell per account and date as an ActiveAndroid row, holding cycle flags,
 * daily records and display state; heading cells are built from a title string alone. The TimeBean
 * constructor chains to the String constructor with the date form of that time and then also keeps
 * the TimeBean. The key account-date replaces any existing row on save, so updating a day means
 * saving a bean with the same account and date.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "CalendarData")
public class CalendarDataBean extends Model{

    /**
     * Null for beans made from a title alone; SQLite does not treat nulls in a unique column as
     * equal, so such rows never replace one another.
     */
    @Column(name = "CalendarFlags",unique = true,onUniqueConflict = Column.ConflictAction.REPLACE)
    String CalendarFlag;

    /**
     * Column names repeat the field spellings with an s added, e.g. isCurrnetMohths, and queries
     * must match them exactly.
     */
    @Column(name = "Accounts")
    private String Account;//用户id
    @Column(name = "Dates")
    private String date;//日期
    @Column(name = "isMensePeriods")
    private boolean isMensePeriod;//经期
    @Column(name = "isMensePeriodPridictions")
    private boolean isMensePeriodPridiction;//预测经期
    @Column(name = "isOvluationPeriods")
    private boolean isOvluationPeriod;//排卵期
    @Column(name = "isOvluationDays")
    private boolean isOvluationDay;//排卵日
    @Column(name = "isPridictionBabyDays")
    private boolean isPridictionBabyDay;//易受孕日

    @Column(name = "haveSexs")
    private boolean haveSex;//是否性生活
    /**
     * Contraception, pain and flow are stored as ints with no range defined here, and default to
     * 0.
     */
    @Column(name = "contraceptions")
    private int contraception;//避孕措施
    @Column(name = "painlevels")
    private int painlevel;//腹痛级别
    @Column(name = "flowlevels")
    private int flowlevel;//经期流量级别
    /**
     * These display flags are saved as columns like the cycle data, so whatever value they hold at
     * save time is persisted with the row.
     */
    @Column(name = "isSelecteds")
    private boolean isSelected;
    @Column(name = "isNextMonths")
    private boolean isNextMonth;
    @Column(name = "isCurrnetMohths")
    private boolean isCurrnetMohth;//属于本月
    @Column(name = "isLasterMonths")
    private boolean isLasterMonth;
    @Column(name = "isTitles")
    private boolean isTitle;//是否是标题
    @Column(name = "timeBeans")
    private TimeBean timeBean;
    @Column(name = "tiltles")
    private String tiltle;//标题，例如九月，十月等

    /**
     * ActiveAndroid needs this no-argument constructor to build beans from table rows.
     */
    public CalendarDataBean(){
        super();
    }

    /**
     * Example: a TimeBean whose getDateForDb() gives D, with account A, yields date D and key A-D,
     * and timeBean keeps the full time.
     */
    public CalendarDataBean(TimeBean date, String account,boolean isTitle){
        this(date.getDateForDb(),account,isTitle);
        timeBean = date;
    }

    /**
     * timeBean stays null on this path, so code that reads getTimeBean must come through the
     * TimeBean constructor or call setTimeBean.
     */
    public CalendarDataBean(String date, String account,boolean isTitle){
        Account = account;
        this.date = date;
        this.isTitle = isTitle;
        // The key uses the date string as passed, so two spellings of one day give two rows.
        CalendarFlag = account+"-"+date;
    }

    /**
     * Heading-only cell: account, date, key and timeBean stay null and every flag is false, so
     * saving it writes a row with no key.
     */
    public CalendarDataBean(String tiltle, boolean isTitle){
        this.tiltle = tiltle;
        this.isTitle = isTitle;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isMensePeriod() {
        return isMensePeriod;
    }

    public void setMensePeriod(boolean mensePeriod) {
        isMensePeriod = mensePeriod;
    }

    public boolean isMensePeriodPridiction() {
        return isMensePeriodPridiction;
    }

    public void setMensePeriodPridiction(boolean mensePeriodPridiction) {
        isMensePeriodPridiction = mensePeriodPridiction;
    }

    public boolean isOvluationPeriod() {
        return isOvluationPeriod;
    }

    public void setOvluationPeriod(boolean ovluationPeriod) {
        isOvluationPeriod = ovluationPeriod;
    }

    public boolean isOvluationDay() {
        return isOvluationDay;
    }

    public void setOvluationDay(boolean ovluationDay) {
        isOvluationDay = ovluationDay;
    }

    public boolean isPridictionBabyDay() {
        return isPridictionBabyDay;
    }

    public void setPridictionBabyDay(boolean pridictionBabyDay) {
        isPridictionBabyDay = pridictionBabyDay;
    }

    public boolean isHaveSex() {
        return haveSex;
    }

    public void setHaveSex(boolean haveSex) {
        this.haveSex = haveSex;
    }

    public int getContraception() {
        return contraception;
    }

    public void setContraception(int contraception) {
        this.contraception = contraception;
    }

    public int getPainlevel() {
        return painlevel;
    }

    public void setPainlevel(int painlevel) {
        this.painlevel = painlevel;
    }

    public int getFlowlevel() {
        return flowlevel;
    }

    public void setFlowlevel(int flowlevel) {
        this.flowlevel = flowlevel;
    }

    public boolean isNextMonth() {
        return isNextMonth;
    }

    public void setNextMonth(boolean nextMonth) {
        isNextMonth = nextMonth;
    }

    public boolean isCurrnetMohth() {
        return isCurrnetMohth;
    }

    public void setCurrnetMohth(boolean currnetMohth) {
        isCurrnetMohth = currnetMohth;
    }

    public boolean isLasterMonth() {
        return isLasterMonth;
    }

    public void setLasterMonth(boolean lasterMonth) {
        isLasterMonth = lasterMonth;
    }

    public String getCalendarFlag() {
        return CalendarFlag;
    }

    /**
     * Changing the key changes which existing row a later save replaces.
     */
    public void setCalendarFlag(String calendarFlag) {
        CalendarFlag = calendarFlag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public TimeBean getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeBean timeBean) {
        this.timeBean = timeBean;
    }

    public String getTiltle() {
        return tiltle;
    }

    public void setTiltle(String tiltle) {
        this.tiltle = tiltle;
    }

    @Override
    public String toString() {
        // Prints the account and the cycle and record fields only; date, key, display flags, title
        // and time are left out.
        return "CalendarDataBean{" +
                "Account='" + Account + '\'' +
                ", isMensePeriod=" + isMensePeriod +
                ", isMensePeriodPridiction=" + isMensePeriodPridiction +
                ", isOvluationPeriod=" + isOvluationPeriod +
                ", isOvluationDay=" + isOvluationDay +
                ", isPridictionBabyDay=" + isPridictionBabyDay +
                ", haveSex=" + haveSex +
                ", contraception=" + contraception +
                ", painlevel=" + painlevel +
                ", flowlevel=" + flowlevel +
                '}';
    }

}
