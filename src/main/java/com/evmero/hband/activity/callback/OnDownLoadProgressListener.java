/*
 * Download progress listener that receives a total, a running sum and a done flag.
 */
package com.evmero.hband.activity.callback;

public interface OnDownLoadProgressListener {

    public void update(long total, long sum, boolean done);
}
