package auth.login;

public interface OfferNumberCallback {

    void onOfferNumberResult(OfferNumberResult result);
}
