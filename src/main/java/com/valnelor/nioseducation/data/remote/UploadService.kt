package com.valnelor.nioseducation.data.remote

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Multipart upload of a student's answer file. The reply's "responseList" holds the stored file's
 * "FilePath".
 */
interface UploadService {

    @Multipart
    @POST("UploadImagesAndVideos/fileUploader")
    suspend fun uploadFile(
        @Query("institutionUserId") institutionUserId: String,
        @Part file: MultipartBody.Part
    ): ResponseBody
}
