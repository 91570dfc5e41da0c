package com.valsavia.wechat.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * The letter index beside the contacts list: "↑", A to Z and "#", the first letters
 * WechatContactBean gives its contacts. Touching or sliding over it reports the letter under the
 * finger and shows it in the given TextView; lifting the finger hides the TextView again.
 */
public class QuickIndexBar extends View {

    /**
     * The order here is the top-to-bottom drawing order and the index a touch maps to. The bar is
     * split into 28 equal cells, one per entry.
     */
    private static final String[] LETTERS = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    private OnLetterChangedListener listener;
    private int paddingTop;
    private int paddingBottom;
    /**
     * The letter under the finger, -1 while the bar is not touched.
     */
    private int touchIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is converted from sp, so the letters follow the user's font scale.
        paint.setTextSize(ConvertUtils.sp2px(11));
    }

    /**
     * The view that shows the touched letter large; it is shown and hidden here.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Space in dp kept free above the first letter.
     */
    public void setPaddingTop(int dp) {
        paddingTop = ConvertUtils.dp2px(dp);
        invalidate();
    }

    /**
     * Space in dp kept free below the last letter.
     */
    public void setPaddingBottom(int dp) {
        paddingBottom = ConvertUtils.dp2px(dp);
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    private float cellHeight() {
        // Example: 600 px high with 20 px padding at top and bottom gives 560 / 28 = 20 px per
        // cell. This is zero or less before layout or when the padding fills the height.
        return (getHeight() - paddingTop - paddingBottom) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = cellHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // The touched letter is drawn green, the others grey.
            paint.setColor(i == touchIndex ? Color.parseColor("#07C160") : Color.parseColor("#555555"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // This centres the text in cell i. Ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline down to the cell's middle.
            float y = paddingTop + cellHeight * i + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cellHeight = cellHeight();
                // A non-positive cell height would divide by zero or flip the sign, so it maps to
                // -1. The cast truncates toward zero, so a finger up to one cell above the first
                // letter still gives index 0.
                int index = cellHeight > 0 ? (int) ((event.getY() - paddingTop) / cellHeight) : -1;
                // Above the first or below the last letter nothing changes; the same letter is
                // reported once until the finger reaches another one.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Going back to -1 lets the next touch on the same letter be reported again.
                touchIndex = -1;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onLetterGone();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {
        /**
         * The finger reached another letter.
         */
        void onLetterChanged(String letter);

        /**
         * The finger left the bar.
         */
        void onLetterGone();
    }
}
