package unnamed;

public final class StringConcat {
    public static String concat(String a, String b, String c) {
        // Null arguments become the text "null", per Java string concatenation.
        return a + b + c;
    }

    /** Kotlin's string plus: a null argument becomes the text "null". */
    public static String concat(String a, Object b) {
        return a + b;
    }
}
