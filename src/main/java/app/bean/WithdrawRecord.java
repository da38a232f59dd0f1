package app.bean;

import d5.c_2;

/**
 * price and coin are long, while incomeCardPrice and videoTaskId are int. appId, id, userId and
 * videoTaskId have no getters and appear only in toString.
 */
public class WithdrawRecord {

    /**
     * appId
     */
    @c_2("appId")
    private String appId;
    /**
     * createTimestamp
     */
    @c_2("createTimestamp")
    private long createTimestamp;
    /**
     * failNotes
     */
    @c_2("failNotes")
    private String failNotes;
    /**
     * id
     */
    @c_2("id")
    private String id;
    /**
     * price
     */
    @c_2("price")
    private long price;
    /**
     * title
     */
    @c_2("title")
    private String title;
    /**
     * userId
     */
    @c_2("userId")
    private long userId;
    /**
     * videoTaskId
     */
    @c_2("videoTaskId")
    private int videoTaskId;
    /**
     * withdrawStatus
     */
    @c_2("withdrawStatus")
    private int withdrawStatus;
    /**
     * withdrawStatusDesc
     */
    @c_2("withdrawStatusDesc")
    private String withdrawStatusDesc;
    /**
     * incomeCardPrice
     */
    @c_2("incomeCardPrice")
    private int incomeCardPrice;
    /**
     * recordType
     */
    @c_2("recordType")
    private int recordType;
    /**
     * coin
     */
    @c_2("coin")
    private long coin;

    public long getCoin() {
        return coin;
    }

    /**
     * createTimestamp is a long, and no unit is fixed in this class.
     */
    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getFailNotes() {
        return failNotes;
    }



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
     * withdrawStatus is a bare int code, and withdrawStatusDesc carries text beside it. Nothing in
     * this class keeps the two in step.
     */
    public int getWithdrawStatus() {
        return withdrawStatus;
    }

    public String getWithdrawStatusDesc() {
        return withdrawStatusDesc;
    }

    @Override
    public String toString() {
        // The label reads RecordListBean, not the class name.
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
