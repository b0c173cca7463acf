/*
 * Maps access-control strings to constants and back, with Unknown as the catch-all for any string
 * that matches none of the four named values.
 */
package unnamed;

public enum Acl {
    Private("private"),
    PublicRead("public-read"),
    PublicReadWrite("public-read-write"),
    Default("default"),
    Unknown("");

    public String value;

    Acl(String sValue) {
        this.value = sValue;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * The match is exact and case-sensitive. Unknown is left out of the search, so "", null or
     * "Public-Read" all return Unknown.
     */
    public static Acl fromValue(String v) {
        Acl[] arr$ = {Private, PublicRead, PublicReadWrite, Default};
        for (Acl item : arr$) {
            if (item.value.equals(v)) {
                return item;
            }
        }
        return Unknown;
    }
}
