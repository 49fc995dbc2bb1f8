/*
 * Wraps a list of TSportModelHead records together with a version string; getDataVersionInt hands
 * that string to BaseUtil.getInterValue so callers can compare versions as ints.
 */
package com.evmero.hband.httputil.bean;

import com.velrivia.hband.util.BaseUtil;

import java.util.List;

public class TSportModelData {
	private String dataVersion;
	private List<TSportModelHead> dataObject;

	/**
	 * The result, including for a null or non-numeric version, is whatever BaseUtil.getInterValue
	 * returns; the field itself is not changed.
	 */
	public int getDataVersionInt() {
		return BaseUtil.getInterValue(dataVersion);
	}

	public String getDataVersion() {
		return dataVersion;
	}

	public void setDataVersion(String dataVersion) {
		this.dataVersion = dataVersion;
	}

	public List<TSportModelHead> getDataObject() {
		return dataObject;
	}

	public void setDataObject(List<TSportModelHead> dataObject) {
		this.dataObject = dataObject;
	}

	@Override
	public String toString() {
		return "TSportModelData{" +
				"dataVersion='" + dataVersion + '\'' +
				", dataObject=" + dataObject +
				'}';
	}
}
