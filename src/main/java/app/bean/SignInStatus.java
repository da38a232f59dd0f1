package app.bean;

import d5.c_2;

public class SignInStatus {

    /**
     * award
     */
    @c_2("award")
    private long award;
    /**
     * currentSigned
     */
    @c_2("currentSigned")
    private int currentSigned;
    /**
     * id
     */
    @c_2("id")
    private int id;
    /**
     * isToDay
     */
    @c_2("isToDay")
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

    /**
     * isToDay is an int flag rather than a boolean, and it reads 0 when never set.
     */
    public int getIsToDay() {
        return isToDay;
    }

    @Override
    public String toString() {
        // The label reads QuerySIgnBean, spelled as shown.
        return "QuerySIgnBean{" +
                "award=" + award +
                ", currentSigned=" + currentSigned +
                ", id=" + id +
                ", isToDay=" + isToDay +
                '}';
    }
}
