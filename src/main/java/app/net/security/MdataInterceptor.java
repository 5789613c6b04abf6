/*
 * Rewrites POST requests so their plain parameters travel encrypted in a single mdata field, and
 * unwraps mdata from JSON replies. intercept runs encryptRequest on the outgoing request, sends
 * the result down the chain, then passes the reply and the original request to decryptResponse.
 * encryptRequest gathers form fields, or the encryptable multipart parts, into a JSON object and
 * encrypts its text with GiftSecurityHelper. It then rebuilds the body from the plain parts plus
 * app_id, token and mdata through addCommonParams. An exception on either side returns the request
 * or response object that was passed in.
 */
package app.net.security;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.statistics.StasticsUtils;

import app.util3.StringUtils;
import app.util3.ResourceUtils;
import app.api.GiftSecurityHelper;
import app.net.multipart.MultipartUtilsKt;
import app.session.AppSession;
import app.session.util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

// 对于请求参数mdata进行加密，并添加除mdata以外的其他必须参数，返回处理mdata解密
public class MdataInterceptor implements Interceptor {
    private String TAG = getClass().getSimpleName();



    @Override
    public Response intercept(Chain chain) throws IOException {
        // chain.request() is called again for decryptResponse, so that method sees the unencrypted
        // request. Only its method is read there.
        return decryptResponse(chain.proceed(encryptRequest(chain.request())), chain.request());
    }

