package app.api;

import app.session.AppSession;

public interface ApiUrls {


    /**
     * The system property moremo.api.baseUrl (e.g. "http://127.0.0.1:8080/"), when set, points the API
     * and the gift/pay platform API at that server for runs and tests instead of the built-in hosts.
     */
    String apiBaseUrlSetting = System.getProperty("moremo.api.baseUrl", "");

    /**
     * The inner environment is read once when the interface loads, so every host here is fixed for
     * the process.
     */
    String apiHost = !apiBaseUrlSetting.isEmpty() ? java.net.URI.create(apiBaseUrlSetting).getHost()
            : AppSession.isInnerEvn() ? "api-dev.app.example" : "api.app.example";

    /**
     * The inner environment uses plain http; other builds use https.
     */
    String apiBaseUrl = !apiBaseUrlSetting.isEmpty() ? apiBaseUrlSetting
            : (AppSession.isInnerEvn() ? "http://" : "https://") + apiHost;

    String API_BASE_URL = apiBaseUrl;

    String platformHost = !apiBaseUrlSetting.isEmpty() ? apiHost
            : AppSession.isInnerEvn() ? "test-api-platform.corp.example" : "api-platform.corp.example";
    String platformBaseUrl = !apiBaseUrlSetting.isEmpty() ? apiBaseUrl : "https://" + platformHost;


    String lorveDorUrl =
            "https://" + (AppSession.isInnerEvn() ? "test-" : "") + "s.corp.example/fep/app/m-alpha-lua/AppClient/v-/1.x/sources/index.lua?_bid=1000999&entry=%s";
    String fepBaseUrl = "https://" + (AppSession.isInnerEvn() ? "test-" : "") + "s.corp.example/fep/app/app-fep/";
    /**
     * Fills in two path segments and the _bid value, in that order.
     */
    String resourceUrlPattern = fepBaseUrl + "%s/%s?_bid=%s";
}
