package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Board and class, dashboard, notifications, profile and avatar, promotions, coupon, QR code:
 * app.profile.settings.CourseApi and ProfileApi, app.course.data.CourseApi (subjects,
 * paged courses, continue studying), app.notification.NotificationApi, app.coupon.CouponService,
 * app.promo.PromoService, app.qrcode.QrService. Seed: stubs/server/seed-dash.json (student leela/leela@123,
 * notifications, promotions, coupons, course content she went through); courses and subjects are the course seed's.
 * BoardActivity's rows (board, class and school; the institute code) are in stubs/server/seed-board.json: the students
 * nandini/nandini@123 (no board yet) and omkar/omkar@123, and the institution Hillview Academy (code HVA561).
 */
final class DashEndpoints {
    private DashEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        seed(store, new File(System.getProperty("stub.server.seed.dash", "stubs/server/seed-dash.json")));
        seed(store, new File(System.getProperty("stub.server.seed.board", "stubs/server/seed-board.json")));

        // CourseApi.updateInstitution(UpdateInstituteRequest {student_id, code}) (BoardActivity's institute code):
        // the student's role moves to the institution that has the code
        server.route("POST", "myelsa/myelsa/updateInstitutionID", r -> {
            JsonObject body = r.json();
            JsonObject user = body.has("student_id") ? store.user(body.get("student_id").getAsLong()) : null;
            String code = Store.string(body, "code");
            JsonObject institution = store.find("institutions", i -> code != null && code.trim().equalsIgnoreCase(Store.string(i, "code")));
            if (user == null || institution == null) {
                return StubServer.status("failure", "No institution has the code " + code);
            }
            role(user, -1).addProperty("institutionId", institution.get("institutionId").getAsLong());
            return StubServer.status("success", "Added to " + Store.string(institution, "institutionName"));
        });

