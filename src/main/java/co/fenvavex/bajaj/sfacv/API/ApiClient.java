package co.fenvavex.bajaj.sfacv.API;

import app.gps.AppConfig;

import c.c.d.j;
import c.c.d.q;
import c.c.d.r;
import c.e.a.t;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ApiClient {

    private static ApiClient instance = null;
    private static RestAdapter restAdapter;

    /**
     * Builds the shared RestAdapter once. Changing the Gson setup here affects every endpoint.
     */
    private ApiClient() {
        r gsonBuilder = new r();
        gsonBuilder.a(new DataUnwrapTypeAdapterFactory());
        // Date pattern for fields such as 2020-01-31T10:15:30.123Z. The trailing Z is matched as a
        // literal character.
        gsonBuilder.a("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
        // JSON keys in lower case with underscores map to camelCase Java fields, for example
        // retailer_code to retailerCode.
        gsonBuilder.a(j.LOWER_CASE_WITH_UNDERSCORES);

        q gson = gsonBuilder.a();
        t client = new t();
        // Sixty-second timeouts are applied to the client.
        client.b(60, TimeUnit.SECONDS);
        client.a(60, TimeUnit.SECONDS);
        // Bodies and headers are not logged, as they carry credentials and tokens
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(AppConfig.cvApiUrl)
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(client))
                .build();

    }

    /**
     * Ensures the adapter exists before use. A new proxy is created on every call.
     */
    public static RetrofitAPIInterface getService() {
        if (instance == null) {
            getInstance();
        }
        return restAdapter.create(RetrofitAPIInterface.class);
    }

    public static ApiClient getInstance() {
        // Double-checked creation under the class lock, so concurrent first calls build only one
        // instance.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

}
