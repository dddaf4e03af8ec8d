package app.cylatix.syveza.entity.base;

import java.util.List;

/** A reply's data holding a list. */
public class ListResponse<T> {
    private boolean hasMore;
    private List<T> list;

    /** Whether more items follow this page. */
    public boolean getHasMore() {
        return hasMore;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
