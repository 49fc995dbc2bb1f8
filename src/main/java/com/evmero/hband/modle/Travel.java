/*
 * Stores one recorded GPS trip through ActiveAndroid in table Travel. The record holds an id,
 * start and end times as text, duration both as text and as an int, distance, calories, a
 * description and the owning account. Setting the start time also fills the date column by turning
 * the text into a TimeBean through TimeUtil and taking its getDateForDb string. Sorting compares
 * start-time strings in reverse.
 */
package com.evmero.hband.modle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.evmero.hband.activity.gps.util.TimeUtil;

@Table(name = "Travel")
public class Travel extends Model implements Comparable{
	@Column(name = "travelIds")
	private String travelId;
	@Column(name = "useTimeInts")
	private int useTimeInt;
	@Column(name = "descriptions")
	private String description;
	@Column(name = "Dates")
	private String date;
	@Column(name = "startTimes")
	private String startTime;
	@Column(name = "endTimes")
	private String endTime;
	@Column(name = "distnces")
	private double distnce;
	@Column(name = "cals")
	private double cal;
	@Column(name = "useTimes")
	private String useTime;
	@Column(name = "peiSus")
	private String peiSu;

	@Column(name = "Accounts")
	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
		// Date is derived here, so it follows the start time without a separate call; a later
		// setDate overrides it until the next setStartTime.
		this.setDate(TimeUtil.getTimeBean(startTime).getDateForDb());
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public double getDistnce() {
		return distnce;
	}

	public void setDistnce(double distnce) {
		this.distnce = distnce;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getCal() {
		return cal;
	}

	public void setCal(double cal) {
		this.cal = cal;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public int getUseTimeInt() {
		return useTimeInt;
	}

	public void setUseTimeInt(int useTimeInt) {
		this.useTimeInt = useTimeInt;
	}

	public String getPeiSu() {
		return peiSu;
	}

	public void setPeiSu(String peiSu) {
		this.peiSu = peiSu;
	}

	/**
	 * account, date and useTimeInt are left out of this text.
	 */
	@Override
	public String toString() {
		return "Travel [travelId=" + travelId + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", distnce=" + distnce
				+ ", description=" + description + ", cal=" + cal
				+ ", useTime=" + useTime + ", peiSu=" + peiSu + "]";
	}

	// Newest start time first
	@Override
	public int compareTo(Object another) {
		// Anything other than a Travel throws ClassCastException, and a null startTime on either
		// side throws NullPointerException.
		Travel travel = (Travel) another;
		// The comparison is on text, so it matches time order only while every start string uses
		// the same fixed-width layout.
		return -startTime.compareTo(travel.getStartTime());
	}
}
