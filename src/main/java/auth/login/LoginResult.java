package auth.login;

/** Outcome of a carrier login: the token the app's server exchanges for the phone number. */
public class LoginResult {

    public boolean success;
    public String resultCode;
    public String desc;
    public String token;
    public String accessCode;
}
