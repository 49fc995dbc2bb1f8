package com.evmero.hband.util;

import android.widget.MultiAutoCompleteTextView;

/**
 * Tokenizer of the account field: the token is the part from the last '@' to the cursor, so that
 * typing "name@g" offers the mail domains that start with "@g" ("@gmail.com") and picking one
 * completes the address. Without an '@' there is nothing to complete.
 */
public class MailBoxAssociateTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        int i = cursor;
        while (i > 0 && text.charAt(i - 1) != '@') {
            i--;
        }
        // No '@' before the cursor: an empty token, which shows no list.
        if (i == 0) {
            return cursor;
        }
        return i - 1;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        return text.length();
    }

    /**
     * The domain is put in as it is, with no separator after it.
     */
    @Override
    public CharSequence terminateToken(CharSequence text) {
        return text;
    }
}
