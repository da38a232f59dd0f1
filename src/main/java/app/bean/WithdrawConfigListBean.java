package app.bean;

import d5.c_2;

/**
 * Only amount and id have getters; appId, sort, type, createUserId and the timestamps appear only
 * in toString, so add a getter before relying on them.
 */
public class WithdrawConfigListBean {

    @c_2("amount")
    private double amount;
    @c_2("appId")
    private String appId;
    @c_2("createUserId")
    private long createUserId;
    @c_2("createdAt")
    private long createdAt;
    @c_2("id")
    private String id;
    @c_2("sort")
    private int sort;
    @c_2("type")
    private int type;
    @c_2("updatedAt")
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
