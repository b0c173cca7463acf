/*
 * Holds a name and a value. The constructor trims both, so a null argument throws
 * NullPointerException, while the setters store strings as given; getCredentials returns null.
 */
package unnamed;

@Deprecated
public class NameValuePair implements CredentialsSource {
    public String name;
    public String value;

    @Override
    public StsCredentials getCredentials() {
        return null;
    }

    public NameValuePair(String str, String str2) {
        setName(str.trim());
        setValue(str2.trim());
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
