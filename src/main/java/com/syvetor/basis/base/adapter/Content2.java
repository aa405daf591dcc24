package com.syvetor.basis.base.adapter;

/**
 * 同 FragmentTab（ReviewFragment2 的叫法）
 */
public interface Content2 extends FragmentTab {
}
