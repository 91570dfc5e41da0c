/*
 * Stand-in for NewbieGuide's page view (com.app.hubert.guide, served by no registry). Own code
 * written from this app's callers.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * One guide page over the whole window: the screen dimmed except the page's highlighted views, the
 * page's layout on top. It takes every touch, so the screen below cannot be used while it shows.
 */
class GuideLayout extends FrameLayout {

    private static final int DIM = 0xB3000000;

    private final GuidePage page;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final RectF rect = new RectF();
    private final int[] ownLocation = new int[2];
    private final int[] viewLocation = new int[2];
    private final float padding;
    private View pageView;

    GuideLayout(Context context, GuidePage page) {
        super(context);
        this.page = page;
        padding = 4 * context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(DIM);
        setWillNotDraw(false);
        setClickable(true);
        if (page.getLayoutResId() != 0) {
            pageView = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(pageView);
        }
    }

    /** The next-view ids of the page (and, when everywhere-cancelable or no such view exists, any tap) call this. */
    void setOnNextListener(OnClickListener next) {
        boolean anyNextView = false;
        if (pageView != null) {
            for (int id : page.getNextViewIds()) {
                View view = pageView.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(next);
                    anyNextView = true;
                }
            }
        }
        if (page.isEverywhereCancelable() || !anyNextView) {
            setOnClickListener(next);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        getLocationInWindow(ownLocation);
        for (View view : page.getHighLights()) {
            if (view.getWindowToken() == null || view.getVisibility() != VISIBLE) {
                continue;
            }
            view.getLocationInWindow(viewLocation);
            float left = viewLocation[0] - ownLocation[0];
            float top = viewLocation[1] - ownLocation[1];
            rect.set(left - padding, top - padding,
                    left + view.getWidth() + padding, top + view.getHeight() + padding);
            dimPath.addRect(rect, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
    }
}
