/*
 * Plain in-memory holder for position, sleepCount, whichday and content. The single constructor
 * sets all four, and the setters can change each one afterwards. Having no persistence
 * annotations, it is never stored in a table.
 */
package com.velrivia.hband.modle;

public class SleepItemBean {
    private int position;
    private int sleepCount;
    private int whichday;
    private String content;

    /**
     * The only constructor, so every instance starts with all four values supplied; the three ints
     * come in the order position, sleepCount, whichday, and swapping them still compiles.
     */
    public SleepItemBean(int position, int sleepCount, int whichday, String content) {
        this.position = position;
        this.sleepCount = sleepCount;
        this.whichday = whichday;
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSleepCount() {
        return sleepCount;
    }

    public void setSleepCount(int sleepCount) {
        this.sleepCount = sleepCount;
    }

    public int getWhichday() {
        return whichday;
    }

    public void setWhichday(int whichday) {
        this.whichday = whichday;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Prints all four fields, with content in quotes, for logging.
     */
    @Override
    public String toString() {
        return "SleepItemBean{" +
                "position=" + position +
                ", sleepCount=" + sleepCount +
                ", whichday=" + whichday +
                ", content='" + content + '\'' +
                '}';
    }
}
