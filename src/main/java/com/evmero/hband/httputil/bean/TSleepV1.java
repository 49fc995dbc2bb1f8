/*
 * Holds one night's sleep record as a mutable bean: times, scores, durations, insomnia figures and
 * two sleep curves, all kept as strings except four int fields, plus a list of InsomniaTimeBean
 * periods. It does no computing or checking of its own; each setter stores the given value as is
 * and each getter returns it, so whatever fills the bean decides the format of every value. Fields
 * have no access modifier, so other classes in this package can read or write them directly
 * without going through the accessors. toString joins field values into one readable line.
 */
package com.evmero.hband.httputil.bean;

import com.evmero.hband.modle.InsomniaTimeBean;

import java.util.List;

/**
 * 新睡眠请求对象
 */

public class TSleepV1 {

    /**
     * Scores, counts and durations below are held as text, so any arithmetic or comparison needs
     * the caller to parse them first; an unset String field stays null.
     */
    String sleepTime;     //入睡时间
    String wakeTime;      //醒来时间
    String sleepTag;      //睡眠标签
    String getUpScore;    //起床评分
    String deepScore;     //深睡评分
    String sleepEfficiencyScore;   //睡眠效率评分
    String fallAsleepScore;    //入睡评分
    String sleepTimeScore;    //睡眠时间评分
    String exitSleepMode;    //退出睡眠方式
    String sleepQuality;     //睡眠质量
    String getUpTimes;      //微醒次数
    String deepAndLightMode;     //深浅度模式
    String deepDuration;      //深睡时长
    String lightDuration;    //浅睡时长
    String otherDuration;    //其他时长
    /**
     * The total is stored as given; this class does not add up deepDuration, lightDuration and
     * otherDuration to fill or check it.
     */
    String sleepDuration;    //睡眠总时长
    String firstDeepDuration;   //第一次深睡时长
    String getUpDuration;     //睡眠中清醒时长
    String getUpToDeepAve;   //浅睡到深睡的平均值
    String onePointDuration;   //一体机综合深浅度时长
    /**
     * The insomnia fields below are independent of insomniaBeanList; nothing here keeps
     * insomniaTimes in step with the size of that list.
     */
    String insomniaTag;      //失眠标签
    String insomniaScore;     //失眠评分
    String insomniaTimes;     //失眠次数
    String insomniaLength;     //失眠时长
    String sleepLine;     //睡眠折线
    /**
     * Unlike the String fields around them, these four are primitive ints, so an unset value reads
     * back as 0 rather than null, and 0 cannot be told apart from a real zero.
     */
    int accurateType;     //准确程度
    int insomniaDuration;      //一体机失眠时长
    int lastType;      //最后的睡眠状态
    int nextType;      //下一次的睡眠状态
    String sleepSourceLine;        //睡眠原始折线

    public int getAccurateType() {
        return accurateType;
    }

    /**
     * Stores the value without a range check; any int is accepted.
     */
    public void setAccurateType(int accurateType) {
        this.accurateType = accurateType;
    }

    public int getInsomniaDuration() {
        return insomniaDuration;
    }

    /**
     * Stored as an int, while insomniaLength is a String; the two are set independently and
     * neither is derived from the other here.
     */
    public void setInsomniaDuration(int insomniaDuration) {
        this.insomniaDuration = insomniaDuration;
    }

    /**
     * Declared between methods but still an ordinary instance field; it stays null until
     * setInsomniaBeanList is called, so readers must check for null before iterating.
     */
    List<InsomniaTimeBean> insomniaBeanList;     //失眠时间段列表


    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public String getSleepTag() {
        return sleepTag;
    }

    public void setSleepTag(String sleepTag) {
        this.sleepTag = sleepTag;
    }

    public String getGetUpScore() {
        return getUpScore;
    }

    public void setGetUpScore(String getUpScore) {
        this.getUpScore = getUpScore;
    }

    public String getDeepScore() {
        return deepScore;
    }

    public void setDeepScore(String deepScore) {
        this.deepScore = deepScore;
    }

    public String getSleepEfficiencyScore() {
        return sleepEfficiencyScore;
    }

    public void setSleepEfficiencyScore(String sleepEfficiencyScore) {
        this.sleepEfficiencyScore = sleepEfficiencyScore;
    }

    public String getFallAsleepScore() {
        return fallAsleepScore;
    }

    public void setFallAsleepScore(String fallAsleepScore) {
        this.fallAsleepScore = fallAsleepScore;
    }

    public String getSleepTimeScore() {
        return sleepTimeScore;
    }

    public void setSleepTimeScore(String sleepTimeScore) {
        this.sleepTimeScore = sleepTimeScore;
    }

    public String getExitSleepMode() {
        return exitSleepMode;
    }

    public void setExitSleepMode(String exitSleepMode) {
        this.exitSleepMode = exitSleepMode;
    }

