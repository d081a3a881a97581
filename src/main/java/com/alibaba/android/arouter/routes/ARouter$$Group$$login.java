/*
 * Registers the eight ACTIVITY routes of the "login" group into the caller's map, covering classes
 * in login.ui.activity. Each key is "/login/" plus the class's simple name. Each RouteMeta carries
 * the lower-cased form of that key and the group "login".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.rallerel.oa.login.ui.activity.ForgetPasswordActivity;
import com.rallerel.oa.login.ui.activity.GesturePasswordActivity;
import com.rallerel.oa.login.ui.activity.LoginActivity;
import com.rallerel.oa.login.ui.activity.PrivacyPolicyActivity;
import com.rallerel.oa.login.ui.activity.SelectServerAddressActivity;
import com.rallerel.oa.login.ui.activity.SetServerAddressActivity;
import com.rallerel.oa.login.ui.activity.SignLoginActivity;
import com.rallerel.oa.login.ui.activity.UpdatePasswordActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/login/forgetpasswordactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/GesturePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, GesturePasswordActivity.class, "/login/gesturepasswordactivity", "login", null, -1, Integer.MIN_VALUE));
    // Although the keys in this group match the class names, they are separate string literals.
    // Renaming a class does not alter its route; the literal must be changed on its own, and every
    // caller updated with it.
    atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/PrivacyPolicyActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyPolicyActivity.class, "/login/privacypolicyactivity", "login", null, -1, Integer.MIN_VALUE));
    // SelectServerAddressActivity and SetServerAddressActivity differ only in their first word.
    // Their lower-cased paths, "/login/selectserveraddressactivity" and
    // "/login/setserveraddressactivity", stay distinct too.
    atlas.put("/login/SelectServerAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SelectServerAddressActivity.class, "/login/selectserveraddressactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/SetServerAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SetServerAddressActivity.class, "/login/setserveraddressactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/SignLoginActivity", RouteMeta.build(RouteType.ACTIVITY, SignLoginActivity.class, "/login/signloginactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/UpdatePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, UpdatePasswordActivity.class, "/login/updatepasswordactivity", "login", null, -1, Integer.MIN_VALUE));
  }
}
