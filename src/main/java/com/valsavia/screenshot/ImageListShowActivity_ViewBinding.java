/*
 * Binds the RecyclerView with id rv in ImageListShowActivity's layout to its rv field, and clears
 * that field on unbind.
 */
package com.valsavia.screenshot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ImageListShowActivity_ViewBinding implements Unbinder {
  private ImageListShowActivity target;

  @UiThread
  public ImageListShowActivity_ViewBinding(ImageListShowActivity target) {
    // Without a given root, the search starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageListShowActivity_ViewBinding(ImageListShowActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListShowActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
