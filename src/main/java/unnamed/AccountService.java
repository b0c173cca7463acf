package unnamed;

/** The signed-in account as the app's start asks for it. */
public interface AccountService {
    boolean isLogin();
}
