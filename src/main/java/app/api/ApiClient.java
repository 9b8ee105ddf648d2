/*
 * Lazily builds one Retrofit instance for BASE_URL with a Gson converter and hands that same
 * instance to every caller.
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the backend.
 */
public class ApiClient {

    /** The backend's address: this machine, where stubs/ runs its stand-in. */
    public static final String BASE_URL = "http://localhost:8090/";

    public static Retrofit retrofit;

    /**
     * synchronized keeps two concurrent first calls from building two clients; BASE_URL needs its
     * trailing slash because Retrofit rejects a base URL whose path does not end in one.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
