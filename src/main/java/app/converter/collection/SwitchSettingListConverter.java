/*
 * Persists a list of SwitchSettingEntity as one JSON string and parses it back into a typed list.
 * The Object-typed methods cast their argument and delegate to the typed pair.
 */
package app.converter.collection;

import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import java.util.List;

import app.session.util.JsonUtils;
import com.alibaba.fastjson.TypeReference;

public class SwitchSettingListConverter {
    public Object convertToDatabaseValue(Object o) {
        // The cast to a generic List is unchecked, so only the List type is verified here, not the
        // element types.
        return convertToDatabaseValue((List<SwitchSettingEntity>) o);
    }

    public Object convertToEntityProperty(Object o) {
        return convertToEntityProperty((String) o);
    }

    public String convertToDatabaseValue(List<SwitchSettingEntity> entity) {
        return JsonUtils.toJson(entity);
    }

    public List<SwitchSettingEntity> convertToEntityProperty(String t) {
        // The anonymous TypeReference supplies the full parameterized type, so each JSON element
        // becomes a SwitchSettingEntity.
        return (List<SwitchSettingEntity>) JsonUtils.fromJson(t, new TypeReference<List<SwitchSettingEntity>>() {
        }.getType());
    }
}
