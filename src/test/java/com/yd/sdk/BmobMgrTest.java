/*
 * Checks BmobMgr against the stub backend: the config and city that applicationInit loads, the
 * weighted choice of ad channel, that an unusable answer leaves the earlier config in place, and
 * the hour windows of getTimeOpen. Tests share the state behind getInstance, so each one first
 * sets the city or loads the game config it needs.
 */
package com.yd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yd.sdk.api.AdApi;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.config.BmobType;
import com.yd.sdk.m4399ad.config.TbAdM4399ConfigJsonParse;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class BmobMgrTest extends BackendTestBase {
    private final BmobMgr mgr = BmobMgr.getInstance();

    @Test
    public void applicationInitLoadsTheConfigAndTheCity() {
        // Starts from a shielded city, so the noShieldCity values below show that the looked-up
        // city replaced it.
        mgr.setCityName("厦门市");
        ShadowLog.clear();
        AdApi.applicationInit(RuntimeEnvironment.getApplication());
        assertEquals("init appKey=example-umeng-app-key channel=example deviceType=1",
                ShadowLog.getLogsForTag("Umeng").get(0).msg);
        awaitLog("gameId=1001");
        awaitLog("爱奇艺接口获取当前所在城市:上海市");
        // A failed second city lookup is expected to be logged as well.
        awaitLog("通过bilibili接口获取当前城市失败");
        assertNotNull(mgr.getbType());
        assertTrue(mgr.getOpenBanner());
        // 上海市 is not shielded: the noShieldCity values apply, and the shieldCity ones in 厦门市.
        assertTrue(mgr.isCityOpenReward());
        assertEquals(1000, mgr.getCoolTime());
        assertEquals(60000, mgr.getTimingTime());
        mgr.setCityName("厦门市");
        assertFalse(mgr.isCityOpenReward());
        assertEquals(600000, mgr.getCoolTime());
        assertEquals(120000, mgr.getTimingTime());
        // Puts back 上海市 so that later tests see the unshielded values.
        mgr.setCityName("上海市");
    }

    @Test
    public void channelIsRolledByTheWeights() {
        loadConfig("1003");
        assertEquals(BmobType.BMOBTYPE_CSJ, mgr.getbType());
        loadConfig("1002");
        assertEquals(BmobType.BMOBTYPE_M4399, mgr.getbType());
        // random takes weights and returns the chosen index; an all-zero list gives the list's
        // size, here 2.
        assertEquals(0, mgr.random(Arrays.asList(7, 0)));
        assertEquals(1, mgr.random(Arrays.asList(0, 7)));
        assertEquals(2, mgr.random(Arrays.asList(0, 0)));
    }

    @Test
    public void aBadAnswerKeepsTheLoadedConfig() {
        // A truncated body and a nonzero code both parse to null.
        assertNull(new TbAdM4399ConfigJsonParse().parseJson("{\"code\":0,\"data\":"));
        assertNull(new TbAdM4399ConfigJsonParse().parseJson("{\"code\":1,\"msg\":\"unknown game\"}"));
        loadConfig("1004");
        // Game 9999's answer is expected to be unusable; it is logged once, and the insert switch
        // of game 1004 stays as loaded.
        loadConfig("9999");
        assertEquals(1, count("ydgame", "后台数据解析异常"));
        assertFalse(mgr.getOpenInsert());
    }

    @Test
    public void timeWindowsIncludeTheStartHourOnly() {
        // Windows are "start,end" hours with the start included and the end excluded: at 14:xx,
        // "14,15" is open and "0,14" closed; a single value or non-numbers give closed.
        int hour = new Date().getHours();
        assertTrue(mgr.getTimeOpen("0,24"));
        assertTrue(mgr.getTimeOpen(hour + "," + (hour + 1)));
        assertFalse(mgr.getTimeOpen("0," + hour));
        assertFalse(mgr.getTimeOpen("8"));
        assertFalse(mgr.getTimeOpen("a,b"));
    }
}
