/*
 * A FrameLayout that inflates the default_view_empty layout into itself as a child, whichever
 * constructor is used, because the three shorter constructors all chain down to the four-argument
 * one.
 */
package com.elrotia.klaksontelolet.commons.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.elrotia.klaksontelolet.R

class DefaultView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        View.inflate(context, R.layout.default_view_empty, this)
    }

    /**
     * Replaces this view's background with the given drawable or color resource id.
     */
    fun setEmptyBg(bg: Int) { setBackgroundResource(bg) }

}
