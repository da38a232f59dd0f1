/*
 * Holds one response envelope of code, message and typed result; the observers treat code 0 as
 * success and any other code as an error.
 */
package app.http;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    public T result;
    public int code;
    public String message;

    public T getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    @Override
    public String toString() {
        // The message field is printed under the key msg.
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
