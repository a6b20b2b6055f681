package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import androidx.annotation.LayoutRes

/** The privacy agreement dialog of the app's variants: the same dialog on its own layout. */
class UserLicenseDialogTwo(context: Context, @LayoutRes layoutId: Int) : UserLicenseDialog(context, layoutId)
