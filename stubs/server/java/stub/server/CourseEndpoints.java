package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subjects, courses, subscriptions, modules, sections and contents, and content tracking:
 * app.course.data.CourseApi, app.course.service.ContentTrackingApi. Seed: stubs/server/seed-course.json
 * (tables subjects, topics, courses, modules, sections, contents, subscriptions, courseContentTracking, courseFiles).
 */
final class CourseEndpoints {
    private CourseEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        seed(store);
        // CourseApi.getSubscribedCourses(studentId, institutionId) → SubscribedCourseList
        server.route("GET", "myelsa_user_library/MyelsaUserLibrary/GetAllSubsribeCoursesByStudentIdInstitutionIdV2/{studentId}/{institutionId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            long institution = Long.parseLong(r.param("institutionId"));
            JsonArray list = new JsonArray();
            for (JsonObject course : store.findAll("courses", c -> isSubscribed(store, student, id(c, "course_id"))
                    && id(c, "institution_id") == institution)) {
                JsonObject row = new JsonObject();
                row.addProperty("course_id", id(course, "course_id"));
                row.addProperty("course_name", Store.string(course, "course_name"));
                row.addProperty("course_image", Store.string(course, "course_image"));
                row.addProperty("total_content", contentsOfCourse(store, id(course, "course_id")).size());
                row.addProperty("completed_content", completedIn(store, student, contentsOfCourse(store, id(course, "course_id"))));
                row.addProperty("hours", Store.string(course, "hours"));
                list.add(row);
            }
            return list(list);
        });
        // CourseApi.hasSubscribedCourse → SubscriptionStatusResponse: "subscribed" or "unsubscribed"
        server.route("GET", "myelsa_newcourse_section/MyelsaNewCourse/hasSubcribedCourse/{studentId}/{courseId}", r -> {
            JsonObject response = StubServer.status("success", "");
            boolean subscribed = isSubscribed(store, Long.parseLong(r.param("studentId")), Long.parseLong(r.param("courseId")));
            response.addProperty("responseList", subscribed ? "subscribed" : "unsubscribed");
            return response;
        });
        // CourseApi.getSubjectName → SubjectNameResponse
        server.route("GET", "myelsa_newcourse_section/MyelsaNewCourse/getSubjectNameBySubjectId/{subject_id}", r -> {
            long subjectId = Long.parseLong(r.param("subject_id"));
            JsonObject subject = store.find("subjects", s -> id(s, "subject_id") == subjectId);
            if (subject == null) {
                return StubServer.status("failure", "No such subject");
            }
            JsonObject response = StubServer.status("success", "");
            response.addProperty("responseList", Store.string(subject, "subject_name"));
            return response;
        });
        // CourseApi.getTopics → TopicResponse
        server.route("GET", "newcourse_section/MyelsaNewCourse/GetTopicsBySubjectId/{subject_id}", r -> {
            long subjectId = Long.parseLong(r.param("subject_id"));
            JsonObject subject = store.find("subjects", s -> id(s, "subject_id") == subjectId);
            JsonArray list = new JsonArray();
            for (JsonObject topic : store.findAll("topics", t -> id(t, "subject_id") == subjectId)) {
                JsonObject row = topic.deepCopy();
                row.addProperty("subject_name", subject == null ? null : Store.string(subject, "subject_name"));
                list.add(row);
            }
            return list(list);
        });
        // CourseApi.getRecommendedCoursesSortedByFee(subjectId, board, class, studentId) → CourseListResponse:
        // the subject's courses for the student's board and class that the student has not subscribed to, cheapest first
        server.route("GET", "newcourse_section/MyelsaNewCourse/getRecommendedCourseBySubjectIdStudentIdSortedByFee/{subjectId}/{board}/{student_class}/{studentId}", r -> {
            long subjectId = Long.parseLong(r.param("subjectId"));
            long student = Long.parseLong(r.param("studentId"));
            List<JsonObject> courses = store.findAll("courses", c -> id(c, "subject_id") == subjectId
                    && r.param("board").equalsIgnoreCase(Store.string(c, "board"))
                    && r.param("student_class").equalsIgnoreCase(Store.string(c, "class"))
                    && !isSubscribed(store, student, id(c, "course_id")));
            courses.sort(Comparator.comparingLong(c -> id(c, "total_fee")));
            return courseList(store, courses);
        });
        // CourseApi.getNonSubscribedCoursesBySubject(subjectId, studentId) → CourseListResponse
        server.route("GET", "myelsa_user_library/MyelsaUserLibrary/GetAllNonSubsribecoursesBySubjectIdStudentId/{subjectId}/{studentId}", r -> {
            long subjectId = Long.parseLong(r.param("subjectId"));
            long student = Long.parseLong(r.param("studentId"));
            return courseList(store, store.findAll("courses", c -> id(c, "subject_id") == subjectId
                    && !isSubscribed(store, student, id(c, "course_id"))));
        });
        // CourseApi.getRecommendedNonSubscribedCourses(studentId, institutionId) → CourseListResponse
        server.route("GET", "myelsa_user_library/MyelsaUserLibrary/GetRecommendedNonSubsribecoursesByStudentIdInstitutionId/{studentId}/{institutionId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            long institution = Long.parseLong(r.param("institutionId"));
            return courseList(store, store.findAll("courses", c -> id(c, "institution_id") == institution
                    && !isSubscribed(store, student, id(c, "course_id"))));
        });
        // CourseApi.getCourseDetails(courseId, ?student_id) → CourseDetailResponse
        server.route("GET", "newcourse_section/MyelsaNewCourse/GetCourseDtlsByCourseId/{courseId}", r -> {
            long courseId = Long.parseLong(r.param("courseId"));
            JsonObject course = store.find("courses", c -> id(c, "course_id") == courseId);
            if (course == null) {
                return StubServer.status("failure", "No such course");
            }
            JsonObject detail = courseRow(store, course);
            JsonObject subject = store.find("subjects", s -> id(s, "subject_id") == id(course, "subject_id"));
            detail.addProperty("subject_name", subject == null ? null : Store.string(subject, "subject_name"));
            return StubServer.status("success", "", detail);
        });
        // CourseApi.subscribeCourse(SubscribeCourseRequest) → SubscribeResponse. A free course is subscribed at once;
        // a paid one needs a payment this server never takes, so it is refused.
        server.route("POST", "myelsa_user_library/MyelsaUserLibrary/SubscribeCourse", r -> {
            JsonObject request = r.json();
            long user = id(request, "user_id");
            long courseId = id(request, "course_id");
            JsonObject course = store.find("courses", c -> id(c, "course_id") == courseId);
            if (course == null || store.user(user) == null) {
                return StubServer.status("failure", "No such course or user");
            }
            if (isSubscribed(store, user, courseId)) {
                return StubServer.status("failure", "Already subscribed");
            }
            if ("Y".equalsIgnoreCase(Store.string(course, "is_paid_course"))) {
                return StubServer.status("failure", "Payment required");
            }
            store.insert("subscriptions", "subscription_id", request);
            return StubServer.status("success", "Course subscribed");
        });
        // CourseApi.getModuleSectionAndContents(courseId, studentId) → ModuleResponseV2
        server.route("GET", "myelsa_newcourse_section/MyelsaNewCourse/getModuleSectionAndContents/{courseId}/{studentId}", r -> {
            long courseId = Long.parseLong(r.param("courseId"));
            long student = Long.parseLong(r.param("studentId"));
            JsonArray modules = new JsonArray();
            for (JsonObject module : store.findAll("modules", m -> id(m, "course_id") == courseId)) {
                JsonArray sections = new JsonArray();
                for (JsonObject section : sectionsOf(store, id(module, "module_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("section_id", id(section, "section_id"));
                    row.addProperty("section_name", Store.string(section, "section_name"));
                    row.add("content_list", contentRows(store, student, contentsOf(store, id(section, "section_id"))));
                    sections.add(row);
                }
                List<JsonObject> contents = contentsOfModule(store, id(module, "module_id"));
                JsonObject row = new JsonObject();
                row.addProperty("module_id", id(module, "module_id"));
                row.addProperty("module_name", Store.string(module, "module_name"));
                row.addProperty("total_content_in_module", contents.size());
                row.addProperty("completed_content_in_module", completedIn(store, student, contents));
                row.add("section_list", sections);
                modules.add(row);
            }
            return list(modules);
        });
        // CourseApi.getModuleList(courseId, studentId) → ModuleListResponse
        server.route("GET", "myelsa_user_library/MyelsaUserLibrary/GetModuleListByCourseIdStudentIdV2/{courseId}/{studentId}", r -> {
            long courseId = Long.parseLong(r.param("courseId"));
            long student = Long.parseLong(r.param("studentId"));
            JsonArray modules = new JsonArray();
            for (JsonObject module : store.findAll("modules", m -> id(m, "course_id") == courseId)) {
                List<JsonObject> contents = contentsOfModule(store, id(module, "module_id"));
                JsonObject row = new JsonObject();
                row.addProperty("module_id", id(module, "module_id"));
                row.addProperty("module_name", Store.string(module, "module_name"));
                row.addProperty("total_content", contents.size());
                row.addProperty("completed_content", completedIn(store, student, contents));
                row.addProperty("totalexam", count(store, "exams", "module_id", id(module, "module_id")));
                row.addProperty("totalassignment", count(store, "assignments", "sectionId", id(module, "module_id")));
                row.addProperty("totalliveclass", count(store, "liveClasses", "sectionId", id(module, "module_id")));
                modules.add(row);
            }
            return list(modules);
        });
        // CourseApi.getModuleSectionContent(moduleId, studentId) → SectionListResponse
        server.route("GET", "myelsa_user_library/MyelsaUserLibrary/GetModuleWiseSectionContentByModuleIdStudentId/{moduleId}/{studentId}", r -> {
            long moduleId = Long.parseLong(r.param("moduleId"));
            long student = Long.parseLong(r.param("studentId"));
            JsonArray sections = new JsonArray();
            for (JsonObject section : sectionsOf(store, moduleId)) {
                List<JsonObject> contents = contentsOf(store, id(section, "section_id"));
                JsonObject row = new JsonObject();
                row.addProperty("section_id", id(section, "section_id"));
                row.addProperty("section_name", Store.string(section, "section_name"));
                row.addProperty("totalassignment", count(store, "assignments", "sectionId", id(section, "section_id")));
                row.addProperty("totalliveclass", count(store, "liveClasses", "sectionId", id(section, "section_id")));
                row.addProperty("totalexam", count(store, "exams", "section_id", id(section, "section_id")));
                row.addProperty("total_content", contents.size());
                row.addProperty("completed_content", completedIn(store, student, contents));
                row.add("contentList", contentRows(store, student, contents));
                sections.add(row);
            }
            return list(sections);
        });
        // The course contents' files (content_path https://files.example/course/<name>), as FileDownloadService and the
        // viewers fetch them; a missing one is an error (500)
        server.route("GET", "course/{name}", r -> {
            JsonObject file = store.find("courseFiles", f -> r.param("name").equals(Store.string(f, "name")));
            if (file == null) {
                throw new java.io.FileNotFoundException("No such file: " + r.param("name"));
            }
            return Base64.getDecoder().decode(Store.string(file, "base64"));
        });
        // ContentTrackingApi.trackContent(ContentTrackingRequest): the student has gone through the content
        server.route("POST", "myelsa_user_library/MyelsaUserLibrary/UserCourseContentTracking", r -> {
            JsonObject request = r.json();
            long user = id(request, "user_id");
            long contentId = id(request, "course_content_id");
            if (store.user(user) == null || store.find("contents", c -> id(c, "content_id") == contentId) == null) {
                return StubServer.status("failure", "No such user or content");
            }
            store.table("courseContentTracking").removeIf(t -> id(t, "user_id") == user && id(t, "course_content_id") == contentId);
            request.addProperty("last_update_ts", java.time.LocalDateTime.now().withNano(0).toString());
            store.table("courseContentTracking").add(request);
            return StubServer.status("success", "Content tracked");
        });
    }

    /** Loads stubs/server/seed-course.json (next to the main seed) into the store. */
    private static void seed(Store store) {
        File main = new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"));
        File file = new File(main.getParentFile(), "seed-course.json");
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("course seed " + file + " not read", e);
        }
    }

    static long id(JsonObject o, String field) {
        JsonElement value = o.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static boolean isSubscribed(Store store, long student, long course) {
        return store.find("subscriptions", s -> id(s, "user_id") == student && id(s, "course_id") == course) != null;
    }

    /**
     * How many rows of the table name the id in the field: a module's or section's exams, assignments and live classes,
     * as the screens its buttons open list them (an assignment's or live class's sectionId is the id the screen is
     * opened with: a section's, or a module's from the module list).
     */
    private static int count(Store store, String table, String field, long id) {
        return store.findAll(table, row -> id(row, field) == id).size();
    }

    private static List<JsonObject> sectionsOf(Store store, long moduleId) {
        return store.findAll("sections", s -> id(s, "module_id") == moduleId);
    }

    private static List<JsonObject> contentsOf(Store store, long sectionId) {
        return store.findAll("contents", c -> id(c, "section_id") == sectionId);
    }

    private static List<JsonObject> contentsOfModule(Store store, long moduleId) {
        Set<Long> sections = new HashSet<>();
        for (JsonObject section : sectionsOf(store, moduleId)) {
            sections.add(id(section, "section_id"));
        }
        return store.findAll("contents", c -> sections.contains(id(c, "section_id")));
    }

    private static List<JsonObject> contentsOfCourse(Store store, long courseId) {
        return store.findAll("contents", c -> id(c, "course_id") == courseId);
    }

    private static boolean completed(Store store, long student, long contentId) {
        return store.find("courseContentTracking", t -> id(t, "user_id") == student && id(t, "course_content_id") == contentId) != null;
    }

    private static int completedIn(Store store, long student, List<JsonObject> contents) {
        int done = 0;
        for (JsonObject content : contents) {
            done += completed(store, student, id(content, "content_id")) ? 1 : 0;
        }
        return done;
    }

    private static JsonArray contentRows(Store store, long student, List<JsonObject> contents) {
        JsonArray rows = new JsonArray();
        for (JsonObject content : contents) {
            JsonObject row = content.deepCopy();
            row.addProperty("completed", completed(store, student, id(content, "content_id")) ? "y" : "n");
            rows.add(row);
        }
        return rows;
    }

    /** A course as CourseListResponse.CourseListItem / CourseDetail read it, with its counts. */
    private static JsonObject courseRow(Store store, JsonObject course) {
        JsonObject row = course.deepCopy();
        List<JsonObject> modules = store.findAll("modules", m -> id(m, "course_id") == id(course, "course_id"));
        int sections = 0;
        for (JsonObject module : modules) {
            sections += sectionsOf(store, id(module, "module_id")).size();
        }
        row.addProperty("module_count", modules.size());
        row.addProperty("section_count", sections);
        row.addProperty("content_count", contentsOfCourse(store, id(course, "course_id")).size());
        return row;
    }

    private static JsonObject courseList(Store store, List<JsonObject> courses) {
        JsonArray list = new JsonArray();
        for (JsonObject course : courses) {
            list.add(courseRow(store, course));
        }
        return list(list);
    }

    private static JsonObject list(JsonArray list) {
        return StubServer.status("success", list.size() == 0 ? "No records found" : "", list);
    }
}
