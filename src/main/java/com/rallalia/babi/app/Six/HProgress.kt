/*
 * Draws a horizontal, pill-shaped progress bar: a full rounded track in the btn_1 colour, overlaid
 * by a rounded fill in the btn_0 colour whose length follows a percentage. setProgress stores the
 * value and calls invalidate, so the next onDraw rebuilds both shapes from the view's current
 * width and height, with round ends of radius height/2.
 */
package com.rallalia.babi.app.Six

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.clit.mana.R

class HProgress(
    context: Context?,
    set: AttributeSet?
) : View(context, set, 0) {
    val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Fill percentage, starting at 30. Only setProgress changes it.
     */
    private var progress = 30

    init {
        progressPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true // 开启抗锯齿
            val resources = context?.resources
            // Without a context the colour stays 0, which is fully transparent.
            color = if (context != null && resources != null) {
                resources.getColor(R.color.btn_0)
            } else {
                0
            } // 设置进度条的颜色
        }
        trackPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true // 开启抗锯齿
            val resources = context?.resources
            color = if (context != null && resources != null) {
                resources.getColor(R.color.btn_1)
            } else {
                0
            } // 设置轨道的颜色
        }
    }

    fun setProgress(progress: Int) {
        // Negative values become 0. Values above 100 are kept and only capped when drawn.
        this.progress = Math.max(progress, 0)
        invalidate() // 触发重绘
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //轨道背景
        canvas.drawCircle(height / 2f, height / 2f, height / 2f, trackPaint)
        // The track is a left circle, a rectangle between the two cap centres and a right half
        // disc. A -90 start with a 180 sweep covers the right half of the last height-wide square.
        canvas.drawRect(
            RectF(height / 2f, 0f, width - height / 2f, height.toFloat()),
            trackPaint
        )
        canvas.drawArc(
            RectF(width - height.toFloat(), 0f, width.toFloat(), height.toFloat()),
            -90f,
            180f,
            true,
            trackPaint
        )

        //轨道进度条
        if (progress > 0) {
            canvas.drawCircle(height / 2f, height / 2f, height / 2f, progressPaint)

            val maxW = width - height.toFloat()
            // Fill length runs from 0 to maxW. For example, width 300, height 20 and progress 50
            // give maxW 280 and currentWidth 140, so the fill rectangle ends at 150 and its cap at
            // 160.
            val currentWidth = Math.min(progress / 100f * maxW, maxW)
            // Below height/2 only the left circle is drawn. For example, progress 3 at the sizes
            // above gives 8.4, which is under 10, so a tiny value shows as a dot rather than a
            // sliver.
            if (currentWidth > height / 2f) {
                canvas.drawRect(
                    RectF(height / 2f, 0f, height / 2f + currentWidth, height.toFloat()),
                    progressPaint
                )
                canvas.drawArc(
                    RectF(currentWidth, 0f, height + currentWidth, height.toFloat()),
                    -90f,
                    180f,
                    true,
                    progressPaint
                )

            }

        }
    }
}
