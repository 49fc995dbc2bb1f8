/*
 * Holds one upgrade entry as fields that callers fill through setters and read back through
 * getters, with no checks or derived values. Text fields describe the package, including its
 * checksum and size as strings. The four int fields record file positions and the written length,
 * so an interrupted write of the ui can resume; they start at 0 until set.
 */
package com.evmero.hband.modle;

public class AppVersion {
    private String Version;
    private String Url;
    private String Type;//可升级的ui或程序
    private String Des;
    private String MD5;
    /**
     * Size is text, so any arithmetic on it needs parsing first.
     */
    private String Size;
    private String Mark;//ui标识
    private int UiStartPosition;//开始写入的文件位置
    private int UiMidPosition;
    private int UiWritePostion;//断点续传的写入位置
    private int UiWriteFileLenth;//断点续传的已写入长度

    public String getVersion() {
        return Version;
    }

    /**
     * Field names start with a capital letter, so the plain assignment reaches the field and not
     * the lowercase parameter; setMD5 is the one setter whose parameter has the field's exact name
     * and so needs this.
     */
    public void setVersion(String version) {
        Version = version;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getMD5() {
        return MD5;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public int getUiStartPosition() {
        return UiStartPosition;
    }

    public void setUiStartPosition(int uiStartPosition) {
        UiStartPosition = uiStartPosition;
    }

    public int getUiMidPosition() {
        return UiMidPosition;
    }

    public void setUiMidPosition(int uiMidPosition) {
        UiMidPosition = uiMidPosition;
    }

    public int getUiWritePostion() {
        return UiWritePostion;
    }

    public void setUiWritePostion(int uiWritePostion) {
        UiWritePostion = uiWritePostion;
    }

    public int getUiWriteFileLenth() {
        return UiWriteFileLenth;
    }

    public void setUiWriteFileLenth(int uiWriteFileLenth) {
        UiWriteFileLenth = uiWriteFileLenth;
    }

    @Override
    public String toString() {
        // Quotes the string fields, so an empty value shows as '' while null shows as 'null'.
        return "AppVersion{" +
                "Version='" + Version + '\'' +
                ", Url='" + Url + '\'' +
                ", Type='" + Type + '\'' +
                ", Des='" + Des + '\'' +
                ", MD5='" + MD5 + '\'' +
                ", Size='" + Size + '\'' +
                ", Mark='" + Mark + '\'' +
                ", UiStartPosition=" + UiStartPosition +
                ", UiMidPosition=" + UiMidPosition +
                ", UiWritePostion=" + UiWritePostion +
                ", UiWriteFileLenth=" + UiWriteFileLenth +
                '}';
    }
}
