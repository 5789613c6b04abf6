/*
 * Turns a GroupEntity into a JSON string for storage and parses it back again. The Object-typed
 * pair casts its argument and delegates to the typed pair.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.chat.entity.GroupEntity;

import app.session.util.JsonUtils;

public class GroupEntityConverter {
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((GroupEntity) o);
    }

    public Object convertToEntityProperty(Object o) {
        // Any argument that is not a String fails here with ClassCastException, before parsing
        // starts.
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(GroupEntity groupEntity) {
        return JsonUtils.toJson(groupEntity);
    }

    public GroupEntity convertToEntityProperty(String t) {
        return JsonUtils.fromJson(t, GroupEntity.class);
    }
}
