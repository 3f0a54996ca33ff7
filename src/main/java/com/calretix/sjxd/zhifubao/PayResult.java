package com.calretix.sjxd.zhifubao;

import java.util.Map;

/**
 * Alipay's answer from PayTask.payV2: resultStatus ("9000" paid, "6001" cancelled, ...) and the
 * signed result text to verify.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
