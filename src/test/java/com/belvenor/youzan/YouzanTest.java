package com.belvenor.youzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarefen.teaExchange.CordovaPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YouzanTest {
    @Test
    public void showMallAnswersWithTheArgumentThenOpensTheMall() throws Exception {
        CordovaPage page = new CordovaPage();
        String user = "{\"uid\":\"13800000000\",\"userName\":\"Li\"}";
        assertTrue(page.exec("youzan", "showMall", "[" + user + "]").contains(user));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(H5Activity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyArgumentIsAnsweredWithThePluginsError() throws Exception {
        CordovaPage page = new CordovaPage();
        assertTrue(page.exec("youzan", "showMall", "[\"\"]").contains("Expected one non-empty string argument."));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page.activity).getNextStartedActivity());
    }
}
