/*
 * Stand-in for the app's API server: one page of a list, in the shape of the app's PageEntity. The
 * app asks with index (items already shown) and count; the page carries the items as lists, the
 * index to ask for next, and remain (1 while more items follow).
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
        JsonArray lists = new JsonArray();
        for (Object item : items.subList(from, to)) {
            lists.add(GSON.toJsonTree(item));
        }
        JsonObject page = new JsonObject();
        page.add("lists", lists);
        page.addProperty("index", to);
        page.addProperty("count", to - from);
        page.addProperty("remain", to < items.size() ? 1 : 0);
        page.addProperty("total", items.size());
        return page;
    }
}
