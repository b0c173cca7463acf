/*
 * Database entity holding one encoded message with a priority and a creation time in milliseconds,
 * all stored as strings in annotated columns. Setting content encodes the text through
 * StringCodec, and getDecodedContent reverses the encoding.
 */
package unnamed;

import com.alibaba.analytics.core.db.annotation.TableName;

import com.alibaba.analytics.core.db.annotation.Ingore;

import com.alibaba.analytics.core.db.annotation.Column;

import com.alibaba.analytics.core.db.Entity;

@TableName("utdid")
public class TimedMessage extends Entity {
    @Column("content")
    public String content;
    @Column("priority")
    public String priority;
    @Column("time")
    public String timestamp;
    /**
     * The Ingore annotation keeps these key constants out of the stored columns; their values
     * match the time and priority column names.
     */
    @Ingore
    public static final String TIME_KEY = "time";
    @Ingore
    public static final String PRIORITY_KEY = "priority";

    public TimedMessage(String priority, String content) {
        this.timestamp = null;
        this.content = null;
        this.priority = priority;
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // Goes through setContent, so the stored content is already encoded, and a null argument
        // leaves it null.
        this.setContent(content);
    }

    public TimedMessage(String content) {
        this.timestamp = null;
        this.content = null;
        // Priority defaults to the string 3 when none is given.
        this.priority = "3";
        this.timestamp = String.valueOf(System.currentTimeMillis());
        this.setContent(content);
    }

    /**
     * Sets no timestamp, so it stays null until assigned.
     */
    public TimedMessage() {
        this.timestamp = null;
        this.content = null;
        this.priority = "3";
        this.content = null;
    }


    public String getContent() {
        // Returns the encoded form; getDecodedContent gives the original text.
        return this.content;
    }

    public String getDecodedContent() {
        return StringCodec.decode(this.content);
    }

    public void setContent(String content) {
        try {
            if (null != content) {
                // A null argument keeps the current content; an encoding failure is reported and
                // also leaves the content unchanged.
                this.content = StringCodec.encode(content);
            }
        } catch (Exception e) {
            ReportUtil.error("", e);
        }

    }
}
