package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Follows which conference functions changed their status (ConfBusinessServiceImpl tells
 * it of each status change it accepts, MoziConfService.getConfSession hands it out).
 */
public class FunctionStatusManager {
    public final ConferenceClient conference;
    public final Set<String> changedFunctionIds = new LinkedHashSet<>();

    public FunctionStatusManager(ConferenceClient conference) {
        this.conference = conference;
    }

    public void onFunctionStatusChanged(String functionId) {
        changedFunctionIds.add(functionId);
    }

    public void destroy() {
        changedFunctionIds.clear();
    }
}
