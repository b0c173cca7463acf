package unnamed;

/**
 * When a sign-in leaves the home screen a data-sync prompt to show: only a DingTalk sign-in brings
 * recordings over, and each account sees the prompt once.
 */
public final class PendingPromptRule {
    private PendingPromptRule() {
    }

    public static boolean shouldMarkPending(boolean isDingTalk, boolean promptTriggered) {
        return isDingTalk && !promptTriggered;
    }
}
