// Stand-in for Google Fit's DataSource (not served): holds the type, data type, app package and stream name it is built with.
package com.google.android.gms.fitness.data;

import android.content.Context;

public class DataSource {

    public static final int TYPE_RAW = 0;

    private final int type;
    private final DataType dataType;
    private final String appPackageName;
    private final String streamName;

    private DataSource(Builder b) {
        this.type = b.type;
        this.dataType = b.dataType;
        this.appPackageName = b.appPackageName;
        this.streamName = b.streamName;
    }

    public static class Builder {
        private int type;
        private DataType dataType;
        private String appPackageName;
        private String streamName = "";

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setAppPackageName(Context context) {
            this.appPackageName = context.getPackageName();
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        /**
         * Builds even when no data type was set, unlike Google Fit, whose build throws when it is
         * missing.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
