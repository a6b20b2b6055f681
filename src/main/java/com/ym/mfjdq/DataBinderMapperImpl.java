/*
 * Turns a view inflated from the complaint layout into its generated binding, and converts between
 * layout tags, layout ids and binding variable names. Only a single view tagged
 * "layout/fragment_complaint_0" for that layout gets a binding. Any other view or layout, and
 * every multi-view root, yields null, and an unknown tag yields layout id 0.
 */
package com.ym.mfjdq;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zenvora.nmhj.databinding.FragmentComplaintBindingImpl;

/** Maps the app's data-binding layouts to their bindings, as the data-binding compiler generates it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_complaint && "layout/fragment_complaint_0".equals(tag)) {
            return new FragmentComplaintBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_complaint_0".equals(tag) ? R.layout.fragment_complaint : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The table is rebuilt on every call, and an id with no entry returns null.
        SparseArray<String> names = new SparseArray<>();
        names.put(BR._all, "_all");
        names.put(BR.model, "model");
        names.put(BR.suggestionShow, "suggestionShow");
        return names.get(localId);
    }
}
