// Stand-in for the ActiveAndroid library (not served): starts a SELECT of whole model rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    public Select() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
