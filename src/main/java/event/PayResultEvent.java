/*
 * Carries an int; setErrCode writes the value that getCode reads, and it defaults to 0.
 */
package event;

/**
 * A payment result: the SDK's error code, 0 for success.
 */
public class PayResultEvent {
    private int code;

    public int getCode() {
        return code;
    }

    public void setErrCode(int code) {
        this.code = code;
    }
}
