/*
 * Holds the readings for one five-minute slot in memory: its start time plus sport, sleep, rate,
 * heart, breath, blood pressure, HRV and SpO2 parts. It is not a database model. Arrays are kept
 * by reference, so a caller's later edits to a passed array show up here.
 */
package com.velrivia.hband.modle;

import java.util.Arrays;

public class FiveMinuteBean {
  TimeBean timeBean;
  SportFiveMinuteBean sportFiveMinuteBean;
  int[] sleep;
  int[] rate;
  int[] heart;
  int[] breath;
  /**
   * Neither the full constructor nor toString includes this; only setSleepSport fills it, and
   * otherwise it stays null.
   */
  int[] sleepSport;
  int[] bp;
  HRVFiveMinuteBean hrvFiveMinuteBean;
  Spo2hMinuteBean spo2hMinuteBean;

  /**
   * Leaves every field null; the setters fill them one at a time.
   */
  public FiveMinuteBean() {
  }

  /**
   * Assigns the given arrays without copying them; sleepSport is not a parameter.
   */
  public FiveMinuteBean(TimeBean timeBean, SportFiveMinuteBean sportFiveMinuteBean, int[] sleep, int[] rate, int[] heart, int[] breath, int[] bp, HRVFiveMinuteBean hrvFiveMinuteBean, Spo2hMinuteBean spo2hMinuteBean) {
    this.timeBean = timeBean;
    this.sportFiveMinuteBean = sportFiveMinuteBean;
    this.sleep = sleep;
    this.rate = rate;
    this.heart = heart;
    this.breath = breath;
    this.bp = bp;
    this.hrvFiveMinuteBean = hrvFiveMinuteBean;
    this.spo2hMinuteBean = spo2hMinuteBean;
  }

  public int[] getSleepSport() {
    return sleepSport;
  }

  public void setSleepSport(int[] sleepSport) {
    this.sleepSport = sleepSport;
  }

  public Spo2hMinuteBean getSpo2hMinuteBean() {

    return spo2hMinuteBean;
  }

  public void setSpo2hMinuteBean(Spo2hMinuteBean spo2hMinuteBean) {
    this.spo2hMinuteBean = spo2hMinuteBean;
  }

  public TimeBean getTimeBean() {
    return timeBean;
  }

  public void setTimeBean(TimeBean timeBean) {
    this.timeBean = timeBean;
  }

  public SportFiveMinuteBean getSportFiveMinuteBean() {
    return sportFiveMinuteBean;
  }

  public void setSportFiveMinuteBean(SportFiveMinuteBean sportFiveMinuteBean) {
    this.sportFiveMinuteBean = sportFiveMinuteBean;
  }

  public int[] getSleep() {
    return sleep;
  }

  public void setSleep(int[] sleep) {
    this.sleep = sleep;
  }

  public int[] getRate() {
    return rate;
  }

  public void setRate(int[] rate) {
    this.rate = rate;
  }

  public int[] getHeart() {
    return heart;
  }

  public void setHeart(int[] heart) {
    this.heart = heart;
  }

  public int[] getBreath() {
    return breath;
  }

  public void setBreath(int[] breath) {
    this.breath = breath;
  }


  public HRVFiveMinuteBean getHrvFiveMinuteBean() {
    return hrvFiveMinuteBean;
  }

  public void setHrvFiveMinuteBean(HRVFiveMinuteBean hrvFiveMinuteBean) {
    this.hrvFiveMinuteBean = hrvFiveMinuteBean;
  }

  public int[] getBp() {
    return bp;
  }

  public void setBp(int[] bp) {
    this.bp = bp;
  }

  /**
   * Arrays.toString prints "null" for a missing array instead of throwing, so partly filled beans
   * print without error.
   */
  @Override
  public String toString() {
    return "FiveMinuteBean{" +
        "timeBean=" + timeBean +
        ", sportFiveMinuteBean=" + sportFiveMinuteBean +
        ", sleep=" + Arrays.toString(sleep) +
        ", rate=" + Arrays.toString(rate) +
        ", heart=" + Arrays.toString(heart) +
        ", breath=" + Arrays.toString(breath) +
        ", bp=" + Arrays.toString(bp)+
        ", hrvFiveMinuteBean=" + hrvFiveMinuteBean +
        ", spo2hMinuteBean=" + spo2hMinuteBean +
        '}';
  }
}