        // CourseApi.getBoardsByInstitution(insId) → BoardResponse {responseList: [{board_id, board_name}]}
        server.route("GET", "myelsa_newcourse_section/MyelsaNewCourse/GetBoardsByInstitutionId/{insId}", r -> {
            long institutionId = Long.parseLong(r.param("insId"));
            JsonArray list = new JsonArray();
            for (JsonObject board : store.findAll("boards", b -> b.get("institutionId").getAsLong() == institutionId)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("board_id", board.get("boardId").getAsInt());
                entry.addProperty("board_name", Store.string(board, "boardName"));
                list.add(entry);
            }
            return withList(list.size() > 0 ? "success" : "failure", list);
        });
        // CourseApi.getClassesByBoardAndInstitution(boardId, insId) → ClassResponse
        server.route("GET", "myelsa_newcourse_section/MyelsaNewCourse/GetClassByBoardIdInstitutionIdV2/{boardId}/{insId}", r -> {
            long boardId = Long.parseLong(r.param("boardId"));
            long institutionId = Long.parseLong(r.param("insId"));
            JsonObject board = store.find("boards", b -> b.get("boardId").getAsLong() == boardId);
            JsonArray list = new JsonArray();
            for (JsonObject c : store.findAll("classes", c -> c.get("boardId").getAsLong() == boardId
                    && c.get("institutionId").getAsLong() == institutionId)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("class_id", c.get("classId").getAsInt());
                entry.addProperty("board_id", boardId);
                entry.addProperty("institution_id", institutionId);
                entry.addProperty("class_name", Store.string(c, "className"));
                entry.addProperty("board_name", board == null ? null : Store.string(board, "boardName"));
                list.add(entry);
            }
            return withList(list.size() > 0 ? "success" : "failure", list);
        });
        // ProfileApi.updateSignUpProfile(UpdateStudentBoard {board, class, institutionId, user_id, student_type,
        // institutionName}): stores the board, class and type on the user's role at that institution, and the school
        server.route("POST", "signup_section/SignUpController/ProfileUpdate", r -> {
            JsonObject body = r.json();
            JsonObject user = store.user(body.get("user_id").getAsLong());
            if (user == null) {
                return StubServer.status("failure", "No such user");
            }
            JsonObject role = role(user, body.has("institutionId") ? body.get("institutionId").getAsLong() : 0);
            role.addProperty("board", Store.string(body, "board"));
            role.addProperty("studentClass", Store.string(body, "class"));
            role.addProperty("student_type", Store.string(body, "student_type"));
            user.addProperty("schoolName", Store.string(body, "institutionName"));
            return StubServer.status("success", "Profile updated");
        });
        // CourseApi.getSubjects(institution_id, studentId) → SubjectResponse: the institution's subjects
        server.route("GET", "newcourse_section/MyelsaNewCourse/GetSubjectByInstitutionId/{institution_id}/{studentId}", r -> {
            long institutionId = Long.parseLong(r.param("institution_id"));
            JsonArray list = new JsonArray();
            for (JsonObject subject : store.findAll("subjects", c -> id(c, "institution_id") == institutionId)) {
                list.add(subject.deepCopy());
            }
            return withList(list.size() > 0 ? "success" : "failure", list);
        });
        // CourseApi.getNonSubscribedCoursesPaginated(studentId, institutionId, ?start, ?page, ?limit) →
        // AllCourseListResponse: from offset start, up to limit of the courses the student has not subscribed to,
        // with has_next and next_offset
        server.route("GET", "myelsa_user_library/MyelsaUserLibrary/GetAllNonSubsribecoursesByPaginatedStudentIdInstitutionId/{studentId}/{institutionId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            long institutionId = Long.parseLong(r.param("institutionId"));
            int start = Math.max(0, queryInt(r, "start", 0));
            int limit = Math.max(1, queryInt(r, "limit", 10));
            List<JsonObject> courses = store.findAll("courses", c -> id(c, "institution_id") == institutionId
                    && !subscribed(store, student, id(c, "course_id")));
            JsonArray list = new JsonArray();
            for (int i = start; i < Math.min(courses.size(), start + limit); i++) {
                list.add(courses.get(i).deepCopy());
            }
            JsonObject attributes = new JsonObject();
            int next = start + list.size();
            attributes.addProperty("has_next", next < courses.size() ? 1 : 0);
            attributes.addProperty("next_offset", next);
            attributes.addProperty("next_page_url", "");
            JsonObject response = new JsonObject();
            response.add("attributes", attributes);
            response.add("responseList", list);
            return response;
        });
        // CourseApi.getContinueStudying(studentId, insId) → ContinueStudyingResponse: the contents the student
        // last went through (course content tracking), the latest first
        server.route("GET", "myelsa_newcourse_section/MyelsaNewCourse/ContinueStudyingByStudentIdInstitutionId/{studentId}/{insId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            long institutionId = Long.parseLong(r.param("insId"));
            List<JsonObject> tracked = store.findAll("courseContentTracking", t -> id(t, "user_id") == student);
            JsonArray list = new JsonArray();
            for (int i = tracked.size() - 1; i >= 0; i--) {
                long contentId = id(tracked.get(i), "course_content_id");
                JsonObject content = store.find("contents", c -> id(c, "content_id") == contentId);
                JsonObject course = content == null ? null
                        : store.find("courses", c -> id(c, "course_id") == id(content, "course_id"));
                if (course != null && id(course, "institution_id") == institutionId) {
                    JsonObject row = content.deepCopy();
                    row.addProperty("course_content_id", contentId);
                    row.add("last_update_ts", tracked.get(i).get("last_update_ts"));
                    list.add(row);
                }
            }
            return withList(list.size() > 0 ? "success" : "failure", list);
        });
        // NotificationApi.getNotifications(student_id[, ?read=Y|N]) → NotificationResponse: the user's
        // notifications (only the read or the unread ones when asked), newest first
        server.route("GET", "app_communication_section/AppCommunication/GetNotificationByStudentId/{student_id}", r -> {
            long user = Long.parseLong(r.param("student_id"));
            String read = queryString(r, "read");
            List<JsonObject> rows = store.findAll("notifications", n -> id(n, "User_ID") == user
                    && (read == null || read.equals(Store.string(n, "Read_Receipt_Flag"))));
            JsonArray list = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(rows.get(i).deepCopy());
            }
            return withList(list.size() > 0 ? "success" : "failure", list);
        });
        // NotificationApi.markAllAsSeen(student_id): every notification of the user is read
        server.route("PUT", "app_communication_section/AppCommunication/markAllNotificationAsSeen/{student_id}", r -> {
            long user = Long.parseLong(r.param("student_id"));
            for (JsonObject n : store.findAll("notifications", n -> id(n, "User_ID") == user)) {
                n.addProperty("Read_Receipt_Flag", "Y");
            }
            return StubServer.status("success", "Notifications marked as seen");
        });
        // ProfileApi.updateUserProfile(StudentProfile) (also from the board dialog): the posted profile fields
        // are stored on the user (board, class and father's name on the role; institutionName as the school)
        server.route("POST", "myelsa_registration/myELSARegistration/UpdateUserProfile", r -> {
            JsonObject body = r.json();
            JsonObject user = body.has("institutionUserId") && !body.get("institutionUserId").isJsonNull()
                    ? store.user(body.get("institutionUserId").getAsLong()) : null;
            if (user == null) {
                return StubServer.status("failure", "No such user");
            }
            for (String field : new String[]{"firstName", "lastName", "emailId", "primaryContactNumber", "gender",
                    "dateOfBirth", "streetAddress", "city", "state", "pincode", "imageURL"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    user.add(field, body.get(field));
                }
            }
            JsonObject role = role(user, -1);
            copy(body, "board", role, "board");
            copy(body, "class", role, "studentClass");
            copy(body, "fathers_Name", role, "fathersName");
            copy(body, "institutionName", user, "schoolName");
            return StubServer.status("success", "Profile updated");
        });
        // CouponService.uploadProfileImage(?InstitutionUserId, ?InstitutionId, ?InstitutionUserName, file part):
        // keeps the picture and answers its address {"attributes": {"contentPath"}}, which becomes the user's imageURL
        server.route("POST", "ConnectServiceApp/ProfileImageUploder", r -> {
            String userId = queryString(r, "InstitutionUserId");
            JsonObject user = userId == null ? null : store.user(Long.parseLong(userId));
            Map<String, byte[]> parts = r.parts();
            String name = null;
            byte[] picture = null;
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                if (part.getKey().endsWith(".filename")) {
                    name = new String(part.getValue(), StandardCharsets.UTF_8);
                    picture = parts.get(part.getKey().substring(0, part.getKey().length() - ".filename".length()));
                }
            }
            if (user == null || picture == null || picture.length == 0) {
                return StubServer.status("failure", "No user or no picture");
            }
            String path = "https://files.example/profile/" + userId + "/" + name;
            JsonObject image = new JsonObject();
            image.addProperty("userId", Long.parseLong(userId));
            image.addProperty("contentPath", path);
            image.addProperty("size", picture.length);
            store.table("profileImages").add(image);
            user.addProperty("imageURL", path);
            JsonObject response = StubServer.status("success", "Profile image updated");
            response.getAsJsonObject("attributes").addProperty("contentPath", path);
            return response;
        });
        // PromoService.getPromoMessages(userId, date) → Promo.Response: the promotions running on that date
        // for the user's board and class (a promotion without board or class is for everyone)
        server.route("GET", "StudentDashBoardServices/GetPromotionalMessage/demo/{userId}/{date}", r -> {
            JsonObject user = store.user(Long.parseLong(r.param("userId")));
            String date = r.param("date");
            JsonObject role = user == null ? new JsonObject() : role(user, -1);
            JsonArray list = new JsonArray();
            for (JsonObject promo : store.table("promotions")) {
                boolean running = Store.string(promo, "Start_Date").compareTo(date) <= 0 && Store.string(promo, "End_Date").compareTo(date) >= 0;
                if (running && matches(promo, "Board", role, "board") && matches(promo, "Class", role, "studentClass")) {
                    list.add(promo.deepCopy());
                }
            }
            return withList("success", list);
        });
        // CouponService.validateCoupon(Coupon {iNSTITUTIONUSERID, couponName, lastupdateId}) → CouponResponse
        // {STATUS, MESSAGE}: a known, unused code is redeemed once per user
        server.route("POST", "StudentDashBoardServices/vaildateCoupon", r -> {
            JsonObject body = r.json();
            String user = Store.string(body, "iNSTITUTIONUSERID");
            String code = Store.string(body, "couponName");
            JsonObject coupon = store.find("coupons", c -> Store.string(c, "couponName").equalsIgnoreCase(String.valueOf(code).trim()));
            JsonObject response = new JsonObject();
            if (coupon == null) {
                response.addProperty("STATUS", "failure");
                response.addProperty("MESSAGE", "Invalid coupon code");
            } else if (store.find("redemptions", d -> Store.string(d, "userId").equals(user)
                    && Store.string(d, "couponName").equals(Store.string(coupon, "couponName"))) != null) {
                response.addProperty("STATUS", "failure");
                response.addProperty("MESSAGE", "Coupon code already redeemed");
            } else {
                JsonObject redemption = new JsonObject();
                redemption.addProperty("userId", user);
                redemption.addProperty("couponName", Store.string(coupon, "couponName"));
                store.table("redemptions").add(redemption);
                response.addProperty("STATUS", "success");
                response.addProperty("MESSAGE", Store.string(coupon, "message"));
            }
            return response;
        });
        // QrService.generateQRCode(UserID {user_id}) → {"Status": "SUCCESS", "user": {"qr_code": address}}: the
        // user's QR code, made on first request and kept; its image is served at that address (below)
        server.route("POST", "tally/generateQRCode", r -> {
            String userId = Store.string(r.json(), "user_id");
            JsonObject response = new JsonObject();
            if (userId == null || userId.isEmpty() || store.user(Long.parseLong(userId)) == null) {
                response.addProperty("Status", "FAILURE");
                return response;
            }
            JsonObject qr = store.find("qrCodes", q -> Store.string(q, "user_id").equals(userId));
            if (qr == null) {
                qr = new JsonObject();
                qr.addProperty("user_id", userId);
                qr.addProperty("qr_code", "https://qr-api.example/qr/" + userId + "-" + Long.toHexString(Double.doubleToLongBits(Math.random())) + ".png");
                store.table("qrCodes").add(qr);
            }
            response.addProperty("Status", "SUCCESS");
            response.add("user", qr.deepCopy());
            return response;
        });
        // The QR code's image at that address: a PNG of the user's id, made with ZXing
        server.route("GET", "qr/{name}", r -> {
            JsonObject qr = store.find("qrCodes", q -> Store.string(q, "qr_code").endsWith("/qr/" + r.param("name")));
            return qr == null ? null : png(new QRCodeWriter().encode(Store.string(qr, "user_id"), BarcodeFormat.QR_CODE, 200, 200));
        });
    }

    /** The QR code's modules as a black and white PNG image. */
    static byte[] png(BitMatrix matrix) throws IOException {
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static long id(JsonObject o, String field) {
        JsonElement value = o.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    /** Whether the student has subscribed to the course (the "subscriptions" table of the course seed). */
    static boolean subscribed(Store store, long student, long course) {
        return store.find("subscriptions", s -> id(s, "user_id") == student && id(s, "course_id") == course) != null;
    }

    static void copy(JsonObject from, String field, JsonObject to, String as) {
        if (from.has(field) && !from.get(field).isJsonNull()) {
            to.add(as, from.get(field));
        }
    }

    static boolean matches(JsonObject promo, String field, JsonObject role, String roleField) {
        String wanted = Store.string(promo, field);
        return wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(Store.string(role, roleField));
    }

    static String queryString(StubServer.Request r, String name) {
        for (String pair : r.query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return StubServer.Request.decode(pair.substring(name.length() + 1));
            }
        }
        return null;
    }

    static int queryInt(StubServer.Request r, String name, int otherwise) {
        String value = queryString(r, name);
        return value == null ? otherwise : Integer.parseInt(value);
    }

    /** The user's role at the institution (else the first one). */
    static JsonObject role(JsonObject user, long institutionId) {
        JsonArray roles = Store.array(user, "roles");
        for (JsonElement role : roles) {
            if (role.getAsJsonObject().get("institutionId").getAsLong() == institutionId) {
                return role.getAsJsonObject();
            }
        }
        return roles.get(0).getAsJsonObject();
    }

    static JsonObject withList(String status, JsonArray list) {
        return StubServer.status(status, "", list);
    }

    /** Adds the rows of this area's seed file to the store's tables. */
    static void seed(Store store, File file) {
        if (!file.exists()) {
            return;
        }
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }
}
