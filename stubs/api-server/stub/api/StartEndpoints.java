/*
 * Stand-in for the app's API server: the start endpoints. /moopen (SplashApi.getInitInfo) gives the
 * start config the splash reads into MoOpenEntity: protocolSelectSwitch, whether the login screen's
 * agreement box starts ticked (ApiStore.setProtocolSelectSwitch sets it).
 */
package stub.api;

import com.google.gson.JsonObject;

public class StartEndpoints implements EndpointGroup {

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/moopen", this::open);
    }

    private Object open(ApiRequest request) {
        JsonObject data = new JsonObject();
        data.addProperty("protocolSelectSwitch", request.store.protocolSelectSwitch());
        return data;
    }
}
