package unnamed;

/** The job a JobPriority is asked about; SdkVersionPriorityProvider reads nothing from it. */
public class JobInfo {
}
