// Stand-in for Google Fit's DataType (not served): a named data type and the scopes that read and write it.
package com.google.android.gms.fitness.data;

import com.google.android.gms.common.Scopes;

public class DataType {

    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment",
            Scopes.FITNESS_ACTIVITY_READ, Scopes.FITNESS_ACTIVITY_READ_WRITE);
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta",
            Scopes.FITNESS_ACTIVITY_READ, Scopes.FITNESS_ACTIVITY_READ_WRITE);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm",
            Scopes.FITNESS_BODY_READ, Scopes.FITNESS_BODY_READ_WRITE);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage",
            Scopes.FITNESS_BODY_READ, Scopes.FITNESS_BODY_READ_WRITE);

    public final String name;
    public final String readScope;
    public final String writeScope;

    private DataType(String name, String readScope, String writeScope) {
        this.name = name;
        this.readScope = readScope;
        this.writeScope = writeScope;
    }
}
