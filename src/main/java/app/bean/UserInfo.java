/*
 * Gson target for a user profile response: identity strings and a token, int coin counts and task
 * counters, and long values for the price, income and withdraw fields. There are no setters, so
 * Gson writes the private fields reflectively, and callers read five of the twenty-four through
 * getters. Because fields named price or income are longs while coin fields are ints, code mixing
 * them works in long. Missing keys leave Strings null and numbers 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * avatarUrl
     */
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * coin
     */
    @SerializedName("coin")
    private int coin;
    /**
     * createdDate
     */
    @SerializedName("createdDate")
    private int createdDate;
    /**
     * gender
     */
    @SerializedName("gender")
    private int gender;
    /**
     * historyPrice
     */
    @SerializedName("historyPrice")
    private long historyPrice;
    /**
     * newUser
     */
    @SerializedName("newUser")
    private int newUser;
    /**
     * nickName
     */
    @SerializedName("nickName")
    private String nickName;
    /**
     * price
     */
    @SerializedName("price")
    private long price;
    /**
     * taskCancelNum
     */
    @SerializedName("taskCancelNum")
    private int taskCancelNum;
    /**
     * taskAuditNum
     */
    @SerializedName("taskAuditNum")
    private int taskAuditNum;
    /**
     * taskOverNum
     */
    @SerializedName("taskOverNum")
    private int taskOverNum;
    /**
     * taskRunningNum
     */
    @SerializedName("taskRunningNum")
    private int taskRunningNum;
    /**
     * token
     */
    @SerializedName("token")
    private String token;
    /**
     * userDayIncomePrice
     */
    @SerializedName("userDayIncomePrice")
    private long userDayIncomePrice;
    /**
     * userId
     */
    @SerializedName("userId")
    private long userId;
    /**
     * withdrawCoin
     */
    @SerializedName("withdrawCoin")
    private int withdrawCoin;
    /**
     * withdrawGameCoin
     */
    @SerializedName("withdrawGameCoin")
    private int withdrawGameCoin;
    /**
     * withdrawPrice
     */
    @SerializedName("withdrawPrice")
    private long withdrawPrice;
    /**
     * showWorkWeixinAd
     */
    @SerializedName("showWorkWeixinAd")
    private int showWorkWeixinAd;
    /**
     * taskSettleDayIncomePrice
     */
    @SerializedName("taskSettleDayIncomePrice")
    private long taskSettleDayIncomePrice;
    /**
     * userDayWithdrawPrice
     */
    @SerializedName("userDayWithdrawPrice")
    private long userDayWithdrawPrice;
    /**
     * userWithdrawMinPrice
     */
    @SerializedName("userWithdrawMinPrice")
    private long userWithdrawMinPrice;
    /**
     * userDayMaxWithdrawPrice
     */
    @SerializedName("userDayMaxWithdrawPrice")
    private long userDayMaxWithdrawPrice;
    /**
     * isActive
     */
    @SerializedName("isActive")
    private int isActive;

    /**
     * Returned as sent; null when "avatarUrl" is absent from the JSON.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }



    /**
     * Raw int as sent; the class does not turn it into a boolean, so callers decide which values
     * count as active, and 0 stands both for a sent 0 and for a missing key.
     */
    public int getIsActive() {
        return isActive;
    }

    /**
     * Returned as sent; null when "nickName" is absent.
     */
    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    /**
     * A long read from "userId"; it is 0 when the key is missing, which callers cannot tell apart
     * from a sent 0.
     */
    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Prints every field except isActive; userDayMaxWithdrawPrice appears under the label
        // userWithdrawMaxPrice and the class under UserInfoBean, so log searches must use those
        // labels.
        return "UserInfoBean{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", coin=" + coin +
                ", createdDate=" + createdDate +
                ", gender=" + gender +
                ", historyPrice=" + historyPrice +
                ", newUser=" + newUser +
                ", nickName='" + nickName + '\'' +
                ", price=" + price +
                ", taskCancelNum=" + taskCancelNum +
                ", taskAuditNum=" + taskAuditNum +
                ", taskOverNum=" + taskOverNum +
                ", taskRunningNum=" + taskRunningNum +
                ", token='" + token + '\'' +
                ", userDayIncomePrice=" + userDayIncomePrice +
                ", userId=" + userId +
                ", withdrawCoin=" + withdrawCoin +
                ", withdrawGameCoin=" + withdrawGameCoin +
                ", withdrawPrice=" + withdrawPrice +
                ", showWorkWeixinAd=" + showWorkWeixinAd +
                ", taskSettleDayIncomePrice=" + taskSettleDayIncomePrice +
                ", userDayWithdrawPrice=" + userDayWithdrawPrice +
                ", userWithdrawMinPrice=" + userWithdrawMinPrice +
                ", userWithdrawMaxPrice=" + userDayMaxWithdrawPrice +
                '}';
    }
}
