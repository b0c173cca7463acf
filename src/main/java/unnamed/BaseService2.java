package unnamed;

/** A feature service of a conference session, looked up by its interface (getFeature). */
public interface BaseService2 {
}
