/*
 * A mutable resource descriptor with string id, path, URL, token and type, reachable both as
 * public fields and through plain getter and setter pairs without any checks; the class extends
 * BaseItem.
 */
package unnamed;

public class ResourceInfo2 extends BaseItem {

    public String id;
    public String path;
    public String url;
    public String token;
    public String type;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
