/*
 * Base class for fragments. onCreateView inflates the subclass layout, binds its views with
 * ButterKnife, fetches the activity-scoped view model and calls initUi. onViewCreated then calls
 * loadData. Pause, resume and view destruction are passed to abstract hooks before the superclass
 * method runs, and view teardown drops the view model and unbinds the views.
 */
package net.brarador.tuvihangngay.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.brarador.tuvihangngay.MyAndroidViewModel;

public abstract class BaseFragment extends Fragment {
    private Unbinder mUnBinder = null;
    protected MyAndroidViewModel mMyAndroidViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of zero means no view: nothing is inflated or bound and null is returned, so
        // the framework never calls onViewCreated and neither initUi nor loadData runs.
        if (getLayoutId() != 0) {
            if (getActivity() != null) {
                // The view model is scoped to the host activity, so fragments of one activity
                // share an instance. Without an activity the field keeps its previous value.
                mMyAndroidViewModel = ViewModelProviders.of(getActivity()).get(MyAndroidViewModel.class);
            }
            View root = inflater.inflate(getLayoutId(), container, false);
            mUnBinder = ButterKnife.bind(this, root);
            initUi(root);
            return root;

        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // loadData runs only when the root view is enabled.
        if (view.isEnabled()) {
            loadData(view);
        }
    }

    @Override
    public void onDestroyView() {
        // destroyViewFragment runs while the bound views are still set, before unbind clears them
        // and before the superclass tears down the view.
        destroyViewFragment();
        mMyAndroidViewModel = null;
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        resumeFragment();
        super.onResume();
    }

    @Override
    public void onPause() {
        pauseFragment();
        super.onPause();
    }

    protected abstract int getLayoutId();

    protected abstract void pauseFragment();

    protected abstract void resumeFragment();

    protected abstract void destroyViewFragment();

    protected abstract void initUi(View root);

    protected abstract void loadData(View view);

}
