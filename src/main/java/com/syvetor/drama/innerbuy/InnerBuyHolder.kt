/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.syvetor.drama.innerbuy

class InnerBuyHolder
