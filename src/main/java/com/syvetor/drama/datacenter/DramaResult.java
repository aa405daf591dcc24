/*
 * Holds a response code, a message and the list of dramas it returned.
 */
package com.syvetor.drama.datacenter;

import java.util.List;

public class DramaResult {
    public int code;

    public String message;

    public List<DramaInfo> dramas;
}
