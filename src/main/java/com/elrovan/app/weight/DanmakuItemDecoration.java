/*
 * Gives every item spacing pixels of room on its right; spacing is 0 until it is set.
 */
package com.elrovan.app.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DanmakuItemDecoration extends RecyclerView.ItemDecoration {
  public int spacing;

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.right = spacing;
  }
}
