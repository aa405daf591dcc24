/*
 * Callback interface that delivers either a user id string or a full AccountInfo object.
 */
package com.syvetor.basis.componentprovider.account;

public interface AccountCallback {
    void onUserId(String userId);
    void onAccountInfo(AccountInfo accountInfo);
}
