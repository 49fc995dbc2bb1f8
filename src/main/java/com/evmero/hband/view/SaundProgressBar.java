/*
 * Extends ProgressBar with an indicator drawable above the track that follows the end of the
 * progress, with text inside showing the formatted progress or a rounded percentage. The
 * constructor reads the text style and the indicator from styled attributes. onMeasure adds the
 * indicator's height so it fits above the track. Each draw resizes the progress and pattern layers
 * to the current fraction, lets ProgressBar draw them, and then translates the canvas to the
 * progress layer's right edge to draw the indicator and its text. setProgress invalidates so every
 * change re-runs that draw, and the draw path locks on the instance as the synchronized methods
 * do.
 */
package com.evmero.hband.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.evmero.hband.R;

public class SaundProgressBar extends ProgressBar {

    public interface Formatter {
        public String getText(int progress);
    }

    // 进度指示器
    private Drawable m_indicator;
    // 动画概念偏移
    private int m_offset = 5;

    // 进度指示器文本
    private TextPaint m_textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // 文本格式化
    private Formatter m_formatter;

    /**
     * Instantiates a new action progress bar.
     *
     * @param context          the context
     * @param attrs            the attrs
     * @param defStyleAttrs    the def style attr
     */
    public SaundProgressBar(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        m_textPaint.density = getResources().getDisplayMetrics().density;
        m_textPaint.setColor(Color.WHITE);
        m_textPaint.setTextAlign(Paint.Align.CENTER);
        m_textPaint.setTextSize(10);
        m_textPaint.setFakeBoldText(true);

        // Values are read by index, and each index follows the declared order of the
        // SaundProgressBar styleable, so reordering that declaration changes which value each
        // index reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SaundProgressBar, defStyleAttrs, 0);

        if (null != ta) {
            // The default of 10 applies only when the attribute is absent.
            m_textPaint.setTextSize(ta.getDimension(4, 10));
            m_textPaint.setColor(ta.getColor(3, Color.WHITE));

            // 设置文本对齐
            int textAlign = ta.getInt(2, 1);
            if (textAlign == 0) {
                m_textPaint.setTextAlign(Paint.Align.LEFT);

            } else if (textAlign == 1) {
                m_textPaint.setTextAlign(Paint.Align.CENTER);

            } else if (textAlign == 2) {
                m_textPaint.setTextAlign(Paint.Align.RIGHT);
            }

            // 设置粗体
            int textStyle = ta.getInt(5, 1);
            if (textStyle == 0) {
                m_textPaint.setTextSkewX(0);
                m_textPaint.setFakeBoldText(false);

            } else if (textStyle == 1) {
                m_textPaint.setTextSkewX(0);
                m_textPaint.setFakeBoldText(true);

            } else if (textStyle == 2) {
                m_textPaint.setTextSkewX(-0.25f);
                m_textPaint.setFakeBoldText(false);
            }

            m_indicator = ta.getDrawable(1);
            if (null != m_indicator) {
                // The indicator size used elsewhere comes from these bounds, set here to the
                // drawable's intrinsic size.
                m_indicator.setBounds(0, 0, m_indicator.getIntrinsicWidth(), m_indicator.getIntrinsicHeight());
            }
            // When the attribute is absent, 0 replaces the field's default of 5.
            m_offset = (int) ta.getDimension(0, 0);
            ta.recycle();
        }
    }

    /**
     * @param context
     */
    public SaundProgressBar(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs
     */
    public SaundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置进度指示器
     *
     * @param indicator 进度指示器
     */
    public void setProgressIndicator(Drawable indicator) {
        // Bounds are not set here, so the indicator's size is whatever bounds the drawable already
        // has.
        m_indicator = indicator;
    }

    /**
     * 设置文本格式化接口
     *
     * @param formatter 格式化接口
     */
    public void setTextFormatter(Formatter formatter) {
        m_formatter = formatter;
    }

    /**
     * 设置动画偏移
     *
     * @param offset 偏移数值
     */
    public void setOffset(int offset) {
        this.m_offset = offset;
    }


    public void setTextColor(int color) {
        m_textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        m_textPaint.setTextSize(size);
    }

    public void setTextBold(boolean bold) {
        m_textPaint.setFakeBoldText(bold);
    }

    public void setTextAlign(Paint.Align align) {
        m_textPaint.setTextAlign(align);
    }

    public void setPaint(TextPaint m_textPaint) {
        // Replaces the whole paint, so earlier setter calls and attribute values are not carried
        // over.
        this.m_textPaint = m_textPaint;
    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != m_indicator) {
            // Adds the indicator height on top of the bar's own measured height.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getIndicatorHeight());
        }
    }

