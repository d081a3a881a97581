// Stands for the Jitsi Meet SDK's conference view (org.jitsi.meet.sdk, an RTC service that is not
// rebuilt): a plain view naming the room; join and leave are reported as the SDK's local broadcasts
// (CONFERENCE_JOINED / CONFERENCE_TERMINATED with the conference url), so the call signalling runs.
package org.jitsi.meet.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class JitsiMeetView extends FrameLayout {

    private final TextView roomView;
    private String url;

    public JitsiMeetView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x24, 0x2C));
        roomView = new TextView(context);
        roomView.setTextColor(Color.WHITE);
        roomView.setGravity(Gravity.CENTER);
        addView(roomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void join(JitsiMeetConferenceOptions options) {
        String server = options.getServerURL() == null ? "" : options.getServerURL().toString();
        url = server.endsWith("/") || server.isEmpty() ? server + options.getRoom() : server + "/" + options.getRoom();
        roomView.setText(options.getRoom());
        send(BroadcastEvent.Type.CONFERENCE_JOINED);
    }

    public void leave() {
        if (url != null) {
            send(BroadcastEvent.Type.CONFERENCE_TERMINATED);
            url = null;
        }
    }

    public void dispose() {
        removeAllViews();
    }

    private void send(BroadcastEvent.Type type) {
        Intent intent = new Intent(type.getAction());
        intent.putExtra("url", url);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
