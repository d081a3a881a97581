/*
 * Checks that a contract form can relate an earlier approval. The user first has a leave approval,
 * then opens the contract template from the by-category tab and taps the related field's add
 * button. That leave is picked in RelationApprovalListActivity, and the form must show its title
 * once the picker's result is passed back.
 */
package com.rallerel.oa.coordination.synergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.rallerel.oa.coordination.FlowTestBase;
import com.rallerel.oa.coordination.MakeProcessActivity;
import com.rallerel.oa.coordination.R;
import com.rallerel.oa.coordination.synergy.component.item.SynergyRelationalSelectItemView;
import com.rallerel.oa.main.MainActivity;
import org.junit.Test;

public class RelationApprovalListTest extends FlowTestBase {

    /** A contract form (all templates, by category) relates one of the user's earlier approvals. */
    @Test
    public void aRelatedApprovalIsPickedIntoTheForm() throws Exception {
        askForLeave("签约前请假");
        MainActivity main = openOaTab("zhangsan");
        main.findViewById(R.id.oa_start).performClick();
        MakeProcessActivity make = open(MakeProcessActivity.class, waitForStarted(main, MakeProcessActivity.class));
        ((ViewPager) make.findViewById(R.id.viewPager)).setCurrentItem(1);
        tapRow(make.getWindow().getDecorView(), "法务");
        tapRow(make.findViewById(R.id.float_container), "合同审批");
        NewSynergyActivity form = open(NewSynergyActivity.class, waitForStarted(make, NewSynergyActivity.class));
        View screen = form.getWindow().getDecorView();
        waitUntil("the form", () -> !views(screen, SynergyRelationalSelectItemView.class).isEmpty());
        // If no field is named related, this stays null and the click below throws; if several
        // match, the last one is used.
        SynergyRelationalSelectItemView related = null;
        for (SynergyRelationalSelectItemView v : views(screen, SynergyRelationalSelectItemView.class)) {
            if ("related".equals(v.getMItemModel().getName())) related = v;
        }
        related.getAddLayout().performClick();
        Intent asked = waitForStarted(form, RelationApprovalListActivity.class);
        RelationApprovalListActivity list = open(RelationApprovalListActivity.class, asked);
        tapRow(list.getWindow().getDecorView(), "签约前请假");
        list.findViewById(R.id.tvConfirm).performClick();
        // The picker's result code and intent are handed to the form by hand, since the test
        // drives both activities itself.
        shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitUntil("the related approval in the form", () -> !texts(screen, "签约前请假").isEmpty());
        // The picker must also have set RESULT_OK, not only passed back data the form happened to
        // show.
        org.junit.Assert.assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
