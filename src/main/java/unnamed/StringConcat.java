package unnamed;

public final class StringConcat {
    public static String concat(String a, String b, String c) {
        // Null arguments become the text "null", per Java string concatenation.
        return a + b + c;
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
