package unnamed;

/**
 * Utility class for exception logging
 */
public final class ExceptionLogger {
    
    /**
     * Appends the exception message to the error information and logs it
     * 
     * @param exception The exception that occurred
     * @param errorInfo StringBuilder containing error information
     * @param tag The log tag
     */
    public static void logException(Throwable exception, StringBuilder errorInfo, String tag) {
        // Appends to the caller's builder in place. A null message appends the text "null".
        errorInfo.append(exception.getMessage());
        DebugLog2.log(tag, errorInfo.toString());
    }
    
}
