package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

/** 快手短剧（KsDrama）在第三方 SDK 中心里的名字 */
typealias Content2 = KsDrama
