package app.forgotpassword.flow;

import m.a.k_2;

import okhttp3.ResponseBody;

import app.login.api.PasswordRequest;
import app.retrofit.RetrofitService;

import u.o0.n_2;
import u.o0.q_2;

public interface ResetPasswordApi {

  @n_2("ConnectServiceApp2/UpdatePassword/{userId}")
  k_2<ResponseBody> updatePassword(
      @q_2("userId") String userId,
      @u.o0.a PasswordRequest body);

  ResetPasswordApiFactory client = ResetPasswordApiFactory.INSTANCE;

  public static final class ResetPasswordApiFactory extends
      RetrofitService<ResetPasswordApi> {

    public static final String baseurl = "http://account-backend.example:8080/";
    public static final ResetPasswordApiFactory INSTANCE = new ResetPasswordApiFactory();


    public ResetPasswordApiFactory() {
      super(baseurl, ResetPasswordApi.class);
    }
  }
}
