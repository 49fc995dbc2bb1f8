/*
 * Holds one image entry: a drawable ID, an optional larger drawable ID, a text, a description and
 * a checked flag, with setters so the checked state can be changed in place. Each constructor
 * fills a different subset of these and leaves the rest at Java defaults (0, null, false).
 */
package com.evmero.hband.modle;

public class ImageState {
    private int drawableID;
    private int bigDrawableID;
    private String drawbaleText;
    private String descripe;
    private boolean isCheck;

    /**
     * Text and description stay null, and bigDrawableID stays 0.
     */
    public ImageState(int drawableID, boolean isCheck) {
        this.drawableID = drawableID;
        this.isCheck = isCheck;
    }

    /**
     * isCheck starts false, and bigDrawableID stays 0 until setBigDrawableID is called.
     */
    public ImageState(int drawableID,  String drawbaleText, String descripe) {
        this.drawableID = drawableID;
        this.drawbaleText = drawbaleText;
        this.descripe = descripe;
    }
    public ImageState(int drawableID, int bigdrawableID, String drawbaleText, String descripe) {
        this.drawableID = drawableID;
        this.bigDrawableID = bigdrawableID;
        this.drawbaleText = drawbaleText;
        this.descripe = descripe;
    }

    public String getDrawbaleText() {
        return drawbaleText;
    }

    public String getDescripe() {
        return descripe;
    }

    public void setDescripe(String descripe) {
        this.descripe = descripe;
    }

    public void setDrawbaleText(String drawbaleText) {
        this.drawbaleText = drawbaleText;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getBigDrawableID() {
        return bigDrawableID;
    }

    public void setBigDrawableID(int bigDrawableID) {
        this.bigDrawableID = bigDrawableID;
    }

    /**
     * Shows drawableID, the checked flag and the text.
     */
    @Override
    public String toString() {
        return "ImageState{" +
                "drawableID=" + drawableID +
                ", isCheck=" + isCheck +
                ", drawbaleText=" + drawbaleText +
                '}';
    }
}
