package app.forgotpassword.flow;

import m.a.k_2;

import app.model.parcel.PhoneNumberResponse;
import app.model.parcel.ResponseWrapper;
import app.retrofit.RetrofitService;

import u.o0.m_2;

public interface ForgotPasswordApi {

  ForgotPasswordApiFactory client = ForgotPasswordApiFactory.INSTANCE;

  @m_2("myelsa/myelsa/forgotpasswordByPhoneNumber")
  k_2<ResponseWrapper> forgotPasswordByPhone(@u.o0.a PhoneNumberResponse body);

  public static final class ForgotPasswordApiFactory extends
      RetrofitService<ForgotPasswordApi> {

    public static final String baseurl = "http://api-host.example/";
    public static final ForgotPasswordApiFactory INSTANCE = new ForgotPasswordApiFactory();


    public ForgotPasswordApiFactory() {
      super(baseurl, ForgotPasswordApi.class);
    }
  }
}
