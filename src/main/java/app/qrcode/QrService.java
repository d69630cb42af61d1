package app.qrcode;

import app.coupon.UserID;

import app.retrofit.RetrofitService;

import m.a.k_2;

import p.k0;

import u.o0.a;
import u.o0.m_2;

public interface QrService {

    /**
     * One shared holder is built when the interface is first initialized, and QrViewModel takes
     * its service from it.
     */
    static final QrApiHolder holder = QrApiHolder.INSTANCE;

    @m_2("tally/generateQRCode")
    public abstract k_2<k0> generateQRCode(@a UserID user);

    final class QrApiHolder extends RetrofitService<QrService> {

        public static final QrApiHolder INSTANCE = new QrApiHolder();

        public QrApiHolder() {
            super("https://qr-api.example/", QrService.class);
        }

    }
}
