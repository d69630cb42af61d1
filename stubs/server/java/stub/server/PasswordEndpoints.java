package stub.server;

import com.google.gson.JsonObject;

/** Forgot / reset / change password: app.forgotpassword.flow.ForgotPasswordApi, ResetPasswordApi; app.coupon.CouponService. */
final class PasswordEndpoints {
    private PasswordEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // ForgotPasswordApi.forgotPasswordByPhone(PhoneNumberResponse) → ResponseWrapper: a new OTP for a known number
        server.route("POST", "myelsa/myelsa/forgotpasswordByPhoneNumber", r -> {
            JsonObject body = r.json();
            String phone = body.has("phone_no") ? body.get("phone_no").getAsString() : null;
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                return StubServer.status("Not Exists", "No user with this mobile number");
            }
            JsonObject details = new JsonObject();
            details.addProperty("otp", Long.parseLong(store.newOtp(phone)));
            details.addProperty("phoneNumber", Long.parseLong(phone));
            details.add("INSTITUTION_USER_ID", user.get("institutionUserId"));
            return StubServer.status("success", "OTP sent", details);
        });
        // ResetPasswordApi.updatePassword / CouponService.updatePassword(userId, PasswordRequest)
        server.route("PUT", "ConnectServiceApp2/UpdatePassword/{userId}", r -> {
            String password = Store.string(r.json(), "institutionUserPassword");
            JsonObject user = store.user(Long.parseLong(r.param("userId")));
            if (user == null || password == null || password.isEmpty()) {
                return StubServer.status("failure", user == null ? "No such user" : "Password missing");
            }
            synchronized (store) {
                user.addProperty("institutionUserPassword", password);
            }
            return StubServer.status("success", "Password updated");
        });
    }
}
