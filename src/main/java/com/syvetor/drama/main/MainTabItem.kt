/*
 * Holds a tab's fragment along with its title, its normal and selected colors and icon resource
 * ids, and a selection flag. Equality covers every field except fragment, so items for different
 * fragments that look the same compare equal.
 */
package com.syvetor.drama.main

import androidx.fragment.app.Fragment

class MainTabItem(var fragment: Fragment) {
    var title:String? = null
    var selectedColor: Int = 0

    var normalColor: Int = 0
    var normalIcon: Int = 0
    var selectedIcon: Int = 0
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MainTabItem

        if (isSelected != other.isSelected) return false
        if (title != other.title) return false
        if (selectedColor != other.selectedColor) return false
        if (normalColor != other.normalColor) return false
        if (normalIcon != other.normalIcon) return false
        if (selectedIcon != other.selectedIcon) return false

        return true
    }

    /**
     * The hash depends on mutable fields such as isSelected, so an item must not change while it
     * is stored in a hash set or used as a map key.
     */
    override fun hashCode(): Int {
        var result = isSelected.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + selectedColor
        result = 31 * result + normalColor
        result = 31 * result + normalIcon
        result = 31 * result + selectedIcon
        return result
    }
}
