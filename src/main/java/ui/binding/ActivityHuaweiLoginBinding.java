/*
 * Inflates activity_huawei_login and binds its root ConstraintLayout and status bar spacer.
 * inflate requires both fragmentContainer and status_bar_space to exist but keeps only the spacer,
 * and otherwise throws naming the first view it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivia.pay.R;

public final class ActivityHuaweiLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View statusBarSpace;

    public ActivityHuaweiLoginBinding(@NonNull ConstraintLayout rootView, @NonNull View statusBarSpace) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
    }

    @NonNull
    public static ActivityHuaweiLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the returned view is the layout's own root, which the
        // constructor call then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_huawei_login, null, false);
        // id always holds the most recently searched ID, so if fragmentContainer is found but
        // status_bar_space is not, the exception names status_bar_space.
        int id = R.id.fragmentContainer;
        if (((FrameLayout) ViewBindings.findChildViewById(root, id)) != null) {
            id = R.id.status_bar_space;
            View statusBarSpace = ViewBindings.findChildViewById(root, id);
            if (statusBarSpace != null) {
                return new ActivityHuaweiLoginBinding((ConstraintLayout) root, statusBarSpace);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
