package unnamed;

/** Part notes-home: the token sign-in request a SessionHost sends (sendMessage). No member of it is called yet. */
public class TokenLoginParam {
}
