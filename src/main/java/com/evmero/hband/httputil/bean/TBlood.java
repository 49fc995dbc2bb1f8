/*
 * Holds one blood-pressure reading as five strings: time, diastolic, systolic, vein and a manual
 * flag. The fields are public, so callers may read them directly or through the getters, with the
 * same result. Nothing is parsed or range-checked.
 */
package com.evmero.hband.httputil.bean;

//血压
public class TBlood {
    /**
     * Time : 09:09
     * Diastolic : 100
     * Systolic : 140
     * Vein : 50
     * IsManual:1  1为用户保存 0位自动测量存储
     */

    public String Time;
    public String Diastolic;
    public String Systolic;
    public String Vein;
    public String IsManual;

    /**
     * The only constructor takes all five values in field order. Because it is declared, Java adds
     * no no-argument constructor, and any code that builds a TBlood must supply every field.
     */
    public TBlood(String time, String diastolic, String systolic, String vein,
                  String isManual) {
        super();
        Time = time;
        Diastolic = diastolic;
        Systolic = systolic;
        Vein = vein;
        this.IsManual = isManual;

    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getDiastolic() {
        return Diastolic;
    }

    public void setDiastolic(String Diastolic) {
        this.Diastolic = Diastolic;
    }

    public String getSystolic() {
        return Systolic;
    }

    public void setSystolic(String Systolic) {
        this.Systolic = Systolic;
    }

    public String getVein() {
        return Vein;
    }

    public void setVein(String Vein) {
        this.Vein = Vein;
    }

    public String getIsManual() {
        return IsManual;
    }

    public void setIsManual(String isManual) {
        IsManual = isManual;
    }

    @Override
    public String toString() {
        return "TBlood [Time=" + Time + ", Diastolic=" + Diastolic + ", Systolic=" + Systolic + ", Vein=" + Vein + ", IsManual=" + IsManual + "]";
    }
}
