package com.syvetor.basis.componentprovider

/**
 * 组件服务中心：各组件按 id 注册自己的 provider，业务从这里取服务。
 */
class ComponentProvider private constructor() {

    private val providers = LinkedHashMap<Int, IBasicIProvider>()

    /** 会员服务；没有组件接管时不覆盖会员状态。 */
    private val vipService = object : IVipService {
        override fun getVipOverride(): Boolean? = null
    }

    fun register(provider: IBasicIProvider?, id: Int) {
        if (provider == null) {
            providers.remove(id)
        } else {
            providers[id] = provider
        }
    }

    fun getVipService(): IVipService = vipService

    companion object {
        @JvmField
        val INSTANCE = ComponentProvider()

        val instance: ComponentProvider
            @JvmName("instance") get() = INSTANCE

        @JvmStatic
        fun getInstance(): ComponentProvider = INSTANCE

        @JvmStatic
        fun get(): ComponentProvider = INSTANCE
    }
}
