package com.valtanex.hyundai.model;

/**
 * One FAQ entry. The answer may hold HTML links. Entries start collapsed.
 */
public class QuestionAnswerModel {

    private String question;
    private String answer;
    private boolean isExpand;

    public QuestionAnswerModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
