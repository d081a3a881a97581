package com.rallerel.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.rallerel.oa.base.utils.MMKVUtil;
import com.rallerel.oa.base.utils.ServerHostUtil;
import com.rallerel.oa.login.model.ServerEntity;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

/**
 * Drives SplashActivity through OaTestBase. With no login, it forwards to LoginActivity and saves
 * the server list. After a login, it shows the number of days since joining and opens MainActivity
 * when skipped.
 */
public class SplashActivityTest extends OaTestBase {

    @Test
    public void loggedOutStartGoesToLogin() throws Exception {
        waitForStarted(open(SplashActivity.class, new Intent()), LoginActivity.class);
        // The first start writes the default server list, its one entry chosen.
        ServerEntity servers = new Gson().fromJson(MMKVUtil.getString("serveraddress", ""), ServerEntity.class);
        // The list is stored in MMKV as JSON under the key serveraddress. Gson reads it back, and
        // the first entry must be the built-in default address.
        assertEquals(ServerHostUtil.INSTANCE.getDefaultServerAddress(), servers.getServerbeans().get(0).getServerAddress());
        assertEquals(0, servers.getChoosedPosition());
    }

    @Test
    public void loggedInStartShowsJoinDaysThenMainScreen() throws Exception {
        logIn("zhangsan");
        // logIn stores a login first, so this new splash takes the logged-in path.
        SplashActivity splash = open(SplashActivity.class, new Intent());
        String joinDays = ((TextView) splash.findViewById(R.id.tv_join_day)).getText().toString();
        // The pattern accepts only a positive whole number without a leading zero: "1" or "365"
        // pass, while "0" or an empty text fails.
        assertTrue(joinDays, joinDays.matches("[1-9][0-9]*"));
        splash.findViewById(R.id.tv_jump_out).performClick();
        waitForStarted(splash, MainActivity.class);
    }
}