    /**
     * 获取进度指示器的宽度
     *
     * @return 进度指示器宽度
     */
    private int getIndicatorWidth() {
        if (null == m_indicator) {
            return 0;
        }
        return m_indicator.copyBounds().width();
    }

    /**
     * 获取进度指示器的高度
     *
     * @return 进度指示器高度
     */
    private int getIndicatorHeight() {
        if (null == m_indicator) {
            return 0;
        }
        return m_indicator.copyBounds().height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (SaundProgressBar.this) {
            Drawable d = getProgressDrawable();

            if (null != m_indicator) {
                if (null != d && d instanceof LayerDrawable) {
                    // 处理带有进度条时的上下偏移量,设置高度
                    LayerDrawable drawable = (LayerDrawable) d;
                    for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
                        drawable.getDrawable(i).getBounds().top = getIndicatorHeight();
                        drawable.getDrawable(i).getBounds().bottom = drawable.getDrawable(i).getBounds().height() + getIndicatorHeight();
                    }
                } else if (null != d) {
                    d.getBounds().top = getIndicatorHeight();
                    d.getBounds().bottom = d.getBounds().height() + getIndicatorHeight();
                }
            }

            // Runs before super.onDraw so ProgressBar paints layers already sized to the current
            // progress.
            updateProgressBar();

            super.onDraw(canvas);
            if (null != m_indicator) {

                canvas.save();
                int dx = 0;

                if (null != d && d instanceof LayerDrawable) {
                    // The right edge of the progress layer, which updateProgressBar has just set.
                    dx = ((LayerDrawable) d).findDrawableByLayerId(R.id.progress).getBounds().right;
                } else if (null != d) {
                    dx = d.getBounds().right;
                }


                // 偏移量
                canvas.translate((dx - getIndicatorWidth() / 2) - m_offset + getPaddingLeft(), 0);
                m_indicator.draw(canvas);

                String text;
                if (null != m_formatter) {
                    text = m_formatter.getText(getProgress());
                } else {
                    // Progress 37 of max 200 gives 0.185, which becomes 18.5 and rounds to "19%".
                    text = Math.round(getScale(getProgress()) * 100) + "%";
                }

                // The coordinates are relative to the translated canvas, so the text sits at the
                // indicator's center.
                canvas.drawText(text, // 当前进度(百分比)
                        getIndicatorWidth() / 2, // 指示器宽度的一半
                        getIndicatorHeight() / 2 + 1, // 指示器高度的一半
                        m_textPaint); // 画笔
                canvas.restore();
            }
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Redraws so the indicator and its text follow the new value.
        invalidate();
    }

    /**
     * 获取进度百分比
     *
     * @return 当前进度
     */
    private float getScale(int progress) {
        float scale = 0;
        int max = getMax();
        // A max of 0 or less yields 0 instead of dividing by it.
        if (max > 0) {
            scale = progress / (float) max;
        }
        return scale;
    }

    /**
     * 改变进度条
     */
    private void updateProgressBar() {
        Drawable d = getProgressDrawable();

        if (null == d) {
            return;
        }
        if (d instanceof LayerDrawable) {

            LayerDrawable drawable = (LayerDrawable) d;


            float scale = getScale(getProgress());

            Drawable progress = drawable.findDrawableByLayerId(R.id.progress);

            // The full width the progress layer can grow to.
            final int maxWidth = drawable.getBounds().right - drawable.getBounds().left;

            if (null != progress) {
                final Rect progressBounds = progress.getBounds();
                // Adding 0.5 rounds: width 300 at 0.185 gives 55.5 + 0.5, so 56.
                progressBounds.right = progressBounds.left + (int) (maxWidth * scale + 0.5f);
                progress.setBounds(progressBounds);
            }

            Drawable pattern = drawable.findDrawableByLayerId(R.id.pattern);
            if (null != pattern) {
                if (null != progress) {
                    Rect rc = progress.copyBounds();

                    // Insets the pattern by 1 px on each side where possible: progress 0..56 gives
                    // 1..55, and 0..0 stays 0..0.
                    rc.left = (++rc.left <= rc.right) ? rc.left : rc.left - 1;
                    rc.right = (rc.right > 0) ? rc.right - 1 : rc.right;
                    pattern.setBounds(rc);

                } else {
                    // With no progress layer, the pattern itself is sized by the progress
                    // fraction.
                    Rect patternBounds = pattern.getBounds();
                    patternBounds.right = patternBounds.left + (int) (maxWidth * scale + 0.5f);
                    pattern.setBounds(patternBounds);
                }
            }

        }
    }

}
