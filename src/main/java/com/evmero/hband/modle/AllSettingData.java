/*
 * Extends AllSettingBean with the result of a settings operation and an open value, which is both
 * passed to the superclass constructor and kept in this class's own field.
 */
package com.evmero.hband.modle;

import com.velrivia.hband.ble.readmanager.AllSettingHanlder;

public class AllSettingData extends AllSettingBean {
    private AllSettingHanlder.ALLSETTIN_OPRATE oprateResult;
    private int isOpen;

    public AllSettingData(AllSettingHanlder.ALLSETTINGTYPE type,int dataOne,int dataTwo,int dataThree,
                          int dataFour,int dataFive, AllSettingHanlder.ALLSETTIN_OPRATE oprateResult,int isOpen) {
        super(type, dataOne, dataTwo, dataThree, dataFour,dataFive, isOpen);
        this.oprateResult = oprateResult;
        // setIsOpen assigns only this field, not the value handed to super above.
        this.isOpen = isOpen;
    }

    public AllSettingHanlder.ALLSETTIN_OPRATE getOprateResult() {
        return oprateResult;
    }

    public void setOprateResult(AllSettingHanlder.ALLSETTIN_OPRATE oprateResult) {
        this.oprateResult = oprateResult;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public String toString() {
        // Prefixes the superclass text, so the output carries both descriptions.
        return super.toString()+",AllSettingData{" +
                "oprateResult=" + oprateResult +
                ", isOpen=" + isOpen +
                '}';
    }
}
