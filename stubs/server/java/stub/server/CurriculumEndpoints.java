package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Curriculum (language lab) activities, their levels and contents, the student's recorded statuses and assessment
 * answers, and the progress computed from them: app.curriculum.CurriculumApi (+ .AWS) and
 * app.contentprogress.ContentProgressApi; the grammar and writing levels of a board. Seed rows:
 * stubs/server/seed-curric.json, seed-grammar.json (the grammar and writing levels, the student gita and her statuses),
 * seed-grammar-contents.json (the contents of the grammar and writing topics, and their files).
 */
final class CurriculumEndpoints {
    private static final String BASE = "usercontentprogress/ContentProgress/";

    private CurriculumEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        seed(store, "seed-curric.json");
        seed(store, "seed-grammar.json");
        seed(store, "seed-grammar-contents.json");
        // getActivities(ActivityRequest{user_id}) → ActivityListResponse{meta, activities}
        server.route("POST", BASE + "getActivities", r -> {
            String userId = Store.string(r.json(), "user_id");
            if (userId == null || userId.isEmpty()) {
                return meta("failure", "user_id is required");
            }
            JsonObject response = meta("success", "");
            response.add("activities", rows(store.table("curriculumActivities")));
            return response;
        });
        // getLevelContent(activityId, userId) → ActivityLevelResponse{meta, levels[{Level_Title, topics}]}
        server.route("GET", BASE + "getLevelContent/{activityId}/{userId}", r -> {
            List<JsonObject> levels = store.findAll("curriculumLevels", l -> r.param("activityId").equals(Store.string(l, "Activity_ID")));
            JsonObject response = meta(levels.isEmpty() ? "failure" : "success", levels.isEmpty() ? "No levels" : "");
            response.add("levels", rows(levels));
            return response;
        });
        // getGrammarWritingLevels(userId) → ActivityLevelResponse: the levels of the grammar and writing section of the
        // student's board (seed-grammar.json); a student without a board, or of a board without one, gets none
        server.route("GET", BASE + "getGrammarWritingLevels/{userId}", r -> {
            JsonObject user = store.user(Long.parseLong(r.param("userId")));
            String board = null;
            if (user != null) {
                for (JsonElement role : Store.array(user, "roles")) {
                    board = board != null ? board : Store.string(role.getAsJsonObject(), "board");
                }
            }
            String wanted = board;
            List<JsonObject> levels = store.findAll("grammarWritingLevels", l -> wanted != null && wanted.equals(Store.string(l, "board")));
            JsonObject response = meta(levels.isEmpty() ? "failure" : "success", levels.isEmpty() ? "No levels" : "");
            response.add("levels", rows(levels));
            return response;
        });
        // getActivityContent(activityId, levelId, topicId, subTopicId, userId) → ActivityContentResponse; "0" means any.
        // The contents of the grammar and writing topics (seed-grammar-contents.json) are kept apart from the curriculum's, so the
        // curriculum's progress counts only its own contents.
        server.route("GET", BASE + "getActivityContent/{activityId}/{levelId}/{topicId}/{subTopicId}/{userId}", r -> {
            List<JsonObject> contents = store.findAll("curriculumContents", c -> r.param("activityId").equals(Store.string(c, "Activity_ID"))
                    && matches(r.param("levelId"), Store.string(c, "Level_ID")) && matches(r.param("topicId"), Store.string(c, "Topic_ID")));
            contents.addAll(store.findAll("grammarWritingContents", c -> r.param("activityId").equals(Store.string(c, "Activity_ID"))
                    && matches(r.param("levelId"), Store.string(c, "Level_ID")) && matches(r.param("topicId"), Store.string(c, "Topic_ID"))));
            JsonObject response = meta(contents.isEmpty() ? "failure" : "success", contents.isEmpty() ? "No contents" : "");
            response.add("contents", rows(contents));
            return response;
        });
        // putStudentActivityStatus(StudentActivityStatus): the latest status per student and content is kept
        server.route("PUT", BASE + "putStudentActivityStatus", r -> {
            JsonObject status = r.json();
            if (!status.has("student_ID") || !status.has("content_Master_ID")) {
                return StubServer.status("failure", "student_ID and content_Master_ID are required");
            }
            int student = status.get("student_ID").getAsInt();
            int content = status.get("content_Master_ID").getAsInt();
            synchronized (store) {
                store.table("curriculumStatus").removeIf(s -> s.get("student_ID").getAsInt() == student
                        && s.get("content_Master_ID").getAsInt() == content);
                store.table("curriculumStatus").add(status);
            }
            return StubServer.status("success", "Status saved");
        });
        // getActivityProgress(userId) → ActivityProgressResponse{meta, activities[{..., Progress_Percentage}]}
        server.route("GET", BASE + "getActivityProgress/{userId}", r -> {
            JsonArray activities = new JsonArray();
            for (JsonObject activity : store.table("curriculumActivities")) {
                JsonObject progress = activity.deepCopy();
                progress.addProperty("Progress_Percentage", completion(store, r.param("userId"), Store.string(activity, "Activity_ID")));
                activities.add(progress);
            }
            JsonObject response = meta("success", "");
            response.add("activities", activities);
            return response;
        });
        // getOverallProgress(userId) → ProgressResponse{attributes, responseList[{Student_ID, Overall_Progress_Percentage}],
        // responseDataTO[{Percentile, Activity_ID, Activity_Desc}] (the mean assessment score of each assessed activity)}
        server.route("GET", BASE + "getOverallProgress/{userId}", r -> {
            String userId = r.param("userId");
            JsonObject report = new JsonObject();
            report.addProperty("Student_ID", userId);
            report.addProperty("Overall_Progress_Percentage", completion(store, userId, null));
            JsonArray reports = new JsonArray();
            reports.add(report);
            JsonArray percentiles = new JsonArray();
            for (JsonObject activity : store.table("curriculumActivities")) {
                double sum = 0;
                int count = 0;
                for (JsonObject assessment : store.findAll("curriculumAssessments",
                        a -> Store.string(activity, "Activity_ID").equals(Store.string(a, "Activity_ID")))) {
                    Double score = score(store, userId, Store.string(assessment, "assessmentId"));
                    if (score != null) {
                        sum += score;
                        count++;
                    }
                }
                if (count > 0) {
                    JsonObject percentile = new JsonObject();
                    percentile.addProperty("Percentile", String.valueOf(Math.round(sum / count)));
                    percentile.addProperty("Activity_ID", Store.string(activity, "Activity_ID"));
                    percentile.addProperty("Activity_Desc", Store.string(activity, "Activity_Desc"));
                    percentiles.add(percentile);
                }
            }
            JsonObject response = StubServer.status("success", "");
            response.add("responseList", reports);
            response.add("responseDataTO", percentiles);
            return response;
        });
        // AWS.getActivityProgressReport(activityId, userId) → {meta, progress[{label, score}]}: each answered assessment
        server.route("GET", BASE + "getActivityProgressReport/{activityId}/{userId}", r -> {
            JsonArray progress = new JsonArray();
            for (JsonObject assessment : store.findAll("curriculumAssessments", a -> r.param("activityId").equals(Store.string(a, "Activity_ID")))) {
                Double score = score(store, r.param("userId"), Store.string(assessment, "assessmentId"));
                if (score != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("label", Store.string(assessment, "label"));
                    item.addProperty("score", String.valueOf(Math.round(score)));
                    progress.add(item);
                }
            }
            JsonObject response = meta("success", "");
            response.add("progress", progress);
            return response;
        });
        // ContentProgressApi.getAssessmentQuestionAndAnswer(userId, assessmentId) → {attributes, responseList[QuestionAnswer]}
        server.route("GET", BASE + "getAssessmentQuestionAndAnswer/{userId}/{assessmentId}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject question : store.findAll("curriculumQuestions", q -> r.param("assessmentId").equals(Store.string(q, "assessmentId")))) {
                JsonObject item = question.deepCopy();
                JsonObject answer = answer(store, r.param("userId"), question);
                if (answer != null) {
                    item.addProperty("Student_Answer_Flag", Store.string(answer, "answer"));
                    item.add("Student_Option_ID", answer.get("Student_Option_ID"));
                }
                list.add(item);
            }
            return StubServer.status(list.size() == 0 ? "failure" : "success", list.size() == 0 ? "No such assessment" : "", list);
        });
    }

    /** Percentage of the activity's contents (all contents when activityId is null) the student has completed ("C"). */
    static double completion(Store store, String userId, String activityId) {
        List<JsonObject> contents = store.findAll("curriculumContents", c -> activityId == null || activityId.equals(Store.string(c, "Activity_ID")));
        if (contents.isEmpty()) {
            return 0;
        }
        int done = 0;
        for (JsonObject content : contents) {
            if (store.find("curriculumStatus", s -> String.valueOf(s.get("student_ID").getAsInt()).equals(userId)
                    && Store.string(content, "Content_ID").equals(String.valueOf(s.get("content_Master_ID").getAsInt()))
                    && "C".equalsIgnoreCase(Store.string(s, "status"))) != null) {
                done++;
            }
        }
        return Math.round(1000.0 * done / contents.size()) / 10.0;
    }

    /** The student's score in percent on an assessment (right answers of all its questions), or null when unanswered. */
    static Double score(Store store, String userId, String assessmentId) {
        List<JsonObject> questions = store.findAll("curriculumQuestions", q -> assessmentId.equals(Store.string(q, "assessmentId")));
        int answered = 0;
        int right = 0;
        for (JsonObject question : questions) {
            JsonObject answer = answer(store, userId, question);
            if (answer != null) {
                answered++;
                if (Store.string(question, "Right_Answer").equals(Store.string(answer, "answer"))) {
                    right++;
                }
            }
        }
        return answered == 0 ? null : 100.0 * right / questions.size();
    }

    private static JsonObject answer(Store store, String userId, JsonObject question) {
        return store.find("curriculumAnswers", a -> String.valueOf(a.get("student_ID").getAsInt()).equals(userId)
                && Store.string(question, "assessmentId").equals(Store.string(a, "assessmentId"))
                && question.get("Question_ID").getAsInt() == a.get("Question_ID").getAsInt());
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals("0") || wanted.equals(value);
    }

    /** {"meta": {"status": ..., "status_desc": ...}}: the status block of the curriculum responses. */
    private static JsonObject meta(String status, String description) {
        JsonObject response = new JsonObject();
        response.add("meta", StubServer.status(status, description).get("attributes"));
        return response;
    }

    private static JsonArray rows(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row.deepCopy());
        }
        return array;
    }

    /** Adds the rows of a seed file (seed-curric.json, seed-grammar.json: next to the main seed file) to the store. */
    private static void seed(Store store, String name) {
        File main = new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"));
        File file = new File(main.getAbsoluteFile().getParentFile(), name);
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }
}
