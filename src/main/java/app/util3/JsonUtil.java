/*
 * Turns any object into a Map by serializing it with fastjson and parsing the text back, after
 * checking that it parses.
 */
package app.util3;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class JsonUtil {

    public static Map<String, Object> convertObjectStrToMap(Object object) {
        String jsonStr = JSON.toJSONString(object);
        if(isJSONValid(jsonStr)){
            return JSON.parseObject(jsonStr, new TypeReference<Map<String, Object>>(){});
        }else{
            return null;
        }
    }

    public static final boolean isJSONValid(String jsonInString ) {
        try {
            // Tries an object first, then an array; true if either parses.
            JSON.parseObject(jsonInString);
        } catch(JSONException ex) {
            try {
                JSON.parseArray(jsonInString);
            } catch(JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
