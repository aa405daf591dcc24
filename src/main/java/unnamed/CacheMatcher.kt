/*
 * Tests an eCPM string against judge ranges or, when none are given, a single floor; a null or
 * non-numeric string is never high.
 */
package unnamed

/**
 * 高价广告的判断：按服务端下发的规则（UserInfo.highEcpmJudgeList / highEcpmCompare）看一条缓存的 eCPM 算不算高价。
 */
object CacheMatcher {

    /** 有判断规则时 eCPM 落在某条规则的区间内算高价；没有时不低于比较规则的下限算高价 */
    @JvmStatic
    fun matches(judgeList: List<HighEcpmJudge>?, compare: HighEcpmCompare?, ecpm: String?): Boolean {
        val value = ecpm?.toDoubleOrNull() ?: return false
        if (!judgeList.isNullOrEmpty()) {
            // A maxEcpm of zero or below leaves the range open-ended, so min 5 with max 0 accepts
            // 8.
            return judgeList.any { value >= it.minEcpm && (it.maxEcpm <= 0 || value < it.maxEcpm) }
        }
        return compare != null && value >= compare.ecpm
    }
}
