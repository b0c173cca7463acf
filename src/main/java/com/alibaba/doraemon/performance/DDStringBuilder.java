/*
 * Wraps a StringBuilder and forwards each append, insert, delete and query to it, returning itself
 * for chaining. Only toString adds behaviour. When shared mode is set and
 * Doraemon.getRunningMode() is not 1, it copies the content and empties the builder for reuse. If
 * that content was longer than 20480 chars, it also shrinks the backing buffer and logs the
 * original size. A shared instance therefore yields each piece of text from one toString call
 * only.
 */
package com.alibaba.doraemon.performance;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonLog;

public class DDStringBuilder {

    /**
     * Length cap in chars (1024 * 20 = 20480); a shared builder that grew past it is cut back to
     * this capacity after a read.
     */
    private static final int MAX_SHARED_LENGTH = 1024 * 20;

    /**
     * Delegate that holds all content; every public method acts on it.
     */
    private StringBuilder mStringBuilder;
    /**
     * Changed only through setShared; when true, toString drains the builder instead of copying
     * it.
     */
    private boolean mShared = false;

    public DDStringBuilder() {
        mStringBuilder = new StringBuilder();
    }

    /**
     * Empty body: calling it has no effect on trimming.
     */
    @Deprecated
    public static void setEnableTrimSize(boolean enable) {
    }

    public DDStringBuilder(int capacity) {
        mStringBuilder = new StringBuilder(capacity);
    }

    public DDStringBuilder(CharSequence sequence) {
        mStringBuilder = new StringBuilder(sequence);
    }

    public DDStringBuilder(String str) {
        mStringBuilder = new StringBuilder(str);
    }

    public DDStringBuilder append(boolean value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder appendCodePoint(int codePoint) {
        mStringBuilder.appendCodePoint(codePoint);
        return this;
    }

    public char charAt(int index) {
        return mStringBuilder.charAt(index);
    }

    public DDStringBuilder delete(int start, int end) {
        mStringBuilder.delete(start, end);
        return this;
    }

    public DDStringBuilder deleteCharAt(int index) {
        mStringBuilder.deleteCharAt(index);
        return this;
    }

    public DDStringBuilder insert(int offset, boolean value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    public int length() {
        return mStringBuilder.length();
    }

    public DDStringBuilder replace(int start, int end, String str) {
        mStringBuilder.replace(start, end, str);
        return this;
    }

    public DDStringBuilder reverse() {
        mStringBuilder.reverse();
        return this;
    }

    public void setLength(int newLength) {
        mStringBuilder.setLength(newLength);
    }

    /**
     * Affects only toString; appends and edits behave the same either way.
     */
    public void setShared(boolean shared) {
        mShared = shared;
    }

    public String substring(int start) {
        return mStringBuilder.substring(start);
    }

    public String toString() {
        // Running mode 1 bypasses shared draining, so the content is left in place even for a
        // shared builder.
        if (1 == Doraemon.getRunningMode()) {
            return mStringBuilder.toString();
        }

        if (mShared) {
            // Captured before any truncation so the log reports the size the text actually had.
            int length = mStringBuilder.length();
            if (length > 0) {
                // Copies the whole content out first, because the setLength(0) below would
                // otherwise lose it.
                String result = mStringBuilder.substring(0, mStringBuilder.length());
                // For example, 30000 chars: setLength(20480) truncates and trimToSize shrinks
                // capacity to 20480, so the buffer no longer holds at least 30000 slots after the
                // clear.
                if (length > MAX_SHARED_LENGTH) {
                    mStringBuilder.setLength(MAX_SHARED_LENGTH);
                    mStringBuilder.trimToSize();
                    DoraemonLog.outLogError("DDStringBuilder", "trim, originSize = " + length);
                }

                // Runs on every non-empty shared read, so the next append starts from an empty
                // builder.
                mStringBuilder.setLength(0);
                return result;
            } else {
                // Empty content returns a literal without touching the buffer.
                return "";
            }

        } else {
            // Non-shared builders keep their content, so repeated toString calls return the same
            // text.
            return mStringBuilder.toString();
        }
    }

    public DDStringBuilder append(char value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder insert(int offset, char value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    public String substring(int start, int end) {
        return mStringBuilder.substring(start, end);
    }

    public DDStringBuilder append(int value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder insert(int offset, int value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    public DDStringBuilder append(long value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder insert(int offset, long value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    public DDStringBuilder append(float value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder insert(int offset, float value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    public DDStringBuilder append(double value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder insert(int offset, double value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    /**
     * Passes through to StringBuilder, so a null argument is written as the text "null".
     */
    public DDStringBuilder append(Object value) {
        mStringBuilder.append(value);
        return this;
    }

    public DDStringBuilder insert(int offset, Object value) {
        mStringBuilder.insert(offset, value);
        return this;
    }

    public DDStringBuilder append(String str) {
        mStringBuilder.append(str);
        return this;
    }

    public DDStringBuilder insert(int offset, String str) {
        mStringBuilder.insert(offset, str);
        return this;
    }

    public DDStringBuilder append(StringBuffer sb) {
        mStringBuilder.append(sb);
        return this;
    }

    public DDStringBuilder insert(int offset, char[] str) {
        mStringBuilder.insert(offset, str);
        return this;
    }

    public DDStringBuilder append(char[] str) {
        mStringBuilder.append(str);
        return this;
    }

    public DDStringBuilder insert(int offset, char[] str, int start, int len) {
        mStringBuilder.insert(offset, str, start, len);
        return this;
    }

    /**
     * Appends len chars of str starting at offset; out-of-range values make StringBuilder throw.
     */
    public DDStringBuilder append(char[] str, int offset, int len) {
        mStringBuilder.append(str, offset, len);
        return this;
    }

    public DDStringBuilder insert(int offset, CharSequence cs) {
        mStringBuilder.insert(offset, cs);
        return this;
    }

    public DDStringBuilder append(CharSequence cs) {
        mStringBuilder.append(cs);
        return this;
    }

    /**
     * Inserts cs from start up to but not including end at the given offset.
     */
    public DDStringBuilder insert(int offset, CharSequence cs, int start, int end) {
        mStringBuilder.insert(offset, cs, start, end);
        return this;
    }

    public DDStringBuilder append(CharSequence cs, int start, int end) {
        mStringBuilder.append(cs, start, end);
        return this;
    }
}
