// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK is not served by Maven Central).
// There is no Alipay app on the host, so billing answers unpaid: resultStatus "6001" (cancelled) with a
// result JSON naming the order. Only a test's own call to setPaid(true) makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /**
     * The activity is ignored here, unlike the Alipay SDK, which uses it to bring up its payment
     * screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: makes the next payments answer paid (true) or unpaid (false). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Reads the order string ("k=v&...", the order fields at the top level or in a JSON biz_content)
     * and answers with a map holding resultStatus, result and memo. An order without out_trade_no
     * is a bad order: "4000".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        JSONObject response = new JSONObject();
        String status;
        String memo;
        try {
            Uri query = Uri.parse("?" + (orderInfo == null ? "" : orderInfo));
            String biz = query.getQueryParameter("biz_content");
            JSONObject content = biz != null ? new JSONObject(biz) : new JSONObject();
            String tradeNo = content.optString("out_trade_no", query.getQueryParameter("out_trade_no"));
            if (tradeNo == null || tradeNo.isEmpty()) {
                status = "4000";
                memo = "订单支付失败";
                response.put("code", "40002").put("msg", "Invalid Arguments");
            } else {
                response.put("out_trade_no", tradeNo);
                response.put("total_amount", content.optString("total_amount", query.getQueryParameter("total_amount")));
                response.put("app_id", query.getQueryParameter("app_id"));
                if (paid) {
                    status = "9000";
                    memo = "";
                    response.put("code", "10000").put("msg", "Success");
                    response.put("trade_no", "stub" + System.currentTimeMillis());
                    response.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                } else {
                    status = "6001";
                    memo = "用户中途取消";
                    response.put("code", "40004").put("msg", "Business Failed").put("sub_msg", memo);
                }
            }
            answer.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
        } catch (JSONException e) {
            status = "4000";
            memo = "订单支付失败";
            answer.put("result", "");
        }
        answer.put("resultStatus", status);
        answer.put("memo", memo);
        return answer;
    }
}
