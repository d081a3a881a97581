package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.MakeProcessActivity;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.component.item.SynergyRadioItemView;
import com.rallerel.oa.coordination.synergy.component.item.SynergyRangeSelectItemView;
import com.rallerel.oa.coordination.synergy.component.item.SynergyTextItemView;
import com.rallerel.oa.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewSynergyTest extends FlowTestBase {

    /** Start from the OA tab, pick the leave template, fill its form and submit it to lisi. */
    @Test
    public void aNewApprovalFromATemplateReachesTheFirstHandler() throws Exception {
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.oa_start).performClick();
        MakeProcessActivity make = open(MakeProcessActivity.class, waitForStarted(main, MakeProcessActivity.class));
        waitUntil("the common templates", () -> !texts(make.getWindow().getDecorView(), "请假申请").isEmpty());
        tapRow(make.getWindow().getDecorView(), "请假申请");
        NewSynergyActivity form = open(NewSynergyActivity.class, waitForStarted(make, NewSynergyActivity.class));
        View screen = form.getWindow().getDecorView();
        waitUntil("the form", () -> !views(screen, SynergyRadioItemView.class).isEmpty());

        views(screen, SynergyRadioItemView.class).get(0).getTvContent().performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "事假");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        SynergyRangeSelectItemView range = views(screen, SynergyRangeSelectItemView.class).get(0);
        for (int end : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
            range.findViewById(end).performClick();
            Dialog time = ShadowDialog.getLatestDialog();
            time.findViewById(R.id.tv_ensure).performClick();
        }
        for (SynergyTextItemView text : views(screen, SynergyTextItemView.class)) {
            if (text.getMItemModel() != null && "reason".equals(text.getMItemModel().getName())) {
                views(text, EditText.class).get(0).setText("家中有事");
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // typing settles after 500 ms
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil("the form closed", form::isFinishing);

        JsonObject need = post("lisi", "/api/approval/getList", "type", "need").getAsJsonObject("data")
                .getAsJsonObject("need_list").getAsJsonArray("list").get(0).getAsJsonObject();
        JsonObject item = post("lisi", "/api/approval/info", "id", need.get("id").getAsString())
                .getAsJsonObject("data").getAsJsonObject("info").getAsJsonObject("item");
        String values = item.toString();
        assertEquals(true, values.contains("\"value\":\"事假\"") && values.contains("\"value\":\"家中有事\""));
    }
}
