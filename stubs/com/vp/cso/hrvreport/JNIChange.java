// Stand-in for the vendor's native ECG/HRV algorithm library (not published): plain Java, no real analysis; the filter passes samples through unchanged, detection leaves its output at zeros, and the HRV report is always empty.
package com.vp.cso.hrvreport;

public class JNIChange {

    public JNIChange() {
    }

    /** Copies the input to the output unchanged (as far as both arrays reach). */
    public void ecgFilter(int[] in, int[] power, int[] out, int sampleRate, int p1, int p2, int p3, float p4,
                          int length, int p5, int p6, int p7) {
        System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length));
    }

    /** Leaves the caller's output array as it is (zeros when freshly allocated). */
    public void ecgDetectEntry(int[] in, int[] out) {
    }

    /** Returns {0}: the marker of an empty report. */
    public int[] hrvAnalysisReport(int[] data, int len) {
        return new int[]{0};
    }
}
