package com.rallerel.oa.loginapi.model;

import java.io.Serializable;

/**
 * json接口
 */
public interface JsonInterface extends Serializable{
}
