/*
 * Describes one row of a settings list, built in steps. Callers chain Builder setters, each
 * returning the same Builder, and then call build(), which copies every Builder field into a new
 * SettingItemContent through the private constructor. Because that constructor is private, build()
 * is the only way to create one. After building, only content0, content1, the checked flag and the
 * battery icon can change, so a list can update an existing row's text, switch or battery icon
 * without rebuilding it; type, icon, title and button text stay fixed.
 */
package com.evmero.hband.modle;

import com.evmero.hband.adapter.ListItemType;

/**
 * 设置列表中的一行：行的类型（ListItemType）、图标、标题或一两段文字、开关状态、按钮文字和电量图标。
 * 用 Builder 构建。
 */
public class SettingItemContent {
    private ListItemType itemType;
    private int img;
    private String title;
    private String content0;
    private String content1;
    private boolean isChecked;
    private String buttonName;
    private int batteryImgId;

    /**
     * Copies field by field, so later changes to the Builder do not reach an object already built,
     * and one Builder can produce several rows.
     */
    private SettingItemContent(Builder builder) {
        this.itemType = builder.itemType;
        this.img = builder.img;
        this.title = builder.title;
        this.content0 = builder.content0;
        this.content1 = builder.content1;
        this.isChecked = builder.isChecked;
        this.buttonName = builder.buttonName;
        this.batteryImgId = builder.batteryImgId;
    }

    public ListItemType getItemType() {
        return itemType;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent0() {
        return content0;
    }

    public void setContent0(String content0) {
        this.content0 = content0;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The setter is setCheck while the getter is isChecked.
     */
    public void setCheck(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getBatteryImgId() {
        return batteryImgId;
    }

    public void setBatteryImgId(int batteryImgId) {
        this.batteryImgId = batteryImgId;
    }

    /**
     * img and batteryImgId are left out of this text.
     */
    @Override
    public String toString() {
        return "SettingItemContent{" +
                "itemType=" + itemType +
                ", title='" + title + '\'' +
                ", content0='" + content0 + '\'' +
                ", content1='" + content1 + '\'' +
                ", isChecked=" + isChecked +
                ", buttonName='" + buttonName + '\'' +
                '}';
    }

    public static class Builder {
        private ListItemType itemType;
        private int img;
        private String title;
        /**
         * content0 starts as "" rather than null, so a row built without setContent0 returns an
         * empty string; title, content1 and buttonName stay null unless set.
         */
        private String content0 = "";
        private String content1;
        private boolean isChecked;
        private String buttonName;
        private int batteryImgId;

        public Builder setItemType(ListItemType itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setImg(int img) {
            this.img = img;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent0(String content0) {
            this.content0 = content0;
            return this;
        }

        public Builder setContent1(String content1) {
            this.content1 = content1;
            return this;
        }

        public Builder setCheck(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }

        /**
         * Fills buttonName.
         */
        public Builder setButname(String buttonName) {
            this.buttonName = buttonName;
            return this;
        }

        public Builder setBatteryImgId(int batteryImgId) {
            this.batteryImgId = batteryImgId;
            return this;
        }

        /**
         * May be called more than once; each call returns a new object holding the Builder's
         * current values. Nothing must be set first: int fields default to 0 and itemType to null.
         */
        public SettingItemContent build() {
            return new SettingItemContent(this);
        }
    }
}
