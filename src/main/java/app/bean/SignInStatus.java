/*
 * Gson target for a sign-in status record with a long award and three int fields. With no setters,
 * Gson writes the fields through reflection and callers read them through the four getters. Each
 * getter reads 0 when its key is absent.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class SignInStatus {

    /**
     * award
     */
    @SerializedName("award")
    private long award;
    /**
     * currentSigned
     */
    @SerializedName("currentSigned")
    private int currentSigned;
    /**
     * id
     */
    @SerializedName("id")
    private int id;
    /**
     * isToDay
     */
    @SerializedName("isToDay")
    private int isToDay;

    public long getAward() {
        return award;
    }

    public int getCurrentSigned() {
        return currentSigned;
    }

    public int getId() {
        return id;
    }

    public int getIsToDay() {
        return isToDay;
    }

    @Override
    public String toString() {
        return "QuerySIgnBean{" +
                "award=" + award +
                ", currentSigned=" + currentSigned +
                ", id=" + id +
                ", isToDay=" + isToDay +
                '}';
    }
}
