/*
 * Gson target for one record of a user's list, with text fields, a long creation time, long price
 * and coin values, and int status and type codes. Gson fills the private fields reflectively
 * because there are no setters. Nine of the thirteen fields have getters, and toString prints all
 * thirteen. Missing keys leave Strings null and numbers 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class WithdrawRecord {

    /**
     * appId
     */
    @SerializedName("appId")
    private String appId;
    /**
     * createTimestamp
     */
    @SerializedName("createTimestamp")
    private long createTimestamp;
    /**
     * failNotes
     */
    @SerializedName("failNotes")
    private String failNotes;
    /**
     * id
     */
    @SerializedName("id")
    private String id;
    /**
     * price
     */
    @SerializedName("price")
    private long price;
    /**
     * title
     */
    @SerializedName("title")
    private String title;
    /**
     * userId
     */
    @SerializedName("userId")
    private long userId;
    /**
     * videoTaskId
     */
    @SerializedName("videoTaskId")
    private int videoTaskId;
    /**
     * withdrawStatus
     */
    @SerializedName("withdrawStatus")
    private int withdrawStatus;
    /**
     * withdrawStatusDesc
     */
    @SerializedName("withdrawStatusDesc")
    private String withdrawStatusDesc;
    /**
     * incomeCardPrice
     */
    @SerializedName("incomeCardPrice")
    private int incomeCardPrice;
    /**
     * recordType
     */
    @SerializedName("recordType")
    private int recordType;
    /**
     * coin
     */
    @SerializedName("coin")
    private long coin;

    public long getCoin() {
        return coin;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getFailNotes() {
        return failNotes;
    }



    /**
     * An int, unlike the long price and coin, so any sum with those fields is computed in long.
     */
    public int getIncomeCardPrice() {
        return incomeCardPrice;
    }

    public long getPrice() {
        return price;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getTitle() {
        return title;
    }


    /**
     * The numeric status and its text description arrive under separate keys, and nothing here
     * keeps them consistent, so code must pick one to rely on.
     */
    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getWithdrawStatusDesc() {
        return withdrawStatusDesc;
    }

    @Override
    public String toString() {
        // The log label is RecordListBean, not the class name.
        return "RecordListBean{" +
                "appId='" + appId + '\'' +
                ", createTimestamp=" + createTimestamp +
                ", failNotes='" + failNotes + '\'' +
                ", id='" + id + '\'' +
                ", price=" + price +
                ", title='" + title + '\'' +
                ", userId=" + userId +
                ", videoTaskId=" + videoTaskId +
                ", withdrawStatus=" + withdrawStatus +
                ", withdrawStatusDesc='" + withdrawStatusDesc + '\'' +
                ", incomeCardPrice=" + incomeCardPrice +
                ", recordType=" + recordType +
                ", coin=" + coin +
                '}';
    }
}
