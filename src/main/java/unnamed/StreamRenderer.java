package unnamed;

import android.widget.TextView;

/**
 * One stats view of the developer stream overlay (DevMcsStreamInfoPlugin): attached to
 * one stream, it shows the stream's tag, its render progress (the last completed/total counts and
 * their running average) and how many warnings and errors came in a row and in all.
 */
public abstract class StreamRenderer {
    public final TextView progressView;
    public final TextView averageView;
    public final TextView streakView;
    public final TextView totalView;
    public final TextView tagView;
    public CaptureSource source;
    public long progressSum;
    public int progressCount;
    public int streak;
    public int total;

    public StreamRenderer(TextView progressView, TextView averageView, TextView streakView, TextView totalView,
                          TextView tagView) {
        this.progressView = progressView;
        this.averageView = averageView;
        this.streakView = streakView;
        this.totalView = totalView;
        this.tagView = tagView;
    }

    /** The label this view shows its stats under. */
    public abstract String kind();

    public void attach(CallSession session, CaptureSource source) {
        this.source = source;
        progressSum = 0;
        progressCount = 0;
        streak = 0;
        total = 0;
        show(tagView, kind() + " " + (source == null ? "" : source.getLabel()));
    }

    public void detach(CallSession session) {
        this.source = null;
    }

    public void onProgress(CaptureSource source, Render.RenderType type, int completed, int max) {
        progressSum += completed;
        progressCount++;
        streak = 0;
        show(progressView, completed + "/" + max);
        show(averageView, "avg " + (progressSum / progressCount));
        show(streakView, "0");
    }

    public void onWarning(CaptureSource source, Render.RenderType type, FrameType frameType) {
        countIssue("warn " + frameType);
    }

    public void onError(CaptureSource source, Render.RenderType type, FrameType frameType) {
        countIssue("error " + frameType);
    }

    public void countIssue(String label) {
        streak++;
        total++;
        show(streakView, label + " x" + streak);
        show(totalView, "total " + total);
    }

    public static void show(TextView view, String text) {
        if (view != null) {
            view.post(() -> view.setText(text));
        }
    }
}
