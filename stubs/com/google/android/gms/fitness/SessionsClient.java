// Stand-in for Google Fit's SessionsClient (not served): an insert completes at once and goes nowhere.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SessionsClient {

    public Task<Void> insertSession(SessionInsertRequest request) {
        return Tasks.forResult(null);
    }
}
