package base;

/** A presenter's base: its model and its view. */
public class ToastHelper<M, V> {
    protected M model;
    protected V view;

    public ToastHelper(M model, V view) {
        this.model = model;
        this.view = view;
    }
}
