/*
 * Retrofit service with a single call, postImage. It sends one multipart POST to the bug-report
 * image upload path, carrying string fields from the map, an image part and a "file" body.
 */
package com.obvelia.medical.obvelia.Helper;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface APIInterface {

    @Multipart
    @POST("api/upload-bug-report-image.php")
    Call<ResponseBody> postImage(@PartMap Map<String,String> map,@Part MultipartBody.Part image, @Part("file") RequestBody name);
}
