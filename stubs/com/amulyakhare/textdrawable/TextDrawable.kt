// Stands in for com.amulyakhare.textdrawable.TextDrawable (textdrawable, not served by the
// registry): a rounded rectangle in the given colour with its text drawn in white at the centre.
package com.amulyakhare.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

class TextDrawable private constructor(private val text: String, color: Int, radius: Float) :
    ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null)) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    init {
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        textPaint.textSize = minOf(bounds.width(), bounds.height()) / 2f
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint)
    }

    class Builder {
        /**
         * Unlike the library, whose config step sets font, text colour, size, border and case,
         * this stub's config step offers none of them.
         */
        fun beginConfig() = this

        fun endConfig() = this

        fun buildRoundRect(text: String, color: Int, radius: Int) = TextDrawable(text, color, radius.toFloat())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
