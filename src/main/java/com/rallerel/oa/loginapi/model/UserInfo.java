/*
 * Response bean carrying a ContractBean in its data field alongside the BaseResponseBean fields.
 */
package com.rallerel.oa.loginapi.model;

public class UserInfo extends BaseResponseBean {

    private ContractBean data;

    public ContractBean getContractBean() {
        return data;
    }

    public void setContractBean(ContractBean data) {
        this.data = data;
    }


}
