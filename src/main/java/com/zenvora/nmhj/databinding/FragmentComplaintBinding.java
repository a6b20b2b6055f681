/*
 * Gives typed access to the complaint form's views and its two binding variables. Callers get an
 * instance from inflate or bind, then call setModel and setSuggestionShow so the layout's
 * expressions can read those values.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.ui.widget.StarBar;
import com.zenvora.nmhj.viewmodel.state.ComplaintViewModel;

/** The data binding of R.layout.fragment_complaint: its views, and the variables model and suggestionShow. */
public abstract class FragmentComplaintBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so the layout has to
   * contain every one of these views.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final RecyclerView rvComplaintType;

  @NonNull
  public final StarBar starBar;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvEvaluation;

  /**
   * Null until setModel is called, and the layout's expressions see null until then.
   */
  @Nullable
  protected ComplaintViewModel mModel;

  /**
   * Boxed, so null (not set yet) stays distinct from 0.
   */
  @Nullable
  protected Integer mSuggestionShow;

  protected FragmentComplaintBinding(Object component, View root, int localFieldCount,
      TextView btnCancel, TextView btnSubmit, EditText etContact, EditText etDescription,
      RecyclerView rvComplaintType, StarBar starBar, TextView tvCustomerService, TextView tvEvaluation) {
    // localFieldCount tells the data binding base class how many observable fields the layout
    // watches.
    super(component, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etDescription = etDescription;
    this.rvComplaintType = rvComplaintType;
    this.starBar = starBar;
    this.tvCustomerService = tvCustomerService;
    this.tvEvaluation = tvEvaluation;
  }

  /**
   * Abstract; the concrete binding for this layout implements it.
   */
  public abstract void setModel(@Nullable ComplaintViewModel model);

  public abstract void setSuggestionShow(@Nullable Integer suggestionShow);

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot false, the root only supplies layout params and the new view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_complaint, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComplaintBinding bind(@NonNull View view) {
    // Attaches to a view that has already been inflated. The cast only holds if that view came
    // from R.layout.fragment_complaint.
    return (FragmentComplaintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_complaint);
  }
}
