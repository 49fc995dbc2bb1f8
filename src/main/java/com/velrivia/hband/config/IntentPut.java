/*
 * Holds only constants: five string keys and the two int values 0 and 1.
 */
package com.velrivia.hband.config;

public interface IntentPut {
    String BLE_CONNECT_TYPE = "connect_type";
    /**
     * Hex literals whose values are 0 and 1, so the two types differ.
     */
    int TYPE_AUTO_CONNECT = 0X00;
    int TYPE_HANDLE_CONNECT = 0X01;

    String PERSON_B0RN="registerinfo_person_born";
    String PERSON_HEIGHT="registerinfo_person_height";
    String PERSON_WEIGHT="registerinfo_person_weight";
    String PERSON_SKINCOLOR="registerinfo_person_skincolor";
    String PERSON_SEX="registerinfo_person_sex";
}
