/*
 * Sets up a leave approval by zhangsan through the HTTP API with one uploaded PDF attachment, and
 * has lisi then wangwu pass it. zhangsan then opens its detail, picks the watermark entry from the
 * more menu and chooses the attachment. The test expects a watermarked copy, an OK result and,
 * once that result reaches the detail, an attachment count of two.
 */
package com.rallerel.oa.coordination;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.rallerel.oa.coordination.synergy.SynergyDetailActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignatureTest extends FlowTestBase {

    /** After the leave passed, zhangsan watermarks its attachment from the detail's more menu. */
    @Test
    public void aWatermarkedCopyIsAddedAndTheDetailReloads() throws Exception {
        String file = upload("zhangsan", "假条.pdf", "%PDF-1.4".getBytes());
        // leave_time is two epoch-second values one day (86400 s) apart, comma separated;
        // attachment takes the id returned by upload.
        String id = post("zhangsan", "/api/approval/create", "template_id", "1", "leave_type", "年假",
                "leave_time", "1700000000,1700086400", "reason", "休假", "attachment", file)
                .getAsJsonObject("data").get("id").getAsString();
        post("lisi", "/api/approval/deal", "id", id, "type", "pass");
        post("wangwu", "/api/approval/deal", "id", id, "type", "pass");
        logIn("zhangsan");
        Intent intent = new Intent().putExtra("id", id).putExtra("a_type", "0").putExtra("nid", "0");
        SynergyDetailActivity detail = open(SynergyDetailActivity.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), SynergyDetailActivity.class));
        waitUntil("the detail", () -> !texts(detail.getWindow().getDecorView(), "附件(1)").isEmpty());
        detail.findViewById(R.id.process_done_finish).findViewById(R.id.iv_more).performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "水印");
        Intent asked = waitForStarted(detail, SignatureActivity.class);
        SignatureActivity sign = open(SignatureActivity.class, asked);
        tapRow(sign.getWindow().getDecorView(), "假条.pdf");
        waitUntil("the watermarked copy", () -> !texts(sign.getWindow().getDecorView(), "水印_假条.pdf").isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // The OK result is delivered to the detail by hand; the detail must react to it by
        // reloading and then show 附件(2).
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, null);
        waitUntil("the reloaded detail", () -> !texts(detail.getWindow().getDecorView(), "附件(2)").isEmpty());
    }
}
