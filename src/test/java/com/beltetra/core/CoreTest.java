/*
 * Two Robolectric tests. The first checks StringUtils against fixed samples: phone numbers,
 * passwords, image URL building and sorted parameter strings. The second sends one signed request
 * through App's API to the backend. It expects success, then a 401 once a field changes after
 * signing.
 */
package com.beltetra.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltetra.TestSupport;
import com.beltetra.base.App;
import com.beltetra.model.request.login.GetParams;
import com.beltetra.utils.SharedPreferencesUtils;
import com.beltetra.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The string rules the screens check with, and the chkValue signature the backend checks. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void stringRules() {
        // An 11-digit number starting 138 passes, while a 128 prefix or ten digits fail.
        assertTrue(StringUtils.isMobileNO("13812345678"));
        assertFalse(StringUtils.isMobileNO("12812345678"));
        assertFalse(StringUtils.isMobileNO("1381234567"));
        // Six letters and digits pass. Five characters or an inner space fail.
        assertTrue(StringUtils.password("abc123"));
        assertFalse(StringUtils.password("abc12"));
        assertFalse(StringUtils.password("abc 123"));
        // getUrl takes its base from the param_url preference, a JSON list whose entry name holds
        // the host prefix. A relative path gets that prefix, while an absolute URL comes back
        // unchanged.
        SharedPreferencesUtils.setParam("param_url", "[{\"id\":\"1\",\"name\":\"http://img.example/\"}]");
        assertEquals("http://img.example/a/b.jpg", StringUtils.getUrl("a/b.jpg"));
        assertEquals("https://x.example/c.jpg", StringUtils.getUrl("https://x.example/c.jpg"));
        Map<String, String> map = new HashMap<>();
        map.put("version", "1.0.0");
        map.put("cmd", "index_getconf");
        map.put("token", null);
        map.put("a", "");
        // Keys sort ascending. The null token drops out, but the empty value stays as "a=".
        assertEquals("a=&cmd=index_getconf&version=1.0.0", StringUtils.getSortParams(map));
    }

    @Test
    public void chkValueSignsTheSentFields() {
        TestSupport.backend();
        GetParams params = new GetParams();
        params.setCmd("index_getconf");
        params.setConf_type("area");
        // The signature covers the fields set so far, so it must be taken after every other
        // setter.
        params.setChkValue(params.getNewValue());
        App.getAPI().getPublicParams(params).test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors().assertValueCount(1);

        // conf_type changes, but chkValue keeps the old value. The backend rejects it, and the
        // error message begins "401->".
        params.setConf_type("stage");
        App.getAPI().getPublicParams(params).test().awaitDone(10, TimeUnit.SECONDS)
                .assertError(e -> e.getMessage().startsWith("401->"));
    }
}
