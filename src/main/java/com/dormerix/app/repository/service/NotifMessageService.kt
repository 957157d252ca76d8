/*
 * Declares Retrofit calls that fetch notification messages, either one by id or a list, each
 * returned as an unexecuted Call.
 */
package com.dormerix.app.repository.service

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.repository.service.dto.NotifMessageDto
import com.dormerix.app.repository.service.dto.NotifMessageListDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@KeepForKoin
interface NotifMessageService {
    @GET("/users/messages/{messageId}.json")
    fun loadMessage(@Path("messageId") messageId: String): Call<NotifMessageDto>

    /**
     * Retrofit leaves a null since out of the URL, so passing null requests the list with no since
     * filter.
     */
    @GET("/users/messages.json")
    fun loadMessages(@Query("since") since: String?): Call<NotifMessageListDto>
}
