package com.evmero.hband.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

/**
 * 邮箱联想输入框: an edit text that offers mail box completions from its adapter. The tokenizer
 * (util.MailBoxAssociateTokenizer) decides which part of the text is completed.
 */
public class MailBoxAssociateView extends MultiAutoCompleteTextView {

    public MailBoxAssociateView(Context context) {
        super(context);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
