/*
 * Holds one user's account record as Gson reads it from JSON, filling each field from the key
 * named in its @SerializedName annotation. Eight getters expose award, expiry time, short-video
 * amount, sign status, user id, total withdrawn amount and the two flags. Within this class the
 * remaining fields are read only by toString. Keys missing from the JSON leave their fields at
 * Java defaults: 0, false or null.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it and makes instances serialized earlier unreadable.
 */
public class UserInfoBean implements Serializable {
    /**
     * The annotation string, not the field name, decides the JSON key, so a field can be renamed
     * freely but the string must match the incoming key exactly, case included.
     */
    @SerializedName("activeReport")
    private int activeReport;
    @SerializedName("adFeedClickDate")
    private long adFeedClickDate;
    /**
     * Gson matches the key isBindWeiXin to this field directly, and the getter keeps the same
     * name, isBindWeiXin(), rather than a derived isIsBindWeiXin.
     */
    @SerializedName("isBindWeiXin")
    private boolean isBindWeiXin;
    @SerializedName("adFeedClickTime")
    private long adFeedClickTime;
    @SerializedName("agreementNo")
    private String agreementNo;
    @SerializedName("aliPayAppId")
    private String aliPayAppId;
    @SerializedName("appId")
    private String appId;
    @SerializedName("award")
    private long award;
    @SerializedName("channel")
    private String channel;
    /**
     * createDate is an int while the similarly named createHourDate is a long, so a number beyond
     * the int range under this key fails to parse rather than being cut down.
     */
    @SerializedName("createDate")
    private int createDate;
    @SerializedName("createHourDate")
    private long createHourDate;
    @SerializedName("createUserId")
    private long createUserId;
    @SerializedName("createdAt")
    private long createdAt;
    @SerializedName("deviceModelId")
    private String deviceModelId;
    /**
     * expireDate and expireDateStr are kept as raw strings, while expireTime holds a long; nothing
     * in this class converts one into another.
     */
    @SerializedName("expireDate")
    private String expireDate;
    @SerializedName("expireDateStr")
    private String expireDateStr;
    @SerializedName("expireTime")
    private long expireTime;
    @SerializedName("externalAgreementNo")
    private String externalAgreementNo;
    @SerializedName("historyAward")
    private long historyAward;
    @SerializedName("id")
    private String id;
    @SerializedName("imei")
    private String imei;
    @SerializedName("imeiMd5")
    private String imeiMd5;
    /**
     * The JSON key isUpload is stored in a field named upload, and toString labels it isUpload
     * again.
     */
    @SerializedName("isUpload")
    private int upload;
    /**
     * Likewise isVip lands in vip, and isVip() returns it, giving false when the key is absent.
     */
    @SerializedName("isVip")
    private boolean vip;
    @SerializedName("mjId")
    private long mjId;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("nextDeductTime")
    private int nextDeductTime;
    @SerializedName("notes")
    private String notes;
    @SerializedName("oaid")
    private String oaid;
    @SerializedName("oaidMd5")
    private String oaidMd5;
    @SerializedName("packageAuthMsg")
    private String packageAuthMsg;
    @SerializedName("packageAuthResult")
    private int packageAuthResult;
    @SerializedName("personProductCode")
    private String personProductCode;
    @SerializedName("productCode")
    private String productCode;
    @SerializedName("schedulePay")
    private int schedulePay;
    /**
     * Amount fields differ in type: shortVideoAmount and withdrawTotalAmount are doubles while
     * signAmount is an int, so a fractional signAmount in the JSON fails to parse.
     */
    @SerializedName("shortVideoAmount")
    private double shortVideoAmount;
    @SerializedName("signAmount")
    private int signAmount;
    @SerializedName("signCancelDate")
    private int signCancelDate;
    @SerializedName("signDate")
    private int signDate;
    @SerializedName("signHourDate")
    private long signHourDate;
    @SerializedName("signNoDate")
    private int signNoDate;
    @SerializedName("signNoTime")
    private String signNoTime;
    @SerializedName("signOrderType")
    private int signOrderType;
    @SerializedName("signScene")
    private String signScene;
    @SerializedName("signStatus")
    private int signStatus;
    @SerializedName("signTime")
    private long signTime;
    @SerializedName("thirdUserId")
    private String thirdUserId;
    @SerializedName("updatedAt")
    private long updatedAt;
    @SerializedName("userId")
    private long userId;
    @SerializedName("userType")
    private int userType;
    @SerializedName("version")
    private String version;
    @SerializedName("wxOpenId")
    private String wxOpenId;
    @SerializedName("wxUserId")
    private String wxUserId;
    @SerializedName("withdrawTotalAmount")
    private double withdrawTotalAmount;

    /**
     * Each numeric getter returns the stored value unconverted, so it yields 0 when its key was
     * absent.
     */
    public long getAward() {
        return award;
    }

    public long getExpireTime() {
        return expireTime;
    }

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
        // Every field appears in declaration order except isBindWeiXin, which is moved to the end;
        // labels follow the JSON keys, so upload and vip print as isUpload and isVip, and a null
        // string prints as 'null' in quotes.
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
