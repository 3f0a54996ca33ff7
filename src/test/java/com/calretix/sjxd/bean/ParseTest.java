/*
 * Feeds Parse.parseCommon raw response bodies and checks the ParseBean it returns. For a
 * well-formed envelope, code and msg come back as given, whatever shape data has. For anything
 * else, the result is a non-null bean with a non-200 code and a message.
 */
package com.calretix.sjxd.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Parse.parseCommon reads {code, msg} whatever data is, and answers a non-200 code for a body that
 * is not the envelope.
 */
public class ParseTest {

    private static void assertEnvelope(String body, int code, String msg) {
        ParseBean bean = Parse.parseCommon(body);
        assertEquals(code, bean.getCode());
        assertEquals(msg, bean.getMsg());
    }

    /**
     * Only a non-null bean, a non-200 code and a non-null message are required, so callers can
     * read both fields without a null check and never mistake the body for success.
     */
    private static void assertNotEnvelope(String body) {
        ParseBean bean = Parse.parseCommon(body);
        assertNotNull(bean);
        assertNotEquals(200, bean.getCode());
        assertNotNull(bean.getMsg());
    }

    @Test
    public void readsCodeAndMsgWhateverData() {
        assertEnvelope("{\"code\":200,\"msg\":\"ok\",\"data\":{\"memberId\":3,\"token\":\"t\"}}", 200, "ok");
        assertEnvelope("{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":1},{\"id\":2}]}", 200, "ok");
        // Data as an array of numbers, a string, null, or left out entirely still yields the
        // envelope's own code and msg.
        assertEnvelope("{\"code\":200,\"msg\":\"ok\",\"data\":[1700000000,1700086400]}", 200, "ok");
        assertEnvelope("{\"code\":200,\"msg\":\"ok\",\"data\":\"ABC123\"}", 200, "ok");
        assertEnvelope("{\"code\":200,\"msg\":\"ok\",\"data\":null}", 200, "ok");
        assertEnvelope("{\"code\":500,\"msg\":\"手机号已注册\"}", 500, "手机号已注册");
    }

    @Test
    public void bodyThatIsNotTheEnvelopeGivesNon200() {
        // Null, empty and blank bodies, HTML, truncated JSON, a top-level array, other field names
        // and a non-numeric code are all refused.
        assertNotEnvelope(null);
        assertNotEnvelope("");
        assertNotEnvelope("   ");
        assertNotEnvelope("<html><body>502 Bad Gateway</body></html>");
        assertNotEnvelope("{\"code\":200,");
        assertNotEnvelope("[{\"code\":200}]");
        assertNotEnvelope("{\"status\":200,\"message\":\"ok\"}");
        assertNotEnvelope("{\"code\":\"abc\",\"msg\":\"ok\"}");
        // Plain text that is not JSON gives exactly -1 as the code.
        assertEquals(-1, Parse.parseCommon("not json").getCode());
    }
}
