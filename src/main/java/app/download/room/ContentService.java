/*
 * Declares a Retrofit endpoint that streams a response body from an address passed at call time. A
 * nested holder builds one shared service instance when the interface is initialised.
 */
package app.download.room;

import retrofit2.Call;
import app.retrofit.RetrofitService;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ContentService {
    /**
     * Initialising this constant runs begin() as soon as the interface is loaded.
     */
    boolean STARTED = begin();

    // Reading the holder makes sure the service instance is created when the interface loads.
    static boolean begin() {
        ContentService.ContentServiceHolder holder = ContentService.ContentServiceHolder.instance;
        return true;
    }

    @GET
    @Streaming
    Call<ResponseBody> fetchContent(@Url String detailContentUrl);

    final class ContentServiceHolder extends RetrofitService<ContentService> {
        public static final ContentService.ContentServiceHolder instance;

        public ContentServiceHolder() {
            // Base address for the service; relative @Url values resolve against it.
            super("http://api.example:8080/", ContentService.class);
        }

        static {
            instance = new ContentService.ContentServiceHolder();
        }
    }
}
