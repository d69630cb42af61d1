package app.coupon;

import app.login.api.PasswordRequest;
import app.retrofit.RetrofitService;

import m.a.k_2;

import p.c0;
import p.k0;

import u.o0.j_2;
import u.o0.m_2;
import u.o0.n_2;
import u.o0.o_2;
import u.o0.q_2;
import u.o0.r_2;

public interface CouponService
{

    @m_2("StudentDashBoardServices/vaildateCoupon")
    k_2<Coupon.CouponResponse> validateCoupon(@u.o0.a Coupon body);

    /**
     * ConnectServiceApp2/UpdatePassword/{userId}
     */
    @n_2("ConnectServiceApp2/UpdatePassword/{userId}")
    k_2<k0> updatePassword(@q_2("userId") String userId, @u.o0.a PasswordRequest body);

    /**
     * ConnectServiceApp/ProfileImageUploder
     */
    @j_2
    @m_2("ConnectServiceApp/ProfileImageUploder")
    u.d<k0> uploadProfileImage(
        @r_2("InstitutionUserId") String userId,
        @r_2("InstitutionId") String institutionId,
        @r_2("InstitutionUserName") String username,
        @o_2 c0.c file
    );

    Creator api = Creator.INSTANCE;

    final class Creator extends RetrofitService<CouponService>
    {
        public static final Creator INSTANCE = new Creator();

        public Creator()
        {
            super("http://api.example:8080/", CouponService.class);
        }
    }
}
