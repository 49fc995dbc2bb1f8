/*
 * Carries step, calorie and distance values as three strings with plain getters and setters; the
 * setters assign the capitalized fields without this., which works because each parameter name
 * differs from its field in case.
 */
package com.evmero.hband.httputil.bean;

public class TSport {

    private String Step;
    private String Cal;
    private String Dis;


    public String getStep() {
        return Step;
    }

    public void setStep(String step) {
        Step = step;
    }

    public String getCal() {
        return Cal;
    }

    public void setCal(String cal) {
        Cal = cal;
    }

    public String getDis() {
        return Dis;
    }

    public void setDis(String dis) {
        Dis = dis;
    }

    @Override
    public String toString() {
        return "TSportBean [Step=" + Step + ", Cal=" + Cal + ", Dis=" + Dis
                + "]";
    }


}
