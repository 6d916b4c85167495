/*
 * Checks that role statistics from the game reach the channel and the platform server. role builds
 * one role as JSON text, and only its level changes. The tests cover when a report counts as a new
 * role, how the cp_sign of the platform report is built, and inputs that send nothing at all.
 */
package com.obvifen.x3dgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {

    /**
     * Every key is present; the third test removes fight_ability to show that a missing key sends
     * nothing.
     */
    private static String role(String level) throws Exception {
        return new JSONObject().put("server_name", "S5").put("role_name", "Hero").put("platform_id", "p")
                .put("server_id", "5").put("role_create_time", "1700000000").put("role_id", "1001")
                .put("plat_user_name", "u").put("role_level", level).put("fight_ability", "1200").toString();
    }

    @Test
    public void roleReportsReachTheChannelAsNewOrNot() throws Exception {
        PlatformSdk sdk = Start.launch().platformSdk;
        sdk._QdSendStatistic("Level_Change_Action", role("1"));
        sdk._QdSendStatistic("Level_Change_Action", role("7"));
        sdk._QdSendStatistic("Enter_Server", role("7"));
        // Level 1 counts as a created role; level 7 does not, whether it comes from a level change
        // or from entering the server.
        assertEquals(Arrays.asList(
                "server=5 name=Hero level=1 power=1200 isCreate=true",
                "server=5 name=Hero level=7 power=1200 isCreate=false",
                "server=5 name=Hero level=7 power=1200 isCreate=false"), Start.logged("QuickSDK", "setGameRoleInfo "));
    }

    @Test
    public void thePlatformGetsTheReportWithTheCpSign() throws Exception {
        Start.launch().platformSdk._QdSendStatistic("Enter_Server", role("7"));
        // Both the request and its answer match the /role/report prefix, so two entries mean that
        // the answer has arrived.
        Start.await(() -> Start.logged("PlatformServer", "/role/report ").size() == 2);
        JSONObject report = new JSONObject(Start.logged("PlatformServer", "/role/report ").get(0));
        assertEquals("ENTER_SERVER", report.getString("action"));
        // The signed text joins server_id 5, role_id 1001, role_level 7, 0000, role_create_time,
        // the reported cp_timestamp and the key, in that order.
        String text = "5" + "1001" + "7" + "0000" + "1700000000" + report.getLong("cp_timestamp") + "#CP_SIGN_KEY_PLACEHOLDER";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 and %032x give the same 32-digit lowercase hex as SuperMD5.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), report.getString("cp_sign"));
        assertEquals("2", report.getString("cp_sign_mode"));
        // The platform answered with code 1.
        assertEquals(1, new JSONObject(Start.logged("PlatformServer", "/role/report answered ").get(0)).getInt("code"));
    }

    @Test
    public void aRoleWithoutAKeyOrParamsOrAnUnknownActionSendsNothing() throws Exception {
        PlatformSdk sdk = Start.launch().platformSdk;
        JSONObject withoutPower = new JSONObject(role("7"));
        // Without fight_ability, the level report sends nothing.
        withoutPower.remove("fight_ability");
        sdk._QdSendStatistic("Level_Change_Action", withoutPower.toString());
        sdk._QdSendStatistic("Level_Change_Action", null);
        sdk._QdSendStatistic("Enter_Server", null);
        sdk._QdSendStatistic("No_Such_Action", role("7"));
        // Role_Name and No_Such_Action are not handled, so neither reaches the channel.
        sdk._QdSendStatistic("Role_Name", role("7"));
        assertTrue(Start.logged("QuickSDK", "setGameRoleInfo ").isEmpty());
    }
}
