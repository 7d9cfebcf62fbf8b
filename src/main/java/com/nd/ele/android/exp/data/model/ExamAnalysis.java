/*
 * Holds what the analysis request returns: the exam title, the earned and total score, and the
 * questions. Each question carries its content, the right answer, the user's answer and whether
 * the user got it right. Plain getters and setters let get(ExamAnalysis.class) fill it from the
 * response.
 */
package com.nd.ele.android.exp.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis of one answer session: the exam's title, the score and each question with the
 * user's answer and the right one.
 */
public class ExamAnalysis {
    private String title;
    private double score;
    private double totalScore;
    /**
     * Starts empty, so show renders no rows instead of failing when nothing sets it.
     */
    private List<Question> questions = new ArrayList<>();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }
    public double getTotalScore() { return totalScore; }
    public void setTotalScore(double totalScore) { this.totalScore = totalScore; }
    public List<Question> getQuestions() { return questions; }
    public void setQuestions(List<Question> questions) { this.questions = questions; }

    public static class Question {
        private String id;
        private String content;
        private String answer;
        private String userAnswer;
        /**
         * Chooses both the row's mark and its color in the analysis list.
         */
        private boolean correct;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getUserAnswer() { return userAnswer; }
        public void setUserAnswer(String userAnswer) { this.userAnswer = userAnswer; }
        public boolean isCorrect() { return correct; }
        public void setCorrect(boolean correct) { this.correct = correct; }
    }
}
