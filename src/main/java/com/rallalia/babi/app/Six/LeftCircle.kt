/*
 * Draws a ring-shaped progress indicator: a full 360-degree track in btn_2 and, over it, an arc in
 * btn_0 that starts at the top and sweeps clockwise in proportion to a percentage. Both paints are
 * 4dp strokes set up once in init, and onDraw uses the same inset oval for both so they overlap
 * exactly. The percentage is fixed at 30, so the arc always covers 108 degrees.
 */
package com.rallalia.babi.app.Six

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import actionlog.UiUtils
import com.clit.mana.R

class LeftCircle(
    context: Context?,
    set: AttributeSet?
) : View(context, set, 0) {
    val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val trackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progress = 30
    /**
     * Stroke width in dp. It is converted to pixels for both paints, and onDraw also derives its
     * inset from it.
     */
    private val strokeWidth = 4f


    init {
        progressPaint.apply {
            style = Paint.Style.STROKE // 设置为圆弧样式
            isAntiAlias = true // 开启抗锯齿
            val resources = context?.resources
            // A null context leaves the colour at 0, which is transparent.
            color = if (context != null && resources != null) {
                resources.getColor(R.color.btn_0)
            } else {
                0
            } // 设置进度颜色
            strokeWidth = UiUtils.dpToPx(this@LeftCircle.strokeWidth).toFloat() // 设置圆弧宽度
        }
        trackPaint.apply {
            style = Paint.Style.STROKE // 设置为圆弧样式
            isAntiAlias = true // 开启抗锯齿
            val resources = context?.resources
            color = if (context != null && resources != null) {
                resources.getColor(R.color.btn_2)
            } else {
                0
            } // 设置轨道颜色
            strokeWidth = UiUtils.dpToPx(this@LeftCircle.strokeWidth).toFloat() // 设置圆弧宽度
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //轨道进度条绘制
        val dimension = UiUtils.dpToPx(strokeWidth + 0.5f)
        canvas.drawArc(
            RectF(
                dimension,
                dimension,
                width - dimension,
                height - dimension
            ), // 绘制区域
            0f,
            360f,
            false,
            trackPaint
        )
        canvas.drawArc(
            RectF(
                dimension,
                dimension,
                width - dimension,
                height - dimension
            ), // 绘制区域
            -90f, // 起始角度（从顶部开始）
            (progress / 100.0 * 360).toFloat(), // 扫过角度（根据进度计算）
            false, // 是否连接中心点（false 表示只绘制圆弧）
            progressPaint
        )
    }
}
