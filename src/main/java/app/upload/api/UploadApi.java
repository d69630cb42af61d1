/*
 * Declares a Retrofit multipart POST that sends one audio part, with the institution user id as a
 * query parameter, and returns the raw ResponseBody. The shared UploadServiceHolder instance
 * builds the client for this interface against a fixed base address, and every caller uses that
 * one object.
 */
package app.upload.api;

import app.retrofit.RetrofitService;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Multipart upload endpoint for audio files.
 *
 */
public interface UploadApi {

    @Multipart
    @POST("UploadImagesAndVideos/audioUploader")
    Call<ResponseBody> uploadAudio(@Query("institutionUserId") String instituteUserId, @Part MultipartBody.Part part);

    static final UploadServiceHolder service = UploadServiceHolder.instance;

    public static final class UploadServiceHolder extends RetrofitService<UploadApi> {
        public static final UploadServiceHolder instance = new UploadServiceHolder();

        public UploadServiceHolder() {
            super("http://api.example:8080/", UploadApi.class);
        }
    }

}
