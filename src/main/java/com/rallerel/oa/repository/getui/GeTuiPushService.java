/*
 * Registers the igexin SDK's PushService under this app's own class name, adding no behavior.
 */
package com.rallerel.oa.repository.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
