package unnamed;

/** Gives a job's priority (SdkVersionPriorityProvider's type). */
public interface JobPriority {
    int getPriority(JobInfo jobInfo);
}
