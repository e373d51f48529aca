/*
 * Checks that buildVerifyUrl puts a typed code and name into the query intact. The test splits the
 * text after '?' on '&' and at the first '=', URL-decodes each value and expects exactly pwd and
 * name back unchanged.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import member.web.UserInfoVerifyView;

public class UserInfoVerifyPresenterTest {

    /** A code or name holding '&', '=' or a space reaches the server as typed, each in its own query parameter. */
    @Test
    public void theVerifyAddressCarriesTheTypedCodeAndNameWhole() throws Exception {
        // A proxy answers every view call with null, so the presenter is built without a screen.
        UserInfoVerifyView view = (UserInfoVerifyView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{UserInfoVerifyView.class}, (proxy, method, args) -> null);
        String url = new UserInfoVerifyPresenter(view).buildVerifyUrl("ab&c=1 2", "张 三");
        Map<String, String> query = new HashMap<>();
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            // Splits at the first '=' only, so any later '=' stays in the value.
            String[] kv = pair.split("=", 2);
            query.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("ab&c=1 2", query.get("pwd"));
        assertEquals("张 三", query.get("name"));
        // Exactly two parameters, so a raw '&' in the code did not split off a stray one.
        assertEquals(2, query.size());
    }
}
