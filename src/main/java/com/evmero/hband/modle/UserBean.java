/*
 * Persists the user profile as an ActiveAndroid Model in the table UserBeans, one column per
 * field, with column names taken from the @Column annotations rather than from the field names.
 * Most values are stored as strings, including numbers such as height, weight and the targets;
 * only onlyOne and SkinColor are typed. Server data arrives through setUserBean, getAge derives
 * the age from BirthDate, and saving goes through the inherited Model methods. The unique onlyOnes
 * column with REPLACE is the mechanism behind the one-row-per-role rule in the class comment.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.evmero.hband.httputil.bean.TUserBean;

import java.util.Calendar;

/**
 * 用户资料。表里最多两行：onlyOne 为 true 的是登录用户，false 的是游客；
 * 新建的对象保存时替换同一 onlyOne 的旧行。新对象默认是登录用户。
 */
@Table(name = "UserBeans")
public class UserBean extends Model {

    /**
     * Being a boolean, this column can hold only two distinct values, which caps the table at two
     * rows; because the initializer makes true the default, a guest row needs setOnlyOne(false)
     * before saving.
     */
    @Column(name = "onlyOnes", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private boolean onlyOne = true;

    @Column(name = "Accounts")
    private String Account;

    @Column(name = "UUIDs")
    private String UUID;

    @Column(name = "Sexs")
    private String Sex;//"F" 女，"M" 男

    @Column(name = "BirthDates")
    private String BirthDate;//yyyy-MM-dd

    @Column(name = "Statures")
    private String Stature;//身高 cm

    @Column(name = "Weights")
    private String Weight;//体重 kg

    @Column(name = "Icons")
    private String Icon;

    @Column(name = "Nicknames")
    private String Nickname;

    @Column(name = "TargetSteps")
    private String TargetStep;

    @Column(name = "TargetCals")
    private String TargetCal;

    @Column(name = "TargetDiss")
    private String TargetDis;

    @Column(name = "TargetSleepTimes")
    private String TargetSleepTime;//小时，例如 "8.0"

    @Column(name = "SkinColors")
    private int SkinColor;//0 表示未选择

    /**
     * ActiveAndroid creates objects through this no-argument constructor when it loads rows;
     * super() lets Model set up its own state.
     */
    public UserBean() {
        super();
    }

    /**
     * 用服务器返回的资料覆盖本地字段（账户和 onlyOne 不变）。
     */
    public void setUserBean(TUserBean userBean) {
        // A null argument leaves every field unchanged rather than clearing the profile.
        if (userBean == null) {
            return;
        }
        this.UUID = userBean.getUUID();
        this.Sex = userBean.getSex();
        this.BirthDate = userBean.getBirthDate();
        this.Stature = userBean.getStature();
        this.Weight = userBean.getWeight();
        this.Icon = userBean.getIcon();
        this.Nickname = userBean.getNickname();
        this.TargetStep = userBean.getTargetStep();
        this.TargetCal = userBean.getTargetCal();
        this.TargetDis = userBean.getTargetDis();
        this.TargetSleepTime = userBean.getTargetSleepTime();
        // Each server value replaces the local one even when it is null. SkinColor is taken from
        // getSkinColorInt because this column is an int, while the other assignments go to String
        // fields.
        this.SkinColor = userBean.getSkinColorInt();
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    /**
     * 按生日 yyyy-MM-dd 算出的周岁；生日为空或格式不对时为 0。
     */
    public int getAge() {
        // This length check guards the substring calls below, which read up to index 10; a
        // nine-character value such as "1990-05-1" returns 0 here instead of throwing.
        if (BirthDate == null || BirthDate.length() < 10) {
            return 0;
        }
        try {
            // Digits are taken by position and the separators at indexes 4 and 7 are not checked,
            // so "1990/05/12" parses the same as "1990-05-12".
            int year = Integer.parseInt(BirthDate.substring(0, 4));
            int month = Integer.parseInt(BirthDate.substring(5, 7));
            int day = Integer.parseInt(BirthDate.substring(8, 10));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            // Calendar.MONTH counts from 0, so 1 is added before comparing it with the month from
            // the string.
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // One year is taken off when this year's birthday is still ahead. Example: born on the
            // 12th of May, today the 11th of May and a year difference of 34 gives 33; on the 12th
            // it stays 34.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                age--;
            }
            // Math.max keeps a birth date in the future from giving a negative age.
            return Math.max(age, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getStature() {
        return Stature;
    }

    public void setStature(String stature) {
        Stature = stature;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getTargetStep() {
        return TargetStep;
    }

    public void setTargetStep(String targetStep) {
        TargetStep = targetStep;
    }

    public String getTargetCal() {
        return TargetCal;
    }

    public void setTargetCal(String targetCal) {
        TargetCal = targetCal;
    }

    public String getTargetDis() {
        return TargetDis;
    }

    public void setTargetDis(String targetDis) {
        TargetDis = targetDis;
    }

    public String getTargetSleepTime() {
        return TargetSleepTime;
    }

    public void setTargetSleepTime(String targetSleepTime) {
        TargetSleepTime = targetSleepTime;
    }

    public int getSkinColor() {
        return SkinColor;
    }

    public void setSkinColor(int skinColor) {
        SkinColor = skinColor;
    }

    /**
     * Icon is left out of this text.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "onlyOne=" + onlyOne +
                ", Account='" + Account + '\'' +
                ", UUID='" + UUID + '\'' +
                ", Sex='" + Sex + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", Stature='" + Stature + '\'' +
                ", Weight='" + Weight + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", TargetStep='" + TargetStep + '\'' +
                ", TargetCal='" + TargetCal + '\'' +
                ", TargetDis='" + TargetDis + '\'' +
                ", TargetSleepTime='" + TargetSleepTime + '\'' +
                ", SkinColor=" + SkinColor +
                '}';
    }
}
