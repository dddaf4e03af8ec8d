package app.cylatix.syveza.entity.base;

import java.util.List;

/** A reply's data holding a list. */
public class ListResponse<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
