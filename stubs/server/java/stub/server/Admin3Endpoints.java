package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
final class Admin3Endpoints {

    private Admin3Endpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        AdminEndpoints.seed(store, new File(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(), "seed-reports.json"));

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
            StubServer.log(AdminEndpoints.name(user) + " added to " + Store.string(institution, "institutionName"));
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
                        || !inPeriod(AdminEndpoints.date(Store.string(exam, "last_update_ts")), r.param("month"), "0", r.param("year"))) {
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
            list.addProperty("studentName", group != null ? Store.string(group, "groupDescription") : user == null ? null : AdminEndpoints.name(user));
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
            LocalDate day = AdminEndpoints.date(r.param("date"));
            JsonArray list = new JsonArray();
            List<JsonObject> tests = store.findAll("classTests", t -> AdminEndpoints.date(Store.string(t, "date")).equals(day));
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
            return day.equals(AdminEndpoints.date(date));
        }
        int m = Integer.parseInt(month);
        return day.getYear() == Integer.parseInt(year) && (m == 0 || day.getMonthValue() == m);
    }

    /** The marks the students scored in the assignment (if it falls in the period) and the marks it was out of. */
    static int[] assignmentMarks(Store store, JsonObject assignment, List<Long> students, String month, String date, String year) {
        int[] sums = new int[2];
        if (!inPeriod(AdminEndpoints.date(Store.string(assignment, "date")), month, date, year)) {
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
        return user == null ? "Student " + student : AdminEndpoints.name(user);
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
