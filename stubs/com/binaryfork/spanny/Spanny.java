/* Stand-in for Spanny (com.binaryfork, not served by any registry): a SpannableStringBuilder that appends text carrying spans. */
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class Spanny extends SpannableStringBuilder {

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text);
    }

    @Override
    public Spanny append(CharSequence text) {
        super.append(text);
        return this;
    }

    /** Appends text with every given span covering exactly that text. */
    public Spanny append(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
