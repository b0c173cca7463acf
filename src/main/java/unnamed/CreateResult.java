package unnamed;

/**
 * What creating a conference came back with (MoziConfSession.createResult): the
 * server's answer, or the failure's code and message. A session that holds an answer joins without
 * creating again.
 */
public class CreateResult {
    public final ConfListener response;
    public final int code;
    public final String message;

    public CreateResult(ConfListener response) {
        this.response = response;
        this.code = 0;
        this.message = null;
    }

    public CreateResult(int code, String message) {
        this.response = null;
        this.code = code;
        this.message = message;
    }
}
