// Stand-in for Google Fit's SessionInsertRequest (not served): holds the session and the data sets it is built with.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionInsertRequest {

    private final Session session;
    private final List<DataSet> dataSets;

    private SessionInsertRequest(Builder b) {
        this.session = b.session;
        this.dataSets = new ArrayList<>(b.dataSets);
    }

    public static class Builder {
        private Session session;
        private final List<DataSet> dataSets = new ArrayList<>();

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            dataSets.add(dataSet);
            return this;
        }

        /**
         * Builds even with no session set, unlike Google Fit, whose build throws when the session
         * is missing.
         */
        public SessionInsertRequest build() {
            return new SessionInsertRequest(this);
        }
    }
}
