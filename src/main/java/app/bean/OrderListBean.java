/*
 * Gson target for an order list response: the top-level "data" key holds a list of OrderData
 * records, each with String identifiers and messages, int status codes, a double totalAmount, long
 * time values and date strings kept as sent. Neither class has setters, so Gson writes the private
 * fields reflectively, and callers read six of the twenty-six OrderData fields through getters.
 * Missing keys leave Strings and the list null and numbers at 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListBean {

    /**
     * data
     */
    @SerializedName("data")
    private List<OrderData> data;

    /**
     * Returns the deserialized list directly: an empty JSON array gives an empty list, but a
     * missing "data" key gives null, so callers must handle both before iterating.
     */
    public List<OrderData> getData() {
        return data;
    }

    /**
     * The SerializedName keys mix styles: sub_code uses an underscore while the rest are camel case. Each key
     * is taken exactly from its annotation, not from the field name.
     */
    public static class OrderData {
        /**
         * agreementNo
         */
        @SerializedName("agreementNo")
        private String agreementNo;
        /**
         * aliPayStatus
         */
        @SerializedName("aliPayStatus")
        private String aliPayStatus;
        /**
         * appId
         */
        @SerializedName("appId")
        private String appId;
        /**
         * code
         */
        @SerializedName("code")
        private String code;
        /**
         * createUserId
         */
        @SerializedName("createUserId")
        private int createUserId;
        /**
         * createdAt
         */
        @SerializedName("createdAt")
        private long createdAt;
        /**
         * effectiveTime
         */
        @SerializedName("effectiveTime")
        private long effectiveTime;
        /**
         * expirationDate
         */
        @SerializedName("expirationDate")
        private String expirationDate;
        /**
         * id
         */
        @SerializedName("id")
        private String id;
        /**
         * msg
         */
        @SerializedName("msg")
        private String msg;
        /**
         * oaid
         */
        @SerializedName("oaid")
        private String oaid;
        /**
         * orderType
         */
        @SerializedName("orderType")
        private int orderType;
        /**
         * outTradeNo
         */
        @SerializedName("outTradeNo")
        private String outTradeNo;
        /**
         * payStatus
         */
        @SerializedName("payStatus")
        private int payStatus;
        /**
         * payType
         */
        @SerializedName("payType")
        private int payType;
        /**
         * retryNum
         */
        @SerializedName("retryNum")
        private int retryNum;
        /**
         * sellId
         */
        @SerializedName("sellId")
        private String sellId;
        /**
         * signDate
         */
        @SerializedName("signDate")
        private String signDate;
        /**
         * signDateInt
         */
        @SerializedName("signDateInt")
        private int signDateInt;
        /**
         * subMsg
         */
        @SerializedName("subMsg")
        private String subMsg;
        /**
         * sub_code
         */
        @SerializedName("sub_code")
        private String sub_code;
        /**
         * totalAmount
         */
        @SerializedName("totalAmount")
        private double totalAmount;
        /**
         * updatedAt
         */
        @SerializedName("updatedAt")
        private long updatedAt;
        /**
         * userId
         */
        @SerializedName("userId")
        private long userId;
        /**
         * expirationDateStr
         */
        @SerializedName("expirationDateStr")
        private String expirationDateStr;
        /**
         * payDateStr
         */
        @SerializedName("payDateStr")
        private String payDateStr;

        /**
         * Kept as the string that arrived, unlike the long createdAt and updatedAt; this class
         * does no parsing or formatting of dates.
         */
        public String getExpirationDateStr() {
            return expirationDateStr;
        }

        public int getOrderType() {
            return orderType;
        }

        /**
         * Returned as sent; this class does not check it for null or for uniqueness across the
         * list.
         */
        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayDateStr() {
            return payDateStr;
        }

        /**
         * Raw int status; a missing key reads 0, which cannot be told apart from a sent 0.
         */
        public int getPayStatus() {
            return payStatus;
        }

        /**
         * A double, so a value such as 0.1 is held approximately and summing several orders can
         * show stray rounding digits.
         */
        public double getTotalAmount() {
            return totalAmount;
        }

        @Override
        public String toString() {
            // The log label is DataDTO, and sub_code prints under the label subCode, which matches
            // neither the field nor its JSON key, so match that text when reading logs.
            return "DataDTO{" +
                    "agreementNo='" + agreementNo + '\'' +
                    ", aliPayStatus='" + aliPayStatus + '\'' +
                    ", appId='" + appId + '\'' +
                    ", code='" + code + '\'' +
                    ", createUserId=" + createUserId +
                    ", createdAt=" + createdAt +
                    ", effectiveTime=" + effectiveTime +
                    ", expirationDate='" + expirationDate + '\'' +
                    ", id='" + id + '\'' +
                    ", msg='" + msg + '\'' +
                    ", oaid='" + oaid + '\'' +
                    ", orderType=" + orderType +
                    ", outTradeNo='" + outTradeNo + '\'' +
                    ", payStatus=" + payStatus +
                    ", payType=" + payType +
                    ", retryNum=" + retryNum +
                    ", sellId='" + sellId + '\'' +
                    ", signDate='" + signDate + '\'' +
                    ", signDateInt=" + signDateInt +
                    ", subMsg='" + subMsg + '\'' +
                    ", subCode='" + sub_code + '\'' +
                    ", totalAmount=" + totalAmount +
                    ", updatedAt=" + updatedAt +
                    ", userId=" + userId +
                    ", expirationDateStr='" + expirationDateStr + '\'' +
                    ", payDateStr='" + payDateStr + '\'' +
                    '}';
        }
    }
}
