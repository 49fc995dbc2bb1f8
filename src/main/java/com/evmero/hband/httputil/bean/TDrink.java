/*
 * Describes one drinking record: start and end time strings, an int level and a boolean allergy
 * flag. No constructor is declared, so a new instance has null times, level 0 and the flag false
 * until the setters run.
 */
package com.evmero.hband.httputil.bean;

public class TDrink {
    /**
     * DrinkTime : 09:09
     * DrinkOverTime : 12:30
     * DrinkLevel : 1
     * DirnkAllergy : false
     */

    private String DrinkTime;
    private String DrinkOverTime;
    private int DrinkLevel;
    private boolean DirnkAllergy;

    public int getDrinkLevel() {
        return DrinkLevel;
    }

    public void setDrinkLevel(int DrinkLevel) {
        this.DrinkLevel = DrinkLevel;
    }

    /**
     * The boolean getter uses the is prefix with the field's own spelling.
     */
    public boolean isDirnkAllergy() {
        return DirnkAllergy;
    }

    public void setDirnkAllergy(boolean DirnkAllergy) {
        this.DirnkAllergy = DirnkAllergy;
    }

    public String getDrinkTime() {
        return DrinkTime;
    }

    public void setDrinkTime(String DrinkTime) {
        this.DrinkTime = DrinkTime;
    }

    public String getDrinkOverTime() {
        return DrinkOverTime;
    }

    public void setDrinkOverTime(String DrinkOverTime) {
        this.DrinkOverTime = DrinkOverTime;
    }

}
