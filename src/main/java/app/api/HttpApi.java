/*
 * Retrofit interface for generic calls, where most methods take their target through @Url and
 * return raw strings or response bodies.
 */
package app.api;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

    /**
     * Each map entry becomes a form field in a URL-encoded body.
     */
    @POST
    @FormUrlEncoded
    Call<String> post(@Url String url, @FieldMap Map<String, String> params);


    @POST
    Call<String> post(@Url String url, @Body RequestBody requestBody);

    /**
     * Sends the file parts together with named text parts from the map.
     */
    @POST
    @Multipart
    Call<String> upload(@Url String url, @Part() List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> descriptions);

    /**
     * The leading slash resolves "/upload" against the host root of the base URL and drops any
     * base path.
     */
    @POST("/upload")
    @Multipart
    Call<String> upload(@Part() List<MultipartBody.Part> parts, @PartMap Map<String, RequestBody> descriptions);

    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, String> values);


    @GET
    @Streaming
    Call<ResponseBody> downloadResource(@Url String url);

    // 下载
    @GET
    @Streaming
    Call<ResponseBody> downloadResourceWithParam(@Url String url, @QueryMap Map<String, String> paramMap);

    /**
     * The Response wrapper exposes the status and headers alongside the stream.
     */
    @GET
    @Streaming
    Flowable<Response<ResponseBody>> downloadResourceRx(@Url String url);


}
