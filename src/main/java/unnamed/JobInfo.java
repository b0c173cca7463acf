package unnamed;

/** The job a JobPriority is asked about (part infra); SdkVersionPriorityProvider reads nothing from it. */
public class JobInfo {
}
