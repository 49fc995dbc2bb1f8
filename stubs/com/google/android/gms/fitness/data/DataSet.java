// Stand-in for Google Fit's DataSet (not served): holds its source and the points added to it.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet {

    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource);
    }

    public void add(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }
}
