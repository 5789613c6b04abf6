/*
 * A Retrofit call that POSTs one multipart part to a full URL given by the caller and returns the
 * response body as a String.
 */
package net.zallario;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadApi {

    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part MultipartBody.Part multipartBody);
}
