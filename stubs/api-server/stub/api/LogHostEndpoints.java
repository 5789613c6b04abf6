/*
 * Stand-in for the app's statistics log host, answered by the API stand-in: the batch upload
 * /mts/upload_event (a gzipped EventBatch in the multipart part "file", from StatisticsInitializer).
 * It keeps the events it receives, in arrival order, for events().
 */
package stub.api;

import app.device.info2.EventBatch;

import com.talvetra.mts.datatransfer.protobuf.GenericEvent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class LogHostEndpoints implements EndpointGroup {

    private static final List<GenericEvent> events = new ArrayList<>();

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/mts/upload_event", this::uploadEvents);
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
