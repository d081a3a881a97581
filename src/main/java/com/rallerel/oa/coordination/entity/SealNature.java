package com.rallerel.oa.coordination.entity;

import com.rallerel.oa.loginapi.model.JsonInterface;

/**
 * One entry of SignFileInfo.Data.seal_nature; no field of it is read by the app.
 */
public class SealNature implements JsonInterface {
}
