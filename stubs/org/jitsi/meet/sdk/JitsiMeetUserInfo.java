// Stands for the Jitsi Meet SDK's user info (org.jitsi.meet.sdk): display name and avatar.
package org.jitsi.meet.sdk;

import android.os.Bundle;

public class JitsiMeetUserInfo {
    private final String displayName;
    private final String avatarURL;

    public JitsiMeetUserInfo(Bundle bundle) {
        displayName = bundle.getString("displayName");
        avatarURL = bundle.getString("avatarURL");
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }
}
