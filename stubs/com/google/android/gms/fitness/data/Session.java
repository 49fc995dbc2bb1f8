// Stand-in for Google Fit's Session (not served): holds the name, identifier, description, times and activity it is built with.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {

    private final String name;
    private final String identifier;
    private final String description;
    private final long startTimeMillis;
    private final long endTimeMillis;
    private final String activity;

    private Session(Builder b) {
        this.name = b.name;
        this.identifier = b.identifier;
        this.description = b.description;
        this.startTimeMillis = b.startTimeMillis;
        this.endTimeMillis = b.endTimeMillis;
        this.activity = b.activity;
    }

    public static class Builder {
        private String name;
        private String identifier;
        private String description;
        private long startTimeMillis;
        private long endTimeMillis;
        private String activity;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit timeUnit) {
            this.startTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit timeUnit) {
            this.endTimeMillis = timeUnit.toMillis(time);
            return this;
        }

        public Builder setActivity(String activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Builds with any times, even none or an end before the start, unlike Google Fit, whose
         * build throws for a missing start or a misordered end.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
