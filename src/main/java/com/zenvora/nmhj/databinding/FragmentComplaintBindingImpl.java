/*
 * Implements the data binding for the complaint screen: the constructor maps nine views by id into
 * the base class, then marks both variables dirty so the first pass binds everything. setVariable,
 * setModel and setSuggestionShow store a value, set that variable's dirty bit under the object's
 * lock and request a rebind. executeBindings later takes and clears the bits in one step and
 * updates only the parts whose bit was set. No observable fields are watched, so only these
 * setters cause updates.
 */
package com.zenvora.nmhj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.ym.mfjdq.BR;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.ui.widget.StarBar;
import com.zenvora.nmhj.viewmodel.state.ComplaintViewModel;

/**
 * The bindings of fragment_complaint's expressions: the customer-service entry shows when suggestionShow is 1,
 * and a click on it calls model.showServiceDialog().
 */
public class FragmentComplaintBindingImpl extends FragmentComplaintBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; the ids use slots 1 to 8,
   * which is why the array length passed is 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_cancel, 1);
    sViewsWithIds.put(R.id.btn_submit, 2);
    sViewsWithIds.put(R.id.et_contact, 3);
    sViewsWithIds.put(R.id.et_description, 4);
    sViewsWithIds.put(R.id.rv_complaint_type, 5);
    sViewsWithIds.put(R.id.star_bar, 6);
    sViewsWithIds.put(R.id.tv_customer_service, 7);
    sViewsWithIds.put(R.id.tv_evaluation, 8);
  }

  /**
   * Each variable has its own bit, so the two can be marked and cleared independently; both
   * together make 3.
   */
  private static final long DIRTY_MODEL = 1;
  private static final long DIRTY_SUGGESTION_SHOW = 2;

  /**
   * Starts with every bit set; invalidateAll in the constructor then narrows it to the two known
   * bits.
   */
  private long mDirtyFlags = -1;

  public FragmentComplaintBindingImpl(@Nullable DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
  }

  private FragmentComplaintBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2], (EditText) bindings[3],
        (EditText) bindings[4], (RecyclerView) bindings[5], (StarBar) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8]);
    // Clears any tag left on the root from the layout, so that setRootTag can attach this binding
    // to it.
    root.setTag(null);
    setRootTag(root);
    // With both bits set, the first pass runs even if no setter is ever called: visibility then
    // resolves to GONE and the click listener to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = DIRTY_MODEL | DIRTY_SUGGESTION_SHOW;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means executeBindings still has work to do.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the two ids this layout declares, so a caller can tell whether the
    // variable was taken. A value of the wrong type throws ClassCastException.
    if (variableId == BR.model) {
      setModel((ComplaintViewModel) variable);
    } else if (variableId == BR.suggestionShow) {
      setSuggestionShow((Integer) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setModel(@Nullable ComplaintViewModel model) {
    // The field is written outside the lock; executeBindings reads it after taking the flags, so
    // the rebind uses the latest value.
    mModel = model;
    synchronized (this) {
      mDirtyFlags |= DIRTY_MODEL;
    }
    notifyPropertyChanged(BR.model);
    requestRebind();
  }

  @Override
  public void setSuggestionShow(@Nullable Integer suggestionShow) {
    mSuggestionShow = suggestionShow;
    synchronized (this) {
      mDirtyFlags |= DIRTY_SUGGESTION_SHOW;
    }
    notifyPropertyChanged(BR.suggestionShow);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under one lock means a setter that runs during the bind sets its bit
    // again, and the next pass picks it up instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & DIRTY_SUGGESTION_SHOW) != 0) {
      // Only the exact value 1 shows the view. null, 0, 2 or any other value hides it with GONE,
      // so it takes no space.
      boolean show = mSuggestionShow != null && mSuggestionShow == 1;
      tvCustomerService.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    if ((dirtyFlags & DIRTY_MODEL) != 0) {
      ComplaintViewModel model = mModel;
      // The model is captured in a local, so a later setModel does not change the listener already
      // attached; a null model removes the listener.
      tvCustomerService.setOnClickListener(model == null ? null : v -> model.showServiceDialog());
    }
  }
}
