package app.bean;

import d5.c_2;

import java.util.List;

/**
 * Holds only the data list. getData returns that list directly, so it is null if never filled, and
 * an empty list yields no orders.
 */
public class OrderListBean {

    /**
     * data
     */
    @c_2("data")
    private List<OrderData> data;

    public List<OrderData> getData() {
        return data;
    }

    /**
     * The c_2 keys mix styles: sub_code uses an underscore while the rest are camel case. Each key
     * is taken exactly from its annotation, not from the field name.
     */
    public static class OrderData {
        /**
         * agreementNo
         */
        @c_2("agreementNo")
        private String agreementNo;
        /**
         * aliPayStatus
         */
        @c_2("aliPayStatus")
        private String aliPayStatus;
        /**
         * appId
         */
        @c_2("appId")
        private String appId;
        /**
         * code
         */
        @c_2("code")
        private String code;
        /**
         * createUserId
         */
        @c_2("createUserId")
        private int createUserId;
        /**
         * createdAt
         */
        @c_2("createdAt")
        private long createdAt;
        /**
         * effectiveTime
         */
        @c_2("effectiveTime")
        private long effectiveTime;
        /**
         * expirationDate
         */
        @c_2("expirationDate")
        private String expirationDate;
        /**
         * id
         */
        @c_2("id")
        private String id;
        /**
         * msg
         */
        @c_2("msg")
        private String msg;
        /**
         * oaid
         */
        @c_2("oaid")
        private String oaid;
        /**
         * orderType
         */
        @c_2("orderType")
        private int orderType;
        /**
         * outTradeNo
         */
        @c_2("outTradeNo")
        private String outTradeNo;
        /**
         * payStatus
         */
        @c_2("payStatus")
        private int payStatus;
        /**
         * payType
         */
        @c_2("payType")
        private int payType;
        /**
         * retryNum
         */
        @c_2("retryNum")
        private int retryNum;
        /**
         * sellId
         */
        @c_2("sellId")
        private String sellId;
        /**
         * signDate
         */
        @c_2("signDate")
        private String signDate;
        /**
         * signDateInt
         */
        @c_2("signDateInt")
        private int signDateInt;
        /**
         * subMsg
         */
        @c_2("subMsg")
        private String subMsg;
        /**
         * sub_code
         */
        @c_2("sub_code")
        private String sub_code;
        /**
         * totalAmount
         */
        @c_2("totalAmount")
        private double totalAmount;
        /**
         * updatedAt
         */
        @c_2("updatedAt")
        private long updatedAt;
        /**
         * userId
         */
        @c_2("userId")
        private long userId;
        /**
         * expirationDateStr
         */
        @c_2("expirationDateStr")
        private String expirationDateStr;
        /**
         * payDateStr
         */
        @c_2("payDateStr")
        private String payDateStr;

        /**
         * expirationDateStr is a separate field and key from expirationDate, which is also a
         * String. This getter reads only the Str one.
         */
        public String getExpirationDateStr() {
            return expirationDateStr;
        }

        /**
         * orderType and payStatus are bare int codes with no named constants here, and both read 0
         * if never set.
         */
        public int getOrderType() {
            return orderType;
        }

        /**
         * outTradeNo is kept as a String exactly as given, and no format is checked here.
         */
        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayDateStr() {
            return payDateStr;
        }

        public int getPayStatus() {
            return payStatus;
        }

        /**
         * totalAmount is a double, so arithmetic on it carries binary rounding: 0.1 * 3 gives
         * 0.30000000000000004.
         */
        public double getTotalAmount() {
            return totalAmount;
        }

        @Override
        public String toString() {
            // The label reads DataDTO, and sub_code prints as subCode, so log text differs from
            // both the class name and the key.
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
