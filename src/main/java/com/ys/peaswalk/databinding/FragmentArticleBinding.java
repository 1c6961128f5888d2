/*
 * Holds typed references to the views of the fragment_article layout, whose root is a
 * LinearLayout. inflate builds the layout and passes it to bind. bind looks up each required child
 * by id and returns a binding holding them all. If a child is missing, it throws an error naming
 * the first id not found.
 */
package com.ys.peaswalk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.peaswalk.R;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout articleBottom;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView title;

  private FragmentArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout articleBottom, @NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout clTitleBar, @NonNull TextView detail, @NonNull ImageView ivBack,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.articleBottom = articleBottom;
    this.rootLayout = rootLayout;
    this.clTitleBar = clTitleBar;
    this.detail = detail;
    this.ivBack = ivBack;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than the parent, and
    // the parent still supplies layout params. When attachToParent is true, the root is added by
    // hand afterwards.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to that view, so the code after
    // the block can report exactly which view was missing.
    missingId: {
      id = R.id.article_bottom;
      RelativeLayout articleBottom = rootView.findViewById(id);
      if (articleBottom == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.cl_titleBar;
      ConstraintLayout clTitleBar = rootView.findViewById(id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentArticleBinding((LinearLayout) rootView, articleBottom, rootLayout,
          clTitleBar, detail, ivBack, title);
    }
    // getResourceName gives the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
