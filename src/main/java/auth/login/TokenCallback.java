package auth.login;

public interface TokenCallback {

    void onTokenResult(LoginResult result);
}
