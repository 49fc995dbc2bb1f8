// Stand-in for Google Fit's DataPoint (not served): holds its source, time interval and values.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {

    private final DataSource dataSource;
    private long startTimeNanos;
    private long endTimeNanos;
    private int[] intValues;
    private float[] floatValues;

    private DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataPoint create(DataSource dataSource) {
        return new DataPoint(dataSource);
    }

    public DataPoint setTimeInterval(long startTime, long endTime, TimeUnit timeUnit) {
        this.startTimeNanos = timeUnit.toNanos(startTime);
        this.endTimeNanos = timeUnit.toNanos(endTime);
        return this;
    }

    /**
     * Stores the array as given, with no check against the data type's fields, unlike Google Fit,
     * which rejects values that do not match them.
     */
    public DataPoint setIntValues(int... values) {
        this.intValues = values;
        return this;
    }

    public DataPoint setFloatValues(float... values) {
        this.floatValues = values;
        return this;
    }
}
