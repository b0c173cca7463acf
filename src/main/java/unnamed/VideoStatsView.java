package unnamed;

import android.widget.TextView;

/** The overlay's stats of a local (rendered video) stream (DevMcsStreamInfoPlugin). */
public class VideoStatsView extends StreamRenderer {
    public VideoStatsView(TextView progressView, TextView averageView, TextView streakView, TextView totalView,
                          TextView tagView) {
        super(progressView, averageView, streakView, totalView, tagView);
    }

    @Override
    public String kind() {
        return "local";
    }
}
