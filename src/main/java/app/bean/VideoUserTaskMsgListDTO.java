/*
 * Holds a price and a userInfo string that Gson fills from the same-named JSON keys; userInfo is
 * kept as text, not as a parsed object.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class VideoUserTaskMsgListDTO {

    @SerializedName("price")
    private long price;
    @SerializedName("userInfo")
    private String userInfo;

    public long getPrice() {
        return price;
    }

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
