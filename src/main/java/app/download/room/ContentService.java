package app.download.room;

import app.retrofit.RetrofitService;

import p.k0;

import u.o0.e_2;
import u.o0.u_2;
import u.o0.v_2;

public interface ContentService {
    /**
     * Initialising this constant calls begin(), so the shared service instance is built as soon as
     * the interface is initialised.
     */
    boolean STARTED = begin();

    // Reading the holder makes sure the service instance is created when the interface loads.
    static boolean begin() {
        ContentService.ContentServiceHolder holder = ContentService.ContentServiceHolder.instance;
        return true;
    }

    @e_2
    @u_2
    u.d<k0> fetchContent(@v_2 String detailContentUrl);

    /**
     * Holds the single shared instance, created once in the static block below.
     */
    final class ContentServiceHolder extends RetrofitService<ContentService> {
        public static final ContentService.ContentServiceHolder instance;

        public ContentServiceHolder() {
            super("http://api.example:8080/", ContentService.class);
        }

        static {
            instance = new ContentService.ContentServiceHolder();
        }
    }
}
