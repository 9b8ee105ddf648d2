package app.explore;

import com.orangecall.freevideocalling.Constant;
import com.orangecall.freevideocalling.retromodel.RegisterModel;

import l.c0;

public class HomeRegisterCallback implements l.f_2<RegisterModel> {
    public HomeRegisterCallback(HomeFragment fragment) { }
    @Override
    public void a(l.d_2<RegisterModel> call, c0<RegisterModel> response) {
        Constant.registerModel = response.b;
    }

    @Override
    public void b(l.d_2<RegisterModel> call, Throwable t) { }
}
