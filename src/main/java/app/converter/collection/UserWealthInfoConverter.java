/*
 * Turns a UserWealthInfo into a JSON string for storage and back again with JsonUtils. The
 * Object-typed methods cast their argument and delegate to the typed ones.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.user.entity.UserWealthInfo;

import app.session.util.JsonUtils;

public class UserWealthInfoConverter {
    public Object convertToDatabaseValue(Object o) {
        // The cast binds the typed overload at compile time, so the call does not loop back into
        // this method.
        return convertToDatabaseValue((UserWealthInfo)o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(UserWealthInfo userWealthInfo) {
        return JsonUtils.toJson(userWealthInfo);
    }

    public UserWealthInfo convertToEntityProperty(String t) {
        return JsonUtils.fromJson(t, UserWealthInfo.class);
    }
}
