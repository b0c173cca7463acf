/*
 * Every factory and helper here ends in one of three static paths: the two-argument constructor,
 * create(String code, String reason) through parseCode, or describe for log text. The nested
 * Companion, Factory, Server and Formatter objects hold no state and only forward to those static
 * methods. Text-only factories always give code 0. The constructors set only code and reason, so
 * message, cause, detail, detailMessage and tips are filled only by assigning the public fields
 * directly.
 */
package unnamed;

/**
 * The conference SDK's error: a numeric code (0 when the error has none) and a text. The Kotlin
 * code knows it as ConfError. The text is kept under the several names the callers set it by
 * (reason, cause, detail, message, detailMessage); {@link #getReason()} reads whichever is set.
 * The many static factories are the names the callers use for the same two constructions: from a
 * text, or from a code (number or numeric string) and a text.
 */
public class ErrorFactory {
    /**
     * Each helper is one shared stateless object, and each lowercase alias refers to the same
     * instance, so factory == Factory and formatter == FORMATTER.
     */
    public static final Companion Companion = new Companion();
    public static final Factory Factory = new Factory();
    public static final Factory factory = Factory;
    public static final Server Server = new Server();
    public static final Formatter FORMATTER = new Formatter();
    public static final Formatter formatter = FORMATTER;

    public int code;
    public String reason;
    public String cause;
    public String detail;
    public String message;
    public String detailMessage;
    /** The text shown to the user for this error (a conference join failure keeps the server's message here). */
    public String tips;

    /**
     * Leaves code at 0 and every text null, so getReason returns null until a field is assigned.
     */
    public ErrorFactory() {
    }

