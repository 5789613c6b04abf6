/*
 * Serializes a UserVoiceEntity to a JSON string and parses that string back into the entity. The
 * Object-typed pair casts its argument and forwards it.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.user.entity.UserVoiceEntity;

import app.session.util.JsonUtils;

public class UserVoiceConverter {
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((UserVoiceEntity)o);
    }

    public Object convertToEntityProperty(Object o) {
        // Casting to String picks the String overload; any other non-null type throws
        // ClassCastException.
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(UserVoiceEntity entity) {
        return JsonUtils.toJson(entity);
    }

    public UserVoiceEntity convertToEntityProperty(String t) {
        return JsonUtils.fromJson(t, UserVoiceEntity.class);
    }
}
