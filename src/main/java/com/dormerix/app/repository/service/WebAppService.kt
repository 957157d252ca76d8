/*
 * Declares Retrofit calls that store, check and invalidate a web app token, each returning the raw
 * response as a String.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@KeepForKoin
interface WebAppService {

    @POST("/webapp/store_token.json")
    @FormUrlEncoded
    fun storeToken(@Field("token") token: String): Call<String>

    /**
     * The token travels as a URL query parameter here, but as a form field in storeToken.
     */
    @GET("/webapp/has_valid.json")
    fun hasValid(@Query("token") token: String): Call<String>

    /**
     * A DELETE that takes the token in the query string, because it sends no body.
     */
    @DELETE("/webapp/invalidate_token.json")
    fun invalidateToken(@Query("token") token: String): Call<String>
}
