package app.bean;

import d5.c_2;

import java.util.List;

/**
 * Each c_2 key repeats its field name exactly, with nextPayRffectTime spelled as shown. Changing
 * the annotation text changes the key, but changing only the field name does not.
 */
public class ItemModel {

    /**
     * id
     */
    @c_2("id")
    private String id;
    /**
     * appId
     */
    @c_2("appId")
    private String appId;
    /**
     * channel
     */
    @c_2("channel")
    private String channel;
    /**
     * itemTitle
     */
    @c_2("itemTitle")
    private String itemTitle;
    /**
     * orderType
     */
    @c_2("orderType")
    private int orderType;
    /**
     * isContinuePay
     */
    @c_2("isContinuePay")
    private int isContinuePay;
    /**
     * isRecommend
     */
    @c_2("isRecommend")
    private int isRecommend;
    /**
     * amount
     */
    @c_2("amount")
    private double amount;
    /**
     * originAmount
     */
    @c_2("originAmount")
    private double originAmount;
    /**
     * dayOfAmount
     */
    @c_2("dayOfAmount")
    private double dayOfAmount;
    /**
     * monthOfAmount
     */
    @c_2("monthOfAmount")
    private double monthOfAmount;
    /**
     * discountAmount
     */
    @c_2("discountAmount")
    private double discountAmount;
    /**
     * effectTime
     */
    @c_2("effectTime")
    private long effectTime;
    /**
     * sort
     */
    @c_2("sort")
    private long sort;
    /**
     * description
     */
    @c_2("description")
    private String description;
    /**
     * nextPayOrderType
     */
    @c_2("nextPayOrderType")
    private int nextPayOrderType;
    /**
     * nextPayAmount
     */
    @c_2("nextPayAmount")
    private double nextPayAmount;
    /**
     * nextPayRffectTime
     */
    @c_2("nextPayRffectTime")
    private long nextPayRffectTime;
    /**
     * nextPayContinueDesc
     */
    @c_2("nextPayContinueDesc")
    private String nextPayContinueDesc;
    /**
     * payTypeList
     */
    @c_2("payTypeList")
    private List<Integer> payTypeList;

    /**
     * Amounts are double, so arithmetic carries binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004. Exact equality between computed amounts can fail.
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
     * isRecommend is an int flag, not a boolean, and it reads 0 if never set.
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

    public double getOriginAmount() {
        return originAmount;
    }



    /**
     * Returns the field itself, not a copy. It is null when never filled, and changes the caller
     * makes to the list show up here.
     */
    public List<Integer> getPayTypeList() {
        return payTypeList;
    }

    @Override
    public String toString() {
        // The label reads ItemModelListDTO, and every field is printed, including those without
        // getters.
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
