/*
 * Describes one dial option: its check value, protocol, shape, file address and preview address,
 * plus a progress int and an isCheck flag that start at 0 and false because the constructor does
 * not set them.
 */
package com.evmero.hband.httputil.bean;

/**
 * 一体机表盘支持类
 */
public class TUiTheme {

	private int progress;
	private boolean isCheck;
	private String crc;
	private String binProtocol;
	private String dialShape;
	private String fileUrl;
	private String previewUrl;

	/**
	 * The only constructor takes the five strings, so Java supplies no no-argument constructor and
	 * every instance must be built with them.
	 */
	public TUiTheme(String crc, String binProtocol, String dialShape, String fileUrl, String previewUrl) {
		this.crc = crc;
		this.binProtocol = binProtocol;
		this.dialShape = dialShape;
		this.fileUrl = fileUrl;
		this.previewUrl = previewUrl;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Follows the boolean bean style: isCheck reads and setCheck writes the isCheck field.
	 */
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	/**
	 * No range check; any int, including values below 0 or above 100, is stored.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getCrc() {
		return crc;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

	public String getBinProtocol() {
		return binProtocol;
	}

	public void setBinProtocol(String binProtocol) {
		this.binProtocol = binProtocol;
	}

	public String getDialShape() {
		return dialShape;
	}

	public void setDialShape(String dialShape) {
		this.dialShape = dialShape;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	@Override
	public String toString() {
		return "TUiTheme{" +
				"crc=" + crc +
				", binProtocol=" + binProtocol +
				", dialShape='" + dialShape + '\'' +
				", fileUrl='" + fileUrl + '\'' +
				", previewUrl='" + previewUrl + '\'' +
				'}';
	}
}
