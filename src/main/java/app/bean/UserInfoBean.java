package app.bean;

import d5.c_2;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so this class serializes as is; a new field of a type
 * that is not Serializable would make writing it throw NotSerializableException.
 */
public class UserInfoBean implements Serializable {
    @c_2("activeReport")
    private int activeReport;
    @c_2("adFeedClickDate")
    private long adFeedClickDate;
    /**
     * Declared with the is prefix, so its getter is isBindWeiXin(), and toString prints it last
     * rather than in declaration order.
     */
    @c_2("isBindWeiXin")
    private boolean isBindWeiXin;
    @c_2("adFeedClickTime")
    private long adFeedClickTime;
    @c_2("agreementNo")
    private String agreementNo;
    @c_2("aliPayAppId")
    private String aliPayAppId;
    @c_2("appId")
    private String appId;
    @c_2("award")
    private long award;
    @c_2("channel")
    private String channel;
    @c_2("createDate")
    private int createDate;
    @c_2("createHourDate")
    private long createHourDate;
    @c_2("createUserId")
    private long createUserId;
    @c_2("createdAt")
    private long createdAt;
    @c_2("deviceModelId")
    private String deviceModelId;
    @c_2("expireDate")
    private String expireDate;
    @c_2("expireDateStr")
    private String expireDateStr;
    @c_2("expireTime")
    private long expireTime;
    @c_2("externalAgreementNo")
    private String externalAgreementNo;
    @c_2("historyAward")
    private long historyAward;
    @c_2("id")
    private String id;
    @c_2("imei")
    private String imei;
    @c_2("imeiMd5")
    private String imeiMd5;
    /**
     * The annotation string "isUpload" differs from the field name upload, and toString uses the
     * annotation's name as its label, so keep the two in step when renaming.
     */
    @c_2("isUpload")
    private int upload;
    /**
     * Same split as upload: the annotation reads "isVip", the field is vip, and the getter isVip()
     * follows the field's boolean form.
     */
    @c_2("isVip")
    private boolean vip;
    @c_2("mjId")
    private long mjId;
    @c_2("mobile")
    private String mobile;
    @c_2("nextDeductTime")
    private int nextDeductTime;
    @c_2("notes")
    private String notes;
    @c_2("oaid")
    private String oaid;
    @c_2("oaidMd5")
    private String oaidMd5;
    @c_2("packageAuthMsg")
    private String packageAuthMsg;
    @c_2("packageAuthResult")
    private int packageAuthResult;
    @c_2("personProductCode")
    private String personProductCode;
    @c_2("productCode")
    private String productCode;
    @c_2("schedulePay")
    private int schedulePay;
    @c_2("shortVideoAmount")
    private double shortVideoAmount;
    @c_2("signAmount")
    private int signAmount;
    @c_2("signCancelDate")
    private int signCancelDate;
    @c_2("signDate")
    private int signDate;
    @c_2("signHourDate")
    private long signHourDate;
    @c_2("signNoDate")
    private int signNoDate;
    @c_2("signNoTime")
    private String signNoTime;
    @c_2("signOrderType")
    private int signOrderType;
    @c_2("signScene")
    private String signScene;
    @c_2("signStatus")
    private int signStatus;
    @c_2("signTime")
    private long signTime;
    @c_2("thirdUserId")
    private String thirdUserId;
    @c_2("updatedAt")
    private long updatedAt;
    @c_2("userId")
    private long userId;
    @c_2("userType")
    private int userType;
    @c_2("version")
    private String version;
    @c_2("wxOpenId")
    private String wxOpenId;
    @c_2("wxUserId")
    private String wxUserId;
    @c_2("withdrawTotalAmount")
    private double withdrawTotalAmount;

    /**
     * Only these eight fields have getters; the rest have no accessor in this class and are read
     * here only by toString.
     */
    public long getAward() {
        return award;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Amounts are doubles, so sums can carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double getShortVideoAmount() {
        return shortVideoAmount;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public long getUserId() {
        return userId;
    }

    public double getWithdrawTotalAmount() {
        return withdrawTotalAmount;
    }

    public boolean isBindWeiXin() {
        return isBindWeiXin;
    }

    public boolean isVip() {
        return vip;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, and a null one prints as 'null', so the output
        // cannot tell a null from the literal text "null".
        return "UserInfoBean{" +
                "activeReport=" + activeReport +
                ", adFeedClickDate=" + adFeedClickDate +
                ", adFeedClickTime=" + adFeedClickTime +
                ", agreementNo='" + agreementNo + '\'' +
                ", aliPayAppId='" + aliPayAppId + '\'' +
                ", appId='" + appId + '\'' +
                ", award=" + award +
                ", channel='" + channel + '\'' +
                ", createDate=" + createDate +
                ", createHourDate=" + createHourDate +
                ", createUserId=" + createUserId +
                ", createdAt=" + createdAt +
                ", deviceModelId='" + deviceModelId + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", expireDateStr='" + expireDateStr + '\'' +
                ", expireTime=" + expireTime +
                ", externalAgreementNo='" + externalAgreementNo + '\'' +
                ", historyAward=" + historyAward +
                ", id='" + id + '\'' +
                ", imei='" + imei + '\'' +
                ", imeiMd5='" + imeiMd5 + '\'' +
                ", isUpload=" + upload +
                ", isVip=" + vip +
                ", mjId=" + mjId +
                ", mobile='" + mobile + '\'' +
                ", nextDeductTime=" + nextDeductTime +
                ", notes='" + notes + '\'' +
                ", oaid='" + oaid + '\'' +
                ", oaidMd5='" + oaidMd5 + '\'' +
                ", packageAuthMsg='" + packageAuthMsg + '\'' +
                ", packageAuthResult=" + packageAuthResult +
                ", personProductCode='" + personProductCode + '\'' +
                ", productCode='" + productCode + '\'' +
                ", schedulePay=" + schedulePay +
                ", shortVideoAmount=" + shortVideoAmount +
                ", signAmount=" + signAmount +
                ", signCancelDate=" + signCancelDate +
                ", signDate=" + signDate +
                ", signHourDate=" + signHourDate +
                ", signNoDate=" + signNoDate +
                ", signNoTime='" + signNoTime + '\'' +
                ", signOrderType=" + signOrderType +
                ", signScene='" + signScene + '\'' +
                ", signStatus=" + signStatus +
                ", signTime=" + signTime +
                ", thirdUserId='" + thirdUserId + '\'' +
                ", updatedAt=" + updatedAt +
                ", userId=" + userId +
                ", userType=" + userType +
                ", version='" + version + '\'' +
                ", wxOpenId='" + wxOpenId + '\'' +
                ", wxUserId='" + wxUserId + '\'' +
                ", withdrawTotalAmount=" + withdrawTotalAmount +
                ", isBindWeiXin=" + isBindWeiXin +
                '}';
    }
}
