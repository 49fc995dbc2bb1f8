/*
 * Holds a user's account, profile, device, target and blood-pressure values as strings, filled all
 * at once through a 26-argument constructor and changed afterwards through per-field setters. The
 * constructor's arguments must be passed in the declared order, since they are all Strings side by
 * side and the compiler cannot catch two swapped values. getSkinColorInt is the only derived
 * value, handing SkinColor to BaseUtil.getInterValue on each call. toString joins field values
 * into one line.
 */
package com.evmero.hband.httputil.bean;

import com.velrivia.hband.util.BaseUtil;

public class TUserBean {
    /**
     * Field names start with a capital letter, so most setters can write Account = account without
     * this., since the parameter differs from the field by case.
     */
    private String Account;
    private String UserId;
    private String Mobile;
    /**
     * Within this class the simple name UUID refers to this String field, so java.util.UUID would
     * need its full name here.
     */
    private String UUID;
    private String Sex;
    private String BirthDate;
    private String Stature;
    private String Weight;
    private String Icon;
    private String Nickname;
    private String Email;
    private String DevType;
    private String DeVersion;
    private String DevName;
    private String HXUserName;
    private String HXUserPassword;
    /**
     * Targets are strings; a step goal of 8000 is held as the text "8000" and must be parsed by
     * whoever reads it.
     */
    private String TargetStep;
    private String TargetCal;
    private String TargetDis;
    private String TargetUpdateDate;
    private String ProductID;
    private String TestMode;
    /**
     * Systolic and Diastolic are independent strings; nothing checks that either is numeric or how
     * they relate.
     */
    private String Systolic;
    private String Diastolic;
    private String TargetSleepTime;
    private String SkinColor;

    /**
     * Assigns each argument to the field of the same name in order; null values are kept, and
     * nothing is copied, trimmed or validated.
     */
    public TUserBean(String account, String userId, String mobile, String UUID, String sex, String birthDate, String stature, String weight, String icon, String nickname, String email, String devType, String deVersion, String devName, String HXUserName, String HXUserPassword, String targetStep, String targetCal, String targetDis, String targetUpdateDate, String productID, String testMode, String systolic, String diastolic, String targetSleepTime, String skinColor) {
        Account = account;
        UserId = userId;
        Mobile = mobile;
        // this. is needed here because the parameter UUID has the same name as the field and would
        // otherwise be assigned to itself.
        this.UUID = UUID;
        Sex = sex;
        BirthDate = birthDate;
        Stature = stature;
        Weight = weight;
        Icon = icon;
        Nickname = nickname;
        Email = email;
        DevType = devType;
        DeVersion = deVersion;
        DevName = devName;
        // Same reason as UUID: both HX parameters share their field names, so this. selects the
        // field.
        this.HXUserName = HXUserName;
        this.HXUserPassword = HXUserPassword;
        TargetStep = targetStep;
        TargetCal = targetCal;
        TargetDis = targetDis;
        TargetUpdateDate = targetUpdateDate;
        ProductID = productID;
        TestMode = testMode;
        Systolic = systolic;
        Diastolic = diastolic;
        TargetSleepTime = targetSleepTime;
        SkinColor = skinColor;
    }

    /**
     * Returns whatever int BaseUtil.getInterValue derives from the SkinColor text; getSkinColor
     * below still returns the raw string.
     */
    public int getSkinColorInt() {
        return BaseUtil.getInterValue(SkinColor);
    }

    public String getSkinColor() {
        return SkinColor;
    }

    /**
     * Changing SkinColor here also changes what getSkinColorInt returns, since that value is
     * derived on each call rather than cached.
     */
    public void setSkinColor(String skinColor) {
        SkinColor = skinColor;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getUUID() {
        return UUID;
    }

    /**
     * Needs this. for the same shadowing reason as in the constructor.
     */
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

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getDevType() {
        return DevType;
    }

    public void setDevType(String devType) {
        DevType = devType;
    }

    public String getDeVersion() {
        return DeVersion;
    }

    public void setDeVersion(String deVersion) {
        DeVersion = deVersion;
    }

    public String getDevName() {
        return DevName;
    }

    public void setDevName(String devName) {
        DevName = devName;
    }

    public String getHXUserName() {
        return HXUserName;
    }

    /**
     * The parameter shares the field name, hence this.
     */
    public void setHXUserName(String HXUserName) {
        this.HXUserName = HXUserName;
    }

    public String getHXUserPassword() {
        return HXUserPassword;
    }

    public void setHXUserPassword(String HXUserPassword) {
        this.HXUserPassword = HXUserPassword;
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

    public String getTargetUpdateDate() {
        return TargetUpdateDate;
    }

    /**
     * Stored as text with no date parsing; setting a new target step, calorie or distance value
     * does not update it here.
     */
    public void setTargetUpdateDate(String targetUpdateDate) {
        TargetUpdateDate = targetUpdateDate;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getTestMode() {
        return TestMode;
    }

    public void setTestMode(String testMode) {
        TestMode = testMode;
    }

    public String getSystolic() {
        return Systolic;
    }

    public void setSystolic(String systolic) {
        Systolic = systolic;
    }

    public String getDiastolic() {
        return Diastolic;
    }

    public void setDiastolic(String diastolic) {
        Diastolic = diastolic;
    }

    public String getTargetSleepTime() {
        return TargetSleepTime;
    }

    public void setTargetSleepTime(String targetSleepTime) {
        TargetSleepTime = targetSleepTime;
    }

    @Override
    public String toString() {
        // Concatenation prints a null field as the text null and wraps each value in single
        // quotes, so a Sex of "1" appears as Sex='1'.
        return "TUserBean{" +
                "Account='" + Account + '\'' +
                ", UserId='" + UserId + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", UUID='" + UUID + '\'' +
                ", Sex='" + Sex + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", Stature='" + Stature + '\'' +
                ", Weight='" + Weight + '\'' +
                ", Icon='" + Icon + '\'' +
                ", Nickname='" + Nickname + '\'' +
                ", Email='" + Email + '\'' +
                ", DevType='" + DevType + '\'' +
                ", DeVersion='" + DeVersion + '\'' +
                ", DevName='" + DevName + '\'' +
                ", HXUserName='" + HXUserName + '\'' +
                ", HXUserPassword='" + HXUserPassword + '\'' +
                ", TargetStep='" + TargetStep + '\'' +
                ", TargetCal='" + TargetCal + '\'' +
                ", TargetDis='" + TargetDis + '\'' +
                ", TargetUpdateDate='" + TargetUpdateDate + '\'' +
                ", ProductID='" + ProductID + '\'' +
                ", TestMode='" + TestMode + '\'' +
                ", Systolic='" + Systolic + '\'' +
                ", Diastolic='" + Diastolic + '\'' +
                ", TargetSleepTime='" + TargetSleepTime + '\'' +
                '}';
    }
}
