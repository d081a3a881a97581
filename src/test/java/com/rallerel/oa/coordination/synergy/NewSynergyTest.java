/*
 * Covers creating approvals on NewSynergyActivity. Fields are filled through their custom item
 * views, and the form is submitted or saved as a draft by pressing back. Other tests check
 * computed and prefilled fields and a recorded video uploaded into the photo field. fillLeave
 * drives the leave form's type picker, date range and reason field through their dialogs; it is
 * static and package-visible. The flows end by reading server state with list, count or post
 * rather than trusting the UI alone.
 */
package com.rallerel.oa.coordination.synergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.MakeProcessActivity;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.component.item.SynergyPhotoItemView;
import com.rallerel.oa.coordination.synergy.component.item.SynergyRadioItemView;
import com.rallerel.oa.coordination.synergy.component.item.SynergyRangeSelectItemView;
import com.rallerel.oa.coordination.synergy.component.item.SynergyTextItemView;
import com.rallerel.oa.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class NewSynergyTest extends FlowTestBase {

    /** Fills the leave form: type 事假, today to today, the reason. */
    static void fillLeave(Activity form, String reason) throws InterruptedException {
        View screen = form.getWindow().getDecorView();
        // Items are added only once the template has loaded, so the wait is on the first radio
        // item showing up, not on the activity.
        waitUntil("the form", () -> !views(screen, SynergyRadioItemView.class).isEmpty());
        // The first radio item is taken as the leave type; tapping its content opens a picker
        // dialog, where 事假 is chosen and confirmed.
        views(screen, SynergyRadioItemView.class).get(0).getTvContent().performClick();
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "事假");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        SynergyRangeSelectItemView range = views(screen, SynergyRangeSelectItemView.class).get(0);
        // Start and end each open a date dialog that is confirmed unchanged, which is what gives
        // the today-to-today range.
        for (int end : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
            range.findViewById(end).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        }
        for (SynergyTextItemView text : views(screen, SynergyTextItemView.class)) {
            // Items without a model are skipped; only the item whose model is named reason gets
            // the text, wherever it sits on the form.
            if (text.getMItemModel() != null && "reason".equals(text.getMItemModel().getName())) {
                views(text, EditText.class).get(0).setText(reason);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // typing settles after 500 ms
    }

    /** Start from the OA tab, pick the leave template, fill its form and submit it to lisi. */
    @Test
    public void aNewApprovalFromATemplateReachesTheFirstHandler() throws Exception {
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.oa_start).performClick();
        MakeProcessActivity make = open(MakeProcessActivity.class, waitForStarted(main, MakeProcessActivity.class));
        // Tapping the template row starts the form, which is then built from that started intent
        // so the template's extras carry over.
        tapRow(make.getWindow().getDecorView(), "请假申请");
        NewSynergyActivity form = open(NewSynergyActivity.class, waitForStarted(make, NewSynergyActivity.class));
        fillLeave(form, "家中有事");
        // The layout check runs on the filled form, before submit closes it.
        assertTitlesAboveValues(form.getWindow().getDecorView());
        form.findViewById(R.id.tv_submit).performClick();
        waitUntil("the form closed", form::isFinishing);

        // The approval is read back as lisi sees it: the first item of his need list gives the id,
        // and the info's item JSON must hold both values.
        JsonObject need = list("lisi", "need").getAsJsonArray("list").get(0).getAsJsonObject();
        String values = post("lisi", "/api/approval/info", "id", need.get("id").getAsString())
                .getAsJsonObject("data").getAsJsonObject("info").getAsJsonObject("item").toString();
        assertTrue(values.contains("\"value\":\"事假\"") && values.contains("\"value\":\"家中有事\""));
    }

    /** The template picker, recreated (as on rotation), still lists the common templates on its first tab. */
    @Test
    public void theRecreatedTemplatePickerStillOffersTheCommonTemplates() throws Exception {
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.oa_start).performClick();
        // Building with setup runs create, start and resume, so recreate acts on a live activity
        // as a configuration change would.
        ActivityController<MakeProcessActivity> make = Robolectric.buildActivity(MakeProcessActivity.class,
                waitForStarted(main, MakeProcessActivity.class)).setup();
        MakeProcessActivity again = make.recreate().get();
        tapRow(again.getWindow().getDecorView(), "请假申请");
        // Reaching NewSynergyActivity proves that the recreated picker still lists the template
        // row.
        waitForStarted(again, NewSynergyActivity.class);
        // The controller built here is taken through pause, stop and destroy so that the recreated
        // activity ends its lifecycle within the test.
        make.pause().stop().destroy();
    }

    /** Back on a filled form saves a draft; sending it from its detail starts the approval. */
    @Test
    public void aDraftSavedOnBackIsSentFromItsDetail() throws Exception {
        logIn("zhangsan");
        NewSynergyActivity form = open(NewSynergyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewSynergyActivity.class).putExtra("mTplid", "1"));
        fillLeave(form, "草稿事由");
        form.onBackPressed();
        // Back on a filled form asks through a dialog; confirming it saves the draft and closes
        // the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        waitUntil("the draft saved", form::isFinishing);
        // A draft stays with the creator: one item in ready_commit and nothing sent to lisi yet.
        assertEquals(1, count("zhangsan", "ready_commit"));
        assertEquals(0, count("lisi", "need"));

        String id = list("zhangsan", "ready_commit").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        SynergyDetailActivity draft = open(SynergyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SynergyDetailActivity.class).putExtra("id", id).putExtra("a_type", "0").putExtra("nid", "0"));
        waitUntil("the draft", () -> !texts(draft.getWindow().getDecorView(), "ID:" + id).isEmpty());
        // The draft's detail shows the process_to_send bar; its send moves the approval from
        // ready_commit to lisi's need list.
        draft.findViewById(R.id.process_to_send).findViewById(R.id.tv_send).performClick();
        waitUntil("the draft sent", draft::isFinishing);
        assertEquals(0, count("zhangsan", "ready_commit"));
        assertEquals(1, count("lisi", "need"));
    }

    /** zhangsan's form of the template, loaded. */
    private View form(String template) throws Exception {
        logIn("zhangsan");
        NewSynergyActivity form = open(NewSynergyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewSynergyActivity.class).putExtra("mTplid", template));
        // Waits for text items, which appear only after the template has loaded.
        waitUntil("the form", () -> !views(form.getWindow().getDecorView(), SynergyTextItemView.class).isEmpty());
        return form.getWindow().getDecorView();
    }

    /** The form's text field of that name. */
    private static SynergyTextItemView item(View screen, String name) {
        // When no field has that name, findFirst().get() throws NoSuchElementException, so the
        // test fails at the lookup.
        return views(screen, SynergyTextItemView.class).stream().filter(t -> t.getMItemModel() != null
                && name.equals(t.getMItemModel().getName())).findFirst().get();
    }

    /** The text field of that name: its shown text, and the value the form sends, which must be the same. */
    private static String shownAndSent(View screen, String name) {
        SynergyTextItemView item = item(screen, name);
        String shown = views(item, EditText.class).get(0).getText().toString();
        // This catches a field that shows one thing but would send another; String.valueOf turns a
        // null value into the text null, so the assert fails instead of throwing.
        assertEquals(shown, String.valueOf(item.getMItemModel().getValue()));
        return shown;
    }

    /**
     * Sets a named field's text, then idles the main looper for a second so the form's delayed
     * handling of the input runs first.
     */
    private static void type(View screen, String name, String text) {
        views(item(screen, name), EditText.class).get(0).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // typing settles after 500 ms
    }

    /** 费用报销: 单价 12.5 and 数量 3 give 合计 37.5, shown and sent. */
    @Test
    public void theTotalIsComputedFromTheNumbers() throws Exception {
        View screen = form("2");
        type(screen, "price", "12.5");
        type(screen, "qty", "3");
        // The comparison is on the exact string, so a total shown as 37.50 would fail as well.
        assertEquals("37.5", shownAndSent(screen, "total"));
    }

    /** 合同审批: 经办人工号 is the logged-in user's number, shown and sent. */
    @Test
    public void theEmployeeNumberIsFilledFromTheUser() throws Exception {
        // form logs in as zhangsan, so E0001 must come from that account.
        assertEquals("E0001", shownAndSent(form("3"), "emp_no"));
    }

    /** A video recorded with the form's camera is uploaded and becomes the field's value. */
    @Test
    public void aRecordedVideoReachesThePhotoField() throws Exception {
        logIn("zhangsan");
        // Granted up front, so the form's permission checks pass under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        NewSynergyActivity form = open(NewSynergyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewSynergyActivity.class).putExtra("mTplid", "1"));
        waitUntil("the form", () -> !views(form.getWindow().getDecorView(), SynergyPhotoItemView.class).isEmpty());
        SynergyPhotoItemView photos = views(form.getWindow().getDecorView(), SynergyPhotoItemView.class).get(0);
        // The first child of the photo item's list is tapped to open the dialog that offers taking
        // a photo.
        views(photos, androidx.recyclerview.widget.RecyclerView.class).get(0).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = waitForStarted(form, com.rallerel.oa.media.CameraActivity.class);
        // A small temporary .mp4 is written so that the returned path names a real file the form
        // can upload.
        java.io.File clip = java.nio.file.Files.createTempFile("clip", ".mp4").toFile();
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        // The camera's result is handed to the form by hand, with the file's path under
        // camera_result_path, because the camera activity itself never runs.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("camera_result_path", clip.getPath()));
        // The upload counts as done once the photo model's value is non-null and non-empty.
        waitUntil("the uploaded video", () -> photos.getMItemModel().getValue() != null
                && !photos.getMItemModel().getValue().toString().isEmpty());
    }
}
