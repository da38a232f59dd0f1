package app.bean;

import d5.c_2;

public class VideoUserTaskMsgListDTO {

    @c_2("price")
    private long price;
    @c_2("userInfo")
    private String userInfo;

    public long getPrice() {
        return price;
    }

    /**
     * userInfo is held as plain text rather than a UserInfoBean, so callers receive the raw
     * string.
     */
    public String getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "VideoUserTaskMsgListDTO{" +
                "price=" + price +
                ", userInfo='" + userInfo + '\'' +
                '}';
    }
}
