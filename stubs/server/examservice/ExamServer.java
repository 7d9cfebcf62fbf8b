// Replacement for the exam server: keeps the exams (questions with their right answers and scores)
// and the answer sessions posted to it, and answers a session's analysis from them
// (routes under /exp/v1/exams).
package examservice;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import localserver.LocalServer;

public class ExamServer implements LocalServer.Replacement {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final AtomicLong ids = new AtomicLong(500);
    private final Map<String, Map<String, Object>> exams = new LinkedHashMap<>();
    /** session id -> {examId, answers{questionId: answer}} */
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();

    @Override
    public void register(LocalServer server) {
        server.route("/exp/v1/exams", ex -> {
            synchronized (this) {
                handle(ex);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring("/exp/v1/exams".length()).split("/");
        // p[0] is "" (the path after the prefix starts with "/")
        boolean post = "POST".equals(ex.getRequestMethod());
        if (p.length <= 1 && post) {
            Map<String, Object> exam = JSON.readValue(LocalServer.body(ex), Map.class);
            exam.put("id", String.valueOf(ids.incrementAndGet()));
            exams.put((String) exam.get("id"), exam);
            LocalServer.send(ex, 201, JSON.writeValueAsString(exam));
            return;
        }
        Map<String, Object> exam = p.length > 1 ? exams.get(p[1]) : null;
        if (exam == null) {
            LocalServer.send(ex, 404, "{\"code\":\"EXAM/NOT_FOUND\",\"message\":\"no such exam\"}");
            return;
        }
        if (p.length == 3 && p[2].equals("sessions") && post) {
            Map<String, Object> session = JSON.readValue(LocalServer.body(ex), Map.class);
            session.put("id", String.valueOf(ids.incrementAndGet()));
            session.put("examId", p[1]);
            sessions.put((String) session.get("id"), session);
            LocalServer.send(ex, 201, JSON.writeValueAsString(session));
            return;
        }
        Map<String, Object> session = p.length == 5 ? sessions.get(p[3]) : null;
        if (session == null || !p[4].equals("analysis") || !p[1].equals(session.get("examId"))) {
            LocalServer.send(ex, 404, "{\"code\":\"EXAM/SESSION_NOT_FOUND\",\"message\":\"no such session\"}");
            return;
        }
        Map<String, Object> answers = (Map<String, Object>) session.getOrDefault("answers", new LinkedHashMap<>());
        double score = 0;
        double total = 0;
        List<Object> questions = new ArrayList<>();
        for (Object o : (List<Object>) exam.getOrDefault("questions", new ArrayList<>())) {
            Map<String, Object> q = (Map<String, Object>) o;
            double value = q.get("score") instanceof Number ? ((Number) q.get("score")).doubleValue() : 0;
            Object given = answers.get(String.valueOf(q.get("id")));
            boolean correct = given != null && given.toString().equals(String.valueOf(q.get("answer")));
            total += value;
            score += correct ? value : 0;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", q.get("id"));
            row.put("content", q.get("content"));
            row.put("answer", q.get("answer"));
            row.put("userAnswer", given == null ? "" : given.toString());
            row.put("correct", correct);
            questions.add(row);
        }
        Map<String, Object> analysis = new LinkedHashMap<>();
        analysis.put("title", exam.get("title"));
        analysis.put("score", score);
        analysis.put("totalScore", total);
        analysis.put("questions", questions);
        LocalServer.send(ex, 200, JSON.writeValueAsString(analysis));
    }
}
