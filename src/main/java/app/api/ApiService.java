/*
 * Retrofit interface for registration: a form-encoded POST to "register" that sends device_id and
 * app_version, and whose JSON answer Gson maps onto RegisterModel.
 */
package app.api;

import com.orangecall.freevideocalling.retromodel.RegisterModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("register")
    Call<RegisterModel> register(@Field("device_id") String deviceId, @Field("app_version") String appVersion);
}
