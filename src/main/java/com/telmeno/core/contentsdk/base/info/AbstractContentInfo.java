package com.telmeno.core.contentsdk.base.info;

public abstract class AbstractContentInfo implements LoadCallback {
}
