package com.calretix.sjxd.zhifubao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calretix.sjxd.enums.TradePwdFlag;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's result map as the order screens read it, and the trade password flag as the safety
 * and settings screens compare it with the server's status.
 */
public class PayRulesTest {

    private static Map<String, String> answer(String status) {
        Map<String, String> map = new HashMap<>();
        if (status != null) {
            map.put("resultStatus", status);
        }
        map.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        map.put("memo", "");
        return map;
    }

    @Test
    public void statusAndResultAreReadFromTheMap() {
        PayResult paid = new PayResult(answer("9000"));
        assertEquals("9000", paid.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{}}", paid.getResult());
        assertEquals("6001", new PayResult(answer("6001")).getResultStatus());
        // no status counts as not paid for the callers
        assertNull(new PayResult(answer(null)).getResultStatus());
    }

    @Test
    public void tradePasswordFlagsMatchTheServerStatus() {
        // tradPasswordStatus: 1 = not set, 2 = set
        assertEquals("" + 1, TradePwdFlag.TradePwdNo.getValue());
        assertEquals("" + 2, TradePwdFlag.TradePwdYES.getValue());
    }
}
