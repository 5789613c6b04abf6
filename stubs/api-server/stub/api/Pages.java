/*
 * Stand-in for the app's API server: one page of a list, in the shape of the app's PageEntity. The
 * app asks with index (items already shown) and count; the page carries the items as list, the
 * index to ask for next, pageSize and morePage (true while more items follow).
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class Pages {
    private static final Gson GSON = new Gson();

    private Pages() {
    }

    /** The page of items the request asks for through its index and count fields. */
    public static JsonObject page(ApiRequest request, List<?> items, int defaultCount) throws ApiError {
        return page(items, request.intParam("index", 0), request.intParam("count", defaultCount));
    }

    public static JsonObject page(List<?> items, int index, int count) {
        int from = Math.max(0, Math.min(index, items.size()));
        int to = count <= 0 ? from : Math.min(items.size(), from + count);
        JsonArray list = new JsonArray();
        for (Object item : items.subList(from, to)) {
            list.add(GSON.toJsonTree(item));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("index", to);
        page.addProperty("pageSize", to - from);
        page.addProperty("morePage", to < items.size());
        return page;
    }
}
