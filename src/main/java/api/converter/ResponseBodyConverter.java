package api.converter;

import com.galravan.mdlog.MDLog;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import app.device.StringUtils;
import app.codec3.JsonUtils;
import app.base.mvp.error.ErrorThrower;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * convert a response body to custom class and a throw
 */
public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Type type;

    public ResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body, so it can be read only once. The text is kept for logging
        // and is passed to ErrorThrower.
        String body = value.string();
        T result = null;
        // A null or empty body returns null without parsing and without any error check.
        if (!StringUtils.isEmpty(body)) {
            MDLog.d("MddRequest: ", body);
            try {
                if(type == String.class){
                    // 如果是返回String直接强转
                    result = (T)body;
                }else {
                    // 转换成子类
                    result = (T) JSON.parseObject(body, type, JsonUtils.getJsonParseFeature());
                }
            }catch (Exception e){
                MDLog.e("MDD-API-RESP","JSON FORMAT ERROR:"+body);
               // Parse failures are logged with the raw body and then rethrown unchanged.
               throw e;
            }
            // 抛出报错
            if (result instanceof ApiResponseNonDataWareEntity) {
                // Only results that are ApiResponseNonDataWareEntity have their ec and em checked
                // here.
                ErrorThrower.process(((ApiResponseNonDataWareEntity) result).getEc(), ((ApiResponseNonDataWareEntity) result).getEm(), body);
            }

        }
        return result;
    }
}
