package com.evmero.hband.util;

import android.content.Context;

import com.evmero.hband.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Texts of the HRV report (HRV评测报告). The report the analysis returns is an int array:
 * element 0 is 0 when there is no report, elements 1 to length - 2 are the grades of the report's
 * dimensions, 1 (poor) to 5 (very good). Screens key each row by (index + 1) * 100 + grade, so
 * the second element with grade 3 is key 203: dimension 2, grade 3.
 * <p>
 * Resources: R.array.ai_hrv_repo_title holds the report title followed by one name per report
 * element; R.array.ai_hrv_repo_info holds, for dimensions 2 to 5 in turn, the text of grades 1 to 5.
 */
public class HrvDescripterUtil {

    /**
     * Grades run from 1 to MAX_LEVEL; the level shows as that many filled stars of MAX_LEVEL.
     */
    private static final int MAX_LEVEL = 5;
    /**
     * Dimensions that have texts: the keys 2xx to 5xx.
     */
    private static final int FIRST_DIMENSION = 2;
    private static final int LAST_DIMENSION = 5;

    private final String[] mRepoTitle;
    private final Map<Integer, String> mInfoMap = new TreeMap<>();

    public HrvDescripterUtil(Context context) {
        mRepoTitle = context.getResources().getStringArray(R.array.ai_hrv_repo_title);
        String[] infos = context.getResources().getStringArray(R.array.ai_hrv_repo_info);
        for (int dimension = FIRST_DIMENSION; dimension <= LAST_DIMENSION; dimension++) {
            for (int level = 1; level <= MAX_LEVEL; level++) {
                int index = (dimension - FIRST_DIMENSION) * MAX_LEVEL + level - 1;
                if (index < infos.length) {
                    mInfoMap.put(dimension * 100 + level, infos[index]);
                }
            }
        }
    }

    /**
     * Title of the report (element 0), then the name of each report element.
     */
    public String[] getRepoTitle() {
        return mRepoTitle;
    }

    /**
     * Every text, keyed dimension * 100 + grade, in key order.
     */
    public Map<Integer, String> getInfoMap() {
        return mInfoMap;
    }

    /**
     * Text for the key; "" for a key without one (for example grade 0).
     */
    public String getRepoInfo(int key) {
        String info = mInfoMap.get(key);
        return info == null ? "" : info;
    }

    /**
     * The grade of the key as stars: key 203 gives "★★★☆☆". Grades outside 0..MAX_LEVEL are
     * clamped.
     */
    public String getLevel(int key) {
        int level = Math.max(0, Math.min(MAX_LEVEL, key % 100));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < MAX_LEVEL; i++) {
            sb.append(i < level ? '★' : '☆');
        }
        return sb.toString();
    }
}
