/*
 * Retrofit callback for the register request made by ExploreFragment; the fragment passed to the
 * constructor is not kept.
 */
package app.explore;

import com.orangecall.freevideocalling.Constant;
import com.orangecall.freevideocalling.retromodel.RegisterModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCallback implements Callback<RegisterModel> {

    public RegisterCallback(ExploreFragment fragment) { }

    /**
     * Stores response.body() in Constant.registerModel; a failure is ignored, leaving any earlier value
     * unchanged.
     */
    @Override
    public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
        // Retrofit returns a null body() for a non-2xx status, so such a reply replaces the stored
        // model with null.
        Constant.registerModel = response.body();
    }

    @Override
    public void onFailure(Call<RegisterModel> call, Throwable t) { }
}
