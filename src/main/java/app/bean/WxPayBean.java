/*
 * Holds seven strings that Gson reads from the JSON keys appid, partnerid, prepayid, package,
 * noncestr, timestamp and sign, with getters for five; appId and packageName are reached only
 * through toString.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {

    /**
     * package is a Java keyword, so the key is mapped onto packageName.
     */
    @SerializedName("package")
    private String packageName;
    @SerializedName("appid")
    private String appId;
    @SerializedName("sign")
    private String sign;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    @SerializedName("noncestr")
    private String nonceStr;
    /**
     * Kept as a String; Gson also reads a JSON number under this key as its text.
     */
    @SerializedName("timestamp")
    private String timestamp;

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // The package value is labeled packageX here.
        return "WxPayBean{" +
                "packageX='" + packageName + '\'' +
                ", appid='" + appId + '\'' +
                ", sign='" + sign + '\'' +
                ", partnerid='" + partnerId + '\'' +
                ", prepayid='" + prepayId + '\'' +
                ", noncestr='" + nonceStr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
