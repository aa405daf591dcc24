package com.syvetor.basis.base.adapter;

/**
 * 同 FragmentTab（ReviewFragment3 的叫法）
 */
public interface FragmentPage extends FragmentTab {
}
