package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The server's data, kept in memory: named tables of JSON objects (users, institutions, boards, classes, device
 * tokens ...), first filled from the seed file; what is posted is stored here and what is fetched is read from here.
 */
public final class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    /** The OTP last made for each phone number. */
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    static Store load(File seed) throws IOException {
        Store store = new Store();
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : data.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                store.table(table.getKey()).add(row.getAsJsonObject());
            }
        }
        return store;
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row, giving it the next number in idField when it has none. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (!row.has(idField)) {
            long next = 1;
            for (JsonObject other : table(table)) {
                if (other.has(idField)) {
                    next = Math.max(next, other.get(idField).getAsLong() + 1);
                }
            }
            row.addProperty(idField, next);
        }
        table(table).add(row);
        return row;
    }

    /** Makes a new six-digit OTP for the phone, keeps it and prints it (a real server would text it). */
    public synchronized String newOtp(String phone) {
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(phone, otp);
        StubServer.log("OTP for " + phone + ": " + otp);
        return otp;
    }

    public synchronized String otpOf(String phone) {
        return otps.get(phone);
    }

    // --- users (table "users": institutionUserId, institutionUserName, institutionUserPassword, the profile
    // fields of the code's StudentDetails, primaryContactNumber, roles: [{roleId, institutionId, board, studentClass ...}])

    public JsonObject user(long id) {
        return find("users", u -> u.get("institutionUserId").getAsLong() == id);
    }

    public JsonObject userByName(String name) {
        return find("users", u -> name != null && name.equalsIgnoreCase(string(u, "institutionUserName")));
    }

    public JsonObject userByPhone(String phone) {
        return find("users", u -> phone != null && phone.equals(string(u, "primaryContactNumber")));
    }

    public JsonObject institution(long id) {
        return find("institutions", i -> i.get("institutionId").getAsLong() == id);
    }

    static String string(JsonObject o, String field) {
        JsonElement value = o.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonArray array(JsonObject o, String field) {
        if (!o.has(field)) {
            o.add(field, new JsonArray());
        }
        return o.getAsJsonArray(field);
    }
}
