/*
 * Builds one numbered help text from two string arrays, pairs each question with the answer at the
 * same index, and shows the result in the single TextView found in initVew.
 */
package com.evmero.hband.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity;

/**
 * 帮助（我的-帮助）：依次显示常见问题和回答，文字来自字符串资源。
 */
public class MainHelpActivity extends BaseActivity {
    private static final String TAG = MainHelpActivity.class.getSimpleName();
    private static final String TAG_UMENT = "帮助界面";

    private Context mContext = this;

    TextView mHelpContent;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_main_help, null);
        mHelpContent = (TextView) view.findViewById(R.id.main_help_content);
        return view;
    }

    @Override
    public void initData() {
        initHeadView(getString(R.string.head_title_auto_helper));
        String[] questions = getResources().getStringArray(R.array.main_help_questions);
        String[] answers = getResources().getStringArray(R.array.main_help_answers);
        // 问题和回答按下标一一对应
        StringBuilder builder = new StringBuilder();
        // Example: questions {Q1, Q2} with answers {A1} give "1. Q1\nA1\n\n2. Q2". A question
        // without a matching answer gets no answer line, answers beyond the questions are dropped,
        // and trim removes the trailing blank lines.
        for (int i = 0; i < questions.length; i++) {
            builder.append(i + 1).append(". ").append(questions[i]).append("\n");
            if (i < answers.length) {
                builder.append(answers[i]).append("\n");
            }
            builder.append("\n");
        }
        mHelpContent.setText(builder.toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResume(this, TAG_UMENT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }
}
