/*
 * Describes one stored workout: device identity, start and end timestamps, totals for time, steps,
 * calories, distance and heart rate, pause totals, a check value, and the list of
 * TSportModelOrigin records that make up the session. Every field is a String and every accessor
 * stores or returns it unchanged, so units and number formats come from whatever fills the bean.
 * Totals and recordCount are kept beside oneMinuteData rather than computed from it, so nothing
 * here keeps them consistent. toString appends the list through the list's own toString.
 */
package com.evmero.hband.httputil.bean;

import java.util.List;

/**
 * 运动存储，模型主体
 */
public class TSportModelHead {
	/**
	 * type and isHide are free-form strings; this class enforces no set of allowed values.
	 */
	private String type;  //状态
	private String isHide; //是否可见
	private String mac;
	private String testVersion; //测试版本
	private String deviceNumber;
	private String totalTime; // 运动总时长
	/**
	 * beginTime and endTime are independent strings; totalTime is not derived from their
	 * difference here.
	 */
	private String beginTime;//开始时间戳
	private String endTime; //结束时间戳
	private String averPace; // 平均配速
	private String aerobTime; //有氧时长
	private String totalSport; //运动消耗
	private String totalStep;//总步数
	private String totalCal;//总卡路里
	private String totalDis;//总距离
	private String averHeart;//平均心率
	/**
	 * Held apart from oneMinuteData; setting one does not update the other, so a recordCount of 5
	 * with a 3-element list is accepted as is.
	 */
	private String recordCount; //运动记录条数
	private String pauseTime;//总暂停时长
	private String pauseCount;//总暂停条数
	/**
	 * Stored verbatim; this class neither computes it nor checks it against the other fields.
	 */
	private String crcValue; //校验值
	private List<TSportModelOrigin> oneMinuteData;  //运动数据列表

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsHide() {
		return isHide;
	}

	public void setIsHide(String isHide) {
		this.isHide = isHide;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getTestVersion() {
		return testVersion;
	}

	public void setTestVersion(String testVersion) {
		this.testVersion = testVersion;
	}

	public String getDeviceNumber() {
		return deviceNumber;
	}

	public void setDeviceNumber(String deviceNumber) {
		this.deviceNumber = deviceNumber;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAverPace() {
		return averPace;
	}

	public void setAverPace(String averPace) {
		this.averPace = averPace;
	}

	public String getAerobTime() {
		return aerobTime;
	}

	public void setAerobTime(String aerobTime) {
		this.aerobTime = aerobTime;
	}

	public String getTotalSport() {
		return totalSport;
	}

	public void setTotalSport(String totalSport) {
		this.totalSport = totalSport;
	}

	public String getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(String totalStep) {
		this.totalStep = totalStep;
	}

	public String getTotalCal() {
		return totalCal;
	}

	public void setTotalCal(String totalCal) {
		this.totalCal = totalCal;
	}

	public String getTotalDis() {
		return totalDis;
	}

	public void setTotalDis(String totalDis) {
		this.totalDis = totalDis;
	}

	public String getAverHeart() {
		return averHeart;
	}

	public void setAverHeart(String averHeart) {
		this.averHeart = averHeart;
	}

	public String getPauseTime() {
		return pauseTime;
	}

	public void setPauseTime(String pauseTime) {
		this.pauseTime = pauseTime;
	}

	public String getPauseCount() {
		return pauseCount;
	}

	public void setPauseCount(String pauseCount) {
		this.pauseCount = pauseCount;
	}

	public String getCrcValue() {
		return crcValue;
	}

	public void setCrcValue(String crcValue) {
		this.crcValue = crcValue;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this bean; it is null until
	 * setOneMinuteData is called.
	 */
	public List<TSportModelOrigin> getOneMinuteData() {
		return oneMinuteData;
	}

	public void setOneMinuteData(List<TSportModelOrigin> oneMinuteData) {
		this.oneMinuteData = oneMinuteData;
	}

	public String getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(String recordCount) {
		this.recordCount = recordCount;
	}

	@Override
	public String toString() {
		// Concatenates values into one line; a null field prints as the text null.
		return "TSportModelHead{" +
				", mac='" + mac + '\'' +
				", testVersion='" + testVersion + '\'' +
				", deviceNumber='" + deviceNumber + '\'' +
				", totalTime='" + totalTime + '\'' +
				", beginTime='" + beginTime + '\'' +
				", endTime='" + endTime + '\'' +
				", averPace='" + averPace + '\'' +
				", aerobTime='" + aerobTime + '\'' +
				", totalSport='" + totalSport + '\'' +
				", totalStep='" + totalStep + '\'' +
				", totalCal='" + totalCal + '\'' +
				", totalDis='" + totalDis + '\'' +
				", averHeart='" + averHeart + '\'' +
				", recordCount='" + recordCount + '\'' +
				", pauseTime='" + pauseTime + '\'' +
				", pauseCount='" + pauseCount + '\'' +
				", crcValue='" + crcValue + '\'' +
				", oneMinuteData=" + oneMinuteData +
				'}';
	}
}
