/*
 * Stores a list of TagEntity as a JSON string and rebuilds the list from it. The Object-typed pair
 * casts its argument and forwards it to the typed methods.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.common.entity.TagEntity;

import java.util.List;

import app.session.util.JsonUtils;
import com.alibaba.fastjson.TypeReference;

public class TagListConverter {
    public Object convertToDatabaseValue(Object o) {
        return convertToDatabaseValue((List<TagEntity>) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(List<TagEntity> entity) {
        return JsonUtils.toJson(entity);
    }

    public List<TagEntity> convertToEntityProperty(String t) {
        // The {} subclass keeps List<TagEntity> after erasure, so getType() gives the parser the
        // element type.
        return (List<TagEntity>) JsonUtils.fromJson(t, new TypeReference<List<TagEntity>>() {
        }.getType());
    }
}
