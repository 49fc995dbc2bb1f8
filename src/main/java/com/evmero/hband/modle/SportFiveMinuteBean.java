/*
 * Plain in-memory holder for one five-minute sport sample: steps, fitness value, distance,
 * calories, posture and wear flag. Unlike the neighbouring beans it does not extend Model, so it
 * has no table of its own.
 */
package com.evmero.hband.modle;

public class SportFiveMinuteBean {

    int step;//步数
    int sport;//运动健身值
    int dis;//距离
    int kal;//卡路里
    int pose;//姿态
    int wear;//佩戴 1佩戴，0未佩戴

    public SportFiveMinuteBean() {

    }

    /**
     * Copies the six values as given, with no range checks, so a wear value other than 0 or 1 is
     * stored unchanged.
     */
    public SportFiveMinuteBean(int step, int sport, int dis, int kal, int pose, int wear) {
        this.step = step;
        this.sport = sport;
        this.dis = dis;
        this.kal = kal;
        this.pose = pose;
        this.wear = wear;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public int getKal() {
        return kal;
    }

    public void setKal(int kal) {
        this.kal = kal;
    }

    public int getPose() {
        return pose;
    }

    public void setPose(int pose) {
        this.pose = pose;
    }

    public int getWear() {
        return wear;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    @Override
    public String toString() {
        return "SportFiveMinuteBean{" +
                "step=" + step +
                ", sport=" + sport +
                ", dis=" + dis +
                ", kal=" + kal +
                ", pose=" + pose +
                ", wear=" + wear +
                '}';
    }
}
