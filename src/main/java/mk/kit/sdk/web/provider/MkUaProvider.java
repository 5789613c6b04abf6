package mk.kit.sdk.web.provider;

/**
 * Supplies the user-agent suffix of MK web views.
 */
public interface MkUaProvider {

    String getMkUa();
}
