package app.bean;

import d5.c_2;

/**
 * Fields named with Price are long, while coin and count fields are int. createdDate is also an
 * int, so it tops out at 2147483647.
 */
public class UserInfo {

    /**
     * avatarUrl
     */
    @c_2("avatarUrl")
    private String avatarUrl;
    /**
     * coin
     */
    @c_2("coin")
    private int coin;
    /**
     * createdDate
     */
    @c_2("createdDate")
    private int createdDate;
    /**
     * gender
     */
    @c_2("gender")
    private int gender;
    /**
     * historyPrice
     */
    @c_2("historyPrice")
    private long historyPrice;
    /**
     * newUser
     */
    @c_2("newUser")
    private int newUser;
    /**
     * nickName
     */
    @c_2("nickName")
    private String nickName;
    /**
     * price
     */
    @c_2("price")
    private long price;
    /**
     * taskCancelNum
     */
    @c_2("taskCancelNum")
    private int taskCancelNum;
    /**
     * taskAuditNum
     */
    @c_2("taskAuditNum")
    private int taskAuditNum;
    /**
     * taskOverNum
     */
    @c_2("taskOverNum")
    private int taskOverNum;
    /**
     * taskRunningNum
     */
    @c_2("taskRunningNum")
    private int taskRunningNum;
    /**
     * token
     */
    @c_2("token")
    private String token;
    /**
     * userDayIncomePrice
     */
    @c_2("userDayIncomePrice")
    private long userDayIncomePrice;
    /**
     * userId
     */
    @c_2("userId")
    private long userId;
    /**
     * withdrawCoin
     */
    @c_2("withdrawCoin")
    private int withdrawCoin;
    /**
     * withdrawGameCoin
     */
    @c_2("withdrawGameCoin")
    private int withdrawGameCoin;
    /**
     * withdrawPrice
     */
    @c_2("withdrawPrice")
    private long withdrawPrice;
    /**
     * showWorkWeixinAd
     */
    @c_2("showWorkWeixinAd")
    private int showWorkWeixinAd;
    /**
     * taskSettleDayIncomePrice
     */
    @c_2("taskSettleDayIncomePrice")
    private long taskSettleDayIncomePrice;
    /**
     * userDayWithdrawPrice
     */
    @c_2("userDayWithdrawPrice")
    private long userDayWithdrawPrice;
    /**
     * userWithdrawMinPrice
     */
    @c_2("userWithdrawMinPrice")
    private long userWithdrawMinPrice;
    /**
     * userDayMaxWithdrawPrice
     */
    @c_2("userDayMaxWithdrawPrice")
    private long userDayMaxWithdrawPrice;
    /**
     * isActive
     */
    @c_2("isActive")
    private int isActive;

    /**
     * Only avatarUrl, isActive, nickName, token and userId have getters. Every other field shows
     * up only through toString.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }



    /**
     * isActive has a getter but is left out of toString.
     */
    public int getIsActive() {
        return isActive;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    /**
     * userId is a long here, as it is in OrderData and WithdrawRecord.
     */
    public long getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // The label reads UserInfoBean, and userDayMaxWithdrawPrice is printed under the name
        // userWithdrawMaxPrice. Log searches must use those printed names.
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
