package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Log in, device token, institution code: app.login.api.SignUpApi, LoginApi, InstituteCodeApi; app.network.ApiService. */
final class LoginEndpoints {
    private LoginEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // SignUpApi.validateUserPassword(NewLoginRequest) → LoginResponse
        server.route("POST", "signup_section/SignUpController/validateUserPassword", r -> {
            JsonObject body = r.json();
            JsonObject user = store.userByName(Store.string(body, "institutionUserName"));
            if (user == null || !user.get("institutionUserPassword").getAsString().equals(Store.string(body, "institutionUserPassword"))) {
                return StubServer.status("failure", "Invalid user name or password");
            }
            JsonObject response = StubServer.status("success", "Login successful");
            response.getAsJsonObject("attributes").add("student_details", details(store, user));
            return response;
        });
        // LoginApi.validateUser(LoginRequest) → UserValidationResponse: success when the user name is taken
        server.route("POST", "LoginModule2/validateUser", r -> {
            JsonObject id = r.json().getAsJsonObject("id");
            JsonObject user = id == null ? null : store.userByName(Store.string(id, "institutionUserName"));
            return user != null ? StubServer.status("success", "User exists") : StubServer.status("failure", "No such user");
        });
        // ApiService.registerDeviceToken / LoginApi.addDeviceIdByUser(Token)
        server.route("POST", "LoginModule2/addDeviceIdByUser", r -> {
            JsonObject token = r.json();
            long userId = token.get("userId").getAsLong();
            synchronized (store) {
                store.table("deviceTokens").removeIf(t -> t.get("userId").getAsLong() == userId);
                store.table("deviceTokens").add(token);
            }
            return StubServer.status("success", "Device id added");
        });
        // InstituteCodeApi.getInstitutionCode(instituteId) → InstituteCodeResponse
        server.route("GET", "myelsa/myelsa/getInstitutionCodeByInstitutionId/{instituteId}", r -> {
            JsonObject institution = store.institution(Long.parseLong(r.param("instituteId")));
            if (institution == null) {
                return StubServer.status("failure", "No such institution");
            }
            JsonObject code = new JsonObject();
            code.addProperty("CODE", Store.string(institution, "code"));
            code.addProperty("applink", Store.string(institution, "applink"));
            JsonArray list = new JsonArray();
            list.add(code);
            return StubServer.status("success", "", list);
        });
    }

    /** The user as the code's StudentDetails reads it, each role with its institution's name. */
    static JsonObject details(Store store, JsonObject user) {
        JsonObject details = user.deepCopy();
        details.remove("roles");
        JsonArray roles = new JsonArray();
        for (JsonElement element : Store.array(user, "roles")) {
            JsonObject role = element.getAsJsonObject().deepCopy();
            JsonObject institution = store.institution(role.get("institutionId").getAsLong());
            if (institution != null) {
                role.addProperty("institutionName", Store.string(institution, "institutionName"));
            }
            role.addProperty("institutionId", role.get("institutionId").getAsString());
            roles.add(role);
        }
        details.add("institutionUserRoles", roles);
        if (roles.size() > 0) {
            details.addProperty("institutionId", roles.get(0).getAsJsonObject().get("institutionId").getAsInt());
        }
        return details;
    }
}
