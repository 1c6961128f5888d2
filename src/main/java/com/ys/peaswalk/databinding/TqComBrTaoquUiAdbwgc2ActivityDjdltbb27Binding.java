/*
 * Binds a layout whose LinearLayout root holds one TextView with id tv_text, kept as text. inflate
 * turns the layout into views, optionally adds them to a parent, and calls bind. bind throws a
 * NullPointerException naming tv_text if that view is missing, so text is always non-null in a
 * binding it returns.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class TqComBrTaoquUiAdbwgc2ActivityDjdltbb27Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private TqComBrTaoquUiAdbwgc2ActivityDjdltbb27Binding(@NonNull LinearLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TqComBrTaoquUiAdbwgc2ActivityDjdltbb27Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TqComBrTaoquUiAdbwgc2ActivityDjdltbb27Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params during inflation; the root is attached below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.tq_com_br_taoqu_ui_adbwgc2_activity_djdltbb27, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TqComBrTaoquUiAdbwgc2ActivityDjdltbb27Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // This cast assumes the layout's top-level view is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new TqComBrTaoquUiAdbwgc2ActivityDjdltbb27Binding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
