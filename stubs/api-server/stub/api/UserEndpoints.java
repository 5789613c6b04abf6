/*
 * Stand-in for the app's API server: the user endpoints. /user/profile/personal gives the session
 * user's own profile as UserEntity / ProfileBean read it: uid, mobile and the profile fields saved
 * for the user.
 */
package stub.api;

import com.google.gson.JsonObject;

public class UserEndpoints implements EndpointGroup {

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/user/profile/personal", this::personal);
    }

    private Object personal(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        JsonObject data;
        synchronized (request.store) {
            data = user.profile.deepCopy();
        }
        data.addProperty("uid", user.uid);
        data.addProperty("mobile", user.phone);
        return data;
    }
}
