// Stands for the DCloud uni-app SDK (io.dcloud.feature.sdk, a mini-program host): a capsule menu item.
package io.dcloud.feature.sdk;

public class MenuActionSheetItem {
    public final String title;
    public final String id;

    public MenuActionSheetItem(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
