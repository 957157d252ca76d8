/*
 * Posts a video as multipart form data to a caller-given absolute URL, together with the string
 * fields of an S3-style signed POST policy.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url
import okhttp3.MultipartBody

@KeepForKoin
interface AWSService {
    @Multipart
    @POST
    fun uploadVideo(
        @Url url: String, @Part("utf8") utf8: String, @Part("key") key: String,
        @Part("acl") acl: String,
        @Part("success_action_status") success_action_status: String,
        @Part("policy") policy: String,
        @Part("X-Amz-Algorithm") algorithm: String,
        @Part("X-Amz-Credential") credential: String,
        @Part("X-Amz-Date") date: String,
        @Part("X-Amz-Signature") signature: String,
        @Part video: MultipartBody.Part
    ): Call<String>
}
