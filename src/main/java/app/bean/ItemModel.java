/*
 * Gson target for one item inside QueryPayList's itemModelList: String identifiers and titles,
 * amounts as doubles, time and sort values as longs, int flags and a list of Integer pay types. No
 * setters exist, so Gson fills the private fields by reflection. The getters expose only part of
 * them, while toString prints all twenty. Absent keys leave Strings and the list null and numbers
 * at 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each SerializedName key repeats its field name exactly, with nextPayRffectTime spelled as shown. Changing
 * the annotation text changes the key, but changing only the field name does not.
 */
public class ItemModel {

    /**
     * id
     */
    @SerializedName("id")
    private String id;
    /**
     * appId
     */
    @SerializedName("appId")
    private String appId;
    /**
     * channel
     */
    @SerializedName("channel")
    private String channel;
    /**
     * itemTitle
     */
    @SerializedName("itemTitle")
    private String itemTitle;
    /**
     * orderType
     */
    @SerializedName("orderType")
    private int orderType;
    /**
     * isContinuePay
     */
    @SerializedName("isContinuePay")
    private int isContinuePay;
    /**
     * isRecommend
     */
    @SerializedName("isRecommend")
    private int isRecommend;
    /**
     * amount
     */
    @SerializedName("amount")
    private double amount;
    /**
     * originAmount
     */
    @SerializedName("originAmount")
    private double originAmount;
    /**
     * dayOfAmount
     */
    @SerializedName("dayOfAmount")
    private double dayOfAmount;
    /**
     * monthOfAmount
     */
    @SerializedName("monthOfAmount")
    private double monthOfAmount;
    /**
     * discountAmount
     */
    @SerializedName("discountAmount")
    private double discountAmount;
    /**
     * effectTime
     */
    @SerializedName("effectTime")
    private long effectTime;
    /**
     * sort
     */
    @SerializedName("sort")
    private long sort;
    /**
     * description
     */
    @SerializedName("description")
    private String description;
    /**
     * nextPayOrderType
     */
    @SerializedName("nextPayOrderType")
    private int nextPayOrderType;
    /**
     * nextPayAmount
     */
    @SerializedName("nextPayAmount")
    private double nextPayAmount;
    /**
     * nextPayRffectTime
     */
    @SerializedName("nextPayRffectTime")
    private long nextPayRffectTime;
    /**
     * nextPayContinueDesc
     */
    @SerializedName("nextPayContinueDesc")
    private String nextPayContinueDesc;
    /**
     * payTypeList
     */
    @SerializedName("payTypeList")
    private List<Integer> payTypeList;

    /**
     * Amounts are doubles, so a JSON value such as 9.9 is held as the nearest binary double, and
     * sums or equality checks on prices can carry rounding error.
     */
    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    /**
     * Raw int as sent; the class does not limit it to 0 or 1, and a missing key reads 0, the same
     * as a sent 0.
     */
    public int getIsRecommend() {
        return isRecommend;
    }

    public String getItemTitle() {
        return itemTitle;
    }


    public String getNextPayContinueDesc() {
        return nextPayContinueDesc;
    }

    /**
     * Independent of amount: no relation between the two is enforced here, and either reads 0.0
     * when its key is missing.
     */
    public double getOriginAmount() {
        return originAmount;
    }



    /**
     * Returns the deserialized list itself, not a copy, so a change by one caller is seen by every
     * holder of this ItemModel; null when the key is absent.
     */
    public List<Integer> getPayTypeList() {
        return payTypeList;
    }

    @Override
    public String toString() {
        // The log label is ItemModelListDTO, not the class name; doubles print in Java's default
        // form, so an amount of 10 appears as 10.0.
        return "ItemModelListDTO{" +
                "id='" + id + '\'' +
                ", appId='" + appId + '\'' +
                ", channel='" + channel + '\'' +
                ", itemTitle='" + itemTitle + '\'' +
                ", orderType=" + orderType +
                ", isContinuePay=" + isContinuePay +
                ", isRecommend=" + isRecommend +
                ", amount=" + amount +
                ", originAmount=" + originAmount +
                ", dayOfAmount=" + dayOfAmount +
                ", monthOfAmount=" + monthOfAmount +
                ", discountAmount=" + discountAmount +
                ", effectTime=" + effectTime +
                ", sort=" + sort +
                ", description='" + description + '\'' +
                ", nextPayOrderType=" + nextPayOrderType +
                ", nextPayAmount=" + nextPayAmount +
                ", nextPayRffectTime=" + nextPayRffectTime +
                ", nextPayContinueDesc='" + nextPayContinueDesc + '\'' +
                ", payTypeList=" + payTypeList +
                '}';
    }
}
