/*
 * Holds one withdrawal option as Gson reads it from JSON; only amount and id have getters, and the
 * other six fields are reached only through toString.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawConfigListBean {

    /**
     * amount is a double, so a value such as 0.3 is held as the nearest binary approximation.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("appId")
    private String appId;
    @SerializedName("createUserId")
    private long createUserId;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("id")
    private String id;
    /**
     * sort and type are stored as given; this class neither orders by sort nor checks type.
     */
    @SerializedName("sort")
    private int sort;
    @SerializedName("type")
    private int type;
    @SerializedName("updatedAt")
    private long updatedAt;

    public double getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "WithdrawConfigListBean{" +
                "amount=" + amount +
                ", appId='" + appId + '\'' +
                ", createUserId=" + createUserId +
                ", createdAt=" + createdAt +
                ", id='" + id + '\'' +
                ", sort=" + sort +
                ", type=" + type +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
