/*
 * Stores a list of AvatarEntity as one JSON string and rebuilds the list from that string. The
 * Object-typed methods cast their argument and forward to the typed pair.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.user.entity.AvatarEntity;

import java.util.List;

import app.session.util.JsonUtils;
import com.alibaba.fastjson.TypeReference;

public class AvatarListConverter {
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((List<AvatarEntity>) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(List<AvatarEntity> entity) {
        return JsonUtils.toJson(entity);
    }

    public List<AvatarEntity> convertToEntityProperty(String t) {
        // The empty anonymous TypeReference subclass keeps List<AvatarEntity> past erasure, so
        // getType() tells the parser which element type to build.
        return (List<AvatarEntity>) JsonUtils.fromJson(t, new TypeReference<List<AvatarEntity>>() {
        }.getType());
    }
}
