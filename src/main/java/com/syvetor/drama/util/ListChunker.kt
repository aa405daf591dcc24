/*
 * Splits a list into consecutive sub-lists of a fixed size, with a shorter last piece when the
 * size does not divide evenly.
 */
package com.syvetor.drama.util

class ListChunker {

    companion object {
        /**
         * 将源列表按指定大小分割成多个子列表
         *
         * @param source 原始数据列表
         * @param chunkSize 每块数据量
         * @param <T>    列表元素类型
         * @return 分块后的列表
         */
        fun <T> chunk(source: List<T>, chunkSize: Int): List<List<T>> {
            val size = source.size
            // Ceiling division: 10 items with chunkSize 3 give (10+2)/3 = 4 chunks. An empty
            // source yields an empty result, and a chunkSize of 0 throws ArithmeticException.
            val chunkCount = (size + chunkSize - 1) / chunkSize // 计算总块数

            val result: MutableList<List<T>> = ArrayList<List<T>>(chunkCount)
            for (i in 0..<chunkCount) {
                val start = i * chunkSize
                var end = (i + 1) * chunkSize
                if (end >= size) {
                    end = size // 处理最后一块数据不足chunkSize的情况
                }

                // subList returns a view backed by source, so structural changes to source
                // afterwards invalidate the chunks.
                result.add(source.subList(start, end))
            }

            return result
        }
    }
}
