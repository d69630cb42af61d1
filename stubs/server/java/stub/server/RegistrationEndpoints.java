package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Registration with phone + OTP, add parent: app.registration.SignUpApi, RegistrationApi, SkywalkApi;
 * app.institution.model.OneTimePasswordService.
 */
final class RegistrationEndpoints {
    private RegistrationEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // SignUpApi.validateMobileNumber(mobile) → AttributesResponse: success when the number belongs to a user
        server.route("GET", "LoginDBServices/mobileNumberValidation/{mobile}", r -> store.userByPhone(r.param("mobile")) != null
                ? StubServer.status("success", "Mobile number is registered")
                : StubServer.status("failure", "Mobile number is not registered"));
        // SkywalkApi.verifyUser(number) → InstituteIdResponse: the institutions the number's user belongs to
        server.route("GET", "skywalk_section/skywalkSection/verifyUser/{number}", r -> {
            JsonObject user = store.userByPhone(r.param("number"));
            if (user == null) {
                return StubServer.status("failure", "Mobile number is not registered");
            }
            JsonArray list = new JsonArray();
            for (JsonElement role : Store.array(user, "roles")) {
                JsonObject entry = new JsonObject();
                entry.add("INSTITUTION_ID", role.getAsJsonObject().get("institutionId"));
                entry.add("INSTITUTION_USER_ID", user.get("institutionUserId"));
                list.add(entry);
            }
            return StubServer.status("success", "", list);
        });
        // OneTimePasswordService.postOneTimePassword / SignUpApi.postInstitutionUserOtp(OneTimePassword) →
        // NewOneTimePasswordResponse: a new OTP for the phone (printed to the log), returned as the code reads it
        StubServer.Handler newOtp = r -> {
            JsonObject otp = r.json();
            String phone = Store.string(otp, "phoneNumber");
            if (phone == null || phone.isEmpty()) {
                return StubServer.status("failure", "Phone number missing");
            }
            otp.addProperty("otp", store.newOtp(phone));
            JsonObject user = store.userByPhone(phone);
            if (user != null) {
                otp.addProperty("institutionUserId", user.get("institutionUserId").getAsString());
            }
            synchronized (store) {
                // the OTP record as posted (the institution that asks, the role), which validation reports
                store.table("otpRequests").removeIf(o -> phone.equals(Store.string(o, "phoneNumber")));
                store.table("otpRequests").add(otp.deepCopy());
            }
            JsonObject entry = new JsonObject();
            entry.add("InstitutionUserOtp ", otp);
            JsonArray list = new JsonArray();
            list.add(entry);
            JsonObject response = StubServer.status("success", "OTP sent");
            response.getAsJsonObject("attributes").addProperty("otp_verfication_status", "Y");
            response.add("responseList", list);
            return response;
        };
        server.route("POST", "NewSignUpServiceCheck/postInstitutionUserOtpWithUserId", newOtp);
        server.route("POST", "NewSignUpService/postInstitutionUserOtp", newOtp);
        // SignUpApi.validateOtpByPhone(otp, phone) → ExistingOneTimePasswordResponse: the phone's OTP record if it matches
        server.route("GET", "NewSignUpService/validateOtpByPhone/{otp}/{phoneNo}", r -> {
            String phone = r.param("phoneNo");
            if (!r.param("otp").equals(store.otpOf(phone))) {
                return StubServer.status("failure", "Invalid OTP");
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("otp", r.param("otp"));
            otp.addProperty("phoneNumber", phone);
            JsonObject user = store.userByPhone(phone);
            if (user != null) {
                otp.addProperty("firstName", Store.string(user, "firstName"));
                otp.addProperty("lastName", Store.string(user, "lastName"));
                otp.addProperty("institutionUserId", user.get("institutionUserId").getAsString());
                otp.addProperty("institutionId", Store.array(user, "roles").get(0).getAsJsonObject().get("institutionId").getAsString());
            }
            JsonObject posted = store.find("otpRequests", o -> phone.equals(Store.string(o, "phoneNumber")));
            if (posted != null && posted.has("institutionId") && posted.get("institutionId").getAsLong() > 0) {
                // the record names the institution that asked for the OTP (an admin adding a student to it)
                otp.addProperty("institutionId", posted.get("institutionId").getAsString());
            }
            JsonObject entry = new JsonObject();
            entry.add("InstitutionUserOtp ", otp);
            JsonArray list = new JsonArray();
            list.add(entry);
            return StubServer.status("success", "", list);
        });
        // RegistrationApi.userRegistration(UserDetails) → ApiResponse {responseList: {Response: {status, UserId}}}
        server.route("POST", "signup_section/SignUpController/userRegistration", r -> {
            JsonObject details = r.json();
            JsonObject role = new JsonObject();
            role.addProperty("roleId", Store.string(details, "institutionUserRole"));
            role.addProperty("institutionId", details.has("institutionId") ? details.get("institutionId").getAsLong() : 538);
            role.addProperty("board", Store.string(details, "board"));
            role.addProperty("studentClass", details.has("class") && !"null".equals(Store.string(details, "class")) ? Store.string(details, "class") : null);
            role.addProperty("fathersName", Store.string(details, "fathers_Name"));
            JsonObject result = newUser(store, details, role);
            return StubServer.status(result.get("status").getAsString(), "", wrap("Response", result));
        });
        // SignUpApi.registerUser(SignUpRequest) → SignUpResponse {Response: {status, UserId}}
        server.route("POST", "NewSignUpService/RegistrationService", r -> {
            JsonObject request = r.json();
            JsonObject user = request.getAsJsonObject("addUserDto");
            JsonObject license = request.getAsJsonObject("validateLicenseDto");
            JsonObject role = new JsonObject();
            role.addProperty("roleId", Store.string(user, "institutionUserRole"));
            role.addProperty("institutionId", license != null && license.has("institutionId") ? license.get("institutionId").getAsLong() : 538);
            JsonObject guardian = user.getAsJsonObject("guardianDetailsDto");
            if (guardian != null) {
                role.add("studentId", guardian.get("institutionUserIDStudent"));
                role.add("relationship", guardian.get("reletionship"));
            }
            JsonObject result = newUser(store, user, role);
            JsonObject response = wrap("Response", result);
            response.add("STATUS", result.get("status"));
            return response;
        });
        // SkywalkApi.addUserToInstitution(RegisterRequest) → RegisterResponse: the user joins the institution
        server.route("POST", "skywalk_section/skywalkSection/addUserToInstitution", r -> {
            JsonObject request = r.json();
            JsonObject user = store.user(request.get("user_id").getAsLong());
            if (user == null) {
                return StubServer.status("failure", "No such user");
            }
            synchronized (store) {
                JsonArray roles = Store.array(user, "roles");
                JsonObject role = roles.size() > 0 ? roles.get(0).getAsJsonObject().deepCopy() : new JsonObject();
                role.add("institutionId", request.get("institution_id"));
                role.add("board", request.get("board"));
                role.add("studentClass", request.get("userclass"));
                roles.add(role);
            }
            return StubServer.status("success", "User added to the institution");
        });
    }

