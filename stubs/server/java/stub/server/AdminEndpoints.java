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
 * Attendance: app.attendance.AttendanceApi and TeacherAttendanceApi. Seed rows from stubs/server/seed-admin.json:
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
        registerGroups(server);
        registerDeactivation(server);
        registerChildren(server);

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
     * Fees and expenses: app.transaction.FeeRepository, StudentApi.getActivities and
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
                    if ("S1".equals(Store.string(role, "roleId")) && role.get("institutionId").getAsLong() == institution
                            && !deactivated(store, institution, user.get("institutionUserId").getAsLong())) {
                        JsonObject student = new JsonObject();
                        student.addProperty("STUDENT_ID", user.get("institutionUserId").getAsString());
                        student.addProperty("STUDENT_NAME", name(user));
                        student.addProperty("PRIMARY_CONTACT_NUMBER", Store.string(user, "primaryContactNumber"));
                        student.addProperty("EMAIL_ID", Store.string(user, "emailId"));
                        student.addProperty("CLASS_NAME", Store.string(role, "studentClass"));
                        student.addProperty("BOARD", Store.string(role, "board"));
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

    /**
     * Groups of students: app.mylibrary.data.GroupApi. Seed rows "groups" (groupID, groupDescription, institutionID,
     * teacherId) and "groupStudents" (groupID, studentId).
     */
    static void registerGroups(StubServer server) {
        Store store = server.store;
        // GroupApi.getGroupDetails(institutionId) → GroupResponse: the institution's groups with their sizes
        server.route("GET", "my_Library/myLibrary/getGroupDtlsInstitutionId/{id}", r -> {
            long institution = Long.parseLong(r.param("id"));
            JsonArray list = new JsonArray();
            for (JsonObject g : store.findAll("groups", g -> g.get("institutionID").getAsLong() == institution)) {
                JsonObject group = g.deepCopy();
                group.addProperty("total_student", store.findAll("groupStudents", m -> m.get("groupID").getAsLong() == g.get("groupID").getAsLong()).size());
                list.add(group);
            }
            JsonObject response = new JsonObject();
            response.add("attributes", statusBlock("success", list.size() + " groups"));
            response.add("responseList", list);
            return response;
        });
        // GroupApi.getStudentDetails(groupId) → GroupListResponse: the group's students
        server.route("GET", "my_Library/myLibrary/getStudentDtlsByGroupId/{id}", r -> {
            long id = Long.parseLong(r.param("id"));
            JsonObject group = store.find("groups", g -> g.get("groupID").getAsLong() == id);
            JsonArray list = new JsonArray();
            for (JsonObject m : store.findAll("groupStudents", m -> m.get("groupID").getAsLong() == id)) {
                list.add(groupInfo(store, group, m.get("studentId").getAsLong()));
            }
            return groupList(list);
        });
        // GroupApi.getRestOfStudentDetails(groupId, institutionId) → GroupListResponse: the students not in the group
        server.route("GET", "my_Library/myLibrary/getRestOfStudentDtlsByGroupIdInstitutionId/{group_id}/{institution_id}", r -> {
            long id = Long.parseLong(r.param("group_id"));
            long institution = Long.parseLong(r.param("institution_id"));
            JsonObject group = store.find("groups", g -> g.get("groupID").getAsLong() == id);
            JsonArray list = new JsonArray();
            for (JsonObject user : store.table("users")) {
                long userId = user.get("institutionUserId").getAsLong();
                boolean student = false;
                for (JsonElement e : Store.array(user, "roles")) {
                    JsonObject role = e.getAsJsonObject();
                    student |= "S1".equals(Store.string(role, "roleId")) && role.get("institutionId").getAsLong() == institution;
                }
                if (student && store.find("groupStudents", m -> m.get("groupID").getAsLong() == id && m.get("studentId").getAsLong() == userId) == null) {
                    list.add(groupInfo(store, group, userId));
                }
            }
            return groupList(list);
        });
        // StudentApi.getAllGroups(institutionId) → List<GroupDetail> (the time stamp as epoch milliseconds)
        server.route("GET", "GroupsAndMarksServicesUpdate/allgroup/{id}", r -> {
            long institution = Long.parseLong(r.param("id"));
            JsonArray list = new JsonArray();
            for (JsonObject g : store.findAll("groups", g -> g.get("institutionID").getAsLong() == institution)) {
                JsonObject group = new JsonObject();
                group.addProperty("groupDescription", Store.string(g, "groupDescription"));
                group.addProperty("groupID", g.get("groupID").getAsInt());
                group.addProperty("institutionID", g.get("institutionID").getAsInt());
                group.addProperty("lASTUPDATEID", Store.string(g, "lASTUPDATEID"));
                String stamp = Store.string(g, "lASTUPDATETIMESTAMP");
                group.addProperty("lASTUPDATETIMESTAMP", stamp == null ? 0
                        : java.time.OffsetDateTime.parse(stamp, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).toInstant().toEpochMilli());
                group.addProperty("total_student", store.findAll("groupStudents", m -> m.get("groupID").getAsLong() == g.get("groupID").getAsLong()).size());
                list.add(group);
            }
            return list;
        });
        // GroupApi.createGroup(GroupUpdateRequest)
        server.route("POST", "my_Library/myLibrary/CreateGroup", r -> {
            JsonObject request = r.json();
            String name = Store.string(request, "groupDescription");
            if (name == null || name.trim().isEmpty()) {
                throw new IllegalArgumentException("a group needs a name");
            }
            JsonObject group = new JsonObject();
            group.addProperty("groupDescription", name);
            group.addProperty("institutionID", Long.parseLong(Store.string(request, "institutionID")));
            group.addProperty("teacherId", Long.parseLong(Store.string(request, "teacherId")));
            group.addProperty("lASTUPDATEID", Store.string(request, "teacherId"));
            group.addProperty("lASTUPDATETIMESTAMP", Store.string(request, "lASTUPDATETIMESTAMP"));
            store.insert("groups", "groupID", group);
            JsonObject response = StubServer.status("success", "Group created");
            response.addProperty("GROUP_ID", group.get("groupID").getAsInt());
            return response;
        });
        // GroupApi.updateGroupName(GroupRequest {User_ID, Group_ID, Group_Description})
        server.route("PUT", "my_Library/myLibrary/updateGroupNameByGroupID", r -> {
            JsonObject request = r.json();
            JsonObject group = store.find("groups", g -> g.get("groupID").getAsLong() == request.get("Group_ID").getAsLong());
            if (group == null) {
                throw new IllegalArgumentException("no group " + request.get("Group_ID"));
            }
            group.addProperty("groupDescription", Store.string(request, "Group_Description"));
            group.addProperty("lASTUPDATEID", request.get("User_ID").getAsInt());
            return StubServer.status("success", "Group updated");
        });
        // GroupApi.deleteGroup(groupId): the group and its memberships
        server.route("PUT", "my_Library/myLibrary/deleteGroupByGroupId/{groupId}", r -> {
            long id = Long.parseLong(r.param("groupId"));
            if (!store.table("groups").removeIf(g -> g.get("groupID").getAsLong() == id)) {
                throw new IllegalArgumentException("no group " + id);
            }
            store.table("groupStudents").removeIf(m -> m.get("groupID").getAsLong() == id);
            return StubServer.status("success", "Group deleted");
        });
    }

    /**
     * Deactivated students: GroupApi.removeStudentFromInstitution and ChildApi.getDeactivationStatus. A removed
     * student is kept in "deactivatedUsers" (institutionId, studentId) and leaves the institution's student list.
     */
    static void registerDeactivation(StubServer server) {
        Store store = server.store;
        server.route("PUT", "logindb_section/logindbController/deleteStudentfromInstitution/{institution_id}/{student_id}", r -> {
            long institution = Long.parseLong(r.param("institution_id"));
            long student = Long.parseLong(r.param("student_id"));
            if (store.user(student) == null) {
                throw new IllegalArgumentException("no student " + student);
            }
            if (!deactivated(store, institution, student)) {
                JsonObject row = new JsonObject();
                row.addProperty("institutionId", institution);
                row.addProperty("studentId", student);
                store.table("deactivatedUsers").add(row);
            }
            return StubServer.status("success", "Student removed from the institution");
        });
        server.route("GET", "LoginDBServices/deactivatedUsers/{institutionId}", r -> {
            long institution = Long.parseLong(r.param("institutionId"));
            JsonArray list = new JsonArray();
            for (JsonObject d : store.findAll("deactivatedUsers", d -> d.get("institutionId").getAsLong() == institution)) {
                JsonObject user = store.user(d.get("studentId").getAsLong());
                JsonObject contact = new JsonObject();
                contact.addProperty("Name", name(user));
                contact.addProperty("PHONE_NUMBER", Store.string(user, "primaryContactNumber"));
                list.add(contact);
            }
            return groupList(list);
        });
    }

    /** A parent's children: ChildApi.getChildInfo(userId) → ChildInfo, from the studentId of the parent's roles. */
    static void registerChildren(StubServer server) {
        Store store = server.store;
        server.route("GET", "LoginDBServices/childDetails/{userId}", r -> {
            JsonObject parent = store.user(Long.parseLong(r.param("userId")));
            JsonArray list = new JsonArray();
            for (JsonElement e : parent == null ? new JsonArray() : Store.array(parent, "roles")) {
                JsonObject role = e.getAsJsonObject();
                JsonObject child = role.has("studentId") ? store.user(role.get("studentId").getAsLong()) : null;
                if (child != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("userId", child.get("institutionUserId").getAsString());
                    item.addProperty("name", name(child));
                    for (JsonElement c : Store.array(child, "roles")) {
                        item.addProperty("className", Store.string(c.getAsJsonObject(), "studentClass"));
                        item.addProperty("board", Store.string(c.getAsJsonObject(), "board"));
                    }
                    item.addProperty("imageUrl", Store.string(child, "imageUrl"));
                    list.add(item);
                }
            }
            JsonObject response = new JsonObject();
            response.add("responseList", list);
            return response;
        });
    }

    static boolean deactivated(Store store, long institution, long student) {
        return store.find("deactivatedUsers", d -> d.get("institutionId").getAsLong() == institution && d.get("studentId").getAsLong() == student) != null;
    }

    static JsonObject groupList(JsonArray list) {
        JsonObject response = new JsonObject();
        response.add("attributes", statusBlock("success", list.size() + " students"));
        response.add("responseList", list);
        return response;
    }

    /** GroupInfo: a student as the group screens read it. */
    static JsonObject groupInfo(Store store, JsonObject group, long studentId) {
        JsonObject user = store.user(studentId);
        JsonObject info = new JsonObject();
        info.addProperty("name", user == null ? "Student " + studentId : name(user));
        info.addProperty("INSTITUTION_USER_ID_STUDENT", studentId);
        if (group != null) {
            info.addProperty("Group_ID", group.get("groupID").getAsInt());
            info.addProperty("Group_Description", Store.string(group, "groupDescription"));
            info.addProperty("Institution_ID", group.get("institutionID").getAsInt());
        }
        if (user != null) {
            for (JsonElement e : Store.array(user, "roles")) {
                JsonObject role = e.getAsJsonObject();
                if ("S1".equals(Store.string(role, "roleId"))) {
                    info.addProperty("Board", Store.string(role, "board"));
                    info.addProperty("CLASS", Store.string(role, "studentClass"));
                }
            }
        }
        return info;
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
