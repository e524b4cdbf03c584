/*
 * Base for presenters: attachView holds the view weakly and builds the model through createModel,
 * while detachView clears only the view and leaves the model in place.
 */
package presenter;

import app.api.BaseApi;
import app.view.BaseView;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<T extends BaseView, M extends BaseApi> {
    public WeakReference<T> view;

    public M model;

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
        model = createModel();
    }

    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    public T getView() {
        // Null covers both a view that was never attached and one that has been collected.
        if (view == null || view.get() == null) {
            return null;
        }
        return view.get();
    }

    public abstract M createModel();

}
