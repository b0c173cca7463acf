package unnamed;

/** A conference's network feature (ConferenceClient.getNetworkInfo, looked up with getFeature). */
public interface NetworkInfo extends BaseService2 {
}
