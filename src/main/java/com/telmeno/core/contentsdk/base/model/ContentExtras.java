package com.telmeno.core.contentsdk.base.model;

public class ContentExtras {
    public boolean enabled;
    public String extraId;
    public String extraName;
    public String extraValue;
}
