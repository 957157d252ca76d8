/*
 * Fetches the raw response body of any absolute URL, ignoring the base URL.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import okhttp3.ResponseBody

@KeepForKoin
interface DownloadService {
    @GET
    fun downloadFile(@Url url: String): Response<ResponseBody>
}
