package com.rallerel.oa.workspace.crm.bean

/**
 * Posted on LiveEventBus while a mini-program package downloads: true when it starts, false when
 * it ends (opened or failed).
 */
class UniAppDownLoadEvent(var show: Boolean)
