/*
 * Holds one sample within a workout: a sequence number, heart rate, sport type, step, calorie and
 * distance values and a pause flag, all as strings with plain accessors. The accessor pair for
 * packageCount is spelled getPackagecount and setPackagecount, so code that finds properties from
 * accessor names sees packagecount with a lowercase c, while toString labels the value the same
 * way.
 */
package com.evmero.hband.httputil.bean;

/**
 * 存储运动数据单位对象
 */
public class TSportModelOrigin {

	private String packageCount; // 序列号
	private String heartValue; //心率值
	private String sportValue; // 当前运动类型
	private String stepValue;//当前步数
	private String calValue;//当前卡路里
	private String disValue;//当前距离
	/**
	 * Kept as text rather than a boolean, so this class places no rule on which values mean
	 * paused.
	 */
	private String isPause;//是否暂停

	public String getPackagecount() {
		return packageCount;
	}

	public void setPackagecount(String packagecount) {
		this.packageCount = packagecount;
	}

	public String getHeartValue() {
		return heartValue;
	}

	public void setHeartValue(String heartValue) {
		this.heartValue = heartValue;
	}

	public String getSportValue() {
		return sportValue;
	}

	public void setSportValue(String sportValue) {
		this.sportValue = sportValue;
	}

	public String getStepValue() {
		return stepValue;
	}

	public void setStepValue(String stepValue) {
		this.stepValue = stepValue;
	}

	public String getCalValue() {
		return calValue;
	}

	public void setCalValue(String calValue) {
		this.calValue = calValue;
	}

	public String getDisValue() {
		return disValue;
	}

	public void setDisValue(String disValue) {
		this.disValue = disValue;
	}

	public String getIsPause() {
		return isPause;
	}

	public void setIsPause(String isPause) {
		this.isPause = isPause;
	}

	@Override
	public String toString() {
		return "TSportModelOrigin{" +
				"packagecount='" + packageCount + '\'' +
				", heartValue='" + heartValue + '\'' +
				", sportValue='" + sportValue + '\'' +
				", stepValue='" + stepValue + '\'' +
				", calValue='" + calValue + '\'' +
				", disValue='" + disValue + '\'' +
				", isPause='" + isPause + '\'' +
				'}';
	}
}
