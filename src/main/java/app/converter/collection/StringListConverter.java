/*
 * Writes a list of strings as a single JSON string and reads it back into a List<String>. The
 * Object-typed pair casts and forwards to the typed pair.
 */
package app.converter.collection;

import java.util.List;

import app.session.util.JsonUtils;
import com.alibaba.fastjson.TypeReference;

public class StringListConverter {
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((List<String>) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(List<String> entity) {
        return JsonUtils.toJson(entity);
    }

    public List<String> convertToEntityProperty(String t) {
        // The trailing {} creates a TypeReference subclass whose getType() carries List<String> in
        // full, because a plain class literal would lose the element type.
        return (List<String>) JsonUtils.fromJson(t, new TypeReference<List<String>>() {
        }.getType());
    }
}
