/*
 * Converts a UserRealManEntity to JSON text for storage and back through JsonUtils. The
 * Object-typed methods cast their argument and call the typed pair.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.user.entity.UserRealManEntity;

import app.session.util.JsonUtils;

public class UserRealManConverter {
    public Object convertToDatabaseValue(Object o) {
        // A non-null argument of another type throws ClassCastException here; the cast also
        // selects the typed overload.
        return convertToDatabaseValue((UserRealManEntity) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(UserRealManEntity entity) {
        return JsonUtils.toJson(entity);
    }

    public UserRealManEntity convertToEntityProperty(String t) {
        return JsonUtils.fromJson(t, UserRealManEntity.class);
    }
}
