/*
 * Binds the fragment_question_answer layout, which has a RelativeLayout root, to three fields: a
 * LinearLayout stored as rlQuestionAnswer, a ScrollView and a TextView. The inflate overloads hand
 * the inflated root to bind, which checks the three ids in order and throws, naming the first one
 * missing, instead of building a partial binding.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

public final class FragmentQuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id rl_question_answer must be a LinearLayout or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlQuestionAnswer;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvLogout;

  private FragmentQuestionAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rlQuestionAnswer, @NonNull ScrollView svMain,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.rlQuestionAnswer = rlQuestionAnswer;
    this.svMain = svMain;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id still set to that lookup's id.
    missingId: {
      id = R.id.rl_question_answer;
      LinearLayout rlQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      return new FragmentQuestionAnswerBinding((RelativeLayout) rootView, rlQuestionAnswer, svMain,
          tvLogout);
    }
    // A layout with rl_question_answer but no sv_main reports the name for sv_main, and tv_logout
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
