/*
 * Serializes a MediaVideoEntity to a JSON string through JsonUtils and restores it from that
 * string. The Object methods cast their argument and forward it.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.user.entity.MediaVideoEntity;

import app.session.util.JsonUtils;

public class MediaVideoConverter {
    public Object convertToDatabaseValue(Object o) {
        // Casting first binds the typed overload, so this method never calls itself.
        return convertToDatabaseValue((MediaVideoEntity)o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(MediaVideoEntity entity) {
        return JsonUtils.toJson(entity);
    }

    public MediaVideoEntity convertToEntityProperty(String t) {
        return JsonUtils.fromJson(t, MediaVideoEntity.class);
    }
}
