/*
 * Converts a UserVIPLabelInfo to a JSON string for storage and parses it back with JsonUtils. The
 * Object-typed pair casts its argument and hands it to the typed pair.
 */
package app.converter;

import com.pelrotia.moremo.biz.user.entity.UserVIPLabelInfo;

import app.session.util.JsonUtils;

public class UserVipLabelInfoConverter {
    public Object convertToDatabaseValue(Object o) {
        // The cast makes this call bind to the typed overload; without it, the call would bind
        // back to this method and recurse.
        return convertToDatabaseValue((UserVIPLabelInfo) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(UserVIPLabelInfo labelInfo) {
        return JsonUtils.toJson(labelInfo);
    }

    public UserVIPLabelInfo convertToEntityProperty(String t) {
        return JsonUtils.fromJson(t, UserVIPLabelInfo.class);
    }
}
