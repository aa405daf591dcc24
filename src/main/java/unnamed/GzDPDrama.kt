package unnamed

/** 短剧 SDK 的剧（DramaInfo）在播放页的名字 */
typealias GzDPDrama = DramaInfo

/** 短剧详情组件的回调（DramaListener）在播放页接口和组件服务里的名字 */
typealias IGZDPDramaListener = DramaListener
