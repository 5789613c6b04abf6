/*
 * Stand-in for the app's API server: one group of endpoints (start, login, user, …), each group in
 * a file of its own that registers its paths with the server; ApiServer lists the groups.
 */
package stub.api;

public interface EndpointGroup {

    /** Answers one request: the return value goes out as data (null for none), a byte[] as a file, an ApiError as ec/em. */
    interface Handler {
        Object handle(ApiRequest request) throws ApiError;
    }

    /** Registers the group's paths, e.g. routes.post("/moopen", this::open). */
    void register(ApiServer.Routes routes);
}
