package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Attendance (J26, J27): app.attendance.AttendanceApi and TeacherAttendanceApi. Seed rows from stubs/server/seed-admin.json:
 * "attendanceBatches" (a teacher's daily batches: batchName, teacherId, startTime/endTime as HH:mm:ss, studentIds);
 * what the teacher submits goes to "attendance" (teacherId, batchName, batchStartTime/batchEndTime as
 * yyyy-MM-ddTHH:mm:ss, entries [{studentId, status}]).
 */
final class AdminEndpoints {
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private AdminEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        seed(store, new File(System.getProperty("stub.server.seed.admin", "stubs/server/seed-admin.json")));
        registerFees(server);

        // AttendanceApi.getAttendance(startDate, endDate, user_id) → AttendanceResponse: the students of the teacher's
        // batch in that time slot, each with the status already recorded for the slot ("0" when none)
        server.route("GET", "AttendanceServices/getStudents/{startDate}/{endDate}/{user_id}", r -> {
            LocalDateTime start = dateTime(r.param("startDate"), null);
            LocalDateTime end = dateTime(r.param("endDate"), start);
            long teacher = Long.parseLong(r.param("user_id"));
            JsonObject batch = batchOf(store, teacher, start.toLocalTime(), end.toLocalTime());
            JsonObject record = batch == null ? null : record(store, teacher, start, end);
            return attendanceResponse(store, batch == null ? List.of() : List.of(batch), record);
        });
        // AttendanceApi.getAttendanceStatusGroupWise(date, date, user_id): the students of all the teacher's batches
        // with the status recorded for them on that day
        server.route("GET", "AttendanceServices/getAttendanceStatusGroupWise/{startDate}/{startDt}/{user_id}", r -> {
            long teacher = Long.parseLong(r.param("user_id"));
            String day = date(r.param("startDate")).toString();
            JsonObject record = store.find("attendance", a -> a.get("teacherId").getAsLong() == teacher
                    && Store.string(a, "batchStartTime").startsWith(day));
            return attendanceResponse(store, store.findAll("attendanceBatches", b -> b.get("teacherId").getAsLong() == teacher), record);
        });
        // TeacherAttendanceApi.submitAttendance(AttendanceRequest, startTime, endTime): stores the record of the slot
        // (a second submit for the same slot replaces the first)
        server.route("POST", "teacher_portal/teacher_portal/submitAttendance/{startTime}/{endTime}", r -> {
            JsonObject request = r.json();
            long teacher = request.get("userId").getAsLong();
            LocalDateTime start = dateTime(r.param("startTime"), null);
            LocalDateTime end = dateTime(r.param("endTime"), start);
            JsonObject batch = batchOf(store, teacher, start.toLocalTime(), end.toLocalTime());
            JsonObject old = record(store, teacher, start, end);
            if (old != null) {
                store.table("attendance").remove(old);
            }
            JsonObject row = new JsonObject();
            row.addProperty("teacherId", teacher);
            row.addProperty("batchName", batch == null ? "Batch" : Store.string(batch, "batchName"));
            row.addProperty("batchStartTime", ISO.format(start));
            row.addProperty("batchEndTime", ISO.format(end));
            row.add("entries", request.has("entries") ? request.get("entries") : new JsonArray());
            store.insert("attendance", "attendanceId", row);
            return StubServer.status("success", "Attendance submitted");
        });
        // TeacherAttendanceApi.getAttendanceBatch(userId, date) → AttendanceBatch: the slots attendance was taken for
        server.route("GET", "teacher_portal/teacher_portal/getAttendanceBatch/{userId}/{date}", r -> {
            long teacher = Long.parseLong(r.param("userId"));
            String day = date(r.param("date")).toString();
            JsonArray list = new JsonArray();
            for (JsonObject a : store.findAll("attendance", a -> a.get("teacherId").getAsLong() == teacher
                    && Store.string(a, "batchStartTime").startsWith(day))) {
                JsonObject item = new JsonObject();
                item.addProperty("batchName", Store.string(a, "batchName"));
                item.addProperty("batchStartTime", Store.string(a, "batchStartTime"));
                item.addProperty("batchEndTime", Store.string(a, "batchEndTime"));
                list.add(item);
            }
            JsonObject response = new JsonObject();
            response.add("responseStatus", statusBlock("success", list.size() + " batches"));
            response.add("responseList", list);
            return response;
        });
        // TeacherAttendanceApi.getAttendanceBatchDetails(teacher_id, start, end) → AttendanceBatchDetails
        server.route("GET", "teacher_portal/teacher_portal/getAttendanceBatchDetails/{teacher_id}/{batch_start_time}/{batch_end_time}", r -> {
            long teacher = Long.parseLong(r.param("teacher_id"));
            JsonObject record = store.find("attendance", a -> a.get("teacherId").getAsLong() == teacher
                    && Store.string(a, "batchStartTime").equals(r.param("batch_start_time"))
                    && Store.string(a, "batchEndTime").equals(r.param("batch_end_time")));
            JsonObject response = new JsonObject();
            if (record == null) {
                response.add("meta", statusBlock("failure", "No attendance for this batch"));
                return response;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : Store.array(record, "entries")) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject user = store.user(entry.get("studentId").getAsLong());
                JsonObject item = new JsonObject();
                item.addProperty("studentName", user == null ? "Student " + entry.get("studentId") : name(user));
                item.addProperty("mobileNo", user == null ? "" : Store.string(user, "primaryContactNumber"));
                item.addProperty("attendanceStatus", entry.get("status").getAsString());
                list.add(item);
            }
            response.add("meta", statusBlock("success", ""));
            response.add("responseList", list);
            return response;
        });
    }

    /**
     * Fees and expenses (J28, J29, J30): app.transaction.FeeRepository, StudentApi.getActivities and
     * getStudentListByInstitution. Seed rows "feeActivities" (activityId, institutionId, kind "fee" or "expense",
     * activityDescription, Activity_value); what is recorded goes to "feeTransactions" (the posted Transaction with
     * institutionId, type "P" for a student's payment or "E" for an expense, description and date).
     */
    static void registerFees(StubServer server) {
        Store store = server.store;
        // StudentApi.getStudentListByInstitution / getStudentListByGroup(institutionId): the institution's students
        server.route("GET", "SchoolPortalServices/lab-activities/getStudentListByInstitutionID/{instituteId}", r -> {
            long institution = Long.parseLong(r.param("instituteId"));
            JsonArray list = new JsonArray();
            for (JsonObject user : store.table("users")) {
                for (JsonElement e : Store.array(user, "roles")) {
                    JsonObject role = e.getAsJsonObject();
                    if ("S1".equals(Store.string(role, "roleId")) && role.get("institutionId").getAsLong() == institution) {
                        JsonObject student = new JsonObject();
                        student.addProperty("STUDENT_ID", user.get("institutionUserId").getAsString());
                        student.addProperty("STUDENT_NAME", name(user));
                        student.addProperty("PRIMARY_CONTACT_NUMBER", Store.string(user, "primaryContactNumber"));
                        student.addProperty("EMAIL_ID", Store.string(user, "emailId"));
                        student.addProperty("CLASS_NAME", Store.string(role, "studentClass"));
                        student.addProperty("FATHERS_NAME", Store.string(role, "fathersName"));
                        student.addProperty("STUDENT_TYPE", Store.string(role, "student_type"));
                        list.add(student);
                    }
                }
            }
            return portalResponse(institution, "CLASS_DATA", list);
        });
        // FeeRepository.getMonths(): the fee months from January of last year to December of next year
        server.route("GET", "SchoolPortalServices/fees/months", r -> {
            JsonArray months = new JsonArray();
            int year = LocalDate.now().getYear();
            for (int y = year - 1; y <= year + 1; y++) {
                for (java.time.Month m : java.time.Month.values()) {
                    JsonObject month = new JsonObject();
                    month.addProperty("monthId", y * 100 + m.getValue());
                    month.addProperty("monthName", m.getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH));
                    month.addProperty("year", y);
                    months.add(month);
                }
            }
            return months;
        });
        // FeeRepository.getActivities(studentId, institutionId): the fees a student can pay
        server.route("GET", "SchoolPortalServices/fees/activities/{studentId}/{institutionId}", r ->
                activities(store, Long.parseLong(r.param("institutionId")), "fee"));
        // StudentApi.getActivities(institutionId): what the institution spends on
        server.route("GET", "SchoolPortalServices/lab-activities/Activity/{institutionId}", r ->
                activities(store, Long.parseLong(r.param("institutionId")), "expense"));
        // FeeRepository.addTransaction(Transaction) → the transaction as stored
        server.route("POST", "SchoolPortalServices/fees/addTransaction", r -> {
            JsonObject t = r.json();
            long institution = t.get("key").getAsLong();
            JsonObject activity = store.find("feeActivities", a -> a.get("institutionId").getAsLong() == institution
                    && a.get("activityId").getAsString().equals(t.get("activityId").getAsString()));
            if (activity == null) {
                throw new IllegalArgumentException("no activity " + t.get("activityId") + " at institution " + institution);
            }
            long studentId = t.has("studentId") ? t.get("studentId").getAsLong() : 0;
            JsonObject student = studentId == 0 ? null : store.user(studentId);
            if (!t.has("date")) {
                t.addProperty("date", java.time.Instant.ofEpochMilli(t.get("timestamp").getAsLong())
                        .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
            }
            JsonObject row = t.deepCopy();
            row.addProperty("institutionId", institution);
            row.addProperty("type", student == null ? "E" : "P");
            row.addProperty("description", Store.string(activity, "activityDescription") + (student == null ? "" : " - " + name(student)));
            store.insert("feeTransactions", "transactionId", row);
            return t;
        });
        // FeeRepository.getTransactions(institutionId, fromDate, toDate) → FeeResponse
        server.route("GET", "SchoolPortalServices/fees/transactions/{institutionId}/{fromDate}/{toDate}", r ->
                transactions(store, Long.parseLong(r.param("institutionId")), 0, r.param("fromDate"), r.param("toDate")));
        // FeeRepository.getStudentTransactions(studentId, institutionId, fromDate, toDate) → FeeResponse
        server.route("GET", "SchoolPortalServices/fees/studentTransactions/{studentId}/{institutionId}/{fromDate}/{toDate}", r ->
                transactions(store, Long.parseLong(r.param("institutionId")), Long.parseLong(r.param("studentId")), r.param("fromDate"), r.param("toDate")));
    }

    /** {"attributes": {"Status", "StatusDesc", "Institution_ID", listField: list}}: the school portal's answers. */
    static JsonObject portalResponse(long institution, String listField, JsonArray list) {
        JsonObject attributes = new JsonObject();
        attributes.addProperty("Status", "success");
        attributes.addProperty("StatusDesc", list.size() + " found");
        attributes.addProperty("Institution_ID", String.valueOf(institution));
        attributes.add(listField, list);
        JsonObject response = new JsonObject();
        response.add("attributes", attributes);
        return response;
    }

    static JsonObject activities(Store store, long institution, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.findAll("feeActivities", a -> a.get("institutionId").getAsLong() == institution && kind.equals(Store.string(a, "kind")))) {
            JsonObject activity = a.deepCopy();
            activity.remove("kind");
            activity.remove("institutionId");
            list.add(activity);
        }
        return portalResponse(institution, "Student_List", list);
    }

    /** FeeResponse: the institution's transactions (one student's when studentId is not 0) dated fromDate to toDate. */
    static JsonObject transactions(Store store, long institution, long studentId, String fromDate, String toDate) {
        LocalDate from = date(fromDate);
        LocalDate to = date(toDate);
        JsonArray list = new JsonArray();
        for (JsonObject t : store.findAll("feeTransactions", t -> t.get("institutionId").getAsLong() == institution
                && (studentId == 0 || t.get("studentId").getAsLong() == studentId))) {
            LocalDate day = date(Store.string(t, "date"));
            if (!day.isBefore(from) && !day.isAfter(to)) {
                JsonObject item = new JsonObject();
                item.addProperty("type", Store.string(t, "type"));
                item.addProperty("description", Store.string(t, "description"));
                item.addProperty("amount", t.get("amount").getAsInt());
                item.addProperty("date", Store.string(t, "date"));
                list.add(item);
            }
        }
        JsonObject response = new JsonObject();
        response.add("result", statusBlock("success", list.size() + " transactions"));
        response.add("transactions", list);
        return response;
    }

    /** Adds the rows of a seed file of this area ({"table": [rows]}) to the store. */
    static void seed(Store store, File file) {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed " + file, e);
        }
    }

    static JsonObject statusBlock(String status, String description) {
        return StubServer.status(status, description).getAsJsonObject("attributes");
    }

    static String name(JsonObject user) {
        String last = Store.string(user, "lastName");
        return Store.string(user, "firstName") + (last == null ? "" : " " + last);
    }

    /** The teacher's batch whose daily hours meet the slot from start to end. */
    static JsonObject batchOf(Store store, long teacher, LocalTime start, LocalTime end) {
        return store.find("attendanceBatches", b -> b.get("teacherId").getAsLong() == teacher
                && !LocalTime.parse(Store.string(b, "startTime")).isAfter(end)
                && !LocalTime.parse(Store.string(b, "endTime")).isBefore(start));
    }

    static JsonObject record(Store store, long teacher, LocalDateTime start, LocalDateTime end) {
        return store.find("attendance", a -> a.get("teacherId").getAsLong() == teacher
                && Store.string(a, "batchStartTime").equals(ISO.format(start)) && Store.string(a, "batchEndTime").equals(ISO.format(end)));
    }

    /** AttendanceResponse: the students of the batches, each with the status the record gives them. */
    static JsonObject attendanceResponse(Store store, List<JsonObject> batches, JsonObject record) {
        JsonArray list = new JsonArray();
        for (JsonObject batch : batches) {
            for (JsonElement id : Store.array(batch, "studentIds")) {
                JsonObject user = store.user(id.getAsLong());
                String status = "0";
                if (record != null) {
                    for (JsonElement e : Store.array(record, "entries")) {
                        if (e.getAsJsonObject().get("studentId").getAsLong() == id.getAsLong()) {
                            status = e.getAsJsonObject().get("status").getAsString();
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("firstName", user == null ? "Student " + id : name(user));
                item.addProperty("userId", batch.get("teacherId").getAsString());
                item.addProperty("studentId", id.getAsString());
                item.addProperty("attendanceStatus", status);
                list.add(item);
            }
        }
        JsonObject response = new JsonObject();
        response.add("responseStatus", statusBlock("success", ""));
        response.add("responseList", list);
        return response;
    }

    /** A date as the app writes it: yyyy-M-d, with or without zero padding. */
    static LocalDate date(String text) {
        String[] parts = text.trim().split("[-T ]");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** "yyyy-MM-dd hh:mm a" (the app's slot labels) or "yyyy-MM-ddTHH:mm:ss"; a date alone takes the fallback's time. */
    static LocalDateTime dateTime(String text, LocalDateTime fallback) {
        String t = text.trim();
        if (t.contains("T")) {
            return LocalDateTime.parse(t, ISO);
        }
        LocalDate day = date(t);
        int space = t.indexOf(' ');
        if (space < 0) {
            return fallback != null ? day.atTime(fallback.toLocalTime()) : day.atStartOfDay();
        }
        return day.atTime(LocalTime.parse(t.substring(space + 1).trim().toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
    }
}
