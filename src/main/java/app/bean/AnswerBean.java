/*
 * A mutable holder for a topic, option, answer, source string and int state that can pass through
 * Java object serialization. Each field is set and read through a plain setter and getter with no
 * checks, so strings stay null and state stays 0 until set.
 */
package app.bean;

import java.io.Serializable;

public class AnswerBean implements Serializable {

    private String topic;
    private String option;
    private String answer;
    private String from;
    private int state;

    public String getAnswer() {
        return answer;
    }

    public String getFrom() {
        return from;
    }

    public String getOption() {
        return option;
    }

    public int getState() {
        return state;
    }

    public String getTopic() {
        return topic;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * String fields are wrapped in single quotes but state is not, and a null string prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "AnswerBean{" +
                "topic='" + topic + '\'' +
                ", option='" + option + '\'' +
                ", answer='" + answer + '\'' +
                ", from='" + from + '\'' +
                ", state=" + state +
                '}';
    }
}
