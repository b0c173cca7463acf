/*
 * Mutable holder of request fields; every field is public and starts out null.
 */
package unnamed;

public class RequestParams4 {
    public String url;
    public String token;
    public String label;
    @Deprecated
    public String legacyId;
    public String title;
    public String description;
    public Long timestamp;
}
