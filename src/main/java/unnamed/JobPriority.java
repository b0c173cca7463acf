package unnamed;

/** Gives a job's priority (part infra; SdkVersionPriorityProvider's type). */
public interface JobPriority {
    int getPriority(JobInfo jobInfo);
}
