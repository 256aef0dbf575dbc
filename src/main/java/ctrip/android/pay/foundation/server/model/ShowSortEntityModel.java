package ctrip.android.pay.foundation.server.model;

import java.io.Serializable;

/**
 * Where the server puts a pay way in the list (itemKey the pay type, itemSort its place, itemStatus 2 hidden under "more").
 */
public class ShowSortEntityModel implements Serializable {
    public int itemKey;
    public int itemSort;
    public int itemStatus;
}
