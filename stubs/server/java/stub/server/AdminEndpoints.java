/*
 * Registers routes on a StubServer that answer the app's attendance, fee, group, deactivation,
 * child, profile and report requests from JSON rows in the server's shared Store, seeded from JSON
 * files. Routes parse path parameters or JSON bodies, read or change store tables and build JSON
 * answers, many of them wrapped in a status block from StubServer.status. Tables that one route
 * writes are read by others: submitted attendance, group memberships and deactivations feed the
 * student lists and the percentage reports. register seeds the admin file and runs the fee, group,
 * deactivation and child registrations; it calls neither of the other two registration methods.
 */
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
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

    /**
     * Students of a group: StudentApi.deleteStudentFromGroup; the teacher list and a student's profile:
     * StudentApi.getTeacherDetails, ProfileApi.getUserDetails; the attendance charts:
     * ReportService.getAttendanceReport, getStudentAttendanceReport. Seed rows from stubs/server/seed-groups.json
     * (a second group "Robotics Club" with two students whose boards and classes the group screen's filter offers).
     * Memberships are the "groupStudents" rows (groupID, studentId) that registerGroups also reads.
     */
    static void registerGroupRemovalProfilesAndAttendanceReports(StubServer server) {
        Store store = server.store;
        seed(store, new File(System.getProperty("stub.server.seed.groups", "stubs/server/seed-groups.json")));

        // StudentApi.deleteStudentFromGroup(JsonObject | JsonArray of {groupID, studentId, teacherId, lASTUPDATEID,
        // lASTUPDATETIMESTAMP}): each named student leaves the group
        server.route("DELETE", "GroupsAndMarksServicesUpdate/DeleteStudentFromGroup", r -> {
            JsonElement body = r.body.length == 0 ? new JsonArray() : JsonParser.parseString(r.text());
            JsonArray entries = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) {
                entries.add(body);
            }
            if (entries.size() == 0) {
                throw new IllegalArgumentException("no students to remove");
            }
            int removed = 0;
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                long group = entry.get("groupID").getAsLong();
                long student = entry.get("studentId").getAsLong();
                if (store.find("groups", g -> g.get("groupID").getAsLong() == group) == null) {
                    throw new IllegalArgumentException("no group " + group);
                }
                removed += store.table("groupStudents").removeIf(m -> m.get("groupID").getAsLong() == group
                        && m.get("studentId").getAsLong() == student) ? 1 : 0;
            }
            return StubServer.status("success", removed + " students removed");
        });

        // StudentApi.getTeacherDetails(instituteId) → ResponseData {attributes, responseList: [UserDetails]}: the
        // institution's teachers (a role TA or T1 there)
        server.route("GET", "LoginDBServices/teacherDetails/{instituteId}", r -> {
            long institution = Long.parseLong(r.param("instituteId"));
            JsonArray list = new JsonArray();
            for (JsonObject user : store.table("users")) {
                for (JsonElement e : Store.array(user, "roles")) {
                    JsonObject role = e.getAsJsonObject();
                    String roleId = Store.string(role, "roleId");
                    if (("TA".equals(roleId) || "T1".equals(roleId)) && role.has("institutionId") && role.get("institutionId").getAsLong() == institution) {
                        JsonObject teacher = new JsonObject();
                        teacher.addProperty("institutionUserIdTeacher", user.get("institutionUserId").getAsString());
                        teacher.addProperty("firstName", Store.string(user, "firstName"));
                        teacher.addProperty("lastName", Store.string(user, "lastName"));
                        teacher.addProperty("institutionUserName", Store.string(user, "institutionUserName"));
                        teacher.addProperty("imageUrl", Store.string(user, "imageUrl"));
                        teacher.addProperty("institutionId", String.valueOf(institution));
                        list.add(teacher);
                    }
                }
            }
            JsonObject attributes = new JsonObject();
            attributes.addProperty("status", "success");
            attributes.addProperty("status_desc", list.size() + " teachers");
            attributes.addProperty("institutionId", institution);
            JsonObject response = new JsonObject();
            response.add("attributes", attributes);
            response.add("responseList", list);
            return response;
        });
        // ReportService.getAttendanceReport(groupId, month, date, year) → ReportResponse {attributes: {status},
        // responseList: [{name, score}]}: each student of the group with the share (in %) of the attendance taken on
        // that day (date yyyy-M-d), else in that month of the year (month 1-12), else in that year, that marked them present.
        // A student's daily report sends the student's id here: then that student.
        server.route("GET", "ReportAnalysis/batchAttendance/{groupId}/{month}/{date}/{year}", r -> {
            JsonArray list = new JsonArray();
            for (long student : studentsOf(store, Long.parseLong(r.param("groupId")))) {
                int taken = 0;
                int present = 0;
                for (JsonObject record : store.table("attendance")) {
                    java.time.LocalDate day = date(Store.string(record, "batchStartTime"));
                    boolean inPeriod = inPeriod(day, r.param("month"), r.param("date"), r.param("year"));
                    for (JsonElement e : Store.array(record, "entries")) {
                        if (inPeriod && e.getAsJsonObject().get("studentId").getAsLong() == student) {
                            taken++;
                            present += "1".equals(e.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
                        }
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("name", nameOf(store, student));
                entry.addProperty("score", taken == 0 ? 0 : 100 * present / taken);
                list.add(entry);
            }
            JsonObject attributes = new JsonObject();
            attributes.addProperty("status", "success");
            JsonObject response = new JsonObject();
            response.add("attributes", attributes);
            response.add("responseList", list);
            return response;
        });
        // ReportService.getStudentAttendanceReport(studentId, month, year) → ResponseWrapper {attributes: {status},
        // responseList: {percentage, studentName}}: the share (in %) of the attendance taken in that month (1-12; 0: the
        // whole year) that marked the student present. The batch reports send a group's id here: then the group's students.
        server.route("GET", "ReportAnalysis/studentAttendance/{studentId}/{month}/{year}", r -> {
            long id = Long.parseLong(r.param("studentId"));
            JsonObject group = group(store, id);
            java.util.List<Long> students = studentsOf(store, id);
            int taken = 0;
            int present = 0;
            for (JsonObject record : store.table("attendance")) {
                java.time.LocalDate day = date(Store.string(record, "batchStartTime"));
                if (inPeriod(day, r.param("month"), "0", r.param("year"))) {
                    for (JsonElement e : Store.array(record, "entries")) {
                        if (students.contains(e.getAsJsonObject().get("studentId").getAsLong())) {
                            taken++;
                            present += "1".equals(e.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
                        }
                    }
                }
            }
            JsonObject user = group == null ? store.user(id) : null;
            JsonObject score = new JsonObject();
            score.addProperty("percentage", taken == 0 ? 0 : 100 * present / taken);
            score.addProperty("studentName", group != null ? Store.string(group, "groupDescription") : user == null ? null : name(user));
            JsonObject attributes = new JsonObject();
            attributes.addProperty("status", "success");
            attributes.addProperty("status_desc", taken + " marks");
            JsonObject response = new JsonObject();
            response.add("attributes", attributes);
            response.add("responseList", score);
            return response;
        });
        // ProfileApi.getUserDetails(studentId) → ResponseEnvelope {attributes: {status, status_desc, student_details}}:
        // the stored user (without the password), its roles as institutionUserRoles with the institution's name
        server.route("GET", "logindb_sectionV2/logindbControllerV2/getUserDetails/{studentID}", r -> {
            JsonObject user = store.user(Long.parseLong(r.param("studentID")));
            JsonObject attributes = new JsonObject();
            if (user == null) {
                attributes.addProperty("status", "failure");
                attributes.addProperty("status_desc", "no user " + r.param("studentID"));
            } else {
                JsonObject details = user.deepCopy();
                details.remove("institutionUserPassword");
                details.remove("roles");
                JsonArray roles = new JsonArray();
                for (JsonElement e : Store.array(user, "roles")) {
                    JsonObject role = e.getAsJsonObject().deepCopy();
                    JsonObject institution = role.has("institutionId") ? store.institution(role.get("institutionId").getAsLong()) : null;
                    if (institution != null && institution.has("institutionName")) {
                        role.addProperty("institutionName", Store.string(institution, "institutionName"));
                    }
                    roles.add(role);
                }
                details.add("institutionUserRoles", roles);
                attributes.addProperty("status", "success");
                attributes.addProperty("status_desc", "user found");
                attributes.add("student_details", details);
            }
            JsonObject response = new JsonObject();
            response.add("attributes", attributes);
            return response;
        });
    }

    /**
     * Adding students to a group: GroupApi.addStudentGroup; adding a student to the institution after the OTP:
     * SignUpApi.addStudentDetails; the academic, assignment and class-test reports: ReportService's
     * getStudentAcademicReport, getStudentAssignmentReport, getAssignmentReport, getClassTestReport. Seed rows from
     * stubs/server/seed-reports.json.
     *
     * The reports are computed from what is stored: exam results ("studentExams": marks of an exam's "fullmarks"; an exam
     * belongs to the subject it names, or to its course's, and counts on its date), marked assignments ("studentAssignments"
     * with status "c": "result" marks of the assignment's "totalMarks", 10 when it names none; counted on the assignment's
     * date) and class tests ("classTests" of a group: title, date, fullMarks; "classTestMarks": testId, studentId, marks).
     * As in the attendance reports, the id a report names is a group's when such a group exists (then its students count),
     * else a student's; a month of 0 means the whole year, a date other than "0" that day only.
     */
    static void registerEnrolmentAndMarkReports(StubServer server) {
        Store store = server.store;
        seed(store, new File(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(), "seed-reports.json"));

        // GroupApi.addStudentGroup(StudentGroupList {addstudentgroup: [{groupID, studentId, teacherId, lASTUPDATEID,
        // lASTUPDATETIMESTAMP ...}]}) → ResponseBody: each named student joins the group (once)
        server.route("POST", "myelsa/myelsa/addStudentGroup", r -> {
            JsonArray entries = Store.array(r.json(), "addstudentgroup");
            if (entries.size() == 0) {
                return StubServer.status("failure", "no students to add");
            }
            for (JsonElement e : entries) {
                long group = e.getAsJsonObject().get("groupID").getAsLong();
                long student = e.getAsJsonObject().get("studentId").getAsLong();
                if (group(store, group) == null || store.user(student) == null) {
                    return StubServer.status("failure", "no group " + group + " or no student " + student);
                }
            }
            int added = 0;
            synchronized (store) {
                for (JsonElement e : entries) {
                    long group = e.getAsJsonObject().get("groupID").getAsLong();
                    long student = e.getAsJsonObject().get("studentId").getAsLong();
                    if (store.find("groupStudents", m -> m.get("groupID").getAsLong() == group && m.get("studentId").getAsLong() == student) == null) {
                        JsonObject member = new JsonObject();
                        member.addProperty("groupID", group);
                        member.addProperty("studentId", student);
                        store.table("groupStudents").add(member);
                        added++;
                    }
                }
            }
            return StubServer.status("success", added + " students added");
        });

        // SignUpApi.addStudentDetails(Request {institutionUserIdStudent, institutionId, institutionUserRole, board, clazz,
        // section, studentRollNum ...}) → Response: the user becomes a student of the institution (its role there is
        // added, or updated with the board, class and section)
        server.route("POST", "NewSignUpService/addStudentDetailsAndInstitutionCreadentialmaster", r -> {
            JsonObject request = r.json();
            String studentId = Store.string(request, "institutionUserIdStudent");
            String institutionId = Store.string(request, "institutionId");
            JsonObject user = studentId == null || !studentId.matches("\\d+") ? null : store.user(Long.parseLong(studentId));
            JsonObject institution = institutionId == null || !institutionId.matches("\\d+") ? null : store.institution(Long.parseLong(institutionId));
            if (user == null || institution == null) {
                return StubServer.status("failure", "no student " + studentId + " or no institution " + institutionId);
            }
            long institutionNo = Long.parseLong(institutionId);
            synchronized (store) {
                JsonObject role = null;
                for (JsonElement e : Store.array(user, "roles")) {
                    JsonObject existing = e.getAsJsonObject();
                    if ("S1".equals(Store.string(existing, "roleId")) && existing.has("institutionId") && existing.get("institutionId").getAsLong() == institutionNo) {
                        role = existing;
                    }
                }
                if (role == null) {
                    role = new JsonObject();
                    role.addProperty("roleId", "S1");
                    role.addProperty("institutionId", institutionNo);
                    Store.array(user, "roles").add(role);
                }
                for (String[] field : new String[][]{{"board", "board"}, {"clazz", "studentClass"}, {"section", "section"}, {"studentRollNum", "rollNumber"}}) {
                    String value = Store.string(request, field[0]);
                    if (value != null && !value.isEmpty()) {
                        role.addProperty(field[1], value);
                    }
                }
            }
            StubServer.log(name(user) + " added to " + Store.string(institution, "institutionName"));
            return StubServer.status("success", "Student added", new JsonArray());
        });

        // ReportService.getStudentAcademicReport(id, month, year) → SubjectResponse {attributes: {status}, responseList:
        // [{name, percentage}]}: per subject, the share (in %) of the full marks the student(s) scored in its exams
        server.route("GET", "ReportAnalysis/studentAcademic/{studentId}/{month}/{year}", r -> {
            List<Long> students = studentsOf(store, Long.parseLong(r.param("studentId")));
            Map<String, int[]> subjects = new LinkedHashMap<>();
            for (JsonObject result : store.table("studentExams")) {
                JsonObject exam = store.find("exams", e -> e.get("exam_id").getAsLong() == result.get("exam_id").getAsLong());
                if (exam == null || !result.has("marks") || !students.contains(result.get("student_id").getAsLong())
                        || !inPeriod(date(Store.string(exam, "last_update_ts")), r.param("month"), "0", r.param("year"))) {
                    continue;
                }
                int[] sums = subjects.computeIfAbsent(subjectOf(store, exam), k -> new int[2]);
                sums[0] += result.get("marks").getAsInt();
                sums[1] += exam.get("fullmarks").getAsInt();
            }
            JsonArray list = new JsonArray();
            subjects.forEach((name, sums) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", name);
                entry.addProperty("percentage", sums[1] == 0 ? 0 : 100f * sums[0] / sums[1]);
                list.add(entry);
            });
            return reply(list);
        });

        // ReportService.getStudentAssignmentReport(id, month, year) → AssignmentResponse {attributes: {status},
        // responseList: {studentName, assignmentDtls: [{assignment_id, title, percentage}]}}: each marked assignment
        // of the period with the share (in %) of its marks the student(s) scored
        server.route("GET", "ReportAnalysis/studentAssignment/{studentId}/{month}/{year}", r -> {
            long id = Long.parseLong(r.param("studentId"));
            List<Long> students = studentsOf(store, id);
            JsonArray details = new JsonArray();
            for (JsonObject assignment : store.table("assignments")) {
                int[] sums = assignmentMarks(store, assignment, students, r.param("month"), "0", r.param("year"));
                if (sums[1] > 0) {
                    JsonObject detail = new JsonObject();
                    detail.add("assignment_id", assignment.get("id"));
                    detail.addProperty("title", Store.string(assignment, "title"));
                    detail.addProperty("teacher_name", Store.string(assignment, "assignedBy"));
                    detail.addProperty("percentage", 100 * sums[0] / sums[1]);
                    details.add(detail);
                }
            }
            JsonObject group = group(store, id);
            JsonObject user = group == null ? store.user(id) : null;
            JsonObject list = new JsonObject();
            list.addProperty("studentName", group != null ? Store.string(group, "groupDescription") : user == null ? null : name(user));
            list.add("assignmentDtls", details);
            return reply(list);
        });

        // ReportService.getAssignmentReport(id, month, date, year) → ReportResponse {attributes: {status}, responseList:
        // [{name, score}]}: for a group, each student with the share (in %) of the marks scored in the marked
        // assignments of the period; for a student, each such assignment
        server.route("GET", "ReportAnalysis/batchAssignment/{groupId}/{month}/{date}/{year}", r -> {
            long id = Long.parseLong(r.param("groupId"));
            JsonArray list = new JsonArray();
            if (group(store, id) != null) {
                for (long student : studentsOf(store, id)) {
                    int[] total = new int[2];
                    for (JsonObject assignment : store.table("assignments")) {
                        int[] sums = assignmentMarks(store, assignment, List.of(student), r.param("month"), r.param("date"), r.param("year"));
                        total[0] += sums[0];
                        total[1] += sums[1];
                    }
                    list.add(bar(nameOf(store, student), total));
                }
            } else {
                for (JsonObject assignment : store.table("assignments")) {
                    int[] sums = assignmentMarks(store, assignment, List.of(id), r.param("month"), r.param("date"), r.param("year"));
                    if (sums[1] > 0) {
                        list.add(bar(Store.string(assignment, "title"), sums));
                    }
                }
            }
            return reply(list);
        });

        // ReportService.getClassTestReport(id, date) → ReportResponse: for a group, each student with the share (in %)
        // of the full marks scored in the group's class tests of that day; for a student, each class test of that day
        // with the student's share
        server.route("GET", "ReportAnalysis/batchClassTest/{groupId}/{date}", r -> {
            long id = Long.parseLong(r.param("groupId"));
            LocalDate day = date(r.param("date"));
            JsonArray list = new JsonArray();
            List<JsonObject> tests = store.findAll("classTests", t -> date(Store.string(t, "date")).equals(day));
            if (group(store, id) != null) {
                for (long student : studentsOf(store, id)) {
                    int[] total = new int[2];
                    for (JsonObject test : tests) {
                        JsonObject mark = testMark(store, test, student);
                        if (test.get("groupID").getAsLong() == id && mark != null) {
                            total[0] += mark.get("marks").getAsInt();
                            total[1] += test.get("fullMarks").getAsInt();
                        }
                    }
                    list.add(bar(nameOf(store, student), total));
                }
            } else {
                for (JsonObject test : tests) {
                    JsonObject mark = testMark(store, test, id);
                    if (mark != null) {
                        list.add(bar(Store.string(test, "title"), new int[]{mark.get("marks").getAsInt(), test.get("fullMarks").getAsInt()}));
                    }
                }
            }
            return reply(list);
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

    static JsonObject group(Store store, long id) {
        return store.find("groups", g -> g.get("groupID").getAsLong() == id);
    }

    /** The students of the group with that id, else the one student. */
    static List<Long> studentsOf(Store store, long id) {
        List<Long> students = new ArrayList<>();
        if (group(store, id) != null) {
            store.findAll("groupStudents", m -> m.get("groupID").getAsLong() == id).forEach(m -> students.add(m.get("studentId").getAsLong()));
        } else {
            students.add(id);
        }
        return students;
    }

    /** Whether the day is the date given (not "0"), else in the month (1-12; 0: any) of the year. */
    static boolean inPeriod(LocalDate day, String month, String date, String year) {
        if (!"0".equals(date)) {
            return day.equals(date(date));
        }
        int m = Integer.parseInt(month);
        return day.getYear() == Integer.parseInt(year) && (m == 0 || day.getMonthValue() == m);
    }

    /** The marks the students scored in the assignment (if it falls in the period) and the marks it was out of. */
    static int[] assignmentMarks(Store store, JsonObject assignment, List<Long> students, String month, String date, String year) {
        int[] sums = new int[2];
        if (!inPeriod(date(Store.string(assignment, "date")), month, date, year)) {
            return sums;
        }
        long id = assignment.get("id").getAsLong();
        for (JsonObject mapping : store.findAll("studentAssignments", m -> m.get("assignmentId").getAsLong() == id)) {
            String result = Store.string(mapping, "result");
            if ("c".equals(Store.string(mapping, "status")) && result != null && result.matches("\\d+")
                    && students.contains(mapping.get("studentId").getAsLong())) {
                sums[0] += Integer.parseInt(result);
                sums[1] += assignment.has("totalMarks") ? assignment.get("totalMarks").getAsInt() : 10;
            }
        }
        return sums;
    }

    static JsonObject testMark(Store store, JsonObject test, long student) {
        return store.find("classTestMarks", m -> m.get("testId").getAsLong() == test.get("testId").getAsLong()
                && m.get("studentId").getAsLong() == student);
    }

    /** The subject the exam names, else its course's. */
    static String subjectOf(Store store, JsonObject exam) {
        long subjectId;
        if (exam.has("subject_id")) {
            subjectId = exam.get("subject_id").getAsLong();
        } else {
            JsonObject course = exam.has("course_id") ? store.find("courses", c -> c.get("course_id").getAsLong() == exam.get("course_id").getAsLong()) : null;
            if (course == null) {
                return Store.string(exam, "name");
            }
            subjectId = course.get("subject_id").getAsLong();
        }
        JsonObject subject = store.find("subjects", s -> s.get("subject_id").getAsLong() == subjectId);
        return subject == null ? Store.string(exam, "name") : Store.string(subject, "subject_name");
    }

    static String nameOf(Store store, long student) {
        JsonObject user = store.user(student);
        return user == null ? "Student " + student : name(user);
    }

    static JsonObject bar(String name, int[] sums) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("score", sums[1] == 0 ? 0 : 100 * sums[0] / sums[1]);
        return entry;
    }

    static JsonObject reply(JsonElement list) {
        return StubServer.status("success", "", list);
    }
}