    // 对于返回进行解密处理，处理后返回新的response
    public final Response decryptResponse(Response response, Request request){
            try {
                // Only POST replies are rewritten, matching encryptRequest, which rebuilds only
                // POST requests.
                if (TextUtils.equals("POST", request.method())) {
                    // 数据处理
                    String mediaType = MultipartUtilsKt.getMediaTypeFromHeaders(response.headers(), "Content-Type");
                    // Content-Type is matched by substring, so a value such as application/json;
                    // charset=utf-8 qualifies. A non-JSON or bodiless reply is returned untouched.
                    if (mediaType.toLowerCase().contains("application/json") && response.body() != null) {
                        // string() consumes the original body, so from here on a new body must be
                        // attached to the returned response.
                        String bodyString = response.body().string();
                        if(!StringUtils.isEmpty(bodyString)){
                            // Text not wrapped in braces skips parsing but is still re-wrapped
                            // below, unchanged.
                            if(bodyString.startsWith("{") && bodyString.endsWith("}")){
                                JSONObject jsonObject = new JSONObject(bodyString);
                                String jsonObjStr = jsonObject.optString("mdata");
                                // A non-empty mdata means the payload is encrypted. The decrypted
                                // text replaces the whole body after passing through a JSONObject,
                                // so non-object text throws and is caught below.
                                if (StringUtils.isNotEmpty(jsonObjStr)) {
                                    // 有业务
                                    String data = GiftSecurityHelper.getDecryptData(jsonObjStr);
                                    MDLog.e("business返回值:",data);
                                    JSONObject bData = new JSONObject(data);
                                    bodyString = bData.toString();
                                }else {
                                    // Without mdata the reply keeps its own fields, and data is
                                    // set to an empty object, replacing any data value it had. For
                                    // example, {"ec":0} gains "data":{}.
                                    jsonObject.put("data",new JSONObject());
                                    bodyString = jsonObject.toString();
                                }
                            }
                        }
                        Response.Builder responseBuilder = response.newBuilder();
                        ResponseBody newBody = ResponseBody.create(MediaType.parse("application/json"), bodyString);
                        return responseBuilder.body(newBody).build();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return response;
    }

    // 将请求参数加密为mdata，并添加app_id、token等公共参数
    public final Request encryptRequest(Request request){
        // -----------开始处理请求-------------
        try {
            // Only POST requests are rebuilt; any other method reaches the final return unchanged.
            boolean formPost = TextUtils.equals("POST", request.method());
            boolean isGet = TextUtils.equals("GET", request.method());

            // 获取入参
            Map<String, String> samplePlainMap = new HashMap<>();
            // Parts that MultipartUtilsKt.isNoEncMultiPart flags are carried into the new body as
            // they are instead of being encrypted.
            List<MultipartBody.Part> nokParts = new ArrayList<>();
            if (formPost) {
                RequestBody body = request.body();
                if (body != null) {
                    if (body instanceof FormBody) {
                        FormBody formBody = (FormBody) body;
                        for (int i = 0, size = formBody.size(); i < size; i++) {
                            samplePlainMap.put(formBody.name(i), ResourceUtils.checkValue(formBody.value(i)));
                        }
                    } else if (body instanceof MultipartBody) {
                        MultipartBody.Builder newBuilder = new MultipartBody.Builder(((MultipartBody) body).boundary())
                                .setType(((MultipartBody) body).type());

                        List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
                        try {
                            for (MultipartBody.Part part : parts) {
                                if (MultipartUtilsKt.isNoEncMultiPart(part)) {
                                    // 不需要加密
                                    nokParts.add(part);
                                } else {
                                    Pair<String, String> pair = MultipartUtilsKt.getPlainPairFromMultiPart(part);
                                    // A part that yields no pair, or a pair with a blank name, is
                                    // neither encrypted nor put in nokParts, so it leaves the
                                    // request entirely.
                                    if (pair != null && !StringUtils.isBlank(pair.getFirst())) {
                                        samplePlainMap.put(pair.getFirst(), ResourceUtils.checkValue(pair.getSecond()));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure part-way keeps the pairs and plain parts collected so far,
                            // and the request is still encrypted with them.
                            e.printStackTrace();
                        }
                    }
                }
            }
            JSONObject jsonObject = new JSONObject();

            // A POST body that is neither form nor multipart, or is null, contributes nothing, so
            // mdata then encrypts an empty object {}.
            for (Map.Entry<String, String> entry : samplePlainMap.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            //判断是POST请求,得到mdata参数
            // post
            if (formPost) {
                Request.Builder builder = request.newBuilder();
                MDLog.e("business请求---:", jsonObject.toString());
                // The encrypted text of the whole JSON object becomes the single mdata value.
                String mdata = GiftSecurityHelper.getCryptoData(jsonObject.toString());
                // 重构表单
                RequestBody requestBody;
                if (request.body() instanceof MultipartBody) {
                    // The fresh builder gets its own boundary and the FORM type, whatever the
                    // original multipart subtype was.
                    MultipartBody.Builder multiPartBuilderNew = new MultipartBody.Builder();
                    multiPartBuilderNew.setType(MultipartBody.FORM);
                    // 添加加密mdata
                    // 1 添加不可加密文件
                    if (!CollectionUtils.isEmpty(nokParts)) {
                        for (int i = 0; i < nokParts.size(); i++) {
                            multiPartBuilderNew.addPart(nokParts.get(i));
                        }
                    }
                    // 2 添加mdata & common param
                    addCommonParams(multiPartBuilderNew, true, mdata);
                    requestBody = multiPartBuilderNew.build();
                } else {
                    // Original form fields are not copied, so after this rebuild they exist only
                    // inside mdata.
                    FormBody.Builder params = new FormBody.Builder();
                    // 添加加密mdata
                    addCommonParams(params, true, mdata);
                    requestBody = params.build();
                }

                builder.post(requestBody);
               return builder.build();
            }

        }catch (Exception e){
            // On any failure the message goes to StasticsUtils.uploadToKibana and the original,
            // unencrypted request is sent instead.
            StasticsUtils.uploadToKibana("BUSINESS API ERROR : " + e.getMessage());
            e.printStackTrace();
        }
        return request;
    }


    /**
     * Appends app_id, token and, when addMdata is true, mdata to either builder type; both callers
     * pass true. A builder of any other type is left unchanged. token is the current user's token
     * while isAPILogin() holds, and an empty string otherwise.
     */
    private <T> void addCommonParams(T params, boolean addMdata, String mdata) {
        if (params instanceof MultipartBody.Builder) {
            // add params
            ((MultipartBody.Builder) params).addFormDataPart("app_id", "1004");
            ((MultipartBody.Builder) params).addFormDataPart("token", AppSession.getAccountManager().isAPILogin() ? ResourceUtils.checkValue(AppSession.getAccountManager().getCurrentUser().getToken()) : "");
            if (addMdata) {
                ((MultipartBody.Builder) params).addFormDataPart("mdata", ResourceUtils.checkValue(mdata));
            }
        } else if (params instanceof FormBody.Builder) {
            ((FormBody.Builder) params).add("app_id", "1004");
            ((FormBody.Builder) params).add("token", AppSession.getAccountManager().isAPILogin() ? ResourceUtils.checkValue(AppSession.getAccountManager().getCurrentUser().getToken()) : "");
            if (addMdata) {
                ((FormBody.Builder) params).add("mdata", ResourceUtils.checkValue(mdata));
            }
        }
    }

}
