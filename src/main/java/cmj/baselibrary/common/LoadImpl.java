package cmj.baselibrary.common;

/**
 * The status layout that BaseActivity and BaseFragment put over the view given to initStatusLayout.
 */
public interface LoadImpl {
    void showLoadingState();

    void showSuccessLayout();

    void showEmptyState();

    void showErrorState();
}
