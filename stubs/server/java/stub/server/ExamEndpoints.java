/*
 * Adds exam routes and a teacher-profile route to the server, all reading and writing JSON tables
 * in its shared Store: register adds the teacher route, then loads seed-exam.json from the folder
 * of the main seed file, then adds the exam routes. Exam lists, instructions, section and question
 * status and question details are built from copies of the seeded exam rows, mixed with the
 * calling student's stored rows. The three POST routes each replace the student's earlier row
 * while holding the store's lock. Submitting an exam scores it from the answers already saved
 * through StudentQuestionMapping, so answers have to be saved before the exam is submitted.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Exams: app.exam.api.ExamApi. Tables (seed in stubs/server/seed-exam.json): exams (with the course, module,
 * section and live class they belong to), examInstructions, examSections, examQuestions (each with its options, the
 * correct option or answer and its marks); what a student does is kept in studentQuestions (one row per student and
 * question: option, answer, status, time), studentExamSections and studentExams (with the marks scored).
 * Also the teacher's education and experience: app.profile.api.ProfileApi.getTeacherInfo.
 */
final class ExamEndpoints {
    private ExamEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        registerTeacher(server);
        seed(store, new File(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(), "seed-exam.json"));

        // ExamApi.getExamBy{Course,Module,LiveClass,SectionAnd}Student(id, studentId) → ExamListResponse
        String base = "myelsa_exam_section/MyElsaNewExamSection/";
        String[][] lists = {{"GetExamByCourseIdStudentId/{course_id}/{student_id}", "course_id"},
                {"GetExamByModuleIdStudentId/{module_id}/{student_id}", "module_id"},
                {"GetExamByLiveClassIdStudentId/{liveclass_id}/{student_id}", "liveclass_id"},
                {"GetExamBySectionIdStudentId/{section_id}/{student_id}", "section_id"}};
        for (String[] list : lists) {
            String field = list[1];
            server.route("GET", base + list[0], r -> {
                long id = Long.parseLong(r.param(field));
                long studentId = Long.parseLong(r.param("student_id"));
                JsonArray exams = new JsonArray();
                for (JsonObject exam : store.findAll("exams", e -> e.has(field) && e.get(field).getAsLong() == id)) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"exam_id", "type", "name", "fullmarks", "duration", "last_update_ts"}) {
                        item.add(key, exam.get(key));
                    }
                    JsonObject done = studentExam(store, exam.get("exam_id").getAsLong(), studentId);
                    item.addProperty("exam_status", done != null ? "Completed" : "Not Attempted");
                    exams.add(item);
                }
                return StubServer.status("success", exams.size() + " exams", exams);
            });
        }

        // ExamApi.getExamInstructions(examId) → ExamInstructionResponse; each row carries the exam's duration
        server.route("GET", base + "ExamInsructionsByExamId/{examId}", r -> {
            long examId = Long.parseLong(r.param("examId"));
            JsonObject exam = store.find("exams", e -> e.get("exam_id").getAsLong() == examId);
            if (exam == null) {
                return StubServer.status("failure", "No such exam");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject instruction : store.findAll("examInstructions", i -> i.get("exam_id").getAsLong() == examId)) {
                JsonObject row = instruction.deepCopy();
                row.add("duration", exam.get("duration"));
                rows.add(row);
            }
            return StubServer.status("success", "", rows);
        });

        String student = "studentexam_section/MyElsaNewStudentExamSection/";
        // ExamApi.getExamWiseSectionStatus(examId, studentId) → SectionAndQuestionIdsResponse
        server.route("GET", student + "ExamWiseSectionQuestionStatusDetailsByStudentIdExamId/{examId}/{studentId}", r -> {
            long examId = Long.parseLong(r.param("examId"));
            long studentId = Long.parseLong(r.param("studentId"));
            JsonArray sections = new JsonArray();
            int completed = 0;
            for (JsonObject section : store.findAll("examSections", s -> s.get("exam_id").getAsLong() == examId)) {
                long sectionId = section.get("section_id").getAsLong();
                JsonObject row = section.deepCopy();
                JsonObject done = store.find("studentExamSections", s -> s.get("section_id").getAsLong() == sectionId
                        && s.get("student_id").getAsLong() == studentId);
                row.addProperty("section_status", done != null ? Store.string(done, "section_status") : "notstarted");
                if (done != null && "completed".equals(Store.string(done, "section_status"))) {
                    completed++;
                }
                JsonArray questions = new JsonArray();
                for (JsonObject question : store.findAll("examQuestions", q -> q.get("section_id").getAsLong() == sectionId)) {
                    JsonObject answer = answer(store, question.get("question_id").getAsLong(), studentId);
                    JsonObject item = new JsonObject();
                    item.addProperty("student_id", studentId);
                    item.add("question_id", question.get("question_id"));
                    item.addProperty("question_status", answer != null ? Store.string(answer, "question_status") : "notvisited");
                    item.addProperty("question_duration", answer != null ? answer.get("question_duration").getAsDouble() : 0.0);
                    questions.add(item);
                }
                row.addProperty("totalQuestion", questions.size());
                row.add("questionList", questions);
                sections.add(row);
            }
            if (sections.size() == 0) {
                return StubServer.status("failure", "No such exam");
            }
            JsonObject response = StubServer.status("success", "");
            response.getAsJsonObject("attributes").addProperty("totalSection", sections.size());
            response.getAsJsonObject("attributes").addProperty("totalCompletedSection", completed);
            response.add("responseList", sections);
            return response;
        });

        // ExamApi.getQuestionDetails(questionId, studentId) → ExamQuestionResponse: the question without its key,
        // with what the student has stored, and the next question of the exam (0 after the last)
        server.route("GET", student + "QuestionDetailsByQuestionIdStudentId/{questionId}/{studentId}", r -> {
            long questionId = Long.parseLong(r.param("questionId"));
            long studentId = Long.parseLong(r.param("studentId"));
            JsonObject question = store.find("examQuestions", q -> q.get("question_id").getAsLong() == questionId);
            if (question == null) {
                return StubServer.status("failure", "No such question");
            }
            JsonObject row = question.deepCopy();
            row.remove("correct_option_id");
            row.remove("correct_answer");
            JsonObject answer = answer(store, questionId, studentId);
            row.addProperty("student_answer", answer != null ? Store.string(answer, "answer") : "");
            row.addProperty("student_answeroption_id", answer != null ? answer.get("option_id").getAsInt() : 0);
            row.addProperty("question_duration", answer != null ? answer.get("question_duration").getAsDouble() : 0.0);
            List<JsonObject> order = questionsOf(store, question.get("exam_id").getAsLong());
            int at = order.indexOf(question);
            JsonObject response = StubServer.status("success", "");
            response.getAsJsonObject("attributes").addProperty("next_questionid",
                    at + 1 < order.size() ? order.get(at + 1).get("question_id").getAsInt() : 0);
            response.add("responseList", row);
            return response;
        });

        // ExamApi.saveStudentQuestionMapping(SubmitQuestionRequest): the student's answer to one question, replaced on resubmit
        server.route("POST", student + "StudentQuestionMapping", r -> {
            JsonObject body = r.json();
            long questionId = body.get("question_id").getAsLong();
            long studentId = body.get("student_id").getAsLong();
            if (store.find("examQuestions", q -> q.get("question_id").getAsLong() == questionId) == null) {
                return StubServer.status("failure", "No such question");
            }
            synchronized (store) {
                store.table("studentQuestions").removeIf(a -> a.get("question_id").getAsLong() == questionId
                        && a.get("student_id").getAsLong() == studentId);
                store.table("studentQuestions").add(body);
            }
            return StubServer.status("success", "Question saved");
        });

        // ExamApi.saveStudentExamSectionMapping(SubmitSectionRequest)
        server.route("POST", student + "StudentExamSectionMapping", r -> {
            JsonObject body = r.json();
            long sectionId = body.get("section_id").getAsLong();
            long studentId = body.get("student_id").getAsLong();
            synchronized (store) {
                store.table("studentExamSections").removeIf(s -> s.get("section_id").getAsLong() == sectionId
                        && s.get("student_id").getAsLong() == studentId);
                store.table("studentExamSections").add(body);
            }
            return StubServer.status("success", "Section saved");
        });

        // ExamApi.saveStudentExamMapping(SubmitExamRequest): marks the stored answers and keeps the result
        server.route("POST", student + "StudentExamMapping", r -> {
            JsonObject body = r.json();
            long examId = body.get("exam_id").getAsLong();
            long studentId = body.get("student_id").getAsLong();
            JsonObject exam = store.find("exams", e -> e.get("exam_id").getAsLong() == examId);
            if (exam == null) {
                return StubServer.status("failure", "No such exam");
            }
            int score = 0;
            int answered = 0;
            for (JsonObject question : questionsOf(store, examId)) {
                JsonObject answer = answer(store, question.get("question_id").getAsLong(), studentId);
                if (answer == null || !"answered".equals(Store.string(answer, "question_status"))) {
                    continue;
                }
                answered++;
                Boolean right = null;
                if (question.has("correct_option_id")) {
                    right = question.get("correct_option_id").getAsInt() == answer.get("option_id").getAsInt();
                } else if (question.has("correct_answer")) {
                    right = Store.string(question, "correct_answer").equalsIgnoreCase(String.valueOf(Store.string(answer, "answer")).trim());
                }
                if (right != null) {
                    score += right ? question.get("marks").getAsInt() : -question.get("negative_marks").getAsInt();
                }
            }
            body.addProperty("marks", score);
            body.addProperty("answered", answered);
            synchronized (store) {
                store.table("studentExams").removeIf(e -> e.get("exam_id").getAsLong() == examId
                        && e.get("student_id").getAsLong() == studentId);
                store.table("studentExams").add(body);
            }
            return StubServer.status("success", "Score: " + score + " of " + exam.get("fullmarks").getAsInt()
                    + " (" + answered + " answered)");
        });
    }

    /**
     * Teacher education and experience (read by the teacher profile): ProfileApi.getTeacherInfo(teacherID) →
     * TeacherInfoResponse, one TeacherBackground for the education ("title" 1, "TeacherEducation") and one for the
     * experience ("title" 2, "torreTia"), from the tables teacherEducations (userId) and teacherExperiences (teacherId).
     */
    static void registerTeacher(StubServer server) {
        Store store = server.store;
        server.route("GET", "TeachersProfile/getTeacherInfo/{teacherID}", r -> {
            long teacherId = Long.parseLong(r.param("teacherID"));
            JsonObject user = store.user(teacherId);
            if (user == null) {
                return StubServer.status("failure", "No such teacher");
            }
            JsonArray educations = new JsonArray();
            store.findAll("teacherEducations", e -> e.get("userId").getAsLong() == teacherId).forEach(educations::add);
            JsonArray experiences = new JsonArray();
            store.findAll("teacherExperiences", e -> e.get("teacherId").getAsLong() == teacherId).forEach(experiences::add);
            JsonObject education = new JsonObject();
            education.addProperty("title", "1");
            education.add("TeacherEducation", educations);
            JsonObject experience = new JsonObject();
            experience.addProperty("title", "2");
            experience.add("torreTia", experiences);
            JsonArray list = new JsonArray();
            list.add(experience);
            list.add(education);
            return StubServer.status("success", "", list);
        });
    }

    /** The student's stored answer to the question, or null. */
    static JsonObject answer(Store store, long questionId, long studentId) {
        return store.find("studentQuestions", a -> a.get("question_id").getAsLong() == questionId
                && a.get("student_id").getAsLong() == studentId);
    }

    /** The student's submitted exam (with its marks), or null. */
    static JsonObject studentExam(Store store, long examId, long studentId) {
        return store.find("studentExams", e -> e.get("exam_id").getAsLong() == examId && e.get("student_id").getAsLong() == studentId);
    }

    /** The exam's questions in order: section by section, as the sections are stored. */
    static List<JsonObject> questionsOf(Store store, long examId) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject section : store.findAll("examSections", s -> s.get("exam_id").getAsLong() == examId)) {
            long sectionId = section.get("section_id").getAsLong();
            questions.addAll(store.findAll("examQuestions", q -> q.get("section_id").getAsLong() == sectionId));
        }
        return questions;
    }

    /** Adds the rows of the area's seed file (table name → rows) to the store. */
    static void seed(Store store, File file) {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
