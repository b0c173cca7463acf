package unnamed;

import androidx.annotation.StringRes;

import com.obtaren.qwnote.app.R;

/**
 * The date groups of the memo list (DateLabelKt.dateGroupOf); each row that
 * starts a group shows its label.
 */
public enum DateGroup {
    TODAY(R.string.audio_memo_date_today),
    YESTERDAY(R.string.audio_memo_date_yesterday),
    WITHIN_SEVEN_DAYS(R.string.audio_memo_date_within_seven_days),
    EARLIER(R.string.audio_memo_date_earlier);

    @StringRes
    public final int labelRes;

    DateGroup(@StringRes int labelRes) {
        this.labelRes = labelRes;
    }
}
