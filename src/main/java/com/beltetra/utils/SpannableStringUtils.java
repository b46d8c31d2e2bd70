/*
 * Chains text into one SpannableStringBuilder, each style setter covering only the text most
 * recently appended.
 */
package com.beltetra.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本拼接：getBuilder(文字).append(文字).setForegroundColor(颜色).create()
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        /** Start of the last appended text, which the style setters apply to. */
        private int start;

        public Builder append(CharSequence text) {
            // start is taken before appending: getBuilder("ab").append("cd") sets start to 2, so a
            // following setForegroundColor colours positions 2 to 4, "cd" only.
            start = builder.length();
            builder.append(text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining this colour span.
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            // The live builder is returned, so appends after create change the text already handed
            // out.
            return builder;
        }
    }
}