    /**
     * Sets only code and reason; the other text fields stay null.
     */
    public ErrorFactory(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    /**
     * The first non-null field wins in the order reason, message, cause, detail, detailMessage,
     * even if it is empty. For example, reason null, message "timeout" and cause "io" give
     * "timeout".
     */
    public String getReason() {
        if (reason != null) {
            return reason;
        }
        if (message != null) {
            return message;
        }
        if (cause != null) {
            return cause;
        }
        if (detail != null) {
            return detail;
        }
        return detailMessage;
    }

    @Override
    public String toString() {
        // Goes through describe so that toString and the log helpers print the same text.
        return describe(this);
    }

    /**
     * Trims before parsing, so " 403 " gives 403. A null, a non-numeric text such as "E12", or a
     * number beyond int range gives 0 instead of throwing.
     */
    static int parseCode(String code) {
        if (code == null) {
            return 0;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // --- from a text ---

    public static ErrorFactory create(String reason) {
        // Every text-only factory above and below comes here, so each such error has code 0.
        return new ErrorFactory(0, reason);
    }

    public static ErrorFactory unavailable(String reason) {
        return create(reason);
    }

    public static ErrorFactory ofMessage(String reason) {
        return create(reason);
    }

    public static ErrorFactory notReady(String reason) {
        return create(reason);
    }

    public static ErrorFactory fromMessage(String reason) {
        return create(reason);
    }

    public static ErrorFactory invalidArgument(String reason) {
        return create(reason);
    }

    public static ErrorFactory of(String reason) {
        return create(reason);
    }

    public static ErrorFactory invalid(String reason) {
        return create(reason);
    }

    public static ErrorFactory createFailure(String reason) {
        return create(reason);
    }

    public static ErrorFactory notFound(String reason) {
        return create(reason);
    }

    public static ErrorFactory runtimeError(String reason) {
        return create(reason);
    }

    public static ErrorFactory createInvalid(String reason) {
        return create(reason);
    }

    public static ErrorFactory paramError(String reason) {
        return create(reason);
    }

    public static ErrorFactory createError(String reason) {
        return create(reason);
    }

    public static ErrorFactory illegalState(String reason) {
        return create(reason);
    }

    public static ErrorFactory ofWarning(String reason) {
        return create(reason);
    }

    public static ErrorFactory createWithMessage(String reason) {
        return create(reason);
    }

    public static ErrorFactory createMessage(String reason) {
        return create(reason);
    }

    public static ErrorFactory alreadyInProgress(String reason) {
        return create(reason);
    }

    // --- from a code and a text ---

    public static ErrorFactory of(int code, String reason) {
        return new ErrorFactory(code, reason);
    }

    /**
     * Takes only a text, so like the text factories it yields code 0.
     */
    public static ErrorFactory ofIllegalState(String reason) {
        return create(reason);
    }

    public static ErrorFactory ofInvalidParam(String reason) {
        return create(reason);
    }

    public static ErrorFactory create(int code, String reason) {
        return new ErrorFactory(code, reason);
    }

    /**
     * A null Integer becomes 0, which avoids the NullPointerException that unboxing it would
     * throw.
     */
    public static ErrorFactory create(Integer code, String reason) {
        return new ErrorFactory(code == null ? 0 : code, reason);
    }

    /**
     * The code text goes through parseCode, so create("E12", "denied") gives code 0 and reason
     * "denied".
     */
    public static ErrorFactory create(String code, String reason) {
        return new ErrorFactory(parseCode(code), reason);
    }

    public static ErrorFactory ofCodeAndMessage(int code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory createWithCode(int code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory fromCode(int code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory fromCode(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory fromRpc(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory of(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory ofCode(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory fromRpcError(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory withDetail(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory ofPair(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory createWithCode(String code, String reason) {
        return create(code, reason);
    }

    public static ErrorFactory ofCodeAndMessage(String code, String reason) {
        return create(code, reason);
    }

    // --- texts for logs ---

    public static String describe(ErrorFactory error) {
        // A null error gives a fixed text instead of throwing, so loggers can pass a possibly
        // absent error.
        if (error == null) {
            return "error{null}";
        }
        // Uses getReason, not the reason field alone. For example, code 404 with only message
        // "gone" set gives "error{code=404, reason=gone}".
        return "error{code=" + error.code + ", reason=" + error.getReason() + "}";
    }

    /**
     * Prints the code text exactly as given, without parsing it, so "E12" stays "E12" and a null
     * prints "null".
     */
    public static String describe(String code, String reason) {
        return "error{code=" + code + ", reason=" + reason + "}";
    }

    public static String toLogString(ErrorFactory error) {
        return describe(error);
    }

    public static String toText(ErrorFactory error) {
        return describe(error);
    }

    /** The Kotlin companion's view of the same factories. */
    public static final class Companion {
        public String describe(ErrorFactory error) {
            return ErrorFactory.describe(error);
        }

        public String formatError(ErrorFactory error) {
            return ErrorFactory.describe(error);
        }

        /**
         * A null Throwable gives "null". Otherwise the output is the class name and message, for
         * example "java.io.IOException: reset", and a missing message prints as "null".
         */
        public String format(Throwable t) {
            return t == null ? "null" : t.getClass().getName() + ": " + t.getMessage();
        }

        public ErrorFactory fromCodes(String code, String reason) {
            return ErrorFactory.create(code, reason);
        }
    }

    /**
     * Every method forwards to the static create or describe, so results match the static
     * factories.
     */
    public static final class Factory {
        public ErrorFactory create(int code, String reason) {
            return ErrorFactory.create(code, reason);
        }

        public ErrorFactory create(String code, String reason) {
            return ErrorFactory.create(code, reason);
        }

        public ErrorFactory createDetailed(String code, String reason) {
            return ErrorFactory.create(code, reason);
        }

        public ErrorFactory createFrom(String code, String reason) {
            return ErrorFactory.create(code, reason);
        }

        public ErrorFactory fromPair(String code, String reason) {
            return ErrorFactory.create(code, reason);
        }

        public String log(ErrorFactory error) {
            return ErrorFactory.describe(error);
        }
    }

    /**
     * Both overloads reuse the static create, so a string code is parsed as in parseCode.
     */
    public static final class Server {
        public ErrorFactory fromCode(String code, String reason) {
            return ErrorFactory.create(code, reason);
        }

        public ErrorFactory fromCode(int code, String reason) {
            return ErrorFactory.create(code, reason);
        }
    }

    /**
     * Produces the same text as describe, including "error{null}" for a null error.
     */
    public static final class Formatter {
        public String format(ErrorFactory error) {
            return ErrorFactory.describe(error);
        }
    }
}
