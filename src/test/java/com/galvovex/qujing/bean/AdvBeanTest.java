/*
 * Parses a JSON object whose adv key holds a one-element array, and checks that
 * arrayAdvBeanFromData returns that one ad with advID 7.
 */
package com.galvovex.qujing.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Advertisements read from a server answer that holds them under a key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvBeanTest {

    @Test
    public void advertisementsAreReadFromUnderTheirKey() {
        // The second argument names the key whose array is read.
        List<AdvBean> ads = AdvBean.arrayAdvBeanFromData(
                "{\"adv\":[{\"advID\":7,\"title\":\"开屏\",\"imgUrl\":\"http://x/a.jpg\"}]}", "adv");
        assertEquals(1, ads.size());
        assertEquals(7, ads.get(0).advID);
    }
}
