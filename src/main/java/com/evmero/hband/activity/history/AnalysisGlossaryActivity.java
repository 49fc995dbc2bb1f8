/*
 * Shows one glossary chosen by the int extra "type". getGlossary maps that value to four
 * string-array resource ids and wraps them in an AGlossary. The AGlossary feeds an expandable list
 * adapter. initVew supplies the layout, and initData sets the header, builds the list and opens
 * every group. onResume and onPause pass the screen name TAG_UMENT on to the base class's
 * two-argument overloads.
 */
package com.evmero.hband.activity.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.orhanobut.logger.Logger;
import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;
import com.evmero.hband.activity.glossary.AGlossary;
import com.evmero.hband.adapter.GlossaryExpandableListAdapter;
import com.evmero.hband.modle.EnumGloossary;

/**
 * 血氧/呼吸分析的名词解释。int extra "type" 为 EnumGloossary 的 value，选择显示哪一个解释；
 * 其他值（如 0）显示 OSAHS 的解释。内容为分组可展开的列表，默认全部展开。
 */
public class AnalysisGlossaryActivity extends BaseActivity {
    private static final String TAG = AnalysisGlossaryActivity.class.getSimpleName();
    private static final String TAG_UMENT = "分析名词解释界面";
    private Context mContext = this;
    ExpandableListView mGlossaryList;
    GlossaryExpandableListAdapter mAdapter;

    @Override
    public View initVew() {
        return LayoutInflater.from(mContext).inflate(R.layout.activity_analysis_glossary, null);
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_glossary));
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.ananly_backgroud_spo2h));
        // A missing extra reads as 0, which takes the final fallback in getGlossary.
        int type = getIntent().getIntExtra("type", 0);
        Logger.t(TAG).i("type=" + type);
        mGlossaryList = (ExpandableListView) findViewById(R.id.glossary_list);
        mAdapter = new GlossaryExpandableListAdapter(mContext, getGlossary(type));
        mGlossaryList.setAdapter(mAdapter);
        // The groups exist only once the adapter is attached, so expanding comes after setAdapter,
        // one call per group from 0 to getGroupCount() - 1.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mGlossaryList.expandGroup(i);
        }
    }

    /**
     * Each branch passes four array ids in one order: the base array first, then its _item_1 to
     * _item_3 arrays. A new glossary needs all four arrays and its own branch before the final
     * return. The values are compared in turn, and the first match returns.
     */
    AGlossary getGlossary(int type) {
        if (type == EnumGloossary.BREATHBREAK.getValue()) {
            return new AGlossary(mContext, R.array.glossary_breathbreak, R.array.glossary_breathbreak_item_1,
                    R.array.glossary_breathbreak_item_2, R.array.glossary_breathbreak_item_3);
        } else if (type == EnumGloossary.OXGEN.getValue()) {
            return new AGlossary(mContext, R.array.glossary_oxygen, R.array.glossary_oxygen_item_1,
                    R.array.glossary_oxygen_item_2, R.array.glossary_oxygen_item_3);
        } else if (type == EnumGloossary.BREATH.getValue()) {
            return new AGlossary(mContext, R.array.glossary_breath, R.array.glossary_breath_item_1,
                    R.array.glossary_breath_item_2, R.array.glossary_breath_item_3);
        } else if (type == EnumGloossary.LOWOXGEN.getValue()) {
            return new AGlossary(mContext, R.array.glossary_lowoxygen, R.array.glossary_lowoxygen_item_1,
                    R.array.glossary_lowoxygen_item_2, R.array.glossary_lowoxygen_item_3);
        } else if (type == EnumGloossary.HEART.getValue()) {
            return new AGlossary(mContext, R.array.glossary_heart, R.array.glossary_heart_item_1,
                    R.array.glossary_heart_item_2, R.array.glossary_heart_item_3);
        } else if (type == EnumGloossary.SLEEP.getValue()) {
            return new AGlossary(mContext, R.array.glossary_sleep, R.array.glossary_sleep_item_1,
                    R.array.glossary_sleep_item_2, R.array.glossary_sleep_item_3);
        } else if (type == EnumGloossary.SLEEPBREATHBREAKTIP.getValue()) {
            return new AGlossary(mContext, R.array.glossary_sleepbreathbreak, R.array.glossary_sleepbreathbreak_item_1,
                    R.array.glossary_sleepbreathbreak_item_2, R.array.glossary_sleepbreathbreak_item_3);
        }
        // Reached by every type that matches none of the branches above.
        return new AGlossary(mContext, R.array.glossary_osahs, R.array.glossary_osahs_item_1,
                R.array.glossary_osahs_item_2, R.array.glossary_osahs_item_3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The framework's onResume runs first, then the base class's overload with this screen's
        // name.
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume: framework pause first, then the base class's overload with the same
        // name.
        onPause(this, TAG_UMENT);
    }
}
