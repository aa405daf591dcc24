package com.syvetor.basis.componentprovider

/** 会员服务。 */
interface IVipService {
    /** 强制的会员状态；null 表示不覆盖，按本地记录判断。 */
    fun getVipOverride(): Boolean?
}