    /** Stores a new user unless the user name or phone is taken; returns {status, UserId}. */
    private static JsonObject newUser(Store store, JsonObject fields, JsonObject role) {
        JsonObject result = new JsonObject();
        synchronized (store) {
            String name = Store.string(fields, "institutionUserName");
            String phone = Store.string(fields, "primaryContactNumber");
            if (name == null || name.isEmpty() || store.userByName(name) != null
                    || (phone != null && store.userByPhone(phone) != null && !"G1".equals(Store.string(role, "roleId")))) {
                result.addProperty("status", "failure");
                result.addProperty("UserId", 0);
                return result;
            }
            JsonObject user = new JsonObject();
            for (String field : new String[]{"institutionUserName", "institutionUserPassword", "firstName", "middleName",
                    "lastName", "primaryContactNumber", "secondaryContactNumber", "emailId", "gender", "dateOfBirth",
                    "city", "state", "pincode", "streetAddress", "countryCode"}) {
                if (fields.has(field) && !fields.get(field).isJsonNull()) {
                    user.add(field, fields.get(field));
                }
            }
            JsonArray roles = new JsonArray();
            roles.add(role);
            user.add("roles", roles);
            store.insert("users", "institutionUserId", user);
            StubServer.log("new user " + name + " (" + Store.string(role, "roleId") + ")");
            result.addProperty("status", "success");
            result.add("UserId", user.get("institutionUserId"));
        }
        return result;
    }

    private static JsonObject wrap(String field, JsonObject value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }
}
