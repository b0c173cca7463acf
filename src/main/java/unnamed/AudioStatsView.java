package unnamed;

import android.widget.TextView;

/**
 * The overlay's stats of a remote stream (DevMcsStreamInfoPlugin): besides the common
 * stats it shows the warnings and errors by frame type of the latest one.
 */
public class AudioStatsView extends StreamRenderer {
    public final TextView frameTypeView;

    public AudioStatsView(TextView progressView, TextView averageView, TextView streakView, TextView totalView,
                          TextView frameTypeView, TextView tagView) {
        super(progressView, averageView, streakView, totalView, tagView);
        this.frameTypeView = frameTypeView;
    }

    @Override
    public String kind() {
        return "remote";
    }

    @Override
    public void countIssue(String label) {
        super.countIssue(label);
        show(frameTypeView, label);
    }
}