    public String getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(String sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    public String getGetUpTimes() {
        return getUpTimes;
    }

    public void setGetUpTimes(String getUpTimes) {
        this.getUpTimes = getUpTimes;
    }

    public String getDeepAndLightMode() {
        return deepAndLightMode;
    }

    public void setDeepAndLightMode(String deepAndLightMode) {
        this.deepAndLightMode = deepAndLightMode;
    }

    public String getDeepDuration() {
        return deepDuration;
    }

    public void setDeepDuration(String deepDuration) {
        this.deepDuration = deepDuration;
    }

    public String getLightDuration() {
        return lightDuration;
    }

    public void setLightDuration(String lightDuration) {
        this.lightDuration = lightDuration;
    }

    public String getOtherDuration() {
        return otherDuration;
    }

    public void setOtherDuration(String otherDuration) {
        this.otherDuration = otherDuration;
    }

    public String getSleepDuration() {
        return sleepDuration;
    }

    public void setSleepDuration(String sleepDuration) {
        this.sleepDuration = sleepDuration;
    }

    public String getFirstDeepDuration() {
        return firstDeepDuration;
    }

    public void setFirstDeepDuration(String firstDeepDuration) {
        this.firstDeepDuration = firstDeepDuration;
    }

    public String getGetUpDuration() {
        return getUpDuration;
    }

    public void setGetUpDuration(String getUpDuration) {
        this.getUpDuration = getUpDuration;
    }

    public String getGetUpToDeepAve() {
        return getUpToDeepAve;
    }

    public void setGetUpToDeepAve(String getUpToDeepAve) {
        this.getUpToDeepAve = getUpToDeepAve;
    }

    public String getOnePointDuration() {
        return onePointDuration;
    }

    public void setOnePointDuration(String onePointDuration) {
        this.onePointDuration = onePointDuration;
    }

    public String getInsomniaTag() {
        return insomniaTag;
    }

    public void setInsomniaTag(String insomniaTag) {
        this.insomniaTag = insomniaTag;
    }

    public String getInsomniaScore() {
        return insomniaScore;
    }

    public void setInsomniaScore(String insomniaScore) {
        this.insomniaScore = insomniaScore;
    }

    public String getInsomniaTimes() {
        return insomniaTimes;
    }

    public void setInsomniaTimes(String insomniaTimes) {
        this.insomniaTimes = insomniaTimes;
    }

    public String getInsomniaLength() {
        return insomniaLength;
    }

    public void setInsomniaLength(String insomniaLength) {
        this.insomniaLength = insomniaLength;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean and in its toString output.
     */
    public List<InsomniaTimeBean> getInsomniaBeanList() {
        return insomniaBeanList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through this bean.
     */
    public void setInsomniaBeanList(List<InsomniaTimeBean> insomniaBeanList) {
        this.insomniaBeanList = insomniaBeanList;
    }

    /**
     * The curve is kept as one string; this class does not split or validate it.
     */
    public String getSleepLine() {
        return sleepLine;
    }

    public void setSleepLine(String sleepLine) {
        this.sleepLine = sleepLine;
    }


    /**
     * Kept separately from sleepLine, so setting one curve leaves the other unchanged.
     */
    public String getSleepSourceLine() {
        return sleepSourceLine;
    }

    public void setSleepSourceLine(String sleepSourceLine) {
        this.sleepSourceLine = sleepSourceLine;
    }

    /**
     * lastType and nextType are plain ints with no range check; any value, including a negative
     * one, is stored.
     */
    public int getLastType() {
        return lastType;
    }

    public void setLastType(int lastType) {
        this.lastType = lastType;
    }

    public int getNextType() {
        return nextType;
    }

    public void setNextType(int nextType) {
        this.nextType = nextType;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation: a null String field prints as null, the list
        // prints through its own toString (or null if unset), and int fields are wrapped in quotes
        // like the text fields, so an accurateType of 2 appears as accurateType='2'.
        return "TSleepV1{" +
                "sleepTime='" + sleepTime + '\'' +
                ", wakeTime='" + wakeTime + '\'' +
                ", sleepTag='" + sleepTag + '\'' +
                ", getUpScore='" + getUpScore + '\'' +
                ", deepScore='" + deepScore + '\'' +
                ", sleepEfficiencyScore='" + sleepEfficiencyScore + '\'' +
                ", fallAsleepScore='" + fallAsleepScore + '\'' +
                ", sleepTimeScore='" + sleepTimeScore + '\'' +
                ", exitSleepMode='" + exitSleepMode + '\'' +
                ", sleepQuality='" + sleepQuality + '\'' +
                ", getUpTimes='" + getUpTimes + '\'' +
                ", deepAndLightMode='" + deepAndLightMode + '\'' +
                ", deepDuration='" + deepDuration + '\'' +
                ", lightDuration='" + lightDuration + '\'' +
                ", otherDuration='" + otherDuration + '\'' +
                ", sleepDuration='" + sleepDuration + '\'' +
                ", firstDeepDuration='" + firstDeepDuration + '\'' +
                ", getUpDuration='" + getUpDuration + '\'' +
                ", getUpToDeepAve='" + getUpToDeepAve + '\'' +
                ", onePointDuration='" + onePointDuration + '\'' +
                ", insomniaTag='" + insomniaTag + '\'' +
                ", insomniaScore='" + insomniaScore + '\'' +
                ", insomniaTimes='" + insomniaTimes + '\'' +
                ", insomniaLength='" + insomniaLength + '\'' +
                ", insomniaBeanList=" + insomniaBeanList +
                ", sleepLine='" + sleepLine + '\'' +
                ", accurateType='" + accurateType + '\'' +
                ", insomniaDuration='" + insomniaDuration + '\'' +
                ", sleepSourceLine='" + sleepSourceLine + '\'' +
                '}';
    }


}
