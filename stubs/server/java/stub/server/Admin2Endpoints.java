package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

/**
 * Students of a group: StudentApi.deleteStudentFromGroup; the teacher list and a student's profile:
 * StudentApi.getTeacherDetails, ProfileApi.getUserDetails; the attendance charts:
 * ReportService.getAttendanceReport, getStudentAttendanceReport. Seed rows from stubs/server/seed-groups.json
 * (a second group "Robotics Club" with two students whose boards and classes the group screen's filter offers).
 * Memberships are the "groupStudents" rows (groupID, studentId) that AdminEndpoints also reads.
 */
final class Admin2Endpoints {

    private Admin2Endpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        AdminEndpoints.seed(store, new File(System.getProperty("stub.server.seed.groups", "stubs/server/seed-groups.json")));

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
            for (long student : Admin3Endpoints.studentsOf(store, Long.parseLong(r.param("groupId")))) {
                int taken = 0;
                int present = 0;
                for (JsonObject record : store.table("attendance")) {
                    java.time.LocalDate day = AdminEndpoints.date(Store.string(record, "batchStartTime"));
                    boolean inPeriod = Admin3Endpoints.inPeriod(day, r.param("month"), r.param("date"), r.param("year"));
                    for (JsonElement e : Store.array(record, "entries")) {
                        if (inPeriod && e.getAsJsonObject().get("studentId").getAsLong() == student) {
                            taken++;
                            present += "1".equals(e.getAsJsonObject().get("status").getAsString()) ? 1 : 0;
                        }
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("name", Admin3Endpoints.nameOf(store, student));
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
            JsonObject group = Admin3Endpoints.group(store, id);
            java.util.List<Long> students = Admin3Endpoints.studentsOf(store, id);
            int taken = 0;
            int present = 0;
            for (JsonObject record : store.table("attendance")) {
                java.time.LocalDate day = AdminEndpoints.date(Store.string(record, "batchStartTime"));
                if (Admin3Endpoints.inPeriod(day, r.param("month"), "0", r.param("year"))) {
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
            score.addProperty("studentName", group != null ? Store.string(group, "groupDescription") : user == null ? null : AdminEndpoints.name(user));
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
}
