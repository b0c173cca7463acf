package unnamed;

/** A conference's network feature (part rtc; ConferenceClient.getNetworkInfo, looked up with getFeature). */
public interface NetworkInfo extends BaseService2 {
}
