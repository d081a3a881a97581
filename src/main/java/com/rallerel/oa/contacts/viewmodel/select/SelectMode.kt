/*
 * Maps the integer selectMode to selection kinds: 0 none, 1 several users, 2 several departments,
 * 3 one user, 4 one department, 5 departments and users.
 */
package com.rallerel.oa.contacts.viewmodel.select

/**
 * 是否是选中模式
 */
fun SelectContactViewModel.isSelectMode(): Boolean {
    // Any nonzero value counts, including values outside 1 to 5.
    return selectMode != 0
}

/**
 * 是否多选用户
 */
fun SelectContactViewModel.isMultiSelectUser(): Boolean {
    return selectMode == 1
}

/**
 * 是否单选用户
 */
fun SelectContactViewModel.isSingleSelectUser(): Boolean {
    return selectMode == 3
}

/**
 * 是否多选部门
 */
fun SelectContactViewModel.isMultiSelectDepartment(): Boolean {
    return selectMode == 2
}

/**
 * 是否单选部门
 */
fun SelectContactViewModel.isSingleSelectDepartment(): Boolean {
    return selectMode == 4
}

/**
 * 是否选择部门和人
 */
fun SelectContactViewModel.isSelectDepartAndUser(): Boolean {
    return selectMode == 5
}

/**
 * 仅选择部门
 */
fun SelectContactViewModel.isOnlySelectDepartment(): Boolean {
    // Mode 5 satisfies neither this nor isOnlySelectUser.
    return isMultiSelectDepartment() || isSingleSelectDepartment()
}

/**
 * 仅选择个人
 */
fun SelectContactViewModel.isOnlySelectUser(): Boolean {
    return isMultiSelectUser() || isSingleSelectUser()
}
