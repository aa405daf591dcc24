package com.syvetor.basis.componentprovider

/** 组件向 ComponentProvider 注册的基础 provider。 */
interface IBasicIProvider
