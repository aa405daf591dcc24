/*
 * One option: showTitle gives the list text and data gives the value handed back on selection.
 */
package com.telmeno.core.debugtools.model.subitem;

/**
 * 选择列表里的一个选项：显示的文字和它代表的数据
 */
public interface ExpandItem<T> {
    String showTitle();

    T data();
}
