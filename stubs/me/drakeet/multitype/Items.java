// Stand-in for MultiType 3.x's Items: a plain mutable list of adapter items of any type.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
    private static final long serialVersionUID = 1L;

    public Items() {
        super();
    }

    public Items(int initialCapacity) {
        super(initialCapacity);
    }
}
