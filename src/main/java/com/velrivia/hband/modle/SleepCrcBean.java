/*
 * Carries four int values for sleep data, named base sleep, insomnia, sleep curve and all sleep.
 * The no-arg constructor leaves all four at 0, and the full constructor sets them in declared
 * order.
 */
package com.velrivia.hband.modle;

public class SleepCrcBean {
    int baseSleepCrc;
    int insomniaCrc;
    int sleepCurveCrc;
    int allSleepCrc;

    public SleepCrcBean() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared; since all four are int,
     * passing them in the wrong order still compiles and silently swaps values.
     */
    public SleepCrcBean(int baseSleepCrc, int insomniaCrc, int sleepCurveCrc, int allSleepCrc) {
        this.baseSleepCrc = baseSleepCrc;
        this.insomniaCrc = insomniaCrc;
        this.sleepCurveCrc = sleepCurveCrc;
        this.allSleepCrc = allSleepCrc;
    }

    public int getBaseSleepCrc() {
        return baseSleepCrc;
    }

    public void setBaseSleepCrc(int baseSleepCrc) {
        this.baseSleepCrc = baseSleepCrc;
    }

    public int getInsomniaCrc() {
        return insomniaCrc;
    }

    public void setInsomniaCrc(int insomniaCrc) {
        this.insomniaCrc = insomniaCrc;
    }

    public int getSleepCurveCrc() {
        return sleepCurveCrc;
    }

    public void setSleepCurveCrc(int sleepCurveCrc) {
        this.sleepCurveCrc = sleepCurveCrc;
    }

    public int getAllSleepCrc() {
        return allSleepCrc;
    }

    public void setAllSleepCrc(int allSleepCrc) {
        this.allSleepCrc = allSleepCrc;
    }

    /**
     * Prints all four values, for logging.
     */
    @Override
    public String toString() {
        return "SleepCrcBean{" +
                "baseSleepCrc=" + baseSleepCrc +
                ", insomniaCrc=" + insomniaCrc +
                ", sleepCurveCrc=" + sleepCurveCrc +
                ", allSleepCrc=" + allSleepCrc +
                '}';
    }
}
