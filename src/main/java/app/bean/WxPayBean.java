package app.bean;

import d5.c_2;

public class WxPayBean {

    /**
     * "package" is a Java keyword, so the field is named packageName, while toString labels it
     * packageX; neither it nor appId has a getter.
     */
    @c_2("package")
    private String packageName;
    @c_2("appid")
    private String appId;
    @c_2("sign")
    private String sign;
    @c_2("partnerid")
    private String partnerId;
    @c_2("prepayid")
    private String prepayId;
    @c_2("noncestr")
    private String nonceStr;
    @c_2("timestamp")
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

    /**
     * The timestamp is kept as a String, not a number.
     */
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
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
