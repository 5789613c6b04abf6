package auth.login;

/** Outcome of a carrier pre-login: the masked number shown to the user. */
public class OfferNumberResult {

    public boolean success;
    public String resultCode;
    public String desc;
    public String securityPhone;
}
