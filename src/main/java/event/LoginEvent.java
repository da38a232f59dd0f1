/*
 * Carries one code string; it stays null until setCode is called.
 */
package event;

/**
 * The WeChat auth code handed from the WeChat entry activities to LoginActivity.
 */
public class LoginEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
