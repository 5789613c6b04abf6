/*
 * Stand-in for the app's statistics log host, answered by the API stand-in: the batch upload
 * /mts/upload_event (a gzipped EventBatch in the multipart part "file", from StatisticsInitializer).
 * It keeps the events it receives, in arrival order, for events(). Also the location upload
 * /user/profile/location (fields lat, lng, from LService): each user's last reported location, for locations().
 */
package stub.api;

import app.device.info2.EventBatch;

import com.talvetra.mts.datatransfer.protobuf.GenericEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class LogHostEndpoints implements EndpointGroup {

    private static final List<GenericEvent> events = new ArrayList<>();
    /** uid to {lat, lng}. */
    private static final Map<String, double[]> locations = new HashMap<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/mts/upload_event", this::uploadEvents);
        routes.post("/user/profile/location", this::uploadLocation);
    }

    /** The last location each user reported, by uid. */
    public static synchronized Map<String, double[]> locations() {
        return new HashMap<>(locations);
    }

    /** Fields lat, lng of the signed-in user. */
    private Object uploadLocation(ApiRequest request) throws ApiError {
        ApiStore.User user = request.user();
        double[] at = {coordinate(request, "lat", 90), coordinate(request, "lng", 180)};
        synchronized (LogHostEndpoints.class) {
            locations.put(user.uid, at);
        }
        return null;
    }

    private static double coordinate(ApiRequest request, String name, double limit) throws ApiError {
        try {
            double value = Double.parseDouble(request.require(name));
            if (Math.abs(value) > limit) {
                throw new NumberFormatException();
            }
            return value;
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误" + name);
        }
    }

    /** The statistics events received so far. */
    public static synchronized List<GenericEvent> events() {
        return new ArrayList<>(events);
    }

    private Object uploadEvents(ApiRequest request) throws ApiError {
        ApiRequest.FilePart file = request.file("file");
        if (file == null) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误file");
        }
        EventBatch batch;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(file.bytes))) {
            batch = EventBatch.parseFrom(in);
        } catch (IOException e) {
            throw new ApiError(ApiError.BAD_PARAM, "参数错误file");
        }
        synchronized (LogHostEndpoints.class) {
            events.addAll(batch.getEventsList());
        }
        return null;
    }
}
