/*
 * Fastjson model holding two string lists bound to their same-named JSON keys; either is null when
 * absent.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendLists {
    @JSONField(name = "guessYouLikeList")
    public List<String> guessYouLikeList;

    @JSONField(name = "allSeeList")
    public List<String> allSeeList;
}
