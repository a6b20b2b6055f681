/*
 * Sends requests through the NetWork builder to StubServer and checks what reaches the callback on
 * the main thread. Result records the bean, the failure code and message, and whether completion
 * was reported. request() starts a call, then pumps the main looper until the result is in or ten
 * seconds pass. setUp starts the server and initialises BaseApplication before each test. The
 * cases are a successful response, a server error code, a path the server does not serve, and no
 * active network.
 */
package com.vivo.minigamecenter.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import com.vivo.minigamecenter.common.bean.GlobalConfigBean;
import com.vivo.minigamecenter.common.request.RequestUrls;
import com.vivo.minigamecenter.core.base.BaseApplication;
import com.ym.mfjdq.server.StubServer;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkTest {

    /** What a request delivered to its callback on the main thread. */
    static class Result<E> implements NetWork.ICallBack<E> {
        E bean;
        /**
         * The code is boxed, so null means no failure was reported, which the tests check with
         * assertNull.
         */
        Integer code;
        String msg;
        /**
         * Set by onRequestComplete. On its own it does not end the wait in request(), which also
         * needs a bean or a code.
         */
        boolean complete;

        @Override
        public void onRequestFinish(E entity) {
            bean = entity;
        }

        @Override
        public void onRequestFail(int code, String error) {
            this.code = code;
            this.msg = error;
        }

        @Override
        public void onRequestComplete() {
            complete = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Runs before every test, so NetWork always has the Robolectric application to work with.
        BaseApplication.init(RuntimeEnvironment.getApplication(), null);
    }

    static <E> Result<E> request(String url, HashMap<String, String> params, Class<E> type) throws InterruptedException {
        Result<E> result = new Result<>();
        // execute does not wait for the answer; the callbacks arrive later on the main looper,
        // hence the polling below.
        NetWork.INSTANCE.url(url).requestData(params).reponseClass(type).callBack(result).execute();
        long end = System.currentTimeMillis() + 10_000;
        // Keeps waiting while completion is missing, or while neither a bean nor a code has
        // arrived. After ten seconds it returns whatever is set, and the test's assertions then
        // report the gap.
        while ((!result.complete || (result.bean == null && result.code == null)) && System.currentTimeMillis() < end) {
            // idle delivers callbacks already posted; the short sleep gives the request's worker
            // thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void deliversTheBeanOnCodeZero() throws Exception {
        Result<GlobalConfigBean> result = request(RequestUrls.INSTANCE.getGLOBAL_CONFIG(), new HashMap<>(), GlobalConfigBean.class);
        assertNull(result.code);
        assertEquals("3", result.bean.getExitFrequency());
        assertTrue(result.bean.getCurrentTime() > 0);
    }

    @Test
    public void deliversTheServerCodeAndMessageOnAnotherCode() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkgName", "com.mini.wuziqi");
        Result<GlobalConfigBean> result = request(RequestUrls.INSTANCE.getADD_GAME(), params, GlobalConfigBean.class);
        assertNull(result.bean);
        // Adding a game without a login token makes the server answer with code 20001 and "not
        // logged in", and both reach onRequestFail unchanged.
        assertEquals(Integer.valueOf(20001), result.code);
        assertEquals("not logged in", result.msg);
    }

    @Test
    public void failsWhenTheServerHasNoSuchPath() throws Exception {
        Result<GlobalConfigBean> result = request(RequestUrls.INSTANCE.getGET_NEW_GAME_LIST(), new HashMap<>(), GlobalConfigBean.class);
        assertNull(result.bean);
        // A URL the StubServer has no handler for ends with code -1004 and no bean.
        assertEquals(Integer.valueOf(-1004), result.code);
    }

    @Test
    public void failsWithoutSendingWhenThereIsNoNetwork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the request fails with code -1001.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Result<GlobalConfigBean> result = request(RequestUrls.INSTANCE.getGLOBAL_CONFIG(), new HashMap<>(), GlobalConfigBean.class);
        assertNull(result.bean);
        assertNotNull(result.code);
        assertEquals(-1001, (int) result.code);
    }
}
