/*
 * Wraps the views of the hw_run_fragment layout: inflate builds the view tree, optionally attaches
 * it to a parent, and passes the root to bind. bind looks up three RelativeLayout and six TextView
 * children by id and stores them in final public fields. It stops at the first id it cannot find
 * and throws a NullPointerException naming that id, so a binding that does get built holds every
 * view. getRoot hands back the NestedScrollView that bind was given.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class HwRunFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView; getRoot returns it unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout article1;

  @NonNull
  public final RelativeLayout article2;

  @NonNull
  public final RelativeLayout article3;

  @NonNull
  public final TextView country1;

  @NonNull
  public final TextView country2;

  @NonNull
  public final TextView country3;

  @NonNull
  public final TextView country4;

  @NonNull
  public final TextView country5;

  @NonNull
  public final TextView country6;

  /**
   * Private, so instances come only from bind, and only after all nine lookups have returned
   * non-null views.
   */
  private HwRunFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout article1, @NonNull RelativeLayout article2,
      @NonNull RelativeLayout article3, @NonNull TextView country1, @NonNull TextView country2,
      @NonNull TextView country3, @NonNull TextView country4, @NonNull TextView country5,
      @NonNull TextView country6) {
    this.rootView = rootView;
    this.article1 = article1;
    this.article2 = article2;
    this.article3 = article3;
    this.country1 = country1;
    this.country2 = country2;
    this.country3 = country3;
    this.country4 = country4;
    this.country5 = country5;
    this.country6 = country6;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwRunFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwRunFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. A non-null parent still supplies the root's
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.hw_run_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwRunFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path after the block can name the view
    // that was missing.
    int id;
    // A lookup that returns null breaks out of this labeled block; the return inside it runs only
    // when all nine views are found. Example: if article1 and article2 exist but article3 does
    // not, id is R.id.article3 at the break, and the exception names that id.
    missingId: {
      id = R.id.article1;
      RelativeLayout article1 = (RelativeLayout) rootView.findViewById(id);
      if (article1 == null) {
        break missingId;
      }

      id = R.id.article2;
      RelativeLayout article2 = (RelativeLayout) rootView.findViewById(id);
      if (article2 == null) {
        break missingId;
      }

      id = R.id.article3;
      RelativeLayout article3 = (RelativeLayout) rootView.findViewById(id);
      if (article3 == null) {
        break missingId;
      }

      id = R.id.country1;
      TextView country1 = (TextView) rootView.findViewById(id);
      if (country1 == null) {
        break missingId;
      }

      id = R.id.country2;
      TextView country2 = (TextView) rootView.findViewById(id);
      if (country2 == null) {
        break missingId;
      }

      id = R.id.country3;
      TextView country3 = (TextView) rootView.findViewById(id);
      if (country3 == null) {
        break missingId;
      }

      id = R.id.country4;
      TextView country4 = (TextView) rootView.findViewById(id);
      if (country4 == null) {
        break missingId;
      }

      id = R.id.country5;
      TextView country5 = (TextView) rootView.findViewById(id);
      if (country5 == null) {
        break missingId;
      }

      id = R.id.country6;
      TextView country6 = (TextView) rootView.findViewById(id);
      if (country6 == null) {
        break missingId;
      }

      // The cast requires the root itself to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new HwRunFragmentBinding((NestedScrollView) rootView, article1, article2, article3,
          country1, country2, country3, country4, country5, country6);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
