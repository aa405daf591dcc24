package com.syvetor.basis.componentprovider.storage;

import com.syvetor.basis.componentprovider.account.AccountInfo;

/**
 * SyhStorage 里保存的用户信息，即账号信息 AccountInfo
 */
public class SyhUserInfo extends AccountInfo {
}
